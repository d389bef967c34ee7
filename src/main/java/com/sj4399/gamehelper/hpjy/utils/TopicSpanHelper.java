/*
 * Turns topic names inside a post's text into tappable, colored spans, and supplies an input
 * filter that opens the topic picker when # is typed. setTopicText marks each topic where its name
 * first appears, then installs the text with a movement method so the spans receive taps.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.a4399.library_emoji.utils.Util;
import com.a4399.library_emoji.widget.EmojiTextView;
import com.sj4399.android.sword.widget.ClickableMovementMethod;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.span.TopicClickListener;
import com.sj4399.gamehelper.hpjy.app.widget.span.TopicClickSpan;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;

import java.util.List;

public class TopicSpanHelper {
    public static void setTopicText(final Context context, EmojiTextView textView, String
            text,
                    List<TopicEntity> topics, TopicClickListener listener) {
        if (topics != null && topics.size() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            int len = topics.size();
            int color = context.getResources().getColor(R.color.color_dynamic_comment_user_name_text);
            for (int i = 0; i < len; i++) {
                String topicName = topics.get(i).name;
                // A null name becomes the empty string, which indexOf finds at 0, giving a
                // zero-length span at the start.
                if (topicName == null) {
                    topicName = "";
                }
                // Only the first occurrence is marked, and a name absent from the text is skipped.
                // In "play #fun# now", #fun# spans 5 to 10.
                int startIndex = text.indexOf(topicName);
                if (startIndex == -1) {
                    continue;
                }
                int endIndex = startIndex + topicName.length();
                // EXCLUSIVE_INCLUSIVE makes the span grow over text inserted at its end but not at
                // its start.
                builder.setSpan(new TopicClickSpan(context, topics.get(i), color, listener),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (textView != null) {
                // The view itself is made unfocusable and unclickable, so taps are handled by the
                // spans through the movement method.
                textView.setMovementMethod(ClickableMovementMethod.getInstance());
                textView.setFocusable(false);
                textView.setClickable(false);
                textView.setLongClickable(false);
                textView.setText(builder);
            }
        } else {
            textView.setText(text);
        }
    }

    public static InputFilter createTopicInputFilter(final Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // Fires only when the inserted text is exactly #: the keyboard hides, the topic
                // list opens with request code 10011, and returning an empty string drops the #
                // from the field. The context must be an Activity for the cast.
                if ("#".equals(source)) {
                    Util.hideInputKeyboard(context);
                    AppRouter.openTopicList((Activity) context, "DynamicEditActivity", 10011);
                    return "";
                }
                return source;
            }
        };
    }

}
