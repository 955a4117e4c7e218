package com.bratevio.stablediffusion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide-backed image loading. The model is a drawable resource id or a URL / path.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, Object model, ImageView view) {
        loadImage(context, model, view, 0, 0, 0);
    }

    public void loadImage(Context context, Object model, ImageView view, int radius) {
        loadImage(context, model, view, radius, 0, 0);
    }

    /**
     * Loads with rounded corners when radius > 0, at width x height when both are > 0. The picture
     * is cropped (centerCrop views) or fitted (any other view) before rounding, so the rounded
     * corners are the ones on screen.
     */
    public void loadImage(Context context, Object model, ImageView view, int radius, int width, int height) {
        RequestBuilder<Drawable> request = Glide.with(context).load(model);
        if (radius > 0) {
            request = request.transform(view.getScaleType() == ImageView.ScaleType.CENTER_CROP
                    ? new CenterCrop() : new FitCenter(), new RoundedCorners(radius));
        }
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(view);
    }
}
