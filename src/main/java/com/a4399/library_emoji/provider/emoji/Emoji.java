package com.a4399.library_emoji.provider.emoji;

/**
 * One emoji of a category. unified is its code as the emoji text carries it: each code point as
 * "0x" plus lowercase hex, several separated by a space (e.g. "0x1f600"); it is also the key the
 * manager looks emoji up by. id names its image (e.g. "1f600" for emoji_1f600.png).
 */
public class Emoji {
    private final String unified;
    private final String id;

    public Emoji(String unified, String id) {
        this.unified = unified;
        this.id = id;
    }

    public String getUnified() {
        return unified;
    }

    public String getId() {
        return id;
    }
}
