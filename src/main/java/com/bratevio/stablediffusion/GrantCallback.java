package com.bratevio.stablediffusion;

/**
 * Plain "go on" callback: the next step after a grant, or after a fragment switch.
 */
public interface GrantCallback {
    void onNext();
}
