/*
 * Stand-in for the maker's ad SDK splash: there are no ads here, so preInit does nothing.
 */
package com.android.vy;

public class SplashUI {

    public static void preInit() {
    }
}
