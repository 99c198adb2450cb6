/*
 * Holds the carousel settings as nested plain beans with no logic beyond isImg. SubScreenDialog
 * parses the stored carousel JSON straight into a list of ImagesListBean and uses isImg to sort
 * entries into images and videos.
 */
package com.melterio.yugu.goretail.ui.display;

import java.io.Serializable;
import java.util.List;

/**
 * The customer display's carousel: the images and videos it shows in turn.
 */
public class PingbaoBean implements Serializable {
    private DataBean data;

    /**
     * The carousel content.
     */
    public static class DataBean implements Serializable {
        private List<ImagesListBean> images_list;

        /**
         * One carousel entry: a local image or video path and its kind.
         */
        public static class ImagesListBean implements Serializable {
            private String url;
            /**
             * Gson runs this class's no-argument constructor, so an entry whose JSON has no type
             * keeps 1 here and counts as an image.
             */
            private int type = TYPE_IMG;

            public static final int TYPE_IMG = 1;
            public static final int TYPE_VIDEO = 2;

            /**
             * True only for 1; SubScreenDialog puts every other value, 2 or not, among the videos.
             */
            public boolean isImg() {
                return type == TYPE_IMG;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        public List<ImagesListBean> getImages_list() {
            return images_list;
        }

        public void setImages_list(List<ImagesListBean> images_list) {
            this.images_list = images_list;
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
