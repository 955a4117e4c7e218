/*
 * Shows a picture loaded by Glide from the url full-screen on black, with a rounded,
 * half-transparent download button near the bottom centre. Both views sit in one FrameLayout, so
 * the button lies over the picture. The Builder only keeps what bind is given, and show() builds
 * and shows the dialog, so bind comes first.
 */
package com.bratevio.stablediffusion;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Full-screen dialog with one large picture and a download button. Tapping the picture closes it.
 * Use: {@code new ImageDetailDialog.Builder().bind(context, url, listener).show()}.
 */
public class ImageDetailDialog extends Dialog {

    public ImageDetailDialog(Context context, String url, OnDownloadListener listener) {
        // The full-screen, no-title theme lets the black root cover the whole screen.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only the picture closes the dialog; the download button leaves the dialog open, and the
        // listener decides what follows.
        imageView.setOnClickListener(v -> dismiss());
        root.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide loads the picture asynchronously and fills the view when it arrives.
        Glide.with(context).load(url).into(imageView);

        TextView download = new TextView(context);
        download.setText("下载");
        download.setTextSize(15);
        download.setTextColor(Color.WHITE);
        download.setGravity(Gravity.CENTER);
        // #66FFFFFF is white at alpha 0x66, about 40 percent. A 20 dp radius on a 40 dp high
        // button gives fully round ends.
        download.setBackground(DrawableFactory.createRoundDrawable(Color.parseColor("#66FFFFFF"), DensityUtils.dp(20f)));
        download.setOnClickListener(v -> listener.onDownload());
        // The button is 120x40 dp and is added after the picture so it draws on top; bottomMargin
        // lifts it 40 dp off the bottom edge.
        FrameLayout.LayoutParams downloadParams = new FrameLayout.LayoutParams(
                DensityUtils.dp(120f), DensityUtils.dp(40f), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        downloadParams.bottomMargin = DensityUtils.dp(40f);
        root.addView(download, downloadParams);

        setContentView(root);
    }

    public static class Builder {
        private Context context;
        private String url;
        private OnDownloadListener listener;

        public Builder bind(Context context, String url, OnDownloadListener listener) {
            this.context = context;
            this.url = url;
            this.listener = listener;
            return this;
        }

        /**
         * Uses what bind stored; without bind the dialog gets a null context and url.
         */
        public ImageDetailDialog show() {
            ImageDetailDialog dialog = new ImageDetailDialog(context, url, listener);
            dialog.show();
            return dialog;
        }
    }

    public interface OnDownloadListener {
        void onDownload();
    }
}
