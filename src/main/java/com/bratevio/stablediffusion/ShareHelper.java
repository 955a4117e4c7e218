package com.bratevio.stablediffusion;

import android.app.Activity;
import android.net.Uri;

import androidx.core.app.ShareCompat;

/**
 * Shares one stream (e.g. a picture's content Uri) through the system chooser; the receiving app
 * is granted read access to it. Plain text is shared through shareText.
 */
public class ShareHelper {

    private final ShareCompat.IntentBuilder intentBuilder;

    private ShareHelper(ShareCompat.IntentBuilder intentBuilder) {
        this.intentBuilder = intentBuilder;
    }

    public void share() {
        intentBuilder.setChooserTitle("分享").startChooser();
    }

    public static void shareText(Activity activity, String text) {
        new ShareCompat.IntentBuilder(activity).setType("text/plain").setText(text)
                .setChooserTitle("分享").startChooser();
    }

    public static class Builder {
        private final ShareCompat.IntentBuilder intentBuilder;

        public Builder(Activity activity) {
            intentBuilder = new ShareCompat.IntentBuilder(activity);
        }

        public Builder setType(String type) {
            intentBuilder.setType(type);
            return this;
        }

        public Builder setStream(Uri stream) {
            intentBuilder.setStream(stream);
            return this;
        }

        public ShareHelper build() {
            return new ShareHelper(intentBuilder);
        }
    }
}
