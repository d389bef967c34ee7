/*
 * Puts a state view (loading, error, empty or retry) in the target's place inside its parent, and
 * puts the target back when a show flag is false. Each show call inflates a fresh layout and fills
 * in an optional message. It then goes through showView, which swaps whatever is shown now for the
 * new view at the same child index, using the target's own layout params.
 */
package com.sj4399.android.sword.uiframework.loading;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.R;
import com.sj4399.android.sword.tools.image.ImageLoader;

/**
 * Swaps the target view in its parent for a state view (same index and layout params) and back.
 * The target must have a parent when the first state is shown.
 */
public class DefaultLoadingHelper implements LoadingHelper {
    private final View target;
    private final LayoutInflater inflater;
    /**
     * parent and params are captured on the first real swap, not in the constructor, so the target
     * may still be unattached when the helper is built.
     */
    private ViewGroup parent;
    private ViewGroup.LayoutParams params;
    /**
     * The view now in the target's slot; it starts as the target, so a false flag before any state
     * is shown changes nothing.
     */
    private View current;

    public DefaultLoadingHelper(View target) {
        this.target = target;
        this.current = target;
        this.inflater = LayoutInflater.from(target.getContext());
    }

    @Override
    public void showLoading(boolean show, String message) {
        if (!show) {
            showView(target);
            return;
        }
        // Inflated without a root, so the layout's own layout_ params are not applied; showView
        // gives the view the target's params instead.
        View view = inflater.inflate(R.layout.sf_layout_loading, null);
        bindMessage(view, R.id.sf_state_message, message);
        showView(view);
    }

    @Override
    public void showError(boolean show, String bgImgUrl, String message, View.OnClickListener retry) {
        if (!show) {
            showView(target);
            return;
        }
        View view = inflater.inflate(R.layout.sf_layout_error, null);
        SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.sf_state_image);
        if (!TextUtils.isEmpty(bgImgUrl)) {
            ImageLoader.load(image, bgImgUrl);
        }
        bindMessage(view, R.id.sf_state_message, message);
        // The whole state view takes the retry tap, not a single button inside it.
        view.setOnClickListener(retry);
        showView(view);
    }

    @Override
    public void showEmpty(boolean show, String message, View.OnClickListener retry) {
        if (!show) {
            showView(target);
            return;
        }
        View view = inflater.inflate(R.layout.sf_layout_empty, null);
        bindMessage(view, R.id.sf_state_message, message);
        view.setOnClickListener(retry);
        showView(view);
    }

    @Override
    public void showRetry(boolean show, View.OnClickListener retry) {
        if (!show) {
            showView(target);
            return;
        }
        View view = inflater.inflate(R.layout.sf_layout_retry, null);
        view.setOnClickListener(retry);
        showView(view);
    }

    /**
     * An empty message keeps the layout's own text.
     */
    private static void bindMessage(View view, int id, String message) {
        if (!TextUtils.isEmpty(message)) {
            ((TextView) view.findViewById(id)).setText(message);
        }
    }

    private void showView(View view) {
        // Hiding when the target is already in place returns here instead of removing the view and
        // adding it again.
        if (view == current) {
            return;
        }
        if (parent == null) {
            parent = (ViewGroup) target.getParent();
            if (parent == null) {
                // With no parent there is no slot to swap into, so this fails at once.
                throw new IllegalStateException("The loading target view has no parent");
            }
            params = target.getLayoutParams();
        }
        // Looks up the slot of whatever is shown now, so one state can replace another directly:
        // with the target at index 2, loading goes in at 2, then error removes loading from 2 and
        // goes in at 2.
        int index = parent.indexOfChild(current);
        parent.removeViewAt(index);
        parent.addView(view, index, params);
        current = view;
    }

}
