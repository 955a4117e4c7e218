package com.bratevio.stablediffusion;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Connectivity check without any remote probe.
 */
public class NetworkStateChecker {

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isConnected();
    }
}
