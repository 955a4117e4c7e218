/*
 * Drives a Robolectric run from the launcher intent to the main screen. launch builds and sets up
 * whichever activity an intent names, waitUntil keeps the main looper running, and screenshot
 * draws the window's decor view into a bitmap and saves it as a PNG. The welcome screen gets two
 * seconds of looper time to start the next activity, and the final shot waits until the home list
 * has items and a cover image.
 */
package com.bratevio.stablediffusion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way its host does here: launches the manifest's launcher activity against
 * the stand-in server, follows it to the main screen, lets the home data load and writes a PNG of
 * each screen reached to target/screens/. Run: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = launch(launch);
        screenshot(welcome, "1-welcome");
        // Moves the looper clock on two seconds so work the welcome screen posted with a delay of
        // up to that long runs; getNextStartedActivity then returns the intent it started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity main = launch(shadowOf(welcome).getNextStartedActivity());
        RecyclerView home = main.findViewById(R.id.recyclerView);
        waitUntil(() -> home != null && home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        waitUntil(() -> {
            ImageView cover = main.findViewById(R.id.cover);
            return cover != null && cover.getDrawable() != null;
        });
        // A fixed two-second wall-clock wait, not a condition, so image loads can finish while
        // waitUntil keeps idling the looper.
        long picturesLoaded = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > picturesLoaded);
        screenshot(main, "2-main");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Resolves the component's class by name so any activity the intent names can be built;
        // asSubclass throws if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap needs a width and height above zero, so the window must already have been
        // laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs leaves an existing directory as it is, so a later run overwrites files with the
        // same names.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
