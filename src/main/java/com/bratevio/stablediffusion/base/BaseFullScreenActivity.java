/*
 * Base activity that, after BaseActivity's onCreate, makes the status bar transparent with
 * light-mode styling and wires an optional iv_back view in the binding root to onBackPressed.
 */
package com.bratevio.stablediffusion.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratevio.stablediffusion.R;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public abstract class BaseFullScreenActivity<T extends ViewBinding> extends BaseActivity<T> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏改为暗色
        UltimateBarX.statusBarOnly(this).transparent().light(true).apply();
        // Relies on mBinding being set by super.onCreate; layouts without iv_back simply get no
        // back handler.
        View backView = mBinding.getRoot().findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
}
