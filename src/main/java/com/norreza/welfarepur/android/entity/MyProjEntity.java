/*
 * Holds one submitted project: title, remark, a refusal reason, int is_index and status values,
 * and two lists of uploaded files, videos and pictures, each file given by an id and a save_name.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class MyProjEntity {
    private String title;
    private String remark;
    private String refuse_reason;
    private int is_index;
    private int status;
    /**
     * vedio and pic hold separate nested classes with identical fields, so code written for one
     * list's type cannot take the other's elements without converting them.
     */
    private List<VedioBean> vedio;
    private List<PicBean> pic;

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public int getIs_index() {
        return is_index;
    }

    public int getStatus() {
        return status;
    }

    public List<VedioBean> getVedio() {
        return vedio;
    }

    public List<PicBean> getPic() {
        return pic;
    }

    public static class VedioBean {
        private int id;
        private String save_name;

        public int getId() {
            return id;
        }

        public String getSave_name() {
            return save_name;
        }
    }

    public static class PicBean {
        private int id;
        private String save_name;

        public int getId() {
            return id;
        }

        public String getSave_name() {
            return save_name;
        }
    }
}
