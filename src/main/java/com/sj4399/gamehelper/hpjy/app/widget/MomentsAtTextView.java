/*
 * Renders a list of users as comma-separated nicknames in one text, with each name tappable to
 * open that user's home page by uid. setData first drops entries that lack a nick or uid. It then
 * builds the joined string, recording where each separator sits, and colors names and separators
 * with two text appearance styles. Finally it adds one clickable span per name. LinkMovementMethod
 * is set so those spans receive taps, and the stored context is cast to Activity when a name is
 * tapped.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicUserEntity;

import java.util.ArrayList;
import java.util.List;

public class MomentsAtTextView extends AppCompatTextView {

    private Context context;

    public MomentsAtTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentsAtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    public void setData(List<DynamicUserEntity> list) {
        //去除掉nick或uid为null的用户
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).nick == null || list.get(i).uid == null) {
                list.remove(i);
                i--;
            }
        }
        final String[] id = new String[list.size()];
        final String[] name = new String[list.size()];
        //每个分隔符所在的位置
        ArrayList<Integer> colorList = new ArrayList<>();
        String nickName = "";

        for (int j = 0; j < list.size(); j++) {
            id[j] = list.get(j).uid;
            name[j] = list.get(j).nick;
        }

        // Example: names "ab", "c" and "def" give "ab，c，def", with separator positions 2 and 4
        // recorded; the last name gets no separator, and an empty list gives "" with no spans.
        for (int k = 0; k < name.length; k++) {
            nickName += name[k];
            if (name.length - k > 1) {
                colorList.add(nickName.length());
                nickName += "，";
            }
        }

        SpannableString spannableString = new SpannableString(nickName);
        int lastIndex = 0;
        // For each separator, blue covers from the end of the previous separator up to it and
        // black covers the separator itself; in the example blue is 0–2 and 3–4, black is 2–3 and
        // 4–5. The name after the last separator, or a single name, gets no style span here.
        for (int l = 0; l < colorList.size(); l++) {
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.Monments_text_color_blue_style), lastIndex, colorList.get(l),
                    Spanned.SPAN_COMPOSING);
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.Monments_text_color_black_style), colorList.get(l), colorList.get
                            (l) + 1,
                    Spanned.SPAN_COMPOSING);

            lastIndex = colorList.get(l) + 1;
        }

        int lastIndex0 = 0;
        for (int m = 0; m < id.length; m++) {
            int newIndex;//正式index
            // Each clickable range covers a name plus its trailing separator, except the last
            // name; the example gives 0–3, 3–5 and 5–8.
            if (name.length - m > 1) {
                newIndex = name[m].length() + 1 + lastIndex0;
            } else {
                newIndex = name[m].length() + lastIndex0;
            }
            final String uid = id[m];
            final String uname = name[m];
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    //需要打开对应用户的个人资料
                    final Bundle bundle = new Bundle();
                    bundle.putString("uid", uid);
                    AppRouter.startActivityWithBundle((Activity) context, PersonalHomePageActivity.class, bundle);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Because super is not called, the default link color and underline are
                    // skipped, and the names keep the colors from the appearance spans.
                    ds.setUnderlineText(false);
                }
            }, lastIndex0, newIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            lastIndex0 = name[m].length() + 1 + lastIndex0;
        }

        setText(spannableString);
        // Without a link movement method, ClickableSpan.onClick is never called on touch.
        setMovementMethod(new LinkMovementMethod());
    }
}
