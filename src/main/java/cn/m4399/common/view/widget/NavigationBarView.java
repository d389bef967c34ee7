/*
 * A top bar view that inflates its layout into itself, shows a title and a close button, and
 * forwards close-button clicks to an optional listener set through setCloseListener.
 */
package cn.m4399.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.common.util.ResourceUtils;

/**
 * 顶部导航栏
 */
public class NavigationBarView extends LinearLayout {

    /**
     * Read at click time, so it can be set or replaced after construction; while it is null,
     * clicks on the close button do nothing.
     */
    private OnCloseListener closeListener = null;

    private TextView titleView = null;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout to it, so the returned view is this
        // one and the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(
                ResourceUtils.getLayoutId("m4399loginsdk_view_navigation_bar"), this);
        this.titleView = (TextView) view.findViewById(ResourceUtils.getViewId("navigation_title"));
        final Button closeBtn = (Button) view.findViewById(ResourceUtils.getViewId("navigation_btn"));
        closeBtn.setText(ResourceUtils.getString("m4399loginsdk_close"));
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    public interface OnCloseListener {
        /**
         * 关闭按钮点击时回调
         */
        void onClose();
    }
}
