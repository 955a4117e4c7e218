package com.bratevio.stablediffusion;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares plain text through the system chooser.
 */
public class ShareHelper2 {

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
