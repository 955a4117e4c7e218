package com.bratevio.stablediffusion;

/**
 * Action of a Snackbar button.
 */
public interface SnackAction {
    void onActionClick();
}
