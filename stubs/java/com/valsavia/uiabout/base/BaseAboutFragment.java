/*
 * Stand-in for the maker's about-screen library: base of the about fragments, which get the row
 * handlers and the style from an AboutFragmentProvider.
 */
package com.valsavia.uiabout.base;

import androidx.fragment.app.Fragment;

import com.bratevio.stablediffusion.AboutFragmentCallback;
import com.bratevio.stablediffusion.AboutFragmentProvider;
import com.valsavia.uiabout.entity.AboutFragmentStyle;

public abstract class BaseAboutFragment extends Fragment {

    protected AboutFragmentCallback callback;
    protected AboutFragmentStyle style;

    /** The provider's fragment, handed the provider's callback and style. */
    public static BaseAboutFragment createAboutFragment(AboutFragmentProvider provider) {
        BaseAboutFragment fragment = provider.getFragment();
        fragment.callback = provider.getFragmentFunction();
        fragment.style = provider.getFragmentStyle();
        return fragment;
    }
}
