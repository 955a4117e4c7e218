package com.bratevio.stablediffusion;

import com.bratevio.stablediffusion.entity.UiAiArtNumEntity;
import com.bratevio.stablediffusion.entity.UiAiArtRatioEntity;
import com.bratevio.stablediffusion.entity.UiAiArtReferEntity;
import com.bratevio.stablediffusion.entity.UiAiArtStyleEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fixed option lists of the create page. The first entry of each list is free.
 */
public class RecommendProvider {

    /** Modifier words offered to VIP users. */
    public static List<String> getDescList() {
        return new ArrayList<>(Arrays.asList("高清", "细节丰富", "8K", "电影质感", "柔和光线",
                "唯美", "梦幻", "大师作品", "精致", "超现实"));
    }

    /** Styles; the param is the style name of the ERNIE-ViLG request. */
    public static List<UiAiArtStyleEntity> getStyleList() {
        List<UiAiArtStyleEntity> list = new ArrayList<>();
        list.add(new UiAiArtStyleEntity(R.drawable.style_gufeng, "古风", "古风", false));
        list.add(new UiAiArtStyleEntity(R.drawable.style_erciyuan, "二次元", "二次元", false));
        list.add(new UiAiArtStyleEntity(R.drawable.style_xieshi, "写实风格", "写实风格", false));
        list.add(new UiAiArtStyleEntity(R.drawable.style_fushihui, "浮世绘", "浮世绘", false));
        list.add(new UiAiArtStyleEntity(R.drawable.style_saibopengke, "赛博朋克", "赛博朋克", true));
        list.add(new UiAiArtStyleEntity(R.drawable.style_youhua, "油画", "油画", true));
        list.add(new UiAiArtStyleEntity(R.drawable.style_shuicaihua, "水彩画", "水彩画", true));
        list.add(new UiAiArtStyleEntity(R.drawable.style_katong, "卡通画", "卡通画", true));
        return list;
    }

    /** Picture counts; the param is the num of the request. */
    public static List<UiAiArtNumEntity> getNumList() {
        List<UiAiArtNumEntity> list = new ArrayList<>();
        list.add(new UiAiArtNumEntity("1张", "1", false));
        list.add(new UiAiArtNumEntity("2张", "2", true));
        list.add(new UiAiArtNumEntity("4张", "4", true));
        list.add(new UiAiArtNumEntity("6张", "6", true));
        return list;
    }

    /** Ratios; the param is the resolution "W*H" of the request. */
    public static List<UiAiArtRatioEntity> getRatioList() {
        List<UiAiArtRatioEntity> list = new ArrayList<>();
        list.add(new UiAiArtRatioEntity(R.drawable.ratio_square, "方图", "1024*1024", false));
        list.add(new UiAiArtRatioEntity(R.drawable.ratio_portrait, "竖图", "720*1280", true));
        list.add(new UiAiArtRatioEntity(R.drawable.ratio_landscape, "横图", "1280*720", true));
        return list;
    }

    /** Reference images: only the upload entry (type 0) at first. */
    public static List<UiAiArtReferEntity> getReferList() {
        List<UiAiArtReferEntity> list = new ArrayList<>();
        list.add(new UiAiArtReferEntity(0, "", false));
        return list;
    }
}
