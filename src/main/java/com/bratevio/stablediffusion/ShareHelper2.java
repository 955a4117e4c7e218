package com.bratevio.stablediffusion;

import android.app.Activity;

import androidx.core.app.ShareCompat;

/**
 * Shares plain text through the system chooser.
 */
public class ShareHelper2 {

    public static void shareText(Activity activity, String text) {
        new ShareCompat.IntentBuilder(activity).setType("text/plain").setText(text)
                .setChooserTitle("分享").startChooser();
    }
}
