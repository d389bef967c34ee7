package com.a4399.library_emoji.provider;

import com.a4399.library_emoji.provider.emoji.Emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji of the network provider: the faces of the Emoticons block (U+1F600 to U+1F64F), each
 * with its image on the emoji image host (EmotionUtils.convertEmojiPath).
 */
public class EmotionConstants {
    private static final int FIRST_FACE = 0x1f600;
    private static final int LAST_FACE = 0x1f64f;

    public static List<Emoji> getEmoJiData() {
        List<Emoji> data = new ArrayList<>(LAST_FACE - FIRST_FACE + 1);
        for (int codePoint = FIRST_FACE; codePoint <= LAST_FACE; codePoint++) {
            String hex = Integer.toHexString(codePoint);
            data.add(new Emoji("0x" + hex, hex));
        }
        return data;
    }
}
