/*
 * Hosts the app's main screen: a bottom bar with home and mine tabs and a central add button, over
 * a container that shows one of two fragments. initView waits for AppConfigManager to return a
 * config. Only a non-null config wires the tabs and the add button; otherwise a toast asks the
 * user to restart, and the buttons get no listeners. Both tabs share one fragment list, with home
 * at index 0 and mine at index 1, and switching goes through FragmentSwitcher with a callback that
 * swaps the tab icons. The mine tab and the add button both require a logged-in user.
 */
package com.bratevio.stablediffusion.ui;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.bratevio.stablediffusion.AnalyticsHelper;
import com.bratevio.stablediffusion.AppConfigManager;
import com.bratevio.stablediffusion.FragmentSwitcher;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.ResultCallback;
import com.bratevio.stablediffusion.ScreenUtils;
import com.bratevio.stablediffusion.ViewAnimator;
import com.bratevio.stablediffusion.base.BaseFullScreenActivity;
import com.bratevio.stablediffusion.databinding.ActivityMainBinding;
import com.bratevio.stablediffusion.entity.AppConfigEntity;
import com.nil.sdk.ui.BaseUtils;
import com.xvx.sdk.payment.db.UserLoginDb;
import com.xvx.sdk.payment.utils.PayUtils;

import java.util.ArrayList;

/**
 * APP 主页面
 */
public class MainActivity extends BaseFullScreenActivity<ActivityMainBinding> {

    @Override
    public void initView() {
        // 底部添加按钮
        int margin = (int) (ScreenUtils.getScreenWidth() * 0.125f * 0.5f);
        addBottomMargin(mBinding.ivAdd, margin);
        mBinding.navBg.setColor(ContextCompat.getColor(context, R.color.nav_bg));
        AppConfigManager.getInstance().loadAppConfig(new ResultCallback<AppConfigEntity>() {
            @Override
            public void onNext(AppConfigEntity data) {
                if (data != null) {
                    initNav();
                    ViewAnimator.animate(mBinding.ivAdd);
                    mBinding.ivAdd.setOnClickListener(v -> onAddClick(v));
                } else {
                    ToastUtils.showShort("应用数据初始化失败，请重新启动！");
                }
            }
        });
    }

    private void onAddClick(View v) {
        // A logged-out user gets the login prompt, and the click is neither tracked nor acted on.
        if (!UserLoginDb.isLogin()) {
            PayUtils.popLoginTip(MainActivity.this);
            return;
        }
        AnalyticsHelper.trackClick(v);
        AiArtCreateActivity.start(MainActivity.this.context);
    }

    private void initNav() {
        // The fragments are created once here and captured by both tab listeners, so repeated tab
        // clicks reuse the same instances.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.getInstance());
        fragments.add(MineFragment.getInstance());
        mBinding.ivHome.setOnClickListener(v -> switchFragment(fragments, v));
        mBinding.ivMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserLoginDb.isLogin()) {
                    PayUtils.popLoginTip(MainActivity.this);
                    return;
                }
                FragmentSwitcher.showFragment(
                        getSupportFragmentManager(),
                        R.id.container,
                        fragments,
                        1,
                        () -> showMineSelected()
                );
            }

            private void showMineSelected() {
                mBinding.ivHome.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tab_home_normal));
                mBinding.ivMine.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tab_mine_selected));
            }
        });
        // Selects the home tab at startup by running its click listener, which is why the listener
        // must be set above first.
        mBinding.ivHome.performClick();
    }

    /**
     * The home tab has no login check; it always shows index 0 and marks the home icon as
     * selected.
     */
    private void switchFragment(ArrayList<Fragment> fragments, View v) {
        FragmentSwitcher.showFragment(
                getSupportFragmentManager(),
                R.id.container,
                fragments,
                0,
                () -> showHomeSelected()
        );
    }

    private void showHomeSelected() {
        mBinding.ivHome.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tab_home_selected));
        mBinding.ivMine.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tab_mine_normal));
    }

    @Override
    public void onBackPressed() {
        BaseUtils.handleBackPressed(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
