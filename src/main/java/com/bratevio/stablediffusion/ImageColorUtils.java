/*
 * Finds a picture's dominant colour. It shrinks the picture to 32x32, groups pixels by the top
 * four bits of each channel, and returns the average of the real colours in the largest group.
 * Alpha plays no part.
 */
package com.bratevio.stablediffusion;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Dominant colour of a picture: the average colour of the most frequent quantised colour of a
 * scaled-down copy.
 */
public class ImageColorUtils {

    private static final int SAMPLE_SIZE = 32;

    public static int getDominantColor(Bitmap bitmap) {
        // With filtering off, sampling keeps actual pixel colours instead of blends. For a bitmap
        // already 32x32 the same object may come back, which is why recycling happens only when it
        // differs.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, SAMPLE_SIZE, SAMPLE_SIZE, false);
        int[] pixels = new int[SAMPLE_SIZE * SAMPLE_SIZE];
        small.getPixels(pixels, 0, SAMPLE_SIZE, 0, 0, SAMPLE_SIZE, SAMPLE_SIZE);
        if (small != bitmap) {
            small.recycle();
        }
        // 4 bits per channel: 4096 buckets, each summing its pixels' channels.
        int[] counts = new int[4096];
        long[] sumR = new long[4096];
        long[] sumG = new long[4096];
        long[] sumB = new long[4096];
        int best = 0;
        for (int pixel : pixels) {
            int r = Color.red(pixel);
            int g = Color.green(pixel);
            int b = Color.blue(pixel);
            // The bucket index joins the high nibble of each channel: r=200, g=100, b=50 gives
            // 12<<8 | 6<<4 | 3 = 3072+96+3 = 3171.
            int bucket = ((r >> 4) << 8) | ((g >> 4) << 4) | (b >> 4);
            counts[bucket]++;
            sumR[bucket] += r;
            sumG[bucket] += g;
            sumB[bucket] += b;
            // The strict comparison keeps the earlier leader on ties. The first pixel's bucket
            // always ends up as best, so best never stays at an empty bucket.
            if (counts[bucket] > counts[best]) {
                best = bucket;
            }
        }
        // n is at least 1 because the winning bucket always holds a pixel, so the division never
        // sees zero.
        int n = counts[best];
        return Color.rgb((int) (sumR[best] / n), (int) (sumG[best] / n), (int) (sumB[best] / n));
    }
}
