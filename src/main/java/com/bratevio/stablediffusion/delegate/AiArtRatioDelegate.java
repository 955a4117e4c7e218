/*
 * Shows a horizontal strip of ratio cards, each a fixed width, and highlights the card whose index
 * equals selectedPosition. convert restyles every card on each bind from that index and from
 * OrderBeanV2.hasPayNoViP(). A click either sends a vip item to listener.openVip while that flag
 * holds, or moves selectedPosition, redraws the list and reports the item through onItemClick.
 * selectByParam sets the selection from a param string without calling the listener. The three
 * backgrounds are built once in the constructor and shared by all cards.
 */
package com.bratevio.stablediffusion.delegate;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.base.BaseRecyclerViewManager;
import com.bratevio.stablediffusion.entity.UiAiArtRatioEntity;
import com.bratevio.stablediffusion.DrawableFactory;
import com.bratevio.stablediffusion.DensityUtils;
import com.bratevio.stablediffusion.ImageLoader;
import com.bratevio.stablediffusion.ScreenUtils;
import com.xvx.sdk.payment.vo.OrderBeanV2;

import java.util.ArrayList;

public class AiArtRatioDelegate extends BaseRecyclerViewManager {

    public int itemWidth;

    public int selectedPosition = 0;

    public Drawable unselectedBackground, selectedBackground, vipBackground;

    public RatioListener listener;

    public AiArtRatioDelegate(Activity hostActivity, RecyclerView rvList, RatioListener listener) {
        super(hostActivity, rvList);
        this.listener = listener;
        // Each card takes 30% of the screen width, so a 1080 px screen gives 324 px cards and
        // about three visible at once.
        itemWidth = (int) (ScreenUtils.getScreenWidth() * 0.3f);
        unselectedBackground = DrawableFactory.createRoundDrawable(ContextCompat.getColor(context, R.color.color1D334F), DensityUtils.dp(8f));
        selectedBackground = DrawableFactory.createRoundDrawable(ContextCompat.getColor(context, R.color.color14223C), DensityUtils.dp(8f));
        vipBackground = DrawableFactory.createGradientDrawable(true, false, true, false
                , DensityUtils.dp(6f), new int[] {Color.parseColor("#ebd2b0"), Color.parseColor("#d7b88f"), Color.parseColor("#c69d60")});
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<UiAiArtRatioEntity, BaseViewHolder>(R.layout.item_ai_art_ratio_ds, new ArrayList()) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, UiAiArtRatioEntity item) {
                // The position is the index of the first element equal to item, and the click
                // listener below keeps this bind-time value.
                int position = getData().indexOf(item);
                // The flag is read once per bind, and the click handler uses this captured value
                // rather than reading it again.
                boolean hasPayNoVip = OrderBeanV2.hasPayNoViP();
                View root = helper.getView(R.id.rl_root);
                ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                layoutParams.width = itemWidth;
                root.setLayoutParams(layoutParams);
                // Selection is decided by index only, so every card whose position differs from
                // selectedPosition gets the unselected background.
                helper.getView(R.id.ll_container).setBackground(selectedPosition == position ? selectedBackground : unselectedBackground);
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                ImageLoader.getInstance().loadImage(context, item.getIcon(), ivIcon);
                ivIcon.setImageTintList(ColorStateList.valueOf(selectedPosition == position ? Color.parseColor("#eaeaea") : Color.LTGRAY));
                helper.setText(R.id.tv_name, item.getName());
                helper.setTextColor(R.id.tv_name, selectedPosition == position ? Color.WHITE : Color.GRAY);
                // tv_free shows on every card except the selected one.
                helper.setVisible(R.id.tv_free, selectedPosition != position);
                if (hasPayNoVip) {
                    helper.setVisible(R.id.tv_vip, item.isVip());
                    // The same vipBackground instance is set on each visible vip badge.
                    helper.getView(R.id.tv_vip).setBackground(vipBackground);
                } else {
                    helper.setVisible(R.id.tv_vip, false);
                }
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While the flag holds, a vip item is never selected; the early return
                        // keeps selectedPosition unchanged.
                        if (hasPayNoVip && item.isVip()) {
                            if (listener != null) {
                                listener.openVip();
                            }
                            return;
                        }
                        selectedPosition = position;
                        // A full rebind is needed so the previously selected card also loses its
                        // highlight.
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                });
            }
        };
    }

    /**
     * Resets to index 0 first, so an empty list or no match leaves the first card selected. The
     * scan returns the first matching index, and TextUtils.equals treats two nulls as equal. For
     * example, if param matches the entity at index 2, selectedPosition becomes 2.
     */
    public void selectByParam(String param) {
        selectedPosition = 0;
        for (int i = 0; i < getDataList().size(); i++) {
            Object o = getDataList().get(i);
            if (o instanceof UiAiArtRatioEntity && TextUtils.equals(((UiAiArtRatioEntity)o).getParam(), param)) {
                selectedPosition = i;
                break;
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * onItemClick fires only after the selection has moved; openVip fires instead of selecting.
     */
    public interface RatioListener {
        void onItemClick(UiAiArtRatioEntity data);
        void openVip();
    }
}
