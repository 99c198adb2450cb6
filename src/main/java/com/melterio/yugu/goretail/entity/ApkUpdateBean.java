package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

/**
 * The reply of the update check (/Gomenusetting/getGomenuAndroidUpdate): is_latest tells whether
 * the installed version is the newest; otherwise version_info has the download address and the
 * change notes (lines separated by '#').
 */
public class ApkUpdateBean implements Serializable {
    private VersionInfoBean version_info;

    private boolean is_latest;

    public boolean getIs_latest() {
        return is_latest;
    }

    public void setIs_latest(boolean is_latest) {
        this.is_latest = is_latest;
    }

    /**
     * The newest version: where to download it and what changed.
     */
    public static class VersionInfoBean implements Serializable {
        private String download;
        private String comment;

        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }

    public VersionInfoBean getVersion_info() {
        return version_info;
    }

    public void setVersion_info(VersionInfoBean version_info) {
        this.version_info = version_info;
    }
}
