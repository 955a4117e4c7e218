/*
 * Shows the home screen: a list with a banner section and a category section, rebuilt from each
 * home data load, with the page background tinted from the current banner picture. onViewCreated
 * builds the HomeDelegate, wires its banner-change and refresh callbacks, and starts the first
 * load. onResume and onPause start and stop the banner through the same delegate, so they rely on
 * onViewCreated having assigned mDelegate, which the fragment lifecycle runs first. The colour is
 * worked out on an IO thread and applied to the root view in onSuccess.
 */
package com.bratevio.stablediffusion.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ThreadUtils;
import com.bratevio.stablediffusion.DrawableUtils;
import com.bratevio.stablediffusion.EmptyStateHelper;
import com.bratevio.stablediffusion.HomeDataLoader;
import com.bratevio.stablediffusion.ImageColorUtils;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.ResultCallback;
import com.bratevio.stablediffusion.base.BaseFragment;
import com.bratevio.stablediffusion.databinding.FragmentHomeBinding;
import com.bratevio.stablediffusion.delegate.HomeDelegate;
import com.bratevio.stablediffusion.entity.AiArtHomeDataEntity;
import com.bratevio.stablediffusion.entity.HomeDetailEntity;
import com.bratevio.stablediffusion.entity.HomeEntity;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    /**
     * Handles the list, refresh and banner calls made from this page; it is assigned in
     * onViewCreated and used by the lifecycle and load callbacks after that.
     */
    private HomeDelegate   mDelegate;

    public HomeFragment() {
        super(R.layout.fragment_home);
    }

    public static Fragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.stopBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.startBanner();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Pushes the list down by the status bar height so its first item does not sit under the
        // bar.
        addMarginTop(mBinding.recyclerView, UltimateBarX.getStatusBarHeight());
        mDelegate = new HomeDelegate(this, new HomeDelegate.BannerChangeListener() {
            @Override
            public void onBannerChange(HomeDetailEntity homeDetailEntity) {
                // Runs once for each banner change. Each run blocks on a Glide download with
                // get(), and Glide does not allow that on the main thread, so it must stay on the
                // IO thread.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Integer>() {
                    @Override
                    public Integer doInBackground() throws Throwable {
                        //在子线程中生成颜色
                        Bitmap bitmap = Glide.with(mContext).asBitmap().load(homeDetailEntity.getImg_url()).submit().get();
                        return ImageColorUtils.getDominantColor(bitmap);
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        dismissLoading();
                        // As on the other pages, a gradient from the picture's dominant color to white.
                        mBinding.getRoot().setBackground(DrawableUtils.createGradient(new int[]{result, Color.WHITE}, 0));
                    }
                });
            }
        });
        mDelegate.setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // Pull-to-refresh and load-more are both switched off after the refresh listener is
        // attached, so that listener only fires if refresh is enabled again later.
        mDelegate.setRefreshEnabled(false);
        mDelegate.setLoadMoreEnabled(false);
        loadData(true);
    }

    /**
     * loading is true only for the first load from onViewCreated; the refresh listener passes
     * false, which skips finishLoadMore.
     */
    private void loadData(boolean loading) {
        if (loading) {
            mDelegate.finishLoadMore();
        }
        HomeDataLoader.loadHomeData(new ResultCallback<AiArtHomeDataEntity>() {
            @Override
            public void onNext(AiArtHomeDataEntity data) {
                // Every result, including null, first ends the refresh and empties the list, so a
                // reload replaces the two sections instead of adding a second pair.
                mDelegate.finishRefresh();
                mDelegate.clearData();
                // A null result leaves the list empty and shows the empty view in its place.
                if (data == null) {
                    mDelegate.setEmptyView(EmptyStateHelper.createEmptyView(mContext));
                    return;
                }
                // type 0: banner section, type 1: category section
                mDelegate.addItem(new HomeEntity(0, data.getBannar(), null));
                mDelegate.addItem(new HomeEntity(1, null, data.getTypes()));
            }
        });
    }
}
