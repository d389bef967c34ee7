/*
 * Provides the "netdefault" category, whose emojis come from the list returned by
 * EmotionConstants.getEmoJiData. On each call that list is copied into a fresh array of the same
 * size, and the icon is ic_emotion.
 */
package com.a4399.library_emoji.provider.net;

import com.a4399.library_emoji.R;
import com.a4399.library_emoji.provider.EmotionConstants;
import com.a4399.library_emoji.provider.emoji.Emoji;
import com.a4399.library_emoji.provider.emoji.EmojiCategory;

import java.util.List;

public class NetDefaultCategory implements EmojiCategory {

    @Override
    public Emoji[] getEmojis() {
        List<Emoji> data = EmotionConstants.getEmoJiData();
        Emoji[] result = new Emoji[data.size()];
        data.toArray(result);
        return result;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_emotion;
    }

    @Override
    public String getCategoryName() {
        return "netdefault";
    }
}
