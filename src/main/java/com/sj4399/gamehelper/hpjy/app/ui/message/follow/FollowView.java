/*
 * Compound follow button: it inflates a text label inside a clickable container and forwards
 * container clicks to one listener. setContent switches the background, leading icon, text and
 * color between a followed and a not-followed look. The follow flag starts true, so a new view
 * shows the followed look until setFollowContent is called.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.follow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class FollowView extends FrameLayout {

    private TextView textView;
    private RelativeLayout rootLayout;
    private OnViewClickListener onViewClickListener;
    private boolean follow = true;
    private Context context;

    /**
     * Both constructors end in initView, so the child views exist before any setter can run.
     */
    public FollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for the drawable lookups in setContent.
        this.context = context;
        initView(context, attrs);
    }

    public FollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context ctx, AttributeSet attrs) {
        // With this as the root the layout is attached to the FrameLayout, so view is the
        // FrameLayout and findViewById searches its new children.
        View view = inflate(ctx, R.layout.wzry_widget_follow_view, this);
        textView = (TextView) view.findViewById(R.id.text_follow_content);
        rootLayout = (RelativeLayout) view.findViewById(R.id.root_follow_content);
        setContent(follow);
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks go to the listener set most recently, so setOnViewClickListener must be
                // called before the user can tap.
                onViewClickListener.onFollowClick();
            }
        });
    }

    public void setFollowContent(boolean isFollow) {
        this.follow = isFollow;
        setContent(isFollow);
    }

    private void setContent(boolean isFollow) {
        if (isFollow) {
            rootLayout.setBackgroundResource(R.drawable.bg_follow_textview_true);
            // The icon goes on the left of the label, sized by its intrinsic bounds.
            textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_dynamic_focused), null, null, null);
            textView.setText(ResourceUtil.getString(R.string.newfans_followed));
            textView.setTextColor(ResourceUtil.getColor(R.color.font_color_dark));
        } else {
            rootLayout.setBackgroundResource(R.drawable.bg_follow_textview_false);
            textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_dynamic_add), null, null, null);
            textView.setText(ResourceUtil.getString(R.string.newfans_attention));
            textView.setTextColor(ResourceUtil.getColor(R.color.white));
        }
    }

    /**
     * Returns the label currently shown, which setContent sets to one of the two newfans strings.
     */
    public String getFollowTextContent() {
        return textView.getText().toString();
    }


    public void setOnViewClickListener(OnViewClickListener onFollowListener) {
        this.onViewClickListener = onFollowListener;
    }


    public interface OnViewClickListener {
        void onFollowClick();
    }
}
