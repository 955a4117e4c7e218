package com.bratevio.stablediffusion;

import java.util.List;

/**
 * Result of a permission request; denied permissions come as readable names such as "存储".
 */
public interface PermissionCallback {
    void onSuccess();

    void onDenied(List<String> permissions);
}
