/*
 * An error page view that inflates its layout into itself and switches between three states: no
 * network, timeout and proxy error. Each show method makes the view visible and sets the image,
 * message and retry-button visibility together, so calling one fully replaces the previous state.
 * The retry action is supplied separately through setRetryListener.
 */
package cn.m4399.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.common.util.ResourceUtils;

/**
 * 无网络错误界面
 */
public class NetworkErrorView extends LinearLayout {

    // 背景图,显示那张缺省图
    private ImageView backgroundImage;
    // 提示语，显示错误信息
    private TextView messageText;
    // 重新加载按钮
    private Button retryButton;

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(
                ResourceUtils.getLayoutId("m4399loginsdk_view_network_error"), this);
        backgroundImage = view.findViewById(ResourceUtils.getViewId("check_network_bkimg"));
        messageText = view.findViewById(ResourceUtils.getViewId("check_network_info"));
        retryButton = view.findViewById(ResourceUtils.getViewId("check_network_btn"));
    }

    /**
     * 配置"重试"按钮触发事件
     *
     * @param listener 监听
     */
    public void setRetryListener(OnClickListener listener) {
        // Replaces any earlier listener; it can only fire in the states that leave the button
        // visible.
        retryButton.setOnClickListener(listener);
    }

    /**
     * 无网络
     */
    public void showNoNetwork() {
        setVisibility(VISIBLE);
        backgroundImage.setBackgroundResource(ResourceUtils.getDrawableId("m4399loginsdk_png_no_network"));
        retryButton.setVisibility(VISIBLE);
        messageText.setText(ResourceUtils.getString("m4399loginsdk_login_no_network"));
    }

    /**
     * Unlike the other two states, the retry button is hidden here, so a timeout offers no retry
     * from this view.
     */
    public void showTimeout() {
        setVisibility(VISIBLE);
        backgroundImage.setBackgroundResource(ResourceUtils.getDrawableId("m4399loginsdk_png_request_server_error"));
        retryButton.setVisibility(GONE);
        messageText.setText(ResourceUtils.getString("m4399loginsdk_network_view_timeout"));
    }

    /**
     * Shares the server-error image with the timeout state but keeps the retry button visible.
     */
    public void showProxyError() {
        setVisibility(VISIBLE);
        backgroundImage.setBackgroundResource(ResourceUtils.getDrawableId("m4399loginsdk_png_request_server_error"));
        retryButton.setVisibility(VISIBLE);
        messageText.setText(ResourceUtils.getString("m4399loginsdk_network_view_proxy_exception"));
    }
}
