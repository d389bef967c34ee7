/*
 * Searches an activity's fragment manager, and then the child managers of its added fragments, for
 * the first dialog fragment of a given class that already has a view. A test then clicks a view
 * inside the dialog it found.
 */
package com.sj4399.gamehelper.hpjy.app.ui.content;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Test support: finds a shown dialog fragment (in an activity or its fragments) and taps in it. */
public final class Dialogs {

    private Dialogs() {
    }

    public static <D extends DialogFragment> D shown(FragmentActivity activity, Class<D> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /**
     * The search is depth first, so each fragment is checked before its children. A matching
     * fragment whose view is still null is passed over, but the children of any added fragment are
     * still searched. Returns null when nothing matches.
     */
    private static <D extends DialogFragment> D find(FragmentManager manager, Class<D> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            D inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Fails with NullPointerException if the dialog has no view or if the id is not found in that
     * view.
     */
    public static void tap(DialogFragment dialog, int viewId) {
        View button = dialog.getView().findViewById(viewId);
        button.performClick();
    }
}
