/*
 * Leaves the before and during callbacks empty and passes afterTextChanged's Editable to the one
 * abstract method. Subclasses therefore implement only onTextChangeFinish.
 */
package com.bratevio.stablediffusion;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that reports only the text after each change.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChangeFinish(s);
    }

    public abstract void onTextChangeFinish(Editable s);
}
