/*
 * Edit field that keeps a list of inserted topics, each written as a colored "#name#" span, and
 * keeps that list in step with the text. addTopic inserts a topic at the cursor. A TextWatcher
 * then watches deletions: it drops topics whose text is removed, and when the closing '#' of a
 * listed topic is deleted on its own, it deletes the rest of that topic too. The same watcher
 * reports a typed '#' through OnKeyInputListener, and a click moves the cursor out of any topic it
 * lands in. getNotTopicText returns the text with all listed topics stripped.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.a4399.library_emoji.widget.EmojiEditText;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichEditText extends EmojiEditText {
    private String topicColor = "#507daf";
    /**
     * Topic texts currently inserted, in insertion order; addTopic keeps at most three and no
     * duplicates, and the watcher and helpers below remove entries as their text is deleted.
     */
    private List<String> topics = new ArrayList<>();
    private OnKeyInputListener keyInputListener;
    /**
     * While true, deleting a single '#' skips the topic lookup; it is cleared after each
     * single-character edit.
     */
    private boolean skipTopicScan;
    /** A topic as it stands in the text: "#name#". */
    private final Pattern mTopicPattern = Pattern.compile("#[^#]+#");

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        addTextChangedListener(new TextWatcher() {
            // Start of the topic span found in beforeTextChanged, or -1 when no topic deletion is
            // pending; onTextChanged consumes it and resets it.
            private int topicStart = -1;
            private int topicLength = 0;
            // Text length before the edit, so onTextChanged can tell growth or replacement from
            // shrinking.
            private int lastLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLength = s.toString().length();
                if (count == 1) {
                    // 匹配话题
                    if ("#".equals(s.toString().substring(start, start + 1)) && !skipTopicScan) {
                        // Marks the span from the previous '#' up to the one being removed.
                        // Example: deleting the last '#' of "#abc#" (start 4) gives topicStart 0
                        // and topicLength 4. If there is no earlier '#', or the span is not a
                        // listed topic, topicStart is -1 and nothing else happens. A listed topic
                        // is dropped from topics here.
                        topicStart = s.toString().lastIndexOf("#", start - 1);
                        topicLength = start - topicStart;
                        if (topicStart != -1 && !topics.remove(s.toString().substring(topicStart, start + 1))) {
                            topicStart = -1;
                        }
                    }
                    skipTopicScan = false;
                } else if (after < count && count - after > 1) {
                    // 删除话题，count = after + del_count
                    removeDeletedTopics(s.toString().substring(start, count + start));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                if (topicStart != -1) {
                    // 符合条件的话题
                    if (topicLength > 1) {
                        //  若光标在此话题中，从topics中移除
                        removeTopicAtCursor();
                        // topicStart is reset before replace because replace fires this watcher
                        // again, and the nested callbacks then see -1 and do not delete a second
                        // time. Continuing the example, the "#abc" left after removing the last
                        // '#' loses chars 0..4 and the cursor goes to 0.
                        int topic_start = topicStart;
                        topicStart = -1;

                        // 删除话题
                        try {
                            getText().replace(topic_start, topicLength + topic_start, "");
                            setSelection(topic_start);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A '#' directly before the deleted one gives length 1, and nothing more
                        // is removed.
                        topicStart = -1;
                    }
                } else {
                    // Fires only when the text did not shrink, the cursor is past 0, and the
                    // character just before the cursor is '#'.
                    if (input.length() >= lastLength && getSelectionEnd() > 0 &&
                            input.charAt(getSelectionEnd() - 1) == '#') {
                        if (keyInputListener != null) {
                            keyInputListener.onKeyInput();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                adjustSelectionToTopic();
            }
        });
    }

    /**
     * Walks topics in list order, searching each one from where the previous found one ended, so
     * repeated text resolves left to right. A cursor anywhere from a topic's start to its end,
     * both inclusive, moves to that end. Example: text "#a#hi" with topics ["#a#"] and cursor 2
     * finds the topic at 0; 2 lies in 0..3, so the cursor goes to 3. A cursor at 0 is left alone.
     */
    private void adjustSelectionToTopic() {
        if (TextUtils.isEmpty(getText())) {
            return;
        }
        int selectionIndex = getSelectionStart();
        if (selectionIndex > 0) {
            int searchStart = 0;
            for (int i = 0; i < topics.size(); i++) {
                // 话题的起始位置
                searchStart = getText().toString().indexOf(topics.get(i), searchStart);
                if (searchStart != -1) {
                    // 话题中的某个位置被点击，光标移动到话题末尾
                    if (selectionIndex >= searchStart && selectionIndex <= searchStart + topics.get(i).length()) {
                        setSelection(searchStart + topics.get(i).length());
                    }
                    searchStart += topics.get(i).length();
                }
            }
        }
    }

    /**
     * Called from beforeTextChanged with the text about to be removed, while getText() still holds
     * it. Each "#...#" match is located in the full text after the previous located match and
     * checked against the pattern there; then the first equal entry in topics is removed. Example:
     * deleting "#a#b#" matches only "#a#", since the pattern consumes the closing '#'.
     */
    private void removeDeletedTopics(String delStr) {
        if (topics != null && topics.size() > 0) {
            Matcher matcher = mTopicPattern.matcher(delStr);
            int lastEndIndex = -1;
            while (matcher.find()) {
                String curTopic = matcher.group();
                int curMentionRange;
                if (lastEndIndex != -1) {
                    curMentionRange = getText().toString().indexOf(curTopic, lastEndIndex);
                } else {
                    curMentionRange = getText().toString().indexOf(curTopic);
                }
                lastEndIndex = curMentionRange + curTopic.length();
                for (int i = 0; i < topics.size(); i++) {
                    String item = topics.get(i);
                    if (item.equals(curTopic) && getRangeOfClosestMentionString(curMentionRange, lastEndIndex) != null) {
                        topics.remove(item);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes the first listed topic whose located span contains the cursor, counting its end but
     * not its start, and stops there. After a miss at a found position, the search for the next
     * topic resumes one character further on.
     */
    private void removeTopicAtCursor() {
        if (topics == null) {
            return;
        }
        int beginSearch = 0;
        int cursorPosition = getSelectionStart();
        for (int i = 0; i < topics.size(); i++) {
            beginSearch = getText().toString().indexOf(topics.get(i), beginSearch);
            if (beginSearch != -1) {
                if (cursorPosition > beginSearch && cursorPosition <= beginSearch + topics.get(i).length()) {
                    topics.remove(i);
                    return;
                } else {
                    beginSearch += 1;
                }
            } else {
                beginSearch += topics.get(i).length();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passing false lets the parent intercept touches again, here on every event and once more
        // on ACTION_UP.
        getParent().requestDisallowInterceptTouchEvent(false);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Rejects a duplicate or a fourth topic with a toast and leaves the text unchanged. Otherwise
     * the topic is HTML-encoded so markup characters show literally, then wrapped in a colored
     * font span and inserted at the cursor, with the cursor placed right after it. setText
     * replaces the whole content, so the TextWatcher sees the full old and new text.
     */
    public void addTopic(String topic) {
        if (containsTopic(topic)) {
            ToastUtils.show(getContext(), R.string.topic_add_repeat);
            return;
        }
        if (topics.size() == 3) {
            ToastUtils.show(getContext(), R.string.topic_add_max_num);
            return;
        }
        topics.add(topic);
        int startPosition = getSelectionStart();
        SpannableStringBuilder editText = new SpannableStringBuilder(getText());
        Spanned finalTopic = Html.fromHtml(String.format("<font color='%s'>%s</font>", topicColor, TextUtils.htmlEncode(topic)));
        editText.insert(startPosition, finalTopic);
        setText(editText);
        setSelection(startPosition + finalTopic.length());
    }

    /** The topic text at start..end of the current text, or null when no topic stands there. */
    private String getRangeOfClosestMentionString(int start, int end) {
        if (start < 0 || end > length()) {
            return null;
        }
        String text = getText().toString().substring(start, end);
        return mTopicPattern.matcher(text).matches() ? text : null;
    }

    private boolean containsTopic(String topic) {
        for (int i = 0; i < topics.size(); i++) {
            if (topic.equals(topics.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every occurrence of each listed topic, then trims. Example: "#a# hello" with topics
     * ["#a#"] gives "hello".
     */
    public String getNotTopicText() {
        String textString = getText().toString();
        for (int i = 0; i < topics.size(); i++) {
            textString = textString.replace(topics.get(i), "");
        }
        return textString.trim();
    }

    public void setOnKeyInputListener(OnKeyInputListener keyInputListener) {
        this.keyInputListener = keyInputListener;
    }

    // 按键事件监听，主要方便处理键入#事件
    public interface OnKeyInputListener {
        void onKeyInput();
    }
}
