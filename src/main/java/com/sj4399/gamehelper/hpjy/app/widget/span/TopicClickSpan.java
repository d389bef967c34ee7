package com.sj4399.gamehelper.hpjy.app.widget.span;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.a4399.library_emoji.widget.EmojiTextView;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;

/**
 * Span that tells its listener whether the last touch really landed on the spanned topic text, and
 * draws that text in a fixed colour with no underline.
 */
public class TopicClickSpan extends ClickableSpan {
    private Context context;

    private TopicEntity topic;

    private TopicClickListener listener;
    private int color;

    public TopicClickSpan(Context context, TopicEntity md, int color, TopicClickListener listener) {
        this.context = context;
        topic = md;
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View v) {
        // With no listener the click is dropped. Otherwise the listener is always called, with
        // either true or false.
        if (listener != null) {
            handleTextClick((TextView) v);
        }
    }

    /**
     * The clicked view must be an EmojiTextView that already has a layout. Any other view type
     * fails the casts below.
     */
    private void handleTextClick(TextView tv) {
        // Get the starting and ending point of the corresponding text(the one user clicks)
        int start = tv.getSelectionStart();
        int end = tv.getSelectionEnd();

        // Get the layout of the text
        Layout layout = tv.getLayout();
        Rect bounds = new Rect();
        // get the line where the starting point of the text is placed on
        int line_start = layout.getLineForOffset(start);
        // get the line where the ending point of the text is placed on
        int line_end = layout.getLineForOffset(end);

        // Vertical range: top of the first line to bottom of the last line
        layout.getLineBounds(line_start, bounds);
        // x1 and x2 hold the top and bottom y values despite their names. A keeps them as A.x and
        // A.y, and a touch must lie strictly between them.
        float x1 = bounds.top;
        int y1 = bounds.bottom;
        int y2 = bounds.top;

        layout.getLineBounds(line_end, bounds);
        float x2 = bounds.bottom;

        // Set text range
        PointF A = new PointF();
        A.set(x1, x2);

        EmojiTextView etv = (EmojiTextView) tv;
        // Last touch position recorded by the view
        float mtx = etv.getTouchX();
        float mty = etv.getTouchY();

        // See if the touch is on the text or not
        if (line_start == line_end) {
            // The int casts truncate pixel offsets, e.g. 37.8 becomes 37.
            float ax = (int) layout.getPrimaryHorizontal(start);
            float bx = (int) layout.getSecondaryHorizontal(end);

            if (mtx > ax && mtx < bx && mty > A.x && mty < A.y) {
                listener.onTopicClick(tv, topic, true);
            } else {
                listener.onTopicClick(tv, topic, false);
            }
        } else {
            float ax = (int) layout.getPrimaryHorizontal(start);

            float cx = (int) layout.getSecondaryHorizontal(end);

            int width = tv.getWidth();
            int paddingRight = tv.getPaddingRight();
            int paddingLeft = tv.getPaddingLeft();
            // A span over several lines has two accepted areas. One runs from the start offset to
            // the right padding edge, the other from the left padding to the end offset. Both use
            // the whole vertical band, not one line each.
            int bx = width - paddingRight;
            if (mtx > ax && mtx < bx && mty > A.x && mty < A.y) {

                listener.onTopicClick(tv, topic, true);
            } else if (mtx > paddingLeft && mtx < cx && mty > A.x
                    && mty < A.y) {

                listener.onTopicClick(tv, topic, true);
            } else {
                listener.onTopicClick(tv, topic, false);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
