/*
 * Describes a category named "nature" that holds no emojis: getEmojis returns a new empty array on
 * every call and getIcon returns 0.
 */
package com.a4399.library_emoji.provider.local;

import com.a4399.library_emoji.provider.emoji.Emoji;
import com.a4399.library_emoji.provider.emoji.EmojiCategory;

public class NatureCategory implements EmojiCategory {
    @Override
    public Emoji[] getEmojis() {
        return new Emoji[0];
    }

    @Override
    public String getCategoryName() {
        return "nature";
    }

    @Override
    public int getIcon() {
        return 0;
    }
}
