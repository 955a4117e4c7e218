/*
 * Read-only option entry with a display name, a parameter string and a VIP flag, all fixed at
 * construction and exposed only through getters.
 */
package com.bratevio.stablediffusion.entity;

public class UiAiArtNumEntity {

    private String name ;
    private String param;
    private boolean isVip;

    public UiAiArtNumEntity(String name, String param, boolean isVip) {
        this.name = name;
        this.param = param;
        this.isVip = isVip;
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
