/*
 * Shows history entries in a two-column vertical staggered grid by overriding the layout manager
 * and adapter factories of BaseRefreshRecyclerViewManager. Each cell shows only the first result
 * of an entry. That result's orientation sets the cell's fixed width and height, and the image is
 * loaded at that size. A tap on the layer view passes the whole HistoryEntity to the
 * HistoryClickListener given to the constructor.
 */
package com.bratevio.stablediffusion.delegate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bratevio.stablediffusion.DensityUtils;
import com.bratevio.stablediffusion.ImageLoader;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.ScreenUtils;
import com.bratevio.stablediffusion.base.BaseRefreshRecyclerViewManager;
import com.bratevio.stablediffusion.entity.HistoryEntity;
import com.bratevio.stablediffusion.entity.UiAiArtResultEntity;

import java.util.ArrayList;

public class HistroyDelegate extends BaseRefreshRecyclerViewManager {
    public HistoryClickListener listener;
    /**
     * Pixel width of one cell, computed once at construction as half the screen width less 15dp on
     * each side, minus 10dp more. If the screen is 1080px and dp(15) and dp(10) give 45 and 30,
     * then (1080 - 90) * 0.5 - 30 = 465.
     */
    public int itemWidth;

    public HistroyDelegate(Fragment fragment, HistoryClickListener listener) {
        super(fragment);
        this.listener = listener;
        itemWidth = (int) ((ScreenUtils.getScreenWidth() - DensityUtils.dp(15) * 2) * 0.5f) - DensityUtils.dp(10);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<HistoryEntity, BaseViewHolder>(R.layout.item_ui_ai_art, new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, HistoryEntity history) {
                // Entries without a usable first result return early with the cell cleared, so a
                // recycled cell shows and opens nothing of an earlier entry.
                if (history.getResults().size() < 1 || history.getResults().get(0) == null) {
                    ImageLoader.getInstance().loadImage(HistroyDelegate.this.context, null, holder.getView(R.id.img));
                    holder.setText(R.id.prompt, "");
                    holder.getView(R.id.layer).setOnClickListener(null);
                    return;
                }
                UiAiArtResultEntity entity = history.getResults().get(0);
                View info = holder.getView(R.id.info);
                ViewGroup.LayoutParams params = info.getLayoutParams();
                params.width = itemWidth;
                // Height follows orientation. A value of -1 gives 0.67 of the width, 1 gives 1.5
                // times it, and 0 or any other value gives a square. With itemWidth 465 that is
                // 311, 697 and 465 pixels, since the int cast truncates.
                switch (entity.getOrientation()) {
                    case -1:// 横图
                        params.height = (int) (itemWidth * 0.67f);
                        break;
                    case 0: // 方图
                    default:
                        params.height = itemWidth;
                        break;
                    case 1: // 竖图
                        params.height = (int) (itemWidth * 1.5f);
                        break;
                }
                info.setLayoutParams(params);
                // The width and height just set on info are passed to the loader along with a 12dp
                // value, so the image is requested at the cell's size.
                ImageLoader.getInstance().loadImage(HistroyDelegate.this.context, entity.getImg(), holder.getView(R.id.img), DensityUtils.dp(12), params.width, params.height);
                holder.setText(R.id.prompt, TextUtils.isEmpty(entity.getPrompt()) ? "" : entity.getPrompt());
                holder.getView(R.id.layer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The constructor accepts any listener, including null, in which case taps
                        // do nothing.
                        if (listener != null) {
                            listener.onItemClick(history);
                        }
                    }
                });
            }
        };
    }

    /**
     * Receives the tapped entry as a whole, not only the first result shown in the cell.
     */
    public interface HistoryClickListener {
        void onItemClick(HistoryEntity entity);
    }
}
