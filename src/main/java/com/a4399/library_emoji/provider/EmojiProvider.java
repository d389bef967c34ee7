package com.a4399.library_emoji.provider;

import com.a4399.library_emoji.provider.emoji.EmojiCategory;

/**
 * Provides the {@link EmojiCategory}ies that will be used to display the Emojis.
 */
public interface EmojiProvider {

    /**
     * @return The list of categories of emojis.
     */
    EmojiCategory[] getCategories();

}
