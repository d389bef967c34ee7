/*
 * ImageView that shows a gender icon chosen by an integer code and hides itself for code 0.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sj4399.gamehelper.hpjy.R;

public class GenderImageView extends AppCompatImageView {
    public GenderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置用户性别
     *
     * @param gender 0:未知  1:男  2:女
     */
    public void setGender(int gender) {
        if (gender == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // A code other than 0, 1 or 2 makes the view visible but keeps whatever image it
            // showed before.
            if (gender == 1) {
                setImageResource(R.drawable.icon_user_men);
            } else if (gender == 2) {
                setImageResource(R.drawable.icon_user_female);
            }
        }

    }
}
