/*
 * Scroll listener that also sets up a RecyclerView: each constructor creates the adapter through
 * createAdapter, enables item animation, applies the layout manager and decoration, attaches the
 * adapter and removes the item animator. Data helpers delegate to the adapter. onScrolled sums
 * horizontal movement into scrollOffset and reports the total to scrollCallback; it fires only
 * once a caller registers this object as a scroll listener.
 */
package com.bratevio.stablediffusion.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevio.stablediffusion.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:封装列表滚动监听，增加滚动回调
 */
public abstract class BaseRecyclerViewManager<T, K extends BaseViewHolder> extends RecyclerView.OnScrollListener {

    /**
     * Running sum of dx since creation; nothing here resets it.
     */
    public int scrollOffset;
    public RecyclerView recyclerView;
    public Context context;
    public BaseQuickAdapter<T, K> adapter;
    /**
     * Optional receiver of scrollOffset after each scroll event.
     */
    public ScrollCallback scrollCallback;

    public interface ScrollCallback {
        void onScrolledBy(int offset);
    }

    public BaseRecyclerViewManager(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        // createAdapter and the other create hooks run inside the superclass constructor, so
        // subclass instance fields are still at their defaults at that point.
        adapter = createAdapter();
        setAnimation(BaseQuickAdapter.AnimationType.AlphaIn);
        // createLayoutManager is called twice; the instance actually set is the second one, so it
        // must return a new object each call. The decoration check below works the same way.
        if (createLayoutManager() != null) {
            recyclerView.setLayoutManager(createLayoutManager());
        }
        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
    }

    public void setAnimation(BaseQuickAdapter.AnimationType type) {
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(type);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * Looks up R.id.recyclerView in the activity and uses SlideInBottom; null manager or
     * decoration leaves the RecyclerView's current ones.
     */
    public BaseRecyclerViewManager(Activity activity, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration decoration) {
        this.recyclerView = activity.findViewById(R.id.recyclerView);
        this.context = activity;
        adapter = createAdapter();
        setAnimation(BaseQuickAdapter.AnimationType.SlideInBottom);
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
    }

    public BaseRecyclerViewManager(Fragment fragment) {
        // getView must be non-null, so this constructor can only run after the fragment's view
        // exists.
        this.recyclerView = fragment.getView().findViewById(R.id.recyclerView);
        this.context = fragment.getContext();
        adapter = createAdapter();
        setAnimation(BaseQuickAdapter.AnimationType.AlphaIn);
        if (createLayoutManager() != null) {
            recyclerView.setLayoutManager(createLayoutManager());
        }
        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
    }

    public abstract BaseQuickAdapter<T, K> createAdapter();

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public void clearData() {
        List<T> data = getDataList();
        // Empties the adapter's list in place, then refreshes all rows.
        if (data != null) {
            data.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public void addItem(T data) {
        adapter.addData(data);
    }

    public void removeItem(int position) {
        adapter.remove(position);
    }

    public void addAllAndNotify(List<T> list) {
        adapter.addData(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Raw list, so element types are not checked.
     */
    public void addItems(ArrayList data) {
        adapter.addData(data);
    }

    public List<T> getDataList() {
        return adapter.getData();
    }

    public void setEmptyView(View emptyView) {
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Uses dx only; with dx of 10 then 5 the callback receives 10, then 15.
        scrollOffset += dx;
        if (scrollCallback != null) {
            scrollCallback.onScrolledBy(scrollOffset);
        }
    }
}
