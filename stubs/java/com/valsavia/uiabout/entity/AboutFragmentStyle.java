/*
 * Stand-in for the maker's about-screen library: look of the about screen and which optional
 * rows it shows (YXFK 意见反馈, JQM 机器码, ZBMS 长辈模式).
 */
package com.valsavia.uiabout.entity;

public class AboutFragmentStyle {

    private int[] bgColors;
    private int appIconRes;
    private String versionStr;
    private boolean showYXFK;
    private boolean showJQM;
    private boolean showZBMS;
    private String beiAnHaoStr;
    private int beiAnHaoStrColor;

    /** Colours of the vertical background gradient, top first. */
    public int[] getBgColors() {
        return bgColors;
    }

    public int getAppIconRes() {
        return appIconRes;
    }

    public String getVersionStr() {
        return versionStr;
    }

    public boolean isShowYXFK() {
        return showYXFK;
    }

    public boolean isShowJQM() {
        return showJQM;
    }

    public boolean isShowZBMS() {
        return showZBMS;
    }

    public String getBeiAnHaoStr() {
        return beiAnHaoStr;
    }

    public int getBeiAnHaoStrColor() {
        return beiAnHaoStrColor;
    }

    public static class Builder {

        private final AboutFragmentStyle style = new AboutFragmentStyle();

        public Builder setBgColors(int[] bgColors) {
            style.bgColors = bgColors;
            return this;
        }

        /** Header variant of the maker's layouts; the one stand-in screen ignores it. */
        public Builder setTopStyle(int topStyle) {
            return this;
        }

        public Builder setAppIconRes(int appIconRes) {
            style.appIconRes = appIconRes;
            return this;
        }

        public Builder setVersionStr(String versionStr) {
            style.versionStr = versionStr;
            return this;
        }

        public Builder showYXFK(boolean show) {
            style.showYXFK = show;
            return this;
        }

        public Builder showJQM(boolean show) {
            style.showJQM = show;
            return this;
        }

        public Builder showZBMS(boolean show) {
            style.showZBMS = show;
            return this;
        }

        public Builder setBeiAnHaoStr(String beiAnHaoStr) {
            style.beiAnHaoStr = beiAnHaoStr;
            return this;
        }

        public Builder setBeiAnHaoStrColor(int color) {
            style.beiAnHaoStrColor = color;
            return this;
        }

        public AboutFragmentStyle build() {
            return style;
        }
    }
}
