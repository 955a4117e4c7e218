/*
 * Static drawing and system helpers around Android's Canvas, Path and Matrix, plus a few network
 * and I/O checks. The static PathMeasure, the two scratch Paths and the float array are shared by
 * every caller. So applyTrimPath, getMatrixScale and isDegenerate must not run at the same time on
 * different threads. The screen density is read from system resources once and then cached.
 */
package com.bratevio.stablediffusion;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class PathUtils {
  public static final PathMeasure sharedPathMeasure = new PathMeasure();
  public static final Path trimmedPath = new Path();
  public static final Path segmentPath = new Path();
  public static final float[] scratchPoints = new float[4];
  public static final float HALF_SQRT2 = (float) (Math.sqrt(2.0) / 2.0);
  /**
   * The value -1 marks the density as not yet read; getDensity fills it on its first call.
   */
  public static float cachedDensity = -1f;

  public static void saveLayer(Canvas canvas, RectF bounds, Paint paint) {
    saveLayerWithFlags(canvas, bounds, paint, Canvas.ALL_SAVE_FLAG);
  }

  public static void saveLayerWithFlags(Canvas canvas, RectF bounds, Paint paint, int flags) {
    TraceUtils.beginSection("Utils#saveLayer");
    // Below API 23 the overload with flags is used, so the flags argument only takes effect on
    // those versions.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      canvas.saveLayer(bounds, paint, flags);
    } else {
      canvas.saveLayer(bounds, paint);
    }
    TraceUtils.endSection("Utils#saveLayer");
  }

  public static Path buildCurvePath(PointF start, PointF end,
      PointF cp1, PointF cp2) {
    Path path = new Path();
    path.moveTo(start.x, start.y);
    // Control points are offsets relative to start and end; when either is null or both are zero
    // vectors, a straight line is drawn instead.
    if (cp1 != null && cp2 != null && (cp1.length() != 0 || cp2.length() != 0)) {
      path.cubicTo(start.x + cp1.x, start.y + cp1.y,
          end.x + cp2.x, end.y + cp2.y,
          end.x, end.y);
    } else {
      path.lineTo(end.x, end.y);
    }
    return path;
  }

  public static float getDensity() {
    if (cachedDensity == -1f) {
      cachedDensity = Resources.getSystem().getDisplayMetrics().density;
    }
    return cachedDensity;
  }

  /**
   * startValue and endValue are fractions of the path length, and offset is a fraction of the
   * length added to both; a kept segment that runs past the end wraps back to the start.
   */
  public static void applyTrimPath(Path path, float startValue, float endValue,
      float offset) {
    TraceUtils.beginSection("applyTrimPathIfNeeded");
    sharedPathMeasure.setPath(path, false);
    float length = sharedPathMeasure.getLength();
    // Start 1 with end 0 leaves the path untouched.
    if (startValue == 1f && endValue == 0f) {
      TraceUtils.endSection("applyTrimPathIfNeeded");
      return;
    }
    // Paths shorter than one unit, and trims whose end minus start is about 1 (the whole path),
    // are left as they are.
    if (length < 1f || Math.abs(endValue - startValue - 1) < 0.01) {
      TraceUtils.endSection("applyTrimPathIfNeeded");
      return;
    }
    float start = length * startValue;
    float end = length * endValue;
    float newStart = Math.min(start, end) + offset * length;
    float newEnd = Math.max(start, end) + offset * length;
    // When both ends pass the length they are shifted back into range; for example, length 100,
    // start 0.5, end 0.9 and offset 0.6 give 110 and 150, which become 10 and 50.
    if (newStart >= length && newEnd >= length) {
      newStart = MathUtils.floorMod(newStart, length);
      newEnd = MathUtils.floorMod(newEnd, length);
    }
    if (newStart < 0) {
      newStart = MathUtils.floorMod(newStart, length);
    }
    if (newEnd < 0) {
      newEnd = MathUtils.floorMod(newEnd, length);
    }
    if (newStart == newEnd) {
      path.reset();
      TraceUtils.endSection("applyTrimPathIfNeeded");
      return;
    }
    // A start beyond the end means the segment wraps, so start is moved below zero; for example,
    // length 100, values 0.1 and 0.3 with offset -0.2 give -10 and 10, start becomes 90, and here
    // it returns to -10.
    if (newStart >= newEnd) {
      newStart -= length;
    }
    trimmedPath.reset();
    // PathMeasure pins distances to 0..length, so this takes only the in-range part, and the
    // wrapped remainder is appended below.
    sharedPathMeasure.getSegment(newStart, newEnd, trimmedPath, true);
    if (newEnd > length) {
      segmentPath.reset();
      // The portion past the end is taken from the start of the path.
      sharedPathMeasure.getSegment(0, newEnd % length, segmentPath, true);
      trimmedPath.addPath(segmentPath);
    } else if (newStart < 0) {
      segmentPath.reset();
      // The portion below zero is taken from the path's tail; for example, a start of -10 adds 90
      // to 100.
      sharedPathMeasure.getSegment(newStart + length, length, segmentPath, true);
      trimmedPath.addPath(segmentPath);
    }
    path.set(trimmedPath);
    TraceUtils.endSection("applyTrimPathIfNeeded");
  }

  public static void applyTrimPathFromContent(Path path,
      @Nullable TrimPathProperties contentTrimPath) {
    if (contentTrimPath == null || contentTrimPath.isHidden()) {
      return;
    }

    // Start and end arrive as percentages and offset as degrees, so 50, 100 and 90 become 0.5, 1.0
    // and 0.25.
    applyTrimPath(path,
        contentTrimPath.getStart().getValue() / 100f,
        contentTrimPath.getEnd().getValue() / 100f,
        contentTrimPath.getOffset().getValue() / 360f);
  }

  /**
   * Maps a unit-length 45-degree vector and returns its mapped length; a uniform scale of 2 gives
   * 2.
   */
  public static float getMatrixScale(Matrix matrix) {
    // A 45deg vector.
    scratchPoints[0] = 0;
    scratchPoints[1] = 0;
    scratchPoints[2] = scratchPoints[3] = HALF_SQRT2;
    matrix.mapPoints(scratchPoints);
    // Subtracting the mapped origin cancels any translation in the matrix.
    float dx = scratchPoints[2] - scratchPoints[0];
    float dy = scratchPoints[3] - scratchPoints[1];
    return (float) Math.hypot(dx, dy);
  }

  /**
   * Zero components are skipped, so all zeros return 17; each non-zero value multiplies by 31
   * times itself and truncates to int, so a=2 alone gives 1054.
   */
  public static int hashFloats(float a, float b, float c, float d) {
    int hash = 17;
    if (a != 0f) {
      hash = (int) (hash * 31 * a);
    }
    if (b != 0f) {
      hash = (int) (hash * 31 * b);
    }
    if (c != 0f) {
      hash = (int) (hash * 31 * c);
    }
    if (d != 0f) {
      hash = (int) (hash * 31 * d);
    }
    return hash;
  }

  /**
   * Returns the same bitmap when the size already matches; otherwise the input is recycled and
   * must not be used by the caller afterwards.
   */
  public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
    if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
      return bitmap;
    }
    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
    bitmap.recycle();
    return scaledBitmap;
  }

  /**
   * Compares major, then minor, then patch; for example, 4.2.0 against a minimum of 4.1.9 is
   * decided true at the minor step.
   */
  public static boolean isAtLeastVersion(int major, int minor, int patch,
      int minMajor, int minMinor, int minPatch) {
    if (major < minMajor) return false;
    if (major > minMajor) return true;

    if (minor < minMinor) return false;
    if (minor > minMinor) return true;

    return patch >= minPatch;
  }

  /**
   * Reads the system animator scale, defaulting to 1 when the setting is absent; Global settings
   * are used from API 17 and System settings before that.
   */
  public static float getAnimatorDurationScale(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return Settings.Global.getFloat(
              context.getContentResolver(),
              Settings.Global.ANIMATOR_DURATION_SCALE,
              1f);
    } else {
      return Settings.System.getFloat(
              context.getContentResolver(),
              Settings.System.ANIMATOR_DURATION_SCALE,
              1f);
    }
  }

  /**
   * A zero scale on either axis, for example, makes one coordinate pair equal after mapping.
   */
  public static boolean isDegenerate(Matrix matrix) {
    // Two distinct points that collapse onto a shared axis indicate a degenerate matrix.
    scratchPoints[0] = 0;
    scratchPoints[1] = 0;
    scratchPoints[2] = 37394.73f;
    scratchPoints[3] = 39575.234f;
    matrix.mapPoints(scratchPoints);
    return scratchPoints[0] == scratchPoints[2] || scratchPoints[1] == scratchPoints[3];
  }

  /**
   * Matches by instanceof, so subclasses count too, for example SocketTimeoutException through
   * InterruptedIOException.
   */
  public static boolean isNetworkException(Throwable t) {
    return t instanceof SocketException
            || t instanceof ClosedChannelException
            || t instanceof InterruptedIOException
            || t instanceof ProtocolException
            || t instanceof SSLException
            || t instanceof UnknownHostException
            || t instanceof UnknownServiceException;
  }

  /**
   * Null is ignored and checked exceptions from close are swallowed, but runtime exceptions still
   * reach the caller.
   */
  public static void closeQuietly(Closeable c) {
    if (c == null) {
      return;
    }
    try {
      c.close();
    } catch (RuntimeException rethrown) {
      throw rethrown;
    } catch (Exception ignored) {
    }
  }
}
