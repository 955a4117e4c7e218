/*
 * Runs self-contained helpers on known input, with Robolectric's native graphics so real pixels
 * and PNG encoding are available. It covers image header parsing, trim-path math, a decode path
 * group, a gradient fill parser, a constant keyframe animation, drawables and custom views drawn
 * into bitmaps, and a reflection-based method checker. Inputs are built in-process: PNGs from
 * filled bitmaps, a hand-written JPEG header, and a 100-unit line path. Results are read back as
 * numbers, short strings or pixel colours.
 */
package com.bratevio.stablediffusion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.core.util.Pools;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bratevio.stablediffusion.customview.BesselBgView;
import com.bratevio.stablediffusion.customview.CircleView;
import com.bratevio.stablediffusion.customview.ShadeImageView;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;
import com.qq.e.comm.util.MethodExistenceChecker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.Buffer;

/** Job 12: the helper classes nothing in the app calls yet compute right on input. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelperClassesTest extends AppTestBase {

    /** A JPEG header with an APP1 EXIF segment (big-endian TIFF, one IFD entry: orientation 6). */
    private static final byte[] JPEG_ROTATED_90 = bytes(0xFF, 0xD8, 0xFF, 0xE1, 0x00, 0x22,
            'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0x00, 0x2A, 0, 0, 0, 8,
            0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, 0xFF, 0xD9);

    @Test
    public void imageHeadersTellPngFromJpegAndReadTheOrientation() throws IOException {
        ArrayPool pool = new LruArrayPool();
        // The EXIF parser never knows the type: the next parser's answer counts.
        List<ImageHeaderParser> parsers = Arrays.asList(new ExifInterfaceImageHeaderParser(), new DefaultImageHeaderParser());
        // PNG_A, the with-alpha type, is expected for a PNG compressed from an ARGB_8888 bitmap.
        ByteArrayInputStream png = new ByteArrayInputStream(png(40, 20, Color.RED));
        assertEquals(ImageType.PNG_A, ImageHeaderParserUtils.getType(parsers, png, pool));
        assertEquals(0x89, png.read()); // handed back rewound
        // Type detection still succeeds when the caller's stream can't be marked.
        assertEquals(ImageType.JPEG, ImageHeaderParserUtils.getType(parsers, unmarkable(JPEG_ROTATED_90), pool));

        List<ImageHeaderParser> glide = Collections.singletonList(new DefaultImageHeaderParser());
        // The default parser on its own reads the orientation from the JPEG's EXIF entry.
        assertEquals(6, ImageHeaderParserUtils.getOrientation(glide, unmarkable(JPEG_ROTATED_90), pool));
        // A PNG carries no EXIF orientation, so the result is UNKNOWN_ORIENTATION.
        assertEquals(ImageHeaderParser.UNKNOWN_ORIENTATION,
                ImageHeaderParserUtils.getOrientation(glide, new ByteArrayInputStream(png(4, 4, Color.RED)), pool));
        // A null stream gives UNKNOWN rather than an exception.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, (InputStream) null, pool));
    }

    @Test
    public void trimPathKeepsTheSpanAndWrapsTheOffset() {
        // Trimming from 20% to 60% of the 100-long line leaves one contour starting at x=20 with
        // length 40.
        assertEquals("20:40", trimmed(0.2f, 0.6f, 0f));
        assertEquals("40:40", trimmed(0.2f, 0.6f, 1.2f)); // 140..180 wraps to 40..80
        assertEquals("70:30 0:10", trimmed(0.5f, 0.9f, 0.2f)); // 70..110 runs over the end
        assertEquals("0:10 70:30", trimmed(0.2f, 0.6f, -0.5f)); // -30..10 runs over the start
        // Equal start and end leave nothing, so no contour is printed.
        assertEquals("", trimmed(0.3f, 0.3f, 0f));
        assertEquals("0:100", trimmed(0f, 1f, 0.5f)); // the whole length stays untrimmed

        Matrix scale = new Matrix();
        scale.setScale(2f, 2f);
        // A uniform 2x scale reports 2.
        assertEquals(2f, PathUtils.getMatrixScale(scale), 1e-4f);
        // A zero x scale collapses the matrix, so it counts as degenerate.
        scale.setScale(0f, 1f);
        assertTrue(PathUtils.isDegenerate(scale));
    }

    @Test
    public void decodePathGroupReturnsTheFirstPathsResultOrListsTheCauses() throws GlideException {
        // A rewinder over a 40x20 blue PNG. Each path rewinds it before reading, so an earlier
        // path's reads don't shift a later one.
        InputStreamRewinder fetcher = new InputStreamRewinder(new ByteArrayInputStream(png(40, 20, Color.BLUE)), new LruArrayPool());
        StreamBitmapDecoder decoder = new StreamBitmapDecoder();
        // Reads the header, then refuses with a GlideException carrying a cause.
        DecodePath<InputStream, Bitmap, Bitmap> notAGif = (f, w, h, options, callback) -> {
            readHeader(f);
            throw new GlideException("not a gif");
        };
        // Returns null, declining without giving a cause.
        DecodePath<InputStream, Bitmap, Bitmap> declines = (f, w, h, options, callback) -> null;
        // Decodes the rewound stream at the requested 20x10.
        DecodePath<InputStream, Bitmap, Bitmap> bitmap = (f, w, h, options, callback) -> {
            try {
                return decoder.decode(f.rewind(), w, h, options);
            } catch (IOException e) {
                throw new GlideException("io", e);
            }
        };

        // The first path throws and the second declines, so the third one's bitmap is returned,
        // scaled to 20x10 and still blue at its centre.
        Bitmap result = group(notAGif, declines, bitmap).decode(fetcher, new DecodeOptions(), 20, 10, null).get();
        assertEquals(20, result.getWidth());
        assertEquals(10, result.getHeight());
        assertEquals(Color.BLUE, result.getPixel(10, 5));

        try {
            // Without the bitmap path nothing decodes. The thrown exception lists only the one
            // thrown cause, not the path that returned null.
            group(notAGif, declines).decode(fetcher, new DecodeOptions(), 20, 10, null);
            fail("no path decodes");
        } catch (GlideException e) {
            assertTrue(e.getMessage().startsWith("Failed LoadPath{InputStream->Bitmap->Bitmap}"));
            assertEquals(1, e.getCauses().size());
            assertTrue(e.getCauses().get(0).getMessage().startsWith("not a gif"));
        }
    }

    @Test
    public void fillParserReadsAGradientFillAndConstantAnimationAsksItsCallback() throws IOException {
        // In the JSON, g.p gives two colour stops, and g.k lists a position then RGB for each
        // stop: red at 0 and blue at 1. t 1 is linear, r 2 is even-odd and hd is hidden. The
        // unknown key x is skipped without failing.
        GradientFill fill = parseFill("{\"nm\":\"Sky\",\"g\":{\"p\":2,\"k\":{\"a\":0,\"k\":[0,1,0,0,1,0,0,1]}},"
                + "\"o\":{\"a\":0,\"k\":80},\"t\":1,\"s\":{\"a\":0,\"k\":[0,0]},\"e\":{\"a\":0,\"k\":[100,50]},"
                + "\"r\":2,\"hd\":true,\"x\":{\"unknown\":1}}");
        assertEquals("Sky", fill.getName());
        assertEquals(GradientType.LINEAR, fill.getGradientType());
        assertEquals(Path.FillType.EVEN_ODD, fill.getFillType());
        assertTrue(fill.isHidden());
        assertEquals(80, (int) fill.getOpacity().getKeyframes().get(0).startValue);
        GradientColor colors = fill.getGradientColor().getKeyframes().get(0).startValue;
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, colors.getColors());
        assertArrayEquals(new float[]{0f, 1f}, colors.getPositions(), 0f);
        PointF end = fill.getEndPoint().getKeyframes().get(0).startValue;
        // Points are multiplied by Utils.dpScale(), so (100, 50) becomes (100·scale, 50·scale).
        assertEquals(100f * Utils.dpScale(), end.x, 1e-3f);
        assertEquals(50f * Utils.dpScale(), end.y, 1e-3f);

        // With only t given, the name is null, t 2 is radial, and the fill type defaults to
        // winding.
        GradientFill defaults = parseFill("{\"t\":2}");
        assertNull(defaults.getName());
        assertEquals(GradientType.RADIAL, defaults.getGradientType());
        assertEquals(Path.FillType.WINDING, defaults.getFillType());

        ConstantKeyframeAnimation<Integer, String> constant = new ConstantKeyframeAnimation<>(new LottieValueCallback<String>() {
            @Override
            public String getValue(LottieFrameInfo<String> info) {
                return info.getStartValue() + "@" + info.getLinearKeyframeProgress();
            }
        }, "c");
        constant.setProgress(0.25f);
        assertEquals("c@0.25", constant.getValue());
    }

    @Test
    public void drawablesAndViewsDrawTheirShapes() {
        // Four bars, each turned a quarter further round the centre of the inner square (20,0)-(80,60).
        final SpinnerBar[] bars = {new SpinnerBar(), new SpinnerBar(), new SpinnerBar(), new SpinnerBar()};
        for (SpinnerBar bar : bars) {
            // Each bar draws with its own paint, set to red here.
            bar.paint.setColor(Color.RED);
        }
        SpinnerDrawable spinner = new SpinnerDrawable() {
            @Override
            public int getSpinnerCount() {
                return bars.length;
            }

            @Override
            public SpinnerBar getSpinnerBar(int index) {
                return bars[index];
            }
        };
        // With 100x60 bounds, the inner square is 60 wide and centred on (50, 30).
        spinner.setBounds(0, 0, 100, 60);
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        spinner.draw(new Canvas(bitmap));
        // The top, right, bottom and left bars, a quarter turn apart, are red; the centre and a
        // corner stay clear.
        assertPixels(bitmap, Color.RED, 50, 5, 67, 30, 50, 55, 33, 30);
        assertPixels(bitmap, Color.TRANSPARENT, 50, 30, 5, 55);

        // A ring of radius 30 (half the shorter side), stroke 30 / 12 = 2.
        CircleStrokeDrawable ring = new CircleStrokeDrawable();
        ring.setBounds(new Rect(0, 0, 100, 60));
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap), paint);
        // The ring's centre is (50, 30) with radius 30. That puts (50,0), (20,30) and (79,30) on
        // the stroke, while the centre and (50,5) inside stay empty.
        assertPixels(bitmap, Color.GREEN, 50, 0, 20, 30, 79, 30);
        assertPixels(bitmap, Color.TRANSPARENT, 50, 30, 50, 5);

        // White below a curved top edge with a dip in the middle.
        BesselBgView bessel = new BesselBgView(RuntimeEnvironment.getApplication());
        // The view is measured and laid out at 1000x200 before it is drawn.
        bitmap = render(bessel, 1000, 200);
        assertPixels(bitmap, Color.WHITE, 100, 10, 500, 160, 500, 195);
        assertPixels(bitmap, Color.TRANSPARENT, 0, 0, 500, 140, 999, 0);

        CircleView circle = new CircleView(RuntimeEnvironment.getApplication());
        // The circle's paint is a field set before rendering.
        circle.paint.setColor(Color.BLUE);
        // The radius is 40, centred on (50, 100): (50,65) is 35 away and blue, while (50,55) and
        // (5,100) are 45 away and clear.
        bitmap = render(circle, 100, 200); // radius 0.4 of the width
        assertPixels(bitmap, Color.BLUE, 50, 65, 50, 100);
        assertPixels(bitmap, Color.TRANSPARENT, 50, 55, 5, 100);

        // A circle filled with a diagonal three-colour gradient: the middle colour at the centre.
        ShadeImageView shade = new ShadeImageView(RuntimeEnvironment.getApplication());
        bitmap = render(shade, 100, 100);
        // The pixel at the centre must have full alpha and match the middle gradient colour within
        // 2 on each channel.
        int centre = bitmap.getPixel(50, 50);
        int expected = shade.colors[1];
        assertEquals(0xFF, Color.alpha(centre));
        assertTrue(Math.abs(Color.red(centre) - Color.red(expected)) <= 2
                && Math.abs(Color.green(centre) - Color.green(expected)) <= 2
                && Math.abs(Color.blue(centre) - Color.blue(expected)) <= 2);
        // (2, 2) lies outside the circle, so it stays transparent.
        assertPixels(bitmap, Color.TRANSPARENT, 2, 2);
    }

    @Test
    public void methodCheckerSeesOnlyCallbacksDeclaredOnTheListenersClass() {
        // Listener declares onRenderFail itself, while InheritingListener only inherits it, and
        // the checker does not count an inherited method.
        assertTrue(MethodExistenceChecker.hasOnRenderFail(new Listener()));
        assertFalse(MethodExistenceChecker.hasOnRenderFail(new InheritingListener()));
        assertFalse(MethodExistenceChecker.hasOnRenderSuccess(new Listener()));
        // A null listener gives false rather than an exception.
        assertFalse(MethodExistenceChecker.hasOnRenderFail(null));
    }

    public static class Listener {
        public void onRenderFail() {
        }
    }

    public static class InheritingListener extends Listener {
    }

    /** applyTrimPath on a 100-long horizontal line: "startX:length" of each contour left. */
    private static String trimmed(float start, float end, float offset) {
        Path path = new Path();
        path.moveTo(0f, 0f);
        path.lineTo(100f, 0f);
        PathUtils.applyTrimPath(path, start, end, offset);
        StringBuilder out = new StringBuilder();
        // forceClosed is false, so the open line keeps its true length; each contour adds its
        // start x and length to the output.
        PathMeasure measure = new PathMeasure(path, false);
        float[] pos = new float[2];
        do {
            // Zero-length contours are skipped, so a trim that leaves nothing prints an empty
            // string.
            if (measure.getLength() > 0f) {
                measure.getPosTan(0f, pos, null);
                out.append(out.length() > 0 ? " " : "").append(Math.round(pos[0])).append(':').append(Math.round(measure.getLength()));
            }
        } while (measure.nextContour());
        return out.toString();
    }

    @SafeVarargs
    private static DecodePathGroup<InputStream, Bitmap, Bitmap> group(DecodePath<InputStream, Bitmap, Bitmap>... paths) {
        // The group gets a pool holding one empty list for the causes it collects.
        Pools.SimplePool<List<Throwable>> pool = new Pools.SimplePool<>(1);
        pool.release(new ArrayList<Throwable>());
        return new DecodePathGroup<>(InputStream.class, Bitmap.class, Bitmap.class, Arrays.asList(paths), pool);
    }

    private static void readHeader(DataFetcher<InputStream> fetcher) throws GlideException {
        try {
            // Reads 8 bytes from the start, the length of a PNG signature.
            fetcher.rewind().read(new byte[8]);
        } catch (IOException e) {
            throw new GlideException("io", e);
        }
    }

    private static GradientFill parseFill(String json) throws IOException {
        // parse reads the fields inside an object that is already open, so the helper opens and
        // closes the object around the call.
        JsonReader reader = JsonReader.of(new Buffer().writeUtf8(json));
        reader.beginObject();
        GradientFill fill = FillParser.parse(reader, new LottieComposition());
        reader.endObject();
        return fill;
    }

    private static Bitmap render(View view, int width, int height) {
        // Exact specs force the view to the given size before it lays out and draws.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Each (x, y) pair of the bitmap has the colour. */
    private static void assertPixels(Bitmap bitmap, int color, int... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            // Comparing hex strings makes a failing pixel show both colours in readable form.
            assertEquals("pixel " + xy[i] + "," + xy[i + 1], Integer.toHexString(color),
                    Integer.toHexString(bitmap.getPixel(xy[i], xy[i + 1])));
        }
    }

    private static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The quality argument has no effect for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A stream without mark/reset, which the parsers' helpers must buffer themselves. */
    private static InputStream unmarkable(byte[] data) {
        // The wrapped ByteArrayInputStream supports mark, and FilterInputStream would pass that
        // through; overriding markSupported hides it.
        return new FilterInputStream(new ByteArrayInputStream(data)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low 8 bits, so 0xFF becomes -1 and 'E' stays 69.
            out[i] = (byte) values[i];
        }
        return out;
    }
}
