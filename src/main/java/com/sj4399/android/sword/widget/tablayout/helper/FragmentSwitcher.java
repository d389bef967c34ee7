/*
 * Adds a fixed list of fragments to one container up front, then switches tabs by showing the
 * chosen fragment and hiding all others instead of replacing them, so every fragment stays
 * attached and keeps its state. The constructor must run first, since setCurrentTab only shows or
 * hides fragments it already added, and currentIndex records the last requested position.
 */
package com.sj4399.android.sword.widget.tablayout.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {
    private FragmentManager fragmentManager;
    private int currentIndex;
    private ArrayList<Fragment> fragments;

    /**
     * Adds the fragments to the container in one transaction; setCurrentTab then shows one of them.
     */
    public FragmentSwitcher(FragmentManager fragmentManager, int containerViewId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment);
        }
        transaction.commit();
    }

    public void setCurrentTab(int position) {
        // Each fragment gets its own transaction and commit; a position outside 0..size-1 matches
        // no index, so every fragment ends up hidden.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            // show the selected fragment, hide the others
            if (i == position) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction
                    .commit();
        }

        currentIndex = position;
    }
}
