/*
 * TextWatcher that cuts the watched EditText back to maxLength characters whenever an edit makes
 * it longer, and then keeps the cursor where it was or moves it to the new end. It reads the text
 * from the EditText it holds rather than from the callback arguments.
 */
package com.sj4399.gamehelper.hpjy.app.widget.textlimit;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaxLengthWatcher implements TextWatcher {

    private int maxLength = 0;
    private EditText editText = null;

    /**
     * The watcher must be added to this same EditText, since it edits that field directly; a
     * maxLength of 0 clears any input.
     */
    public MaxLengthWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editText = this.editText.getText();
        // 截取新字符串
        int len = editText.length();
        // Excess characters are dropped from the end, not from where the edit happened. E.g.
        // maxLength 10, a paste leaves 13 characters with the cursor at 13: the text becomes the
        // first 10 and the cursor moves to 10.
        if (len > maxLength) {
            int selEndIndex = Selection.getSelectionEnd(editText);
            String str = editText.toString();
            // 新字符串
            String newStr = str.substring(0, maxLength);
            // setText triggers this watcher again, but the new length equals maxLength, so the
            // nested call skips this block.
            this.editText.setText(newStr);
            // Read again because the Editable captured earlier belongs to the text before setText.
            editText = this.editText.getText();

            // 新字符串的长度
            int newLen = editText.length();
            // 旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editText.length();
            }
            // 设置新光标所在的位置
            Selection.setSelection(editText, selEndIndex);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
