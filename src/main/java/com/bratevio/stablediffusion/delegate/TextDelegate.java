/*
 * Shows a list of strings, one row each using the item_text layout, in the RecyclerView passed to
 * the constructor. A tap on a row's text view hands that row's string to an optional
 * OnTextClickListener.
 */
package com.bratevio.stablediffusion.delegate;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.base.BaseRecyclerViewManager;

import java.util.ArrayList;

public class TextDelegate extends BaseRecyclerViewManager {

    /**
     * Public and read at tap time, so it can be swapped or cleared after construction.
     */
    public TextDelegate.OnTextClickListener textClickListener;

    public TextDelegate(Context context, RecyclerView recyclerView, TextDelegate.OnTextClickListener textClickListener) {
        super(context, recyclerView);
        this.textClickListener = textClickListener;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text,new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, String item) {
                holder.setText(R.id.text,item);
                // Set again on each bind, so a recycled row reports the string it now shows.
                holder.getView(R.id.text).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (textClickListener!=null){
                            // Only runs when a listener is present; with none, taps do nothing.
                            textClickListener.onClick(item);
                        }
                    }
                });
            }
        };
    }

    public interface OnTextClickListener{
        void onClick(String text);
    }

}
