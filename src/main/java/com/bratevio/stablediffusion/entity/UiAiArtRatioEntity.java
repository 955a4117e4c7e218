/*
 * Read-only option entry like UiAiArtNumEntity with an extra int icon. The name, parameter string
 * and VIP flag are fixed at construction, and the class has no setters.
 */
package com.bratevio.stablediffusion.entity;

public class UiAiArtRatioEntity {

    private int icon ;
    private String name ;
    private String param;
    private boolean isVip;

    public UiAiArtRatioEntity(int icon, String name, String param, boolean isVip) {
        this.icon = icon;
        this.name = name;
        this.param = param;
        this.isVip = isVip;
    }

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
