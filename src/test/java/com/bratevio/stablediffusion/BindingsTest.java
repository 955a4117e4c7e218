/*
 * Inflates every view binding class under Robolectric and checks that each returns a root view.
 * The classes are found by listing the databinding source directory, so a new binding is picked up
 * without editing the test.
 */
package com.bratevio.stablediffusion;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Every view binding inflates its layout and finds each view it binds, of its type. */
public class BindingsTest extends AppTestBase {

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // The path is relative to the working directory, so the test must run from the module root
        // for the listing to find the sources.
        File[] sources = new File("src/main/java/com/bratevio/stablediffusion/databinding").listFiles();
        for (File source : sources) {
            Class<?> type = Class.forName("com.bratevio.stablediffusion.databinding." + source.getName().replace(".java", ""));
            // The static inflate(LayoutInflater) is called through reflection with a null
            // receiver. A binding without that method, or one whose layout fails to inflate, fails
            // the test here.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(type.getSimpleName(), binding.getRoot());
        }
    }
}
