package com.bratevio.stablediffusion.base;

import androidx.fragment.app.Fragment;

import com.bratevio.stablediffusion.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Description:封装SmartRefreshLayout的列表
 */
public abstract class BaseRefreshRecyclerViewManager extends BaseRecyclerViewManager {

    /**
     * May be null when the fragment layout lacks the view, so every method below turns into a
     * no-op.
     */
    public SmartRefreshLayout refreshLayout;


    public BaseRefreshRecyclerViewManager(Fragment fragment) {
        // Like the parent constructor, this requires the fragment view to exist already.
        super(fragment);
        refreshLayout = fragment.getView().findViewById(2131296965);
    }

    // 设置刷新监听
    public void setRefreshListener(OnRefreshListener listener) {
        if (refreshLayout != null) {
            refreshLayout.蠫郫唝钿嬢埈朱妃鸢(listener);
        }
    }

    // 设置是否启用下拉刷新
    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.傢闭綎跫吭(enabled);
        }
    }

    // 主动刷新
    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.跷辛蒉();
        }
    }

    // 加载完成
    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.桛莡揃攣檖蒍畣硔钰憕環揟孥褘埃();
        }
    }

    // 设置加载更多
    public void setLoadMoreEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.鸫篧僴乬療杏釡趜籌(enabled);
        }
    }

}
