/*
 * Serializable record of one past run: an int source type, a Date, the list of UiAiArtResultEntity
 * results and the AiArtParamEntity inputs behind them.
 */
package com.bratevio.stablediffusion.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class HistoryEntity implements Serializable {

    private int  sourceType;
    private Date date;
    private ArrayList<UiAiArtResultEntity> results;
    private AiArtParamEntity aiArtParamEntity;

    /**
     * Serializing a HistoryEntity also writes the Date, the results list and the parameter entity,
     * so every object in them must be serializable at runtime. Values are kept by reference as
     * passed.
     */
    public HistoryEntity(int sourceType,Date date, ArrayList<UiAiArtResultEntity> results, AiArtParamEntity aiArtParamEntity) {
        this.sourceType = sourceType;
        this.date = date;
        this.results = results;
        this.aiArtParamEntity = aiArtParamEntity;
    }

    public AiArtParamEntity getAiArtParamEntity() {
        return aiArtParamEntity;
    }

    public Date getDate() {
        return date;
    }

    public ArrayList<UiAiArtResultEntity> getResults() {
        return results;
    }

    public int getSourceType() {
        return sourceType;
    }
}
