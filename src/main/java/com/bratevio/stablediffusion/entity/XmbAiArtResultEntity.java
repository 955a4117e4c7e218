/*
 * Carries one generated art record (id, image, its name in OSS, creation time, style, text,
 * orientation, task id and user id) between Android components as a Parcelable. The constructor
 * sets every field and there are no setters, so an instance only changes by being rebuilt. Unlike
 * UiAiArtResultEntity, taskId is an int here and the class is not Serializable. writeToParcel and
 * the Parcel constructor must keep the same field order, because a Parcel is read by position.
 */
package com.bratevio.stablediffusion.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class XmbAiArtResultEntity implements Parcelable {

    private int id;
    private String img;
    private String imgInOSS;//在OSS中的名称
    private String createTime;
    private String style;//风格
    private String text;//文本
    private int orientation;//板式
    private int taskId;//任务id
    private int user_id;

    public XmbAiArtResultEntity(int id, String img, String imgInOSS, String createTime, String style, String text, int orientation, int taskId, int user_id) {
        this.id = id;
        this.img = img;
        this.imgInOSS = imgInOSS;
        this.createTime = createTime;
        this.style = style;
        this.text = text;
        this.orientation = orientation;
        this.taskId = taskId;
        this.user_id = user_id;
    }

    public String getImgInOSS() {
        return imgInOSS;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getUser_id() {
        return user_id;
    }

    @Override
    public String toString() {
        // Every field appears, with string fields in single quotes. A null string prints as the
        // text null inside the quotes.
        return "XmbAiArtResultEntity{" +
                "id=" + id +
                ", img='" + img + '\'' +
                ", imgInOSS='" + imgInOSS + '\'' +
                ", createTime='" + createTime + '\'' +
                ", style='" + style + '\'' +
                ", text='" + text + '\'' +
                ", orientation=" + orientation +
                ", taskId=" + taskId +
                ", user_id=" + user_id +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor. Swapping two writes would
        // put, for example, img into imgInOSS when the object is rebuilt.
        dest.writeInt(id);
        dest.writeString(img);
        dest.writeString(imgInOSS);
        dest.writeString(createTime);
        dest.writeString(style);
        dest.writeString(text);
        dest.writeInt(orientation);
        dest.writeInt(taskId);
        dest.writeInt(user_id);
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them. There are no tags, so any
     * mismatch silently shifts values into the wrong fields.
     */
    public XmbAiArtResultEntity(Parcel in) {
        id = in.readInt();
        img = in.readString();
        imgInOSS = in.readString();
        createTime = in.readString();
        style = in.readString();
        text = in.readString();
        orientation = in.readInt();
        taskId = in.readInt();
        user_id = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to turn Parcels back into instances and to
     * allocate typed arrays.
     */
    public static final Creator<XmbAiArtResultEntity> CREATOR = new Creator<XmbAiArtResultEntity>() {
        @Override
        public XmbAiArtResultEntity createFromParcel(Parcel source) {
            return new XmbAiArtResultEntity(source);
        }

        @Override
        public XmbAiArtResultEntity[] newArray(int size) {
            return new XmbAiArtResultEntity[size];
        }
    };
}
