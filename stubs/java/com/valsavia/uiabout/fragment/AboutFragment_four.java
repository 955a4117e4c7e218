/*
 * Stand-in for the maker's about-screen library: the about screen, built in code. A vertical
 * gradient from the style's colours, the app icon, the version, one row per callback method (the
 * optional ones as the style says; share-log acts on a long click; each row's tag and content
 * description is its title), and the bei-an text at the bottom.
 */
package com.valsavia.uiabout.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.valsavia.uiabout.base.BaseAboutFragment;

public class AboutFragment_four extends BaseAboutFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();

        ScrollView scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        scrollView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, style.getBgColors()));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // The screen draws under the transparent status bar.
        root.setPadding(dp(16), BarUtils.getStatusBarHeight() + dp(48), dp(16), dp(16));
        scrollView.addView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView icon = new ImageView(context);
        icon.setImageResource(style.getAppIconRes());
        root.addView(icon, new LinearLayout.LayoutParams(dp(80), dp(80)));

        TextView version = new TextView(context);
        version.setText("版本 " + style.getVersionStr());
        version.setTextColor(Color.WHITE);
        version.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        version.setPadding(0, dp(8), 0, dp(24));
        root.addView(version);

        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable rowsBg = new GradientDrawable();
        rowsBg.setColor(0x1AFFFFFF);
        rowsBg.setCornerRadius(dp(12));
        rows.setBackground(rowsBg);
        root.addView(rows, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addRow(rows, "检查更新", v -> callback.onCheckForUpdatesClick());
        addRow(rows, "邮件反馈", v -> callback.onEmailFeedBackClick());
        if (style.isShowYXFK()) {
            addRow(rows, "意见反馈", v -> callback.onSuggestFeedBackClick());
        }
        addRow(rows, "隐私政策", v -> callback.onPrivacyPolicyClick());
        addRow(rows, "用户协议", v -> callback.onUserAgreementClick());
        addRow(rows, "个人信息收集清单", v -> callback.onInfoCollectionListClick());
        addRow(rows, "第三方信息共享清单", v -> callback.onThirdPartyDataSharingClick());
        addRow(rows, "个人中心", v -> callback.onPersonalCenterClick());
        addRow(rows, "QQ客服", v -> callback.onQQClick());
        addRow(rows, "微信客服", v -> callback.onWechatClick());
        if (style.isShowJQM()) {
            addRow(rows, "机器码", v -> callback.onMachineCodeClick());
        }
        if (style.isShowZBMS()) {
            addRow(rows, "长辈模式", v -> callback.onElderModelClick());
        }
        View shareLog = addRow(rows, "分享日志", null);
        shareLog.setOnLongClickListener(v -> {
            callback.onShowLogLongClick();
            return true;
        });

        // Pushes the bei-an text to the bottom when the rows leave room.
        root.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));

        TextView beiAn = new TextView(context);
        beiAn.setText(style.getBeiAnHaoStr());
        beiAn.setTextColor(style.getBeiAnHaoStrColor());
        beiAn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        beiAn.setGravity(Gravity.CENTER);
        beiAn.setPadding(0, dp(24), 0, 0);
        root.addView(beiAn);

        return scrollView;
    }

    /** Adds a row titled title (also its tag and content description) calling onClick. */
    private View addRow(LinearLayout rows, String title, View.OnClickListener onClick) {
        Context context = rows.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), dp(14), dp(16), dp(14));
        row.setTag(title);
        row.setContentDescription(title);
        row.setClickable(true);
        if (onClick != null) {
            row.setOnClickListener(onClick);
        }

        TextView name = new TextView(context);
        name.setText(title);
        name.setTextColor(Color.WHITE);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextColor(0x99FFFFFF);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        arrow.setTypeface(Typeface.DEFAULT_BOLD);
        row.addView(arrow);

        rows.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
