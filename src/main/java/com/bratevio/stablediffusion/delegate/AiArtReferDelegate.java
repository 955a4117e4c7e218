/*
 * Shows a horizontal strip of reference cards, where a type 0 entry acts as the upload card and
 * every other type shows an image loaded from its path, plus a remove button. The choice is held
 * on the entities through their choose flag rather than as an index. A click clears that flag on
 * every entity and sets it on the clicked one. Remove deletes the row through the delegate,
 * redraws the list and notifies the listener. While OrderBeanV2.hasPayNoViP() holds, tapping the
 * type 0 card routes to openVip.
 */
package com.bratevio.stablediffusion.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.base.BaseRecyclerViewManager;
import com.bratevio.stablediffusion.entity.UiAiArtReferEntity;
import com.bratevio.stablediffusion.DrawableFactory;
import com.bratevio.stablediffusion.DensityUtils;
import com.bratevio.stablediffusion.ImageLoader;
import com.bratevio.stablediffusion.ScreenUtils;
import com.xvx.sdk.payment.vo.OrderBeanV2;

import java.util.ArrayList;

public class AiArtReferDelegate extends BaseRecyclerViewManager {

    public int itemWidth;

    public ReferListener listener;

    public AiArtReferDelegate(Activity hostActivity, RecyclerView rvList, ReferListener listener) {
        super(hostActivity, rvList);
        this.listener = listener;
        // Each card takes 30% of the screen width, matching the ratio strip.
        itemWidth = (int) (ScreenUtils.getScreenWidth() * 0.3f);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<UiAiArtReferEntity, BaseViewHolder>(R.layout.item_ai_art_refer_ds, new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, UiAiArtReferEntity item) {
                int position = getData().indexOf(item);
                boolean hasPayNoVip = OrderBeanV2.hasPayNoViP();
                View root = helper.getView(R.id.rl_root);
                ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                layoutParams.width = itemWidth;
                root.setLayoutParams(layoutParams);
                // Type 0 shows only the upload views, and any other type shows the image, the
                // remove button and, when chosen, iv_active.
                helper.setVisible(R.id.ll_upload, item.getType() == 0);
                helper.setVisible(R.id.iv_choose, item.getType() == 0);
                helper.setVisible(R.id.iv_icon, item.getType() != 0);
                helper.setVisible(R.id.iv_active, item.getType() != 0 && item.isChoose());
                helper.setVisible(R.id.iv_remove, item.getType() != 0);
                if (item.getType() == 0) {
                    if (hasPayNoVip) {
                        helper.setVisible(R.id.tv_free, true);
                        helper.setVisible(R.id.tv_vip, true);
                        // A new gradient drawable is built on every bind of the type 0 card while
                        // the flag holds.
                        helper.getView(R.id.tv_vip).setBackground(DrawableFactory.createGradientDrawable(true, false, true, false
                                , DensityUtils.dp(6f), new int[] {Color.parseColor("#ebd2b0"), Color.parseColor("#d7b88f"), Color.parseColor("#c69d60")}));
                    } else {
                        helper.setVisible(R.id.tv_free, false);
                        helper.setVisible(R.id.tv_vip, false);
                    }
                } else {
                    // For image cards, tv_free is hidden once the card is chosen.
                    helper.setVisible(R.id.tv_free, !item.isChoose());
                    helper.setVisible(R.id.tv_vip, false);
                }

                if (item.getType() != 0) {
                    // Type 0 loads no image, since its iv_icon stays hidden.
                    ImageLoader.getInstance().loadImage(context, item.getPath(), helper.getView(R.id.iv_icon), DensityUtils.dp(12f));
                }
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the flag is false, the type 0 card can also become chosen, though
                        // iv_active stays hidden for it.
                        if (hasPayNoVip && item.getType() == 0) {
                            if (listener != null) {
                                listener.openVip();
                            }
                            return;
                        }
                        // Clearing every entity first keeps at most one card chosen.
                        for (UiAiArtReferEntity entity : getData()) {
                            entity.setChoose(false);
                        }
                        item.setChoose(true);
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onItemChoose(item);
                        }
                    }
                });
                helper.getView(R.id.iv_remove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is removed by the index captured at bind time, and the rebind
                        // that follows recomputes positions for the remaining rows.
                        AiArtReferDelegate.this.removeItem(position);
                        notifyDataSetChanged();
                        if (listener != null) {
                            // The listener receives the removed entity after the list has been
                            // refreshed.
                            listener.onItemRemove(item);
                        }
                    }
                });
            }
        };
    }

    /**
     * onItemChoose follows a change of choice, onItemRemove follows a removal, and openVip
     * replaces choosing the upload card while the flag holds.
     */
    public interface ReferListener {
        void onItemChoose(UiAiArtReferEntity data);
        void onItemRemove(UiAiArtReferEntity data);
        void openVip();
    }
}
