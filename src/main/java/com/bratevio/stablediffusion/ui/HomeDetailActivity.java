/*
 * Shows one home sample from a HomeDetailEntity that start puts in the intent under the key
 * "data". initView reads it back, fills the picture and prompt, and wires the create button to
 * open the create page with that prompt. mBinding and context come from the base class.
 */
package com.bratevio.stablediffusion.ui;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.bratevio.stablediffusion.DensityUtils;
import com.bratevio.stablediffusion.ImageLoader;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.base.BaseFullScreenActivity;
import com.bratevio.stablediffusion.databinding.ActivityHomeDetailBinding;
import com.bratevio.stablediffusion.entity.HomeDetailEntity;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

/**
 * Sample detail: the picture of a home sample with its prompt; "用此描述创作" opens the create page
 * with that prompt.
 */
public class HomeDetailActivity extends BaseFullScreenActivity<ActivityHomeDetailBinding> {

    public static void start(Context context, HomeDetailEntity entity) {
        Intent intent = new Intent(context, HomeDetailActivity.class);
        intent.putExtra("data", entity);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_detail;
    }

    @Override
    public void initView() {
        // Moves the back button below the status bar, because the full-screen layout draws under
        // it.
        addTopMargin(mBinding.ivBack, UltimateBarX.getStatusBarHeight());
        HomeDetailEntity entity = (HomeDetailEntity) getIntent().getSerializableExtra("data");
        // An intent without the extra gives null here, and the page closes with a toast instead of
        // showing empty views.
        if (entity == null) {
            ToastUtils.showShort("数据加载出错!");
            finish();
            return;
        }
        ImageLoader.getInstance().loadImage(context, entity.getImg_url(), mBinding.ivImg, DensityUtils.dp(15f));
        mBinding.tvPrompt.setText(entity.getPrompt());
        // The listener captures entity, so the prompt it passes on is the one shown on this page.
        mBinding.tvCreate.setOnClickListener(v -> AiArtCreateActivity.start(context, entity.getPrompt()));
    }
}
