/*
 * One row of a multi-type home list: an int type plus the same banner and type lists that
 * AiArtHomeDataEntity carries. getItemType returns the type passed to the constructor, which a
 * BaseQuickAdapter multi-item adapter uses to choose the row's layout.
 */
package com.bratevio.stablediffusion.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeEntity implements MultiItemEntity {

    private int type;
    private List<HomeDetailEntity> bannar;
    private List<HomeTypeEntity> types;

    public HomeEntity(int type, List<HomeDetailEntity> bannar, List<HomeTypeEntity> types) {
        this.type = type;
        this.bannar = bannar;
        this.types = types;
    }

    public List<HomeDetailEntity> getBannar() {
        return bannar;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public List<HomeTypeEntity> getTypes() {
        return types;
    }

}
