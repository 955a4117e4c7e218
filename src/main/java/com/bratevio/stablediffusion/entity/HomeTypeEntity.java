/*
 * Serializable named group of home images: a title text and the HomeDetailEntity items under it,
 * kept as AiArtHomeDataEntity's types list.
 */
package com.bratevio.stablediffusion.entity;

import java.io.Serializable;
import java.util.List;

public class HomeTypeEntity implements Serializable {

    private String text;
    private List<HomeDetailEntity> result;

    public HomeTypeEntity(String text, List<HomeDetailEntity> result) {
        this.text = text;
        this.result = result;
    }

    public List<HomeDetailEntity> getResult() {
        return result;
    }

    public String getText() {
        return text;
    }

}
