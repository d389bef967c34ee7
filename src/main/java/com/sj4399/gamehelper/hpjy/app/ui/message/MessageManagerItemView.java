package com.sj4399.gamehelper.hpjy.app.ui.message;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sj4399.gamehelper.hpjy.R;

/**
 * One row with an icon, a title, and two badge views: a round one for counts 1 to 9 and a wider
 * one for 10 and up.
 */
public class MessageManagerItemView extends FrameLayout {

    @BindView(R.id.message_manager_imageview)
    ImageView messageManagerImageView;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.message_manager_text_halfcircle_tips)
    TextView messageManagerTextHalfcircleTips;
    @BindView(R.id.message_manager_text_circle_tips)
    TextView messageManagerTextCircleTips;


    /**
     * Stays 0 when the view is built without attributes.
     */
    private int iconResId;

    private String title;

    public MessageManagerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageManagerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MessageManagerItemView);
            // Attributes are read by index: 0 is the icon, with a default drawable, and 1 is the
            // title, null if unset. recycle must come after both reads.
            iconResId = ta.getResourceId(0, R.drawable.icon_tab_home_default);
            title = ta.getString(1);
            ta.recycle();
        }

        // Inflates the row layout into this view and binds it. Binding must happen before the icon
        // and title are set below.
        View view = inflate(context, R.layout.wzry_listitem_message_manager, this);
        ButterKnife.bind(view, this);

        messageManagerImageView.setImageResource(iconResId);
        textTitle.setText(title);
    }

    /**
     * At most one badge is visible. At 0 or less neither shows; 1 to 9 uses the round badge; 10 to
     * 99 uses the wide one with the number; 100 and up uses the wide one with "99+". For example,
     * 7 shows "7" round, 42 shows "42" wide, and 250 shows "99+". Both are made visible first,
     * then the unused one is hidden.
     */
    public void setNoticeNums(int number) {
        this.messageManagerTextCircleTips.setVisibility(View.VISIBLE);
        this.messageManagerTextHalfcircleTips.setVisibility(View.VISIBLE);
        if (number <= 0) {
            this.messageManagerTextCircleTips.setVisibility(View.INVISIBLE);
            this.messageManagerTextHalfcircleTips.setVisibility(View.INVISIBLE);
        } else if (number < 10) {
            this.messageManagerTextCircleTips.setText(String.valueOf(number));
            this.messageManagerTextHalfcircleTips.setVisibility(View.INVISIBLE);
        } else if (number < 100) {
            this.messageManagerTextCircleTips.setVisibility(View.INVISIBLE);
            this.messageManagerTextHalfcircleTips.setText(String.valueOf(number));
        } else {
            this.messageManagerTextCircleTips.setVisibility(View.INVISIBLE);
            this.messageManagerTextHalfcircleTips.setText("99+");
        }
    }
}
