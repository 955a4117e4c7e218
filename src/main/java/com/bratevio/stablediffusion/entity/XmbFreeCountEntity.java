/*
 * Holds a user's generation allowance: totalCount is the remaining points and dailyCount the
 * generations allowed per day. lastUpdateDate, kept as a plain string rather than a parsed date,
 * is when points were last added. All three are set by the constructor.
 */
package com.bratevio.stablediffusion.entity;

//{
//        "totalCount": 剩余积分,
//        "dailyCount": 每日可生成次数,
//        "lastUpdateDate": 增加积分最后更新日期
//        }

public class XmbFreeCountEntity {

    private int totalCount;
    private int dailyCount;//每日可生成次数
    private String lastUpdateDate;

    public XmbFreeCountEntity(int totalCount, int dailyCount, String lastUpdateDate) {
        this.totalCount = totalCount;
        this.dailyCount = dailyCount;
        this.lastUpdateDate = lastUpdateDate;
    }

    public int getDailyCount() {
        return dailyCount;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
