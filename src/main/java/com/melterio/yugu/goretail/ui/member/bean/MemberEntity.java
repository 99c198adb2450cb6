package com.melterio.yugu.goretail.ui.member.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the content list (/Syncservecontent/getSyncServeContentList). Each item carries its
 * record (a member, a member group, ...) as JSON text in content_info.
 */
public class MemberEntity implements Serializable {
    private List<ListBean> list;

    /**
     * One item: the record as JSON.
     */
    public static class ListBean implements Serializable {
        private String content_info;

        public String getContent_info() {
            return content_info;
        }

        public void setContent_info(String content_info) {
            this.content_info = content_info;
        }
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
