package com.a4399.library_emoji.utils;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.lang.ref.WeakReference;

import com.a4399.library_emoji.provider.emoji.Emoji;
import com.a4399.library_emoji.widget.EmojiSpan;

/**
 * Routes taps on the emoji board into the input attached last: an emoji puts its code at the
 * cursor (the EmojiEditText shows it as the image), the delete cell removes what is before the
 * cursor, a whole emoji at once.
 */
public class GlobalOnItemClickManagerUtils {
    private static GlobalOnItemClickManagerUtils instance;
    private WeakReference<EditText> editTextRef;

    public static synchronized GlobalOnItemClickManagerUtils getInstance() {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        this.editTextRef = new WeakReference<>(editText);
    }

    /** For the board's grids: an Emoji item inserts it, any other item (the delete cell) deletes. */
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditText target = editTextRef == null ? null : editTextRef.get();
                if (target == null) {
                    return;
                }
                Object item = parent.getItemAtPosition(position);
                if (item instanceof Emoji) {
                    insert(target, ((Emoji) item).getUnified());
                } else {
                    deleteBeforeCursor(target);
                }
            }
        };
    }

    private void insert(EditText editText, String code) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), code);
    }

    private void deleteBeforeCursor(EditText editText) {
        Editable text = editText.getText();
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        int start = end - Character.charCount(Character.codePointBefore(text, end));
        for (EmojiSpan span : text.getSpans(end, end, EmojiSpan.class)) {
            if (text.getSpanEnd(span) == end) {
                start = text.getSpanStart(span);
            }
        }
        text.delete(start, end);
    }
}
