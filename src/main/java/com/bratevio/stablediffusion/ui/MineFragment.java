/*
 * Shows the user's page: a user card as the list header, above history entries loaded from
 * HistoryManager on an IO thread. onViewCreated registers the fragment with BusUtils, builds the
 * HistroyDelegate and the card, and then loads. loadData runs again on pull-to-refresh and
 * whenever a "TagUpdateHistory" bus event is posted, delivered on the main thread. Each load
 * clears the list before adding results, and the card's tip is shown only when no history comes
 * back.
 */
package com.bratevio.stablediffusion.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bratevio.stablediffusion.HistoryManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.ScreenUtils;
import com.bratevio.stablediffusion.UserCard;
import com.bratevio.stablediffusion.base.BaseFragment;
import com.bratevio.stablediffusion.databinding.FragmentMineBinding;
import com.bratevio.stablediffusion.delegate.HistroyDelegate;
import com.bratevio.stablediffusion.entity.HistoryEntity;

import java.util.List;

public class MineFragment extends BaseFragment<FragmentMineBinding> {

    /**
     * Null until onViewCreated, which is why both loadData and its success callback check it.
     */
    private HistroyDelegate mDelegate;
    private UserCard mUserCard;
    public MineFragment() {
        super(R.layout.fragment_mine);
    }

    public static Fragment getInstance() {
        return new MineFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        BusUtils.register(this);
        // Same bottom padding as the home image list: an eighth of the screen width.
        addPaddingBottom(mBinding.recyclerView, (int) (ScreenUtils.getScreenWidth() * 0.125f));
        mDelegate = new HistroyDelegate(this, new HistroyDelegate.HistoryClickListener() {
            @Override
            public void onItemClick(HistoryEntity entity) {
                openHistoryDetail(entity);
            }
        });
        mDelegate.setLoadMoreEnabled(false);
        mDelegate.setRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // Profile and settings clicks both open UserProfileActivity.
        mUserCard = new UserCard(new UserCard.ClickListener() {
            @Override
            public void onProfileClick() {
                UserProfileActivity.start(mContext);
            }

            @Override
            public void onSettingClick() {
                UserProfileActivity.start(mContext);
            }
        });
        // The card is added once as the adapter header; loadData only refreshes it and toggles its
        // tip.
        mDelegate.getAdapter().addHeaderView(mUserCard.getRootView());
        loadData();
    }

    private void openHistoryDetail(HistoryEntity entity) {
        HistoryDetailActivity.start(mContext, entity);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * Also the bus subscriber: posting "TagUpdateHistory" reruns this on the main thread. It
     * returns at once if called before onViewCreated has built the delegate.
     */
    @BusUtils.Bus(tag = "TagUpdateHistory", threadMode = BusUtils.ThreadMode.MAIN)
    public void loadData() {
        if(mDelegate == null){
            return;
        }
        mDelegate.finishLoadMore();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<HistoryEntity>>() {
            @Override
            public List<HistoryEntity> doInBackground() throws Throwable {
                return HistoryManager.loadHistory();
            }

            @Override
            public void onSuccess(List<HistoryEntity> result) {
                // Checked again because this runs only after the background load finishes.
                if(mDelegate == null){
                    return;
                }
                mDelegate.finishRefresh();
                if (mUserCard != null) {
                    mUserCard.refresh();
                }
                // Cleared on every result, so a reload replaces the list instead of adding to it.
                mDelegate.clearData();
                // Null and empty results are treated alike: the list stays empty and the card's
                // tip is shown.
                if (result == null || result.size() == 0) {
                    if (mUserCard != null) {
                        mUserCard.setTipVisible(true);
                    }
                    return;
                }
                mDelegate.addAllAndNotify(result);
                if (mUserCard != null) {
                    mUserCard.setTipVisible(false);
                }
            }
        });
    }

}
