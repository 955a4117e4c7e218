/*
 * Extends the list manager with a SmartRefreshLayout found in the fragment's view under
 * refreshLayout. Each method checks refreshLayout for null, so on layouts without that id the
 * calls do nothing.
 */
package com.bratevio.stablediffusion.base;

import androidx.fragment.app.Fragment;

import com.bratevio.stablediffusion.R;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Description:封装SmartRefreshLayout的列表
 */
public abstract class BaseRefreshRecyclerViewManager extends BaseRecyclerViewManager {

    public SmartRefreshLayout refreshLayout;


    public BaseRefreshRecyclerViewManager(Fragment fragment) {
        super(fragment);
        // Assigned after super returns, so it is still null while the superclass constructor runs
        // its create hooks.
        refreshLayout = fragment.getView().findViewById(R.id.refreshLayout);
    }

    // 设置刷新监听
    public void setRefreshListener(OnRefreshListener listener) {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(listener);
        }
    }

    // 设置是否启用下拉刷新
    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
        }
    }

    // 结束刷新（数据到达后调用）
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    // 加载完成
    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    // 设置加载更多
    public void setLoadMoreEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }

}
