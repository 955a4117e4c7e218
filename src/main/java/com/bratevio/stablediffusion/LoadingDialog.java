/*
 * Builds the loading dialog's whole view in code: a vertical centred container holds a ProgressBar
 * and a TextView. The text line stays hidden until setMessage gets non-empty text. show(int) and
 * dismissDialog only forward to the Dialog methods.
 */
package com.bratevio.stablediffusion;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small loading dialog built in code: a spinner over an optional message, on a dark rounded card.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // Must run before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtils.dp(20f);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setPadding(padding, padding, padding, padding);
        // #CC000000 is black at about 80% opacity, with corners of 8 dp.
        container.setBackground(DrawableFactory.createRoundDrawable(Color.parseColor("#CC000000"), DensityUtils.dp(8f)));

        ProgressBar progressBar = new ProgressBar(context);
        container.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(14);
        // Starts hidden, so a dialog shown without setMessage displays only the spinner.
        messageView.setVisibility(View.GONE);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = DensityUtils.dp(10f);
        container.addView(messageView, messageParams);

        setContentView(container);
        Window window = getWindow();
        if (window != null) {
            // Clears the window's default background so that only the rounded card is visible. The
            // null check covers a dialog with no window.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The type is not read: every type shows the same spinner.
     */
    public void show(int type) {
        show();
    }

    /**
     * An empty message hides the text line.
     */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void dismissDialog() {
        dismiss();
    }
}
