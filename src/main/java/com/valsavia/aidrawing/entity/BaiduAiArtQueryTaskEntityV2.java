/*
 * Holds a task query reply made of a log id and a nested Data object. Data carries the task id,
 * text, style, integer status, creation time, a waiting string, a single img string and a list of
 * ImgUrls entries that each hold one image string. Every field has only a plain getter and setter
 * with no checks, so absent values stay null or zero.
 */
package com.valsavia.aidrawing.entity;

import java.util.List;

public class BaiduAiArtQueryTaskEntityV2 extends BaiduAiBaseEntity {

    private Data data;
    private long log_id;

    public Data getData() {
        return data;
    }

    public long getLog_id() {
        return log_id;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    /**
     * Data is a non-static inner class, so constructing it requires an enclosing
     * BaiduAiArtQueryTaskEntityV2 instance, for example outer.new Data().
     */
    public class Data {
        private String createTime;
        private String img;
        /**
         * img holds one string while imgUrls holds a list. getImgUrls returns the stored list
         * itself, so callers that modify it change this object.
         */
        private List<ImgUrls> imgUrls;
        private int status;
        private String style;
        private long taskId;
        private String text;
        private String waiting;


        public String getCreateTime() {
            return createTime;
        }

        public String getImg() {
            return img;
        }

        public List<ImgUrls> getImgUrls() {
            return imgUrls;
        }

        public int getStatus() {
            return status;
        }

        public String getStyle() {
            return style;
        }

        public long getTaskId() {
            return taskId;
        }

        public String getText() {
            return text;
        }

        public String getWaiting() {
            return waiting;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImgUrls(List<ImgUrls> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setWaiting(String waiting) {
            this.waiting = waiting;
        }
    }


    /**
     * ImgUrls is an inner class of the outer entity rather than of Data, so it too needs an outer
     * instance to be created.
     */
    public class ImgUrls {

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

}
