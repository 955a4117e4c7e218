package com.bratevio.stablediffusion;

import com.valsavia.uiabout.base.BaseAboutFragment;
import com.valsavia.uiabout.entity.AboutFragmentStyle;

/**
 * Supplies the about screen: the fragment to show, the handlers of its rows and its style.
 */
public interface AboutFragmentProvider {

    BaseAboutFragment getFragment();

    AboutFragmentCallback getFragmentFunction();

    AboutFragmentStyle getFragmentStyle();
}
