package com.bratevio.stablediffusion;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.GradientColorParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a Lottie animatable property, an object such as {"a":0,"k":value} or
 * {"a":1,"k":[{"t":0,"s":..,"e":..,"o":{..},"i":{..}}, ..]}, into Lottie's Animatable* values.
 * The reader stands at the object; it is consumed whole.
 */
public final class AnimatableValueParser {
    private static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("k");
    private static final JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h");
    private static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

    /** Reads one value of a property. */
    private interface ValueReader<T> {
        T read(JsonReader reader) throws IOException;
    }

    /**
     * Colours of a gradient: points colour stops (position, r, g, b in 0..1) and then opacity stops;
     * -1 points takes a quarter of the numbers of the first value as stops.
     */
    public static AnimatableGradientColorValue parseGradientColor(JsonReader reader,
            LottieComposition composition, int points) throws IOException {
        final GradientColorParser parser = new GradientColorParser(points);
        return new AnimatableGradientColorValue(parseKeyframes(reader, composition, new ValueReader<GradientColor>() {
            @Override
            public GradientColor read(JsonReader r) throws IOException {
                return parser.parse(r, 1f);
            }
        }));
    }

    /** An integer such as an opacity in percent: 100 or [100]. */
    public static AnimatableIntegerValue parseInteger(JsonReader reader,
            LottieComposition composition) throws IOException {
        return new AnimatableIntegerValue(parseKeyframes(reader, composition, new ValueReader<Integer>() {
            @Override
            public Integer read(JsonReader r) throws IOException {
                return IntegerParser.INSTANCE.parse(r, 1f);
            }
        }));
    }

    /** A point [x, y] in dp, given in px (times the screen density) as Lottie draws it. */
    public static AnimatablePointValue parsePoint(JsonReader reader,
            LottieComposition composition) throws IOException {
        final float scale = Utils.dpScale();
        return new AnimatablePointValue(parseKeyframes(reader, composition, new ValueReader<PointF>() {
            @Override
            public PointF read(JsonReader r) throws IOException {
                return PointFParser.INSTANCE.parse(r, scale);
            }
        }));
    }

    /**
     * "k" holds one static value (a number, an array of numbers) or an array of keyframes. Each
     * keyframe ends where the next starts and, without "e", ends at the next one's start value; a
     * closing keyframe holding only a time is dropped.
     */
    private static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader,
            LottieComposition composition, ValueReader<T> valueReader) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(PROPERTY_NAMES) == 0) {
                if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                    reader.beginArray();
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                        // A static value that is itself an array of numbers: read inside the array.
                        keyframes.add(new Keyframe<>(valueReader.read(reader)));
                    } else {
                        while (reader.hasNext()) {
                            keyframes.add(parseKeyframe(reader, composition, valueReader));
                        }
                    }
                    reader.endArray();
                } else {
                    keyframes.add(new Keyframe<>(valueReader.read(reader)));
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();

        int size = keyframes.size();
        for (int i = 0; i < size - 1; i++) {
            Keyframe<T> keyframe = keyframes.get(i);
            Keyframe<T> next = keyframes.get(i + 1);
            keyframe.endFrame = next.startFrame;
            if (keyframe.endValue == null && next.startValue != null) {
                keyframe.endValue = next.startValue;
            }
        }
        if (size > 1) {
            Keyframe<T> last = keyframes.get(size - 1);
            if (last.startValue == null || last.endValue == null) {
                keyframes.remove(size - 1);
            }
        }
        return keyframes;
    }

    /**
     * One keyframe: "t" start frame, "s"/"e" start and end values, "o"/"i" the out and in control
     * points of its easing curve (linear without them), "h":1 holds the start value.
     */
    private static <T> Keyframe<T> parseKeyframe(JsonReader reader, LottieComposition composition,
            ValueReader<T> valueReader) throws IOException {
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        PointF out = null;
        PointF in = null;
        boolean hold = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(KEYFRAME_NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueReader.read(reader);
                    break;
                case 2:
                    endValue = valueReader.read(reader);
                    break;
                case 3:
                    out = parseControlPoint(reader);
                    break;
                case 4:
                    in = parseControlPoint(reader);
                    break;
                case 5:
                    hold = reader.nextInt() == 1;
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        Interpolator interpolator;
        if (hold) {
            endValue = startValue;
            interpolator = new LinearInterpolator();
        } else if (out != null && in != null) {
            interpolator = PathInterpolatorCompat.create(out.x, out.y, in.x, in.y);
        } else {
            interpolator = new LinearInterpolator();
        }
        return new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
    }

    /** {"x":0.5,"y":1} or {"x":[0.5],"y":[1]} (first number of each array). */
    private static PointF parseControlPoint(JsonReader reader) throws IOException {
        float x = 0f;
        float y = 0f;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(POINT_NAMES)) {
                case 0:
                    x = readNumber(reader);
                    break;
                case 1:
                    y = readNumber(reader);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new PointF(x, y);
    }

    private static float readNumber(JsonReader reader) throws IOException {
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
            return (float) reader.nextDouble();
        }
        reader.beginArray();
        float value = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return value;
    }
}
