/*
 * Adds no behaviour: each constructor only passes its arguments to RecyclerView, so it acts as a
 * plain RecyclerView; the two- and three-argument forms are the ones layout inflation uses.
 */
package com.bratevio.stablediffusion.customview.byrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Inner list of a home tab page (fragment_home_img), inside a ParentRecyclerView.
 */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
