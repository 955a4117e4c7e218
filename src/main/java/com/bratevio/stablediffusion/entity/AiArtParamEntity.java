/*
 * Serializable, read-only bundle of the inputs for one generation: prompt, style name and
 * parameter, image count, resolution and a reference image. All of them are fixed by the single
 * constructor. HistoryEntity keeps one, so a past result carries the inputs that produced it.
 */
package com.bratevio.stablediffusion.entity;

import java.io.Serializable;

public class AiArtParamEntity implements Serializable {

    private String prompt;
    private String styleName;
    private String styleParam;
    private int num;
    private String resolution;
    private String referImg ;

    /**
     * Nothing is checked; null strings and any num value are stored as given.
     */
    public AiArtParamEntity(String prompt, String styleName, String styleParam, int num, String resolution, String referImg) {
        this.prompt = prompt;
        this.styleName = styleName;
        this.styleParam = styleParam;
        this.num = num;
        this.resolution = resolution;
        this.referImg = referImg;
    }

    public int getNum() {
        return num;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getReferImg() {
        return referImg;
    }

    public String getResolution() {
        return resolution;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getStyleParam() {
        return styleParam;
    }
}
