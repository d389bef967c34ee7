/*
 * Text view that shows a given string and, when tapped, sends a tracking event built from the nick
 * plus a string resource, then opens the personal home page activity with the uid in a Bundle. The
 * context kept from construction is cast to Activity when the page opens, so this view must be
 * built with an Activity context.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class MomentUserTextView extends AppCompatTextView {

    private Context context;

    public MomentUserTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentUserTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Each call replaces the click listener, so the latest uid and nick are the ones used; the
     * displayed text is set separately from the nick.
     */
    public void bindUser(String text, final String uid, final String nick) {
        setText(text);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackUserName(context,
                        nick + ResourceUtil.getString(R.string.user_nick));
                openProfile(uid);
            }
        });
    }

    private void openProfile(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", userId);
        // The page receives the user under the "uid" key; a context that is not an Activity throws
        // ClassCastException at this cast.
        AppRouter.startActivityWithBundle((Activity) context, PersonalHomePageActivity.class, bundle);
    }
}
