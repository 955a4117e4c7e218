package com.bratevio.stablediffusion.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratevio.stablediffusion.DensityUtils;
import com.bratevio.stablediffusion.DrawableFactory;
import com.bratevio.stablediffusion.LoadingDialog;
import com.nil.sdk.ui.BaseAppCompatActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Base activity, the twin of BaseFragment: it sets the layout of getLayoutId(), builds the view
 * binding T from it through T's static bind(View), and owns at most one loading dialog at a time.
 */
public abstract class BaseActivity<T extends ViewBinding> extends BaseAppCompatActivity {

    public T mBinding;
    public Context context;
    private LoadingDialog mLoadingDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * mBinding is set and initView has run when this returns, as the subclasses read mBinding right
     * after super.onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        context = this;
        View layoutView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        try {
            // Concrete activities extend BaseFullScreenActivity<X> or BaseLightBarTxtActivity<X>
            // directly, so X is the first type argument of their generic superclass.
            Type superClass = getClass().getGenericSuperclass();
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
            Method bind = bindingClass.getDeclaredMethod("bind", View.class);
            // bind is static, so the receiver is null.
            mBinding = (T) bind.invoke(null, layoutView);
            // initView runs only when binding succeeded, as in BaseFragment.
            initView();
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * 动态增加组件的margin: the amount is added to the current margin. Views whose layout params
     * are not MarginLayoutParams are left unchanged.
     */
    public void addTopMargin(View origin, int margin) {
        ViewGroup.LayoutParams params = origin.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            mlp.setMargins(mlp.leftMargin, mlp.topMargin + margin, mlp.rightMargin, mlp.bottomMargin);
            origin.setLayoutParams(mlp);
        }
    }

    public void addBottomMargin(View origin, int margin) {
        ViewGroup.LayoutParams params = origin.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            mlp.setMargins(mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin + margin);
            origin.setLayoutParams(mlp);
        }
    }

    /**
     * Shows the loading dialog with an empty message; the dialog is built cancelable on first use
     * and reused until dismissLoading.
     */
    public void showLoading() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
                mLoadingDialog.setCancelable(true);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(7);
            }
            mLoadingDialog.setMessage("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissDialog();
            mLoadingDialog = null;
        }
    }

    /**
     * Same text as BaseFragment's, e.g. ["相机","存储"] gives "请开启：相机、存储".
     */
    public static SpannableString getPermissionsHint(List<String> permissions) {
        return BaseFragment.getPermissionsHint(permissions);
    }

    public void popPermissionHint(String title, SpannableString message) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        int paddings = DensityUtils.dp(20f);

        TextView titleText = new TextView(this);
        titleText.setText(title);
        titleText.setPadding(paddings, paddings, 0, 0);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(18);
        titleText.setTextColor(Color.parseColor("#333333"));
        container.addView(titleText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView hintText = new TextView(this);
        hintText.setText(message);
        hintText.setPadding(paddings, paddings, paddings, 0);
        hintText.setGravity(Gravity.LEFT);
        hintText.setTextSize(16);
        hintText.setTextColor(Color.parseColor("#666666"));
        container.addView(hintText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(container).setPositiveButton("前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 打开应用详情设置界面
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }).setNegativeButton("取消", null).create();

        showStyled(alertDialog);
    }

    public void showDefaultAlert(CharSequence msg, String okText, DialogInterface.OnClickListener okListener,
                                 String cancelText, DialogInterface.OnClickListener cancelListener) {
        TextView titleText = new TextView(this);
        titleText.setText(msg);
        titleText.setPadding(DensityUtils.dp(20f), DensityUtils.dp(10f), DensityUtils.dp(10f), 0);
        titleText.setGravity(Gravity.LEFT);
        titleText.setTextSize(17);
        titleText.setTextColor(Color.parseColor("#333333"));
        AlertDialog alertDialog = new AlertDialog.Builder(this).setCustomTitle(titleText)
                .setPositiveButton(okText, okListener).setNegativeButton(cancelText, cancelListener).create();
        showStyled(alertDialog);
    }

    /**
     * Shows the dialog on a white rounded card, with a blue positive and a grey negative button.
     */
    private void showStyled(AlertDialog alertDialog) {
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(DrawableFactory.createRoundDrawable(Color.WHITE, DensityUtils.dp(5f)));
        }
        alertDialog.show();
        // getButton returns null until the dialog has been shown.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1874CD"));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#999999"));
    }
}
