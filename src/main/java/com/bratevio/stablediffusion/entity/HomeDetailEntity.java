/*
 * Serializable item for one home image: its prompt, its image address and a resolution type
 * string. HomeImgDelegate turns that string into a card height, and the item appears in banner
 * lists and in each HomeTypeEntity's result list.
 */
package com.bratevio.stablediffusion.entity;

import java.io.Serializable;

public class HomeDetailEntity implements Serializable {

    private String  prompt ;
    private String  img_url ;
    private String  resolution_type;

    public HomeDetailEntity(String prompt, String img_url, String resolution_type) {
        this.prompt = prompt;
        this.img_url = img_url;
        this.resolution_type = resolution_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPrompt() {
        return prompt;
    }

    /**
     * Compared as a string against "1" and "-1" when cards are bound; any other value is treated
     * as square.
     */
    public String getResolution_type() {
        return resolution_type;
    }
}
