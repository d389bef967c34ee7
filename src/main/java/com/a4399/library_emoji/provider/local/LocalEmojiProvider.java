/*
 * Returns four new category objects on every call, in the order default, nature, life, city; of
 * these, only the default category holds any emojis.
 */
package com.a4399.library_emoji.provider.local;

import com.a4399.library_emoji.provider.EmojiProvider;
import com.a4399.library_emoji.provider.emoji.EmojiCategory;

public final class LocalEmojiProvider implements EmojiProvider {
    @Override
    public EmojiCategory[] getCategories() {
        return new EmojiCategory[] {
                new DefaultCategory(),
                new NatureCategory(),
                new LifeCategory(),
                new CityCategory()
        };
    }
}
