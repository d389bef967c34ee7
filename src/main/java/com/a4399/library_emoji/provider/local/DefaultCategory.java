/*
 * Supplies the "default" category from a fixed table of seventeen entries, each built from a code
 * string with a 0x prefix and the same code without it, and uses ic_emotion as its icon.
 */
package com.a4399.library_emoji.provider.local;

import com.a4399.library_emoji.R;
import com.a4399.library_emoji.provider.emoji.Emoji;
import com.a4399.library_emoji.provider.emoji.EmojiCategory;

public class DefaultCategory implements EmojiCategory {
    /**
     * Built once when the class loads and shared by every instance; getEmojis hands out this same
     * array, so a caller that writes into it changes what later callers see.
     */
    private static final Emoji[] DATA = new Emoji[]{
            new Emoji("0x1f600", "1f600"),
            new Emoji("0x1f603", "1f603"),
            new Emoji("0x1f604", "1f604"),
            new Emoji("0x1f601", "1f601"),
            new Emoji("0x1f606", "1f606"),
            new Emoji("0x1f605", "1f605"),
            new Emoji("0x1f602", "1f602"),
            new Emoji("0x1f923", "1f923"),
            new Emoji("0x1f616", "1f616"),
            new Emoji("0x1f62b", "1f62b"),
            new Emoji("0x1f629", "1f629"),
            new Emoji("0x1f624", "1f624"),
            new Emoji("0x1f620", "1f620"),
            new Emoji("0x1f621", "1f621"),
            new Emoji("0x1f636", "1f636"),
            new Emoji("0x1f610", "1f610"),
            new Emoji("0x1f611", "1f611"),
    };

    @Override
    public Emoji[] getEmojis() {
        return DATA;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_emotion;
    }

    @Override
    public String getCategoryName() {
        return "default";
    }

}
