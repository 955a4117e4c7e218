/*
 * Serializable pair of home lists, HomeDetailEntity items under bannar and HomeTypeEntity groups
 * under types. The constructor stores both lists as passed, without checks.
 */
package com.bratevio.stablediffusion.entity;

import java.io.Serializable;
import java.util.List;

public class AiArtHomeDataEntity implements Serializable {

    private List<HomeDetailEntity> bannar;
    private List<HomeTypeEntity> types;

    public AiArtHomeDataEntity(List<HomeDetailEntity> bannar, List<HomeTypeEntity> types) {
        this.bannar = bannar;
        this.types = types;
    }

    public List<HomeDetailEntity> getBannar() {
        return bannar;
    }

    public List<HomeTypeEntity> getTypes() {
        return types;
    }
}
