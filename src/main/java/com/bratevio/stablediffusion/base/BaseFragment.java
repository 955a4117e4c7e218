/*
 * Inflates the layout id given to the constructor and binds it by reflection to the ViewBinding
 * type named as the subclass's generic argument, then offers shared helpers: margin and padding
 * adjusters, a lazily created loading dialog, snackbars, permission and confirm dialogs, a
 * gradient text shader and a media scan. The flow is onAttach storing mContext, onCreateView
 * inflating res, calling the binding's static bind(View) and then initViews, and onDestroy
 * clearing the binding and the dialog. mLoadingDialog is shared by the showLoading overloads,
 * dismissLoading and onDestroy. Helpers that read mContext (popPermissionHint,
 * setTextViewGradient) need the fragment attached first.
 */
package com.bratevio.stablediffusion.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.bratevio.stablediffusion.DensityUtils;
import com.bratevio.stablediffusion.AppContextHolder;
import com.bratevio.stablediffusion.LoadingDialog;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.SnackAction;
import com.nil.sdk.ui.BaseFragmentV4;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

@SuppressLint("ValidFragment")
public abstract class BaseFragment<T extends ViewBinding> extends BaseFragmentV4 {

    /**
     * Assigned in onCreateView by reflection; it is null before that, when binding fails, and
     * after onDestroy.
     */
    public T mBinding;
    /**
     * Layout resource id inflated in onCreateView.
     */
    public int res;
    public Context mContext;
    /**
     * Created on demand by showLoading(int, String, boolean) and set back to null by
     * dismissLoading and onDestroy, so the next showLoading builds a new one.
     */
    public LoadingDialog mLoadingDialog;


    public BaseFragment(int res) {
        this.res = res;
    }

    /**
     * 动态增加组件的margin直接替代
     */
    public void addMarginBottom(View origin, int padding) {
        // The value is added to the current bottom margin, so repeated calls stack: a margin of 8
        // plus 16 gives 24. Views whose params are not MarginLayoutParams are left untouched.
        ViewGroup.LayoutParams params = origin.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            mlp.setMargins(mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin + padding);
            // Setting the params again is what makes the changed margin take effect in layout.
            origin.setLayoutParams(mlp);
        }
    }

    /**
     * Same as addMarginBottom but for the top margin; it adds, so calls accumulate.
     */
    public void addMarginTop(View origin, int padding) {
        ViewGroup.LayoutParams params = origin.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            mlp.setMargins(mlp.leftMargin, mlp.topMargin + padding, mlp.rightMargin, mlp.bottomMargin);
            origin.setLayoutParams(mlp);
        }
    }

    /**
     * 动态增加组件的padding间隔
     */
    public void addPaddingBottom(View origin, int padding) {
        // Adds to the existing bottom padding, keeping the other three sides; two calls with 10
        // add 20.
        origin.setPadding(
                origin.getPaddingLeft(),
                origin.getPaddingTop(),
                origin.getPaddingRight(),
                origin.getPaddingBottom() + padding
        );
    }

    public void addPaddingTop(View origin, int padding) {
        // Adds to the existing top padding only.
        origin.setPadding(
                origin.getPaddingLeft(),
                origin.getPaddingTop() + padding,
                origin.getPaddingRight(),
                origin.getPaddingBottom()
        );
    }

    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissDialog();
            // Clearing the field makes the next showLoading create a fresh dialog.
            mLoadingDialog = null;
        }
    }

    /**
     * 错误信息提示, 自动消失
     */
    public void notifySnackBar(String msg, CoordinatorLayout container) {
        // shortShow true maps to LENGTH_LONG; the empty button text and null action give a bar
        // whose action does nothing.
        showSnackBar(container, msg, true, "", null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from container are not applied to the root.
        View layoutView = inflater.inflate(res, null);
        try {
            Type superClass = getClass().getGenericSuperclass();
            // Takes the first type argument of the direct generic superclass, so the runtime class
            // must itself extend BaseFragment with a concrete binding type for this cast to hold.
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) Objects.requireNonNull(superClass)).getActualTypeArguments()[0];
            Method bindMethod = bindingClass.getDeclaredMethod("bind", View.class);
            // bind is a static method, hence the null receiver.
            mBinding = (T) bindMethod.invoke(null, layoutView);
            // initViews runs only after mBinding is set; on a reflective failure it is skipped and
            // the error is only printed.
            initViews(layoutView);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // Falls back to the raw inflated view when binding failed.
        return mBinding != null ? mBinding.getRoot() : layoutView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding = null;
        // Dismisses through dismiss here, whereas dismissLoading calls dismissDialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Empty hook for subclasses, called from onCreateView once mBinding is available.
     */
    public void initViews(View view) {

    }

    public static SpannableString getPermissionsHint(List<String> permissions) {
        // The prefix is 4 characters long, so the length check adds a separator only before the
        // second and later items; for two items A and B the text is the prefix, A, the separator,
        // then B. An empty list gives just the prefix.
        StringBuilder titleStr = new StringBuilder("请开启：");
        for (String item : permissions) {
            if (titleStr.length() > 4) {
                titleStr.append("、");
            }
            titleStr.append(item);
        }
        SpannableString hint = new SpannableString(titleStr);
        // The highlight starts at index 4, after the prefix, so only the listed permissions are
        // colored.
        hint.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getContext(), R.color.text_highlight)),
                4,
                hint.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        return hint;
    }

    public void popPermissionHint(String title, SpannableString message) {
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);
        // 20dp, converted to pixels, used as padding for both text views.
        int paddings = DensityUtils.dp(20f);

        TextView titleText = new TextView(mContext);
        titleText.setText(title);
        titleText.setPadding(paddings, paddings, 0, 0);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(18);
        titleText.setTextColor(Color.parseColor("#333333"));
        container.addView(titleText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView hintText = new TextView(mContext);
        hintText.setText(message);
        hintText.setPadding(paddings, paddings, paddings, 0);
        hintText.setGravity(Gravity.LEFT);
        hintText.setTextSize(16);
        hintText.setTextColor(Color.parseColor("#666666"));
        container.addView(hintText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        // The positive button opens this app's system details page, built from a package URI with
        // the app's own package name.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(container).setPositiveButton("前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 打开应用详情设置界面
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }).setNegativeButton("取消", null).create();

        // The window can be null, so the rounded white background is applied only when it exists.
        Window window = alertDialog.getWindow();
        if (window != null) {
            GradientDrawable dialogBg = new GradientDrawable();
            dialogBg.setCornerRadius(DensityUtils.dp(5f));
            dialogBg.setColor(Color.WHITE);
            window.setBackgroundDrawable(dialogBg);
        }

        alertDialog.show();
        // AlertDialog buttons exist only after show, which is why their colors are set afterwards.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1874CD"));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#999999"));
    }

    /**
     * 刷新系统相册
     */
    public void refreshMediaSystem(String path) {
        try {
            // Null MIME types and callback; any exception is only printed.
            MediaScannerConnection.scanFile(AppContextHolder.getContext(), new String[]{path}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTextViewGradient(TextView textView) {
        // Vertical gradient from y 0 to one text-size height in pixels; CLAMP keeps the end color
        // beyond that, so lines after the first take the end color.
        Shader shader = new LinearGradient(0, 0, 0, textView.getPaint().getTextSize(),
                ContextCompat.getColor(mContext, R.color.text_gradient_start), ContextCompat.getColor(mContext, R.color.text_gradient_end), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        // Redraws so the new shader is visible at once.
        textView.invalidate();
    }

    public void showDefaultAlert(CharSequence msg, String okText, DialogInterface.OnClickListener listener) {
        // requireContext throws if the fragment is not attached.
        TextView titleText = new TextView(requireContext());
        titleText.setText(msg);
        titleText.setPadding(DensityUtils.dp(20f), DensityUtils.dp(10f), DensityUtils.dp(10f), 0);
        titleText.setGravity(Gravity.LEFT);
        titleText.setTextSize(17);
        titleText.setTextColor(Color.parseColor("#333333"));
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).setCustomTitle(titleText).setPositiveButton(okText, listener).setNegativeButton("取消", null).create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            GradientDrawable dialogBg = new GradientDrawable();
            dialogBg.setCornerRadius(DensityUtils.dp(5f));
            dialogBg.setColor(Color.WHITE);
            window.setBackgroundDrawable(dialogBg);
        }
        // Buttons are colored after show for the same reason as in popPermissionHint.
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1874CD"));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#999999"));
    }

    public void showSnackBar(@NonNull View container, @NonNull String msg, boolean shortShow, String btnText, SnackAction action) {
        // shortShow true gives LENGTH_LONG, false keeps the bar until dismissed.
        Snackbar snackbar = Snackbar.make(container, msg, shortShow ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_INDEFINITE);
        // The action button is always set; the null check lets callers pass no action.
        snackbar.setAction(btnText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.onActionClick();
                }
            }
        });
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.snackbar_bg));
        snackbar.setActionTextColor(getResources().getColor(R.color.white));
        snackbar.show();
    }

    public void showLoading() {
        // Defaults to type 7, an empty message and a cancelable dialog.
        showLoading(7, "", true);
    }

    public void showLoading(String message) {
        // Only updates the text of a dialog already showing; it never creates one.
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.setMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading(int type, String message, boolean cancelAble) {
        try {
            // Cancelability is applied only when the dialog is created, so a later call with a
            // different cancelAble leaves it unchanged.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(requireContext());
                mLoadingDialog.setCancelable(cancelAble);
            }
            // Show is skipped if already visible, while the message is updated on every call;
            // failures are only printed.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(type);
            }
            mLoadingDialog.setMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
