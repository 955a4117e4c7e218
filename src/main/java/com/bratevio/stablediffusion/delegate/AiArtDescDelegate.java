/*
 * Shows a horizontal row of text snippets, each of which reports its string to a listener when
 * tapped. The base manager builds the list from the layout manager, decoration and adapter
 * supplied here. Each call to addAllAndNotify replaces the shown strings rather than adding to
 * them.
 */
package com.bratevio.stablediffusion.delegate;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.base.BaseRecyclerViewManager;
import com.bratevio.stablediffusion.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class AiArtDescDelegate extends BaseRecyclerViewManager {
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void addAllAndNotify(List data) {
        // Clearing first makes each call a full replacement; without it, repeated loads would pile
        // up duplicates after the old items.
        clearData();
        super.addAllAndNotify(data);
    }

    public interface OnTextClickListener {
        void onClick(String desc);
    }

    /**
     * May be null, in which case taps are ignored. It is read at click time, so assigning it later
     * also takes effect for rows that are already bound.
     */
    public OnTextClickListener listener;

    public AiArtDescDelegate(Context context, RecyclerView recyclerView, OnTextClickListener listener) {
        super(context, recyclerView);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 5dp on the right edge of each item, the last one included; no other edge
                // gets spacing.
                outRect.right = DensityUtils.dp(5);
            }
        };
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ai_art_desc, new ArrayList()) {

            @Override
            public void convert(@NonNull BaseViewHolder holder, String item) {
                holder.setText(R.id.text, item);
                // The listener is set again on each bind, so a recycled view reports the string it
                // currently shows rather than the one it first held.
                holder.getView(R.id.text).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(item);
                        }
                    }
                });
            }
        };
    }
}
