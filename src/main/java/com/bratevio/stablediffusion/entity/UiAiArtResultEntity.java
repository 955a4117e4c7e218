/*
 * Holds one AI art result for the UI (source, task id, image, prompt, style, orientation, state,
 * hint and a VIP flag) and can be passed between Android components as a Parcelable or through
 * Java serialization. The twelve-argument constructor fills every field. The two-argument
 * constructor sets only state and hint. writeToParcel and the Parcel constructor must stay in step
 * field by field, and CREATOR rebuilds instances from a Parcel.
 */
package com.bratevio.stablediffusion.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UiAiArtResultEntity implements Serializable, Parcelable {

    private int sourceType;//任务来源
    private long taskId;//任务id
    private int id;
    private int user_id;
    private String img;
    private String createTime;
    private String prompt;//描述
    private String style;//风格
    private int orientation;//板式
    private int state;//状态
    private String hint;//错误提示
    private boolean isVip;//是不是vip的图

    public int getSourceType() {
        return sourceType;
    }

    public long getTaskId() {
        return taskId;
    }

    public boolean isVip() {
        return isVip;
    }

    public UiAiArtResultEntity(int sourceType, long taskId, int id, int user_id, String img, String createTime, String prompt, String style, int orientation, int state, String hint, boolean isVip) {
        this.sourceType = sourceType;
        this.taskId = taskId;
        this.id = id;
        this.user_id = user_id;
        this.img = img;
        this.createTime = createTime;
        this.prompt = prompt;
        this.style = style;
        this.orientation = orientation;
        this.state = state;
        this.hint = hint;
        this.isVip = isVip;
    }

    /**
     * Only state and hint are set, so the other getters return Java defaults: 0 for the numbers,
     * null for the strings and false for isVip.
     */
    public UiAiArtResultEntity(int state, String hint) {
        this.state = state;
        this.hint = hint;
    }

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getImg() {
        return img;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getStyle() {
        return style;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getState() {
        return state;
    }

    public String getHint() {
        return hint;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read back by position, so this write order must match the reads in the
        // Parcel constructor exactly. A field added to one side must be added at the same position
        // on the other.
        dest.writeInt(sourceType);
        dest.writeLong(taskId);
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeString(img);
        dest.writeString(createTime);
        dest.writeString(prompt);
        dest.writeString(style);
        dest.writeInt(orientation);
        dest.writeInt(state);
        dest.writeString(hint);
        // The boolean travels as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (isVip ? 1 : 0));
    }

    public UiAiArtResultEntity(Parcel in) {
        sourceType = in.readInt();
        taskId = in.readLong();
        id = in.readInt();
        user_id = in.readInt();
        img = in.readString();
        createTime = in.readString();
        prompt = in.readString();
        style = in.readString();
        orientation = in.readInt();
        state = in.readInt();
        hint = in.readString();
        // Reading stops at the last field, so every field written above is consumed and later data
        // in the Parcel keeps its position.
        isVip = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract looks up this static field by the name CREATOR to rebuild
     * objects and arrays of this type.
     */
    public static final Creator<UiAiArtResultEntity> CREATOR = new Creator<UiAiArtResultEntity>() {
        @Override
        public UiAiArtResultEntity createFromParcel(Parcel source) {
            return new UiAiArtResultEntity(source);
        }

        @Override
        public UiAiArtResultEntity[] newArray(int size) {
            return new UiAiArtResultEntity[size];
        }
    };
}
