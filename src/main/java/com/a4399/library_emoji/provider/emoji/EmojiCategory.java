package com.a4399.library_emoji.provider.emoji;

public interface EmojiCategory {
    /**
     * @return The name of this category. It's not null.
     */
    String getCategoryName();

    /**
     * May be empty. The default category returns one shared array.
     */
    Emoji[] getEmojis();

    /**
     * @return The icon to represent this category
     */
    int getIcon();
}
