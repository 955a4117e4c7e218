/*
 * Holds a name and a three-state flag in which null means unset: isEnabled reads unset as false,
 * and hasEnabled tells unset apart from an explicit value.
 */
package com.bratevio.stablediffusion;

import android.text.TextUtils;

public class StringFlagHolder {

    public String name;
    public Boolean enabled;

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled == null ? false : enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Empty or null input never matches, even when the stored name is empty as well.
     */
    public boolean matchesName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        } else {
            return TextUtils.equals(this.name, name);
        }
    }

    public boolean hasEnabled() {
        return enabled != null;
    }
}
