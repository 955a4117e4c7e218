package com.bratevio.stablediffusion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares one stream (e.g. a picture's content Uri) through the system chooser.
 */
public class ShareHelper {

    private final Activity activity;
    private final String type;
    private final Uri stream;

    private ShareHelper(Builder builder) {
        this.activity = builder.activity;
        this.type = builder.type;
        this.stream = builder.stream;
    }

    /**
     * The receiving app is granted read access to the stream Uri.
     */
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, stream);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享");
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(chooser);
    }

    public static class Builder {
        private final Activity activity;
        private String type;
        private Uri stream;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setStream(Uri stream) {
            this.stream = stream;
            return this;
        }

        public ShareHelper build() {
            return new ShareHelper(this);
        }
    }
}
