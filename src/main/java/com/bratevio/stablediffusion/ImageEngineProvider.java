/*
 * Supplies PictureSelector with one shared image engine whose methods all load through Glide.
 * Plain loads go straight into the ImageView. Folder and grid thumbnails are decoded to a fixed
 * square size and centre-cropped. The preview load decodes a Bitmap first, so its size can decide
 * which of the two preview views shows it, and it drives the caller's loading callback from the
 * Glide target's lifecycle.
 */
package com.bratevio.stablediffusion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Gives PictureSelector its image loader, built on Glide.
 */
public class ImageEngineProvider {

    /**
     * Created once when the class loads; the engine keeps no per-call state, so every caller
     * shares this instance.
     */
    private static final ImageEngine ENGINE = new GlideImageEngine();

    public static ImageEngine getImageEngine() {
        return ENGINE;
    }

    private static class GlideImageEngine implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * Preview: a long picture goes to the zoomable long-image view, any other one to the
         * ImageView. The callback shows a spinner while the picture loads.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // asBitmap gives a decoded Bitmap whose width and height can be measured. The target
            // is bound to imageView, but setResource below is overridden, so the base target never
            // sets the picture itself.
            Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    callback.onShowLoading();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load ends the spinner here, because setResource is not reached on
                    // failure.
                    callback.onHideLoading();
                }

                @Override
                protected void setResource(@Nullable Bitmap resource) {
                    // Hides the spinner before the null check, so a null result still ends the
                    // loading state.
                    callback.onHideLoading();
                    if (resource == null) {
                        return;
                    }
                    boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    // Exactly one of the two views is left visible, chosen by MediaUtils.isLongImg
                    // on the bitmap's size.
                    longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                    if (longImage) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        // The long view gets the already decoded bitmap and a fixed starting
                        // state: scale 0, centre (0, 0), orientation 0.
                        longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            });
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers are decoded at 180 x 180 px and centre-cropped, so they fill a square
            // cell.
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // Grid cells use 200 x 200 px, and unlike folder covers they load without asBitmap.
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }
    }
}
