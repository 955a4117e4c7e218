/*
 * Shows a horizontal row of UiAiArtNumEntity choices, each one fifth of the screen wide, and
 * highlights the entry at selectedIndex. Tapping an entry moves the selection, redraws every row
 * and reports the entry to the listener. The exception is a VIP entry while
 * OrderBeanV2.hasPayNoViP() is true: that tap calls openVip and leaves the selection unchanged.
 * selectByParam sets the selection from outside by matching each entry's param. Every write to
 * selectedIndex is followed by a full refresh, because convert only reads that field while
 * binding.
 */
package com.bratevio.stablediffusion.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.base.BaseRecyclerViewManager;
import com.bratevio.stablediffusion.entity.UiAiArtNumEntity;
import com.bratevio.stablediffusion.DrawableFactory;
import com.bratevio.stablediffusion.DensityUtils;
import com.bratevio.stablediffusion.ScreenUtils;
import com.xvx.sdk.payment.vo.OrderBeanV2;

import java.util.ArrayList;

public class AiArtNumDelegate extends BaseRecyclerViewManager {

    public interface ItemActionListener {

        void onItemClick(UiAiArtNumEntity entity);

        void openVip();
    }

    /**
     * Index into the adapter data; the default of 0 highlights the first entry.
     */
    public int selectedIndex = 0;
    public int itemWidth;
    public Drawable normalBackground;
    public Drawable selectedBackground;
    public Drawable vipBadgeBackground;
    public AiArtNumDelegate.ItemActionListener listener;

    public AiArtNumDelegate(Activity activity, RecyclerView recyclerView, AiArtNumDelegate.ItemActionListener listener) {
        super(activity, recyclerView);
        this.listener = listener;
        // A fixed share of the screen, so five items fill its width; for example, a 1080 px screen
        // gives 216 px per item.
        itemWidth = (int) (ScreenUtils.getScreenWidth() * 0.2f);
        normalBackground = DrawableFactory.createRoundDrawable(ContextCompat.getColor(context, R.color.unselect_color),
                DensityUtils.dp(8));
        selectedBackground = DrawableFactory.createRoundDrawable(ContextCompat.getColor(context, R.color.select_color),
                DensityUtils.dp(8));
        // Built once and shared by every discount badge instead of being made again on each bind.
        vipBadgeBackground = DrawableFactory.createGradientDrawable(true, false, true, false, DensityUtils.dp(6),
                new int[]{Color.parseColor("#ebd2b0"), Color.parseColor("#d7b88f"), Color.parseColor("#c69d60")});
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<UiAiArtNumEntity, BaseViewHolder>(R.layout.item_ai_art_num, new ArrayList()) {

            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, UiAiArtNumEntity item) {

                // indexOf returns the first equal element, so if two entries compare equal, both
                // rows take the first one's position and are highlighted together.
                int position = getData().indexOf(item);
                // Read once per bind and captured by the click handler, so a tap acts on the value
                // seen when the row was last drawn.
                boolean hasVip = OrderBeanV2.hasPayNoViP();

                View backgroundView = baseViewHolder.getView(R.id.layout_background);
                ViewGroup.LayoutParams layoutParams = backgroundView.getLayoutParams();
                layoutParams.width = itemWidth;
                backgroundView.setLayoutParams(layoutParams);

                baseViewHolder.getView(R.id.item_name).setBackground(selectedIndex == position ?
                        selectedBackground : normalBackground);
                baseViewHolder.setText(R.id.item_name, item.getName());
                baseViewHolder.setTextColor(R.id.item_name, selectedIndex == position ? Color.WHITE : Color.GRAY);

                // Shows the lock icon on every row except the selected one.
                baseViewHolder.setVisible(R.id.img_ai_art_lock, selectedIndex != position);

                // The discount badge is shown only on VIP entries, and only while hasVip is true;
                // otherwise it is always hidden.
                if (hasVip) {
                    baseViewHolder.setVisible(R.id.tv_discount, item.isVip());
                    baseViewHolder.getView(R.id.tv_discount).setBackground(vipBadgeBackground);
                } else {
                    baseViewHolder.setVisible(R.id.tv_discount, false);
                }

                backgroundView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A VIP entry under this condition is never selected; the tap only asks
                        // the listener to open the VIP flow.
                        if (hasVip && item.isVip()) {
                            if (listener != null) {
                                listener.openVip();
                            }
                            return;
                        }
                        // Uses the position captured at bind time, then rebinds all rows so the
                        // old highlight clears and the new one appears.
                        AiArtNumDelegate.this.selectedIndex = position;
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
     * Compares each entry's param text with param's decimal string, for example 4 against "4", and
     * stops at the first match. Entries of other types are skipped, and if nothing matches, the
     * selection falls back to index 0.
     */
    public void selectByParam(int param) {
        this.selectedIndex = 0;
        for (int i = 0; i < getDataList().size(); i++) {
            if (getDataList().get(i) instanceof UiAiArtNumEntity && TextUtils.equals(((UiAiArtNumEntity) getDataList().get(i)).getParam(), String.valueOf(param))) {
                selectedIndex = i;
                break;
            }
        }
        getAdapter().notifyDataSetChanged();
    }
}
