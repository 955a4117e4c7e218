/*
 * Describes one selectable art style: an int icon, a display name, a parameter string and a VIP
 * flag. The constructor sets all of them and they are only read afterwards, since the class has no
 * setters.
 */
package com.bratevio.stablediffusion.entity;

public class UiAiArtStyleEntity {

    public UiAiArtStyleEntity(int icon, String name, String param, boolean isVip) {
        this.icon = icon;
        this.name = name;
        this.param = param;
        this.isVip = isVip;
    }

    private int icon;//风格图片
    private String name;//风格名称
    private String param;//风格参数
    private boolean isVip;//是否是vip风格

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    public boolean isVip() {
        return isVip;
    }

}
