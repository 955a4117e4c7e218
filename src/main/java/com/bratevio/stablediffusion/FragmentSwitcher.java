/*
 * Shows the fragment at position in the container and hides every other fragment in one
 * transaction. A fragment is added under the tag "tag" plus its index the first time it is shown.
 * After the commit, grantCallback.onNext runs. Any exception is printed and the callback is not
 * called.
 */
package com.bratevio.stablediffusion;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {
    public static void showFragment(FragmentManager manager, int containerId, ArrayList<Fragment> allFragments, int position, GrantCallback grantCallback) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment fragment : allFragments) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
            // If position is past the end, return before committing, so the hides are dropped and
            // onNext is not called. A negative position commits with everything hidden.
            if (position >= allFragments.size()) {
                return;
            }
            for (int i = 0; i < allFragments.size(); i++) {
                if (position == i) {
                    Fragment fragment = allFragments.get(i);
                    // Both checks must hold, e.g. position 2 also needs "tag2" registered;
                    // otherwise the fragment is added again under that tag.
                    if (fragment.isAdded() && manager.findFragmentByTag("tag" + i) != null) {
                        transaction.show(fragment);
                    } else {
                        // Runs pending transactions first, so the tag and added state seen above
                        // are current before the add.
                        manager.executePendingTransactions();
                        transaction.add(containerId, fragment, "tag" + i);
                        transaction.show(fragment);
                    }
                }
            }
            transaction.commitAllowingStateLoss();
            grantCallback.onNext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
