package com.android.vy;

/**
 * Stand-in for the maker's ad SDK splash: there are no ads here, so preInit does nothing.
 */
public class SplashUI {

    public static void preInit() {
    }
}
