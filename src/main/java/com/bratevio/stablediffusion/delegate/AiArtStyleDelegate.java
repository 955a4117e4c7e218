/*
 * Renders selectable art styles in a two-row grid that scrolls sideways, and tracks one selected
 * index. Each bind sizes the card, loads the icon, and marks the card selected when its index
 * equals selectedPosition. The card shows a VIP badge only when OrderBeanV2.hasPayNoViP() is true
 * and the item is VIP. Tapping such an item calls openVip without changing the selection. Tapping
 * any other item moves the selection and redraws every card. selectStyle sets the selection from a
 * style name.
 */
package com.bratevio.stablediffusion.delegate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bratevio.stablediffusion.DensityUtils;
import com.bratevio.stablediffusion.DrawableFactory;
import com.bratevio.stablediffusion.ImageLoader;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.ScreenUtils;
import com.bratevio.stablediffusion.base.BaseRecyclerViewManager;
import com.bratevio.stablediffusion.entity.UiAiArtStyleEntity;
import com.xvx.sdk.payment.vo.OrderBeanV2;

import java.util.ArrayList;

public class AiArtStyleDelegate extends BaseRecyclerViewManager {

    public interface OnAiArtStyleListener {
        void onItemClick(UiAiArtStyleEntity item);

        void openVip();
    }

    private OnAiArtStyleListener listener;

    /**
     * 28.5% of the screen width, truncated, computed once in the constructor. On a 1080px screen,
     * 1080 × 0.285 = 307.8 becomes 307px.
     */
    private int itemWidth;
    private Drawable vipBadgeBackground;
    /**
     * Starts at 0, so the first item is shown as selected until a tap or selectStyle changes it.
     */
    private int selectedPosition;

    public AiArtStyleDelegate(Activity activity, RecyclerView recyclerView, OnAiArtStyleListener listener) {
        super(activity, recyclerView);
        this.listener = listener;
        this.itemWidth = (int) (ScreenUtils.getScreenWidth() * 0.285f);
        // A single gradient drawable is built here and given to every VIP badge, so it is not
        // recreated on each bind.
        vipBadgeBackground = DrawableFactory.createGradientDrawable(true, false
                , true, false
                , DensityUtils.dp(8.0f), new int[]{
                        Color.parseColor("#ebd2b0"),
                        Color.parseColor("#d7b88f"),
                        Color.parseColor("#c69d60"),
                }
        );
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two rows laid out horizontally, so items fill columns top to bottom and the list scrolls
        // sideways.
        return new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<UiAiArtStyleEntity, BaseViewHolder>(R.layout.item_ai_art_style, new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, UiAiArtStyleEntity item) {
                // indexOf finds the first equal element, so two equal entries both resolve to the
                // first one's index and share its selected state.
                int position = getData().indexOf(item);
                // Read once per bind. The click listener below uses this captured value, so a tap
                // follows the state as it was at the last bind.
                boolean hasPay = OrderBeanV2.hasPayNoViP();

                View frameLayout = helper.getView(R.id.rlImage);
                ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                layoutParams.width = itemWidth;
                frameLayout.setLayoutParams(layoutParams);

                ImageLoader.getInstance().loadImage(AiArtStyleDelegate.this.context, item.getIcon(), helper.getView(R.id.ivIcon), DensityUtils.dp(12.0f));

                helper.setText(R.id.tvName, item.getName());
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(AiArtStyleDelegate.this.context, selectedPosition == position ? R.color.white : R.color.regular));

                helper.setVisible(R.id.ivSelected, selectedPosition == position);
                helper.setVisible(R.id.ivDefault, selectedPosition != position);

                if (hasPay) {
                    helper.setVisible(R.id.tvVip, item.isVip());
                    helper.getView(R.id.tvVip).setBackground(vipBadgeBackground);
                } else {
                    helper.setVisible(R.id.tvVip, false);
                }

                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasPay && item.isVip()) {
                            if (listener != null) {
                                listener.openVip();
                            }
                        } else {
                            // The position captured at bind time becomes the selection. The full
                            // refresh then rebinds every card, so the previous one loses its
                            // highlight.
                            selectedPosition = position;
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onItemClick(item);
                            }
                        }
                    }
                });
            }
        };
    }

    public void selectStyle(String style) {
        // Falls back to 0 when no entry's name matches, including a null style when no name is
        // null.
        selectedPosition = 0;
        for (int i = 0; i < getDataList().size(); i++) {
            Object object = getDataList().get(i);
            // Entries of other types are skipped but still count toward i, so selectedPosition
            // stays a list index.
            if (object instanceof UiAiArtStyleEntity) {
                UiAiArtStyleEntity styleEntity = (UiAiArtStyleEntity) object;
                if (TextUtils.equals(styleEntity.getName(), style)) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        getAdapter().notifyDataSetChanged();
    }
}
