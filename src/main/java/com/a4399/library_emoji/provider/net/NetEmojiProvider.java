/*
 * Exposes a single category, a new NetDefaultCategory built on every call to getCategories.
 */
package com.a4399.library_emoji.provider.net;

import com.a4399.library_emoji.provider.EmojiProvider;
import com.a4399.library_emoji.provider.emoji.EmojiCategory;

public class NetEmojiProvider  implements EmojiProvider {
    @Override
    public EmojiCategory[] getCategories() {

        return new EmojiCategory[]{
                new NetDefaultCategory()
        };
    }
}
