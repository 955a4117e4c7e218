/*
 * Read-only pair of an image string and a score string, listed in BaiduAiArtQueryDataEntity. Its
 * toString prints both in single quotes, which shapes how the containing entity prints its image
 * list.
 */
package com.bratevio.stablediffusion.entity;

public class BaiduAiArtQueryImageEntity {

    private String image;

    private String score;

    public BaiduAiArtQueryImageEntity(String image, String score) {
        this.image = image;
        this.score = score;
    }

    public String getImage() {
        return image;
    }

    public String getScore() {
        return score;
    }

    @Override
    public String toString() {
        return "BaiduAiArtQueryImageEntity{" +
                "image='" + image + '\'' +
                ", score='" + score + '\'' +
                '}';
    }
}
