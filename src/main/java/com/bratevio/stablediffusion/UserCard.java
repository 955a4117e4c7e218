/*
 * Builds a user header view from a layout and wires its clicks. The avatar and name report a
 * profile click, the top container reports a settings click, and the preload row flips a two-state
 * switch image. The top container is pushed below the status bar, and once the name view has been
 * laid out, the tip view's height is set to 80% of the screen height left over. refresh fills in
 * the avatar and name, and setTipVisible shows or hides the tip.
 */
package com.bratevio.stablediffusion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.xvx.sdk.payment.db.UserLoginDb;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class UserCard {
    public View rootView;
    public ImageView toggleButton;
    public ImageView avatarView;
    public TextView nameView;
    public TextView tipView;

    /**
     * Adds px to the view's existing top margin, so repeated calls accumulate; views whose params
     * are not MarginLayoutParams are left untouched.
     */
    public void addTopMargin(View view, int px) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
            layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin + px,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
            );
            view.setLayoutParams(layoutParams); // 使修改生效
        }
    }

    public UserCard(ClickListener clickListener) {
        // 从应用上下文获取 LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(AppContextHolder.getContext());
        // With no parent given, the root's own layout params from the XML are not applied; whoever
        // adds rootView to a container supplies them.
        rootView = inflater.inflate(R.layout.layout_user_card, null, false);

        toggleButton = rootView.findViewById(R.id.iv_preload_toggle);
        avatarView = rootView.findViewById(R.id.iv_uer_avatar);
        nameView = rootView.findViewById(R.id.tv_user_name);
        ConstraintLayout topContainer = rootView.findViewById(R.id.ll_top);
        tipView = rootView.findViewById(R.id.lb_model_name);
        addTopMargin(topContainer, UltimateBarX.getStatusBarHeight());

        avatarView.setOnClickListener((view) -> {
            clickListener.onProfileClick();
        });

        nameView.setOnClickListener((view) -> {
            clickListener.onProfileClick();
        });

        topContainer.setOnClickListener((view) -> {
            clickListener.onSettingClick();
        });

        rootView.findViewById(R.id.preload_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the switch state: true shows switch_opened and false shows
                // switch_closed. A missing or non-Boolean tag counts as off, so the first click
                // stores true and shows the opened image.
                Object tag = toggleButton.getTag();
                if (tag instanceof Boolean) {
                    toggleButton.setTag(!((Boolean) tag));
                    // The image is picked from the old value, so a true tag becomes false and
                    // shows switch_closed.
                    toggleButton.setImageDrawable(ContextCompat.getDrawable(AppContextHolder.getContext(), ((Boolean) tag) ?
                            R.mipmap.switch_closed :
                            R.mipmap.switch_opened));
                } else {
                    toggleButton.setTag(true);
                    toggleButton.setImageDrawable(ContextCompat.getDrawable(AppContextHolder.getContext(),
                            R.mipmap.switch_opened));
                }
            }
        });


        //动态计算当前的剩余高度的80%
        nameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: with dp(10f) = 30, dp(7f) = 21, a status bar of 80, a 1000 x 2000
                // screen and a name height of 60, the reserved part is 60 + 80 + 51 + 220 + 60 =
                // 471, so the tip gets (int)((2000 - 471) * 0.8) = 1223.
                int config_height = DensityUtils.dp(10f) * 2;
                int name_top_margin = DensityUtils.dp(7f) + DensityUtils.dp(10f);
                // 设置具体像素值
                int emptyHeight = (int) ((ScreenUtils.getScreenHeight() -  (config_height + UltimateBarX.getStatusBarHeight() + name_top_margin + (int) (ScreenUtils.getScreenWidth() * 0.22f) + nameView.getHeight())) * 0.8f);

                // 获取布局参数
                ViewGroup.LayoutParams layoutParams = tipView.getLayoutParams();
                layoutParams.height = emptyHeight;
                // 设置新的布局参数
                tipView.setLayoutParams(layoutParams);
                // Removing the listener makes this sizing run only once, on the first layout pass,
                // after nameView.getHeight() has been measured.
                nameView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public View getRootView() {
        return rootView;
    }

    public void refresh() {
        if (avatarView != null) {
            ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), R.mipmap.img_user_default, avatarView);
        }
        if (nameView != null) {
            nameView.setText(UserLoginDb.getHideUserName());
        }
    }

    public void setTipVisible(boolean isVisible) {
        if (nameView != null) {
            tipView.setVisibility(isVisible?View.VISIBLE:View.GONE);
        }
    }

     public static interface ClickListener {
         void onProfileClick();
         void onSettingClick();
     }
}
