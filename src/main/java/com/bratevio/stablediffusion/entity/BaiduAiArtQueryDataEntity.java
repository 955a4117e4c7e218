/*
 * Read-only record of one query result: text, style and resolution strings, ids, a status and a
 * list of BaiduAiArtQueryImageEntity entries. All of them are set by one constructor and exposed
 * only through getters. toString prints every field, including the image list.
 */
package com.bratevio.stablediffusion.entity;

import java.util.List;

public class BaiduAiArtQueryDataEntity {

    private String img;
    private String waiting;
    /**
     * Each entry holds an image string and a score; the list is stored by reference as passed in.
     */
    private List<BaiduAiArtQueryImageEntity> imgUrls;
    private String createTime;
    private String requestId;
    private String style;
    private String text;
    private String resolution;
    /**
     * Both ints are set only by the constructor and have no setters.
     */
    private int taskId;
    private int status;

    /**
     * Nothing is checked or copied; getters return exactly what was passed.
     */
    public BaiduAiArtQueryDataEntity(String img, String waiting, List<BaiduAiArtQueryImageEntity> imgUrls, String createTime, String requestId, String style, String text, String resolution, int taskId, int status) {
        this.img = img;
        this.waiting = waiting;
        this.imgUrls = imgUrls;
        this.createTime = createTime;
        this.requestId = requestId;
        this.style = style;
        this.text = text;
        this.resolution = resolution;
        this.taskId = taskId;
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImg() {
        return img;
    }

    public List<BaiduAiArtQueryImageEntity> getImgUrls() {
        return imgUrls;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getResolution() {
        return resolution;
    }

    public int getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getText() {
        return text;
    }

    public String getWaiting() {
        return waiting;
    }


    @Override
    public String toString() {
        // Strings are wrapped in single quotes and null fields print as null. The list prints
        // through its own toString, so a standard list shows each element via
        // BaiduAiArtQueryImageEntity.toString, e.g. imgUrls=[BaiduAiArtQueryImageEntity{image='x',
        // score='0.9'}].
        return "BaiduAiArtQueryDataEntity{" +
                "img='" + img + '\'' +
                ", waiting='" + waiting + '\'' +
                ", imgUrls=" + imgUrls +
                ", createTime='" + createTime + '\'' +
                ", requestId='" + requestId + '\'' +
                ", style='" + style + '\'' +
                ", text='" + text + '\'' +
                ", resolution='" + resolution + '\'' +
                ", taskId=" + taskId +
                ", status=" + status +
                '}';
    }
}
