/*
 * Android helpers used around emoji input: removing a layout listener on any API level, showing or
 * hiding the soft keyboard, looking up drawables by name, testing strings for blank or emoji
 * content, and building InputFilters. The keyboard helpers request focus first and post the show
 * call to a Handler. The emoji filters defer to EmojiManager's singleton.
 */
package com.a4399.library_emoji.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.a4399.library_emoji.provider.EmojiManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Below API 16 only the older removeGlobalOnLayoutListener name exists; both remove the
        // same listener.
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * 弹出键盘
     */
    public static void showInputMethod(final Context context, final View editText) {
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread.
        Handler timer = new Handler();
        if (editText != null) {
            editText.setFocusable(true);
            editText.requestFocus();
        }
        // The show call runs 200 ms after the focus request; any exception it throws is swallowed,
        // so a failure goes unnoticed.
        timer.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    InputMethodManager inputManager = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                } catch (Exception exception) {
                }
            }
        }, 200);
    }


    /**
     * Same as showInputMethod but posted with no delay, so it still runs after the current message
     * finishes, not inside this call.
     */
    public static void showInputMethodImmediately(final Context context, final View editText) {
        Handler timer = new Handler();
        if (editText != null) {
            editText.setFocusable(true);
            editText.requestFocus();
        }
        timer.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    InputMethodManager inputManager = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                } catch (Exception exception) {
                }
            }
        }, 0);
    }

    /**
     * 关闭键盘事件
     */
    public static void hideInputKeyboard(Context ctx) {
        // The context must be an Activity, because the cast below throws ClassCastException for
        // any other context; nothing happens when no view has focus.
        if (ctx != null) {
            InputMethodManager imm = (InputMethodManager) ctx
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View view = ((Activity) ctx).getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }


    public static Drawable getDrawableByStr(Context context ,String code){
        // Looks up the name in the context's package. An unknown name gives id 0, and getDrawable
        // throws Resources.NotFoundException for it.
        int id =  context.getResources().getIdentifier(code, "drawable", context.getPackageName());
        return  context.getResources().getDrawable(id);
    }

    /**
     * Returns 0 when no drawable of that name exists in the context's package, so callers must
     * check for 0.
     */
    public static int getDrawableIdByStr(Context context ,String code){
        int id =  context.getResources().getIdentifier(code, "drawable", context.getPackageName());
        return   id;
    }

    /**
     * 转化为出地址code
     */
    public static String  localConvertpath(String code){
        // Turns an emoji code into a drawable name: "1f600" becomes "emoji_ios_1f600", which
        // getDrawableByStr or getDrawableIdByStr can then resolve.
        return "emoji_ios_" + code;
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new IllegalArgumentException(errorMessage);
        }
        return reference;
    }

    /**
     * Blank means null, empty, or only spaces, tabs, carriage returns and line feeds; any other
     * char, including other whitespace, counts as content. For example, " \t" is blank and " a" is
     * not.
     */
    public static boolean isEmpty(String input) {
        if (input == null || "".equals(input))
            return true;

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }


    public static boolean hasEmoji(String source) {
        // Matches surrogate pairs whose high half is D83C or D83D (U+1F000 to U+1F7FF), the U+2600
        // to U+27FF block, and four single chars. The pattern is compiled on every call, and the
        // first match anywhere in source is enough.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|\u231a|\u231b|\u23f0|\u23f3"
                ,Pattern.UNICODE_CASE |Pattern.CASE_INSENSITIVE );
        Matcher emojiMatcher = emoji.matcher(source);
        if ( emojiMatcher.find()  ) {
            return true;
        }

        return false;
    }



    public static void setFilters(EditText editText){
        if(editText !=null){

            InputFilter []filters = new InputFilter[1];
            // The input is kept only when canInputEmoji returns a string equal to the source.
            // Otherwise the whole inserted chunk is dropped, not just its bad chars. Returning
            // null accepts the change as typed.
            filters[0] =  new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if(source.toString().equals(EmojiManager.getInstance().canInputEmoji(source.toString()))){
                        return null;
                    }else{
                        return "";
                    }
                }
            };


            // Replaces every filter already on the EditText, a length limit included, with this
            // single one.
            editText.setFilters(filters);
        }
    }

    public static InputFilter  getEmojiFilter(){
        return  new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(source.toString().equals(EmojiManager.getInstance().canInputEmoji(source.toString()))){
                    return null;
                }else{
                    return "";
                }
            }
        };
    }

    /**
     * Caps text at maxLength weighted units: each char below 128 costs 1 and any other costs 2, so
     * an emoji made of a surrogate pair costs 4.
     */
    public static InputFilter  getNickLengthFilter(int maxLength){
        return  new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // characters below 128 count as 1, all others as 2
                int destCount = 0;
                int destIndex = 0;
                // Stops at the first char that pushes the total past maxLength. The range being
                // replaced is not counted.
                for (; destCount <= maxLength && destIndex < dest.length(); destIndex++) {
                    if (destIndex >= dstart && destIndex < dend) {
                        continue;
                    }
                    if (dest.charAt(destIndex) < 128) {
                        destCount += 1;
                    } else {
                        destCount += 2;
                    }
                }

                // The text kept outside the replaced range already exceeds the cap, so nothing
                // from source is inserted.
                if(destCount > maxLength){
                    return "";
                }

                int sourceincrease = 0;
                int sourceIndex = 0;
                // sourceIndex ends one past the char that pushed the total over maxLength, or at
                // source.length() if every char fits.
                for (; destCount+sourceincrease <= maxLength && sourceIndex < source.length(); sourceIndex++) {
                    if (source.charAt(sourceIndex) < 128) {
                        sourceincrease += 1;
                    } else {
                        sourceincrease += 2;
                    }
                }

                int count = 0;
                // Drops the char that overflowed. For example, with maxLength 5, dest "abc" (3)
                // and source "de€": d makes 4, e makes 5, € makes 7. The loop ends with
                // sourceIndex 3, so count is 2 and "de" is inserted.
                if(destCount+sourceincrease > maxLength){
                    count = sourceIndex - 1;
                }else{
                    count = sourceIndex;
                }

                return source.subSequence(0, count);
            }
        };
    }

}
