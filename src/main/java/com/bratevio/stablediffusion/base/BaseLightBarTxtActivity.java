/*
 * Base activity that, after BaseActivity's onCreate, colors the status bar with light-mode styling
 * and makes an optional cl_back view trigger onBackPressed.
 */
package com.bratevio.stablediffusion.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.bratevio.stablediffusion.R;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public abstract class BaseLightBarTxtActivity<T extends ViewBinding> extends BaseActivity<T> {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏改为暗色
        int color = getIntent().getIntExtra("background_color",0);
        if(color == 0){
            color = ContextCompat.getColor(context, R.color.status_bar_light);
        }
        UltimateBarX.statusBarOnly(this).color(color).light(true).apply();

        // Searched in the whole activity view hierarchy; without cl_back no click handler is
        // added.
        View backView = findViewById(R.id.cl_back);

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
