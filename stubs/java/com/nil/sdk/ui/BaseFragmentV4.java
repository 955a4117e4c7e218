/*
 * Stand-in for the maker's base fragment: a plain androidx Fragment.
 */
package com.nil.sdk.ui;

import androidx.fragment.app.Fragment;

public class BaseFragmentV4 extends Fragment {
}
