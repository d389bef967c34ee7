/*
 * Holds the emoji set from an EmojiProvider and converts between emoji characters, their unified
 * code strings and image spans. Builder.build reads every category once. It fills a
 * unified-string-to-Emoji map, a category map, and a code-point-to-EmojiData map whose bitmaps
 * arrive through load callbacks, and it compiles a longest-first pattern of all unified strings.
 * getInstance returns whatever the Builder's last build produced at first access, so build must
 * run before that. toString and canInputEmoji walk a string through replace, which leaves its
 * match and length in fields that getSkip reads.
 */
package com.a4399.library_emoji.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;

import com.a4399.library_emoji.provider.emoji.Emoji;
import com.a4399.library_emoji.provider.emoji.EmojiCategory;
import com.a4399.library_emoji.provider.emoji.EmojiData;
import com.a4399.library_emoji.provider.net.NetEmojiProvider;
import com.a4399.library_emoji.utils.EmotionUtils;
import com.a4399.library_emoji.utils.Util;
import com.a4399.library_emoji.widget.EmojiRange;
import com.a4399.library_emoji.widget.EmojiSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {
    /**
     * Initial capacity for the pattern text; the StringBuilder grows past it when needed.
     */
    private static final int GUESSED_TOTAL_PATTERN_LENGTH = 12000;

    private EmojiCategory[] categories;
    private int mConfig;
    /**
     * Keyed by each emoji's unified string. When two emojis share a unified string, the later one
     * wins.
     */
    private Map<String, Emoji> mEmojiMap = new LinkedHashMap<>(3000);
    private Map<String, EmojiCategory> mCategoryMap = new HashMap<>();
    private Map<Integer, EmojiData> mEmojiDataMap = new HashMap<>();
    /**
     * Read by replace for pairs keyed "emoji_<hex>_<hex>". A missing or zero value means the
     * second code point is not consumed.
     */
    private Map<String, Integer> sEmojisModifiedMap = new HashMap<>();
    private Pattern mEmojiRepetitivePattern;
    private Pattern mEmojiPattern;
    /**
     * Result of the latest replace call: the matched emoji or null, alongside mSkip, the number of
     * chars covered from the index.
     */
    private Emoji mEmoji;
    private int mSkip;

    private EmojiManager() {
    }

    public static EmojiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * Initialized once, on the first getInstance call. If Builder.build has not run by then,
         * this is null and stays null.
         */
        private static final EmojiManager INSTANCE = Builder.create().getEmojiManager();
    }


    public EmojiCategory[] getCategories() {
        verifyInstalled();
        return categories;
    }

    public int getConfig() {
        return mConfig;
    }

    /**
     * Verifies that an {@link EmojiProvider} has been installed.
     * emojiprovider 结构如下：EmotionProvider--EmotionCategory--Emojies--Emoji
     */
    public void verifyInstalled() {
        // categories is set only by Builder.build, so this throws for any manager not produced
        // there.
        if (categories == null)
            throw new IllegalStateException("Please install an EmojiProvider through the EmojiManager.install() method first.");
    }

    /**
     * Returns an {@link Emoji} with the given unicode, or null.
     *
     * @param unicode an {@link Emoji} where {@link Emoji#getUnified()} is equal to {@code unicode}.
     */
    public Emoji findEmoji(CharSequence unicode) {
        verifyInstalled();
        // Only exact unified strings match. replace looks up "0x" plus the lowercase hex of a code
        // point, so keys must use that form for replace to find them.
        return mEmojiMap.get(unicode.toString());
    }

    public Emoji[] getCategoryEmoji(String category) {
        // An unknown category name makes get return null, and calling getEmojis on that null
        // throws NullPointerException.
        return Util.checkNotNull(mCategoryMap.get(category).getEmojis(), "emojies == null");
    }

    public EmojiData getEmojisDataByUnicode(int unicode) {
        return Util.checkNotNull(mEmojiDataMap.get(unicode), "Emojidata == null");
    }

    public void replaceWithImages(Context context, Spannable text, float emojiSize) {

        EmojiManager emojiManager = EmojiManager.getInstance();

        // Start offsets of existing EmojiSpans mark matches already converted, so calling this
        // again on the same text adds spans only for new matches.
        EmojiSpan[] oldSpans = text.getSpans(0, text.length(), EmojiSpan.class);
        List<Integer> starts = new ArrayList<>(oldSpans.length);

        for (EmojiSpan oldSpan : oldSpans) {
            starts.add(text.getSpanStart(oldSpan));
        }

        List<EmojiRange> ranges = emojiManager.findAllEmojis(text);

        for (int i = 0; i < ranges.size(); i++) {
            EmojiRange range = ranges.get(i);
            //不为当前位置
            if (!starts.contains(range.start)) {

                // The bitmap comes from the first space-separated code point only; for example,
                // "0x1f600 0xfe0f" uses 0x1f600.
                String[] split = range.emoji.getUnified().split(" ");

                if (split.length > 0) {
                    Integer decode = Integer.decode(split[0]);
                    Bitmap bitmap = mEmojiDataMap.get(decode).getBitmap();
                    text.setSpan(new EmojiSpan(context, bitmap, emojiSize), range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }


    /**
     * Returns matches in text order. Null or empty text gives an empty list, but verifyInstalled
     * still runs first.
     */
    List<EmojiRange> findAllEmojis(CharSequence text) {
        verifyInstalled();

        List<EmojiRange> emojis = new ArrayList<>();

        if (!TextUtils.isEmpty(text)) {
            // Alternatives are ordered longest first, so where one unified string begins with
            // another, the longer one is matched.
            Matcher matcher = mEmojiPattern.matcher(text);
            while (matcher.find()) {
                Emoji emoji = findEmoji(text.subSequence(matcher.start(), matcher.end()));
                if (emoji != null) {
                    emojis.add(new EmojiRange(matcher.start(), matcher.end(), emoji));
                }
            }
        }

        return emojis;
    }

    /**
     * 将表情输出为字符串
     *
     * @param source
     * @return
     */
    public String toString(String source) {
        // Each recognized emoji's chars are replaced in place by its unified string. len grows by
        // the length difference so the loop covers the rewritten string.
        int len = source.length();
        reset();
        // getSkip returns the length set by the preceding replace call. That is at least 1, since
        // a code point spans one or two chars, so the loop always advances.
        for (int i = 0; i < len; i += getSkip()) {
            if (replace(source, i, len)) {
                source = source.substring(0, i) + mEmoji.getUnified() + source.substring(getSkip() + i);
                len += mEmoji.getUnified().length() - mSkip;
                // Moves i past most of the inserted unified string before the loop adds getSkip.
                i += mEmoji.getUnified().length() - 1 - mSkip;
            }
        }
        return source;
    }

    public String canInputEmoji(String source) {
        if(source == null){
            return "";
        }

        int len = source.length();
        // Removals go into a separate result so that indexes into source stay valid during the
        // walk. A null source returns "" and an empty one is returned unchanged.
        String result = source;
        reset();
        for (int i = 0; i < len; i += getSkip()) {//i每次增加mSkip，防止表情重复处理
            if (!replace(source, i, len)) {
                if (Util.hasEmoji(source.substring(i, getSkip() + i))) {
                    // String.replace removes every occurrence of that unit from result, not just
                    // the one at i.
                    result = result.replace(source.substring(i, getSkip() + i), "");
                }
            }
        }
        return result;
    }


    public boolean replace(String source, int index, int len) {
        // Clearing both fields first means a failed match leaves mEmoji null and mSkip covering
        // one code point.
        mSkip = 0;
        mEmoji = null;

        if (mSkip == 0) {
            int icon = Character.codePointAt(source, index);
            mSkip = Character.charCount(icon);
            String code = "0x" + Integer.toHexString(icon);

            //是否还有第二个code或者变体,优化普通字符的判断
            if (icon > 255) {
                mEmoji = findEmoji(code);
            }

            if (index + mSkip < len) {
                //是否是变体code
                int var = Character.codePointAt(source, index + mSkip);
                if (var == 0xfe0f) {
                    if (index + mSkip + Character.charCount(var) < len) {
                        //获取第二个变体code
                        icon = Character.codePointAt(source, index + mSkip + Character.charCount(var));
                        // Example: "#" followed by 0xfe0f and 0x20e3 makes mSkip go from 1 to 3
                        // when "0x23" is a key; otherwise it drops back to 1.
                        if (icon == 0x20e3) {
                            //添加变体及第二个变体的对象长度
                            mSkip += Character.charCount(var);
                            mSkip += Character.charCount(icon);
                            // The lookup still uses only the first code point's code. The 0xfe0f
                            // and 0x20e3 chars are only counted in mSkip.
                            Emoji emoji = findEmoji(code);
                            if (emoji == null) {
                                mSkip -= Character.charCount(var);
                                mSkip -= Character.charCount(icon);
                            } else {
                                mEmoji = emoji;
                            }
                        }
                    }

                } else if (var == 0x20e3) {

                    //添加变体对象长度
                    mSkip += Character.charCount(var);

                    //是否是当前的code
                    Emoji emoji = findEmoji(code);
                    // With a bare 0x20e3, the keycap char is consumed only when the first code
                    // point alone is a key.
                    if (emoji == null) {
                        mSkip -= Character.charCount(var);
                    } else {
                        mEmoji = emoji;
                    }
                } else {

                    //添加变体对象长度
                    mSkip += Character.charCount(var);

                    //sEmojisModifiedMap中查找肤色变体的emoji
                    //肤色id
                    String sequence = "emoji_" + Integer.toHexString(icon) + "_" + Integer.toHexString(var);

                    // Example: 0x1f44d followed by 0x1f3fb looks up "emoji_1f44d_1f3fb". A nonzero
                    // value keeps both code points in mSkip.
                    Integer integer = sEmojisModifiedMap.get(sequence);

                    int s = integer == null ? 0 : integer;
                    if (s != 0) {
                        s = Character.charCount(var);
                    }
                    // s is either 0 or charCount(var), so this removes all of var's length or none
                    // of it.
                    mSkip -= Character.charCount(var) - s;
                }
            }
        }
        return mEmoji != null;
    }

    /**
     * Only clears mSkip; mEmoji is cleared by the next replace call.
     */
    public void reset() {
        mSkip = 0;
    }


    public int getSkip() {
        return mSkip;
    }


    /**
     * A single shared Builder holds the provider, config and maps. build hands references to those
     * same map objects to each new manager, so a later build clears and refills maps that earlier
     * managers also hold.
     */
    public static final class Builder {
        private static final int DEFAULT_CONFIG = 1;
        private static Builder mBuilder;
        private EmojiProvider mProvider;
        private EmojiManager mEmojiManager;
        private Pattern mEmojiRepetitivePattern;
        private Pattern mEmojiPattern;
        private Map<String, Emoji> mEmojiMap = new LinkedHashMap<>(3000);
        private Map<String, EmojiCategory> mCategoryMap = new HashMap<>();
        private Map<Integer, EmojiData> mEmojiDataMap = new HashMap<>();
        private int mConfig = DEFAULT_CONFIG;
        private EmojiCategory[] categories;


        private Builder() {
        }

        public static Builder create() {
            // Every create call returns the same Builder.
            if (mBuilder == null) {
                mBuilder = new Builder();
            }
            return mBuilder;
        }

        public Builder setConfig(int config) {
            mConfig = config;
            return this;
        }

        public Builder setEmojiProvider(EmojiProvider provider) {
            // A null provider falls back to NetEmojiProvider. Categories are read from the
            // provider immediately.
            if (provider == null) {
                provider = new NetEmojiProvider();
            }
            mProvider = provider;
            categories = Util.checkNotNull(provider.getCategories(), "categories == null");
            return this;
        }

        public EmojiManager build(final Context context) {
            mEmojiManager = new EmojiManager();
            // initData must run before the assignments below, because it fills the maps and
            // creates both patterns.
            initData(context);
            mEmojiManager.mConfig = mConfig;
            mEmojiManager.categories = categories;
            mEmojiManager.mEmojiMap = mEmojiMap;
            mEmojiManager.mEmojiDataMap = mEmojiDataMap;
            mEmojiManager.mCategoryMap = mCategoryMap;
            mEmojiManager.mEmojiPattern = mEmojiPattern;
            mEmojiManager.mEmojiRepetitivePattern = mEmojiRepetitivePattern;
            return mEmojiManager;
        }

        public EmojiManager getEmojiManager() {
            // Null until build has run.
            return mEmojiManager;
        }


        private void initData(final Context context) {

            // Used when setEmojiProvider was never called.
            if (mProvider == null) {
                mProvider = new NetEmojiProvider();
                categories = Util.checkNotNull(mProvider.getCategories(), "categories == null");
            }

            mEmojiMap.clear();
            mCategoryMap.clear();
            mEmojiDataMap.clear();
            List<String> unicodes = new ArrayList<>(3000);

            int length = categories.length;
            for (int i = 0; i < length; i++) {

                Emoji[] emojis = Util.checkNotNull(categories[i].getEmojis(), "emojies == null");
                for (Emoji emoji : emojis) {
                    String unicode = emoji.getUnified();
                    mEmojiMap.put(unicode, emoji);
                    unicodes.add(unicode);

                    // Display name built from the id minus its first char; for example, id "e001"
                    // gives "[:001]".
                    final String str = "[:" + emoji.getId().substring(1) + "]";


                    if (!Util.isEmpty(emoji.getUnified())) {
                        String[] split = emoji.getUnified().split(" ");

                        boolean isFirst = false;
                        for (int j = 0; j < split.length; j++) {
                            final EmojiData emojiData = new EmojiData();
                            String s = split[j];
                            Integer decode = Integer.decode(s);
                            // The whole id is parsed as hexadecimal, so an id containing non-hex
                            // chars throws NumberFormatException.
                            int id = Integer.valueOf(emoji.getId(), 16);
                            emojiData.setId(id);
                            emojiData.setName(str);
                            // Stores the code point's UTF-16 string as bytes in the platform
                            // default charset.
                            emojiData.setCode(new String(Character.toChars(decode)).getBytes());
                            if (!isFirst) {
                                emojiData.getCode();
                                isFirst = true;
                            }

                            // Config 1 loads from a path that EmotionUtils builds from the id; any
                            // other config loads a drawable resource looked up by name. Either
                            // way, the bitmap is set from the callback.
                            if (mConfig == 1) {
                                EmotionUtils.loadImage(context, EmotionUtils.convertEmojiPath(emoji.getId()), new EmotionUtils.loadBitmapCallback() {
                                    @Override
                                    public void onComple(Bitmap bitmap) {
                                        emojiData.setBitmap(bitmap);
                                    }
                                });
                            } else {
                                EmotionUtils.loadImage(context, Util.getDrawableIdByStr(context, Util.localConvertpath(emoji.getId())), new EmotionUtils.loadBitmapCallback() {
                                    @Override
                                    public void onComple(Bitmap bitmap) {
                                        emojiData.setBitmap(bitmap);
                                    }
                                });
                            }
                            // Keyed by every code point in unified; a later code point does not
                            // overwrite an existing entry. replaceWithImages only looks up the
                            // first code point.
                            if (j == 0 || !mEmojiDataMap.containsKey(decode)) {
                                mEmojiDataMap.put(decode, emojiData);
                            }
                        }
                    }

                }
                String name = categories[i].getCategoryName();
                mCategoryMap.put(name, categories[i]);
            }

            // Checked after the loop, so a provider with categories but no emojis also fails here.
            if (unicodes.isEmpty())
                throw new IllegalArgumentException("Your EmojiProvider must at least have one category with at least one emoji.");

            // Sorts longest first. Collections.sort is stable, so strings of equal length keep
            // provider order.
            Collections.sort(unicodes, STRING_LENGTH_COMPARATOR);

            StringBuilder patternBuilder = new StringBuilder(GUESSED_TOTAL_PATTERN_LENGTH);

            int size = unicodes.size();
            for (int i = 0; i < size; i++) {
                // Pattern.quote makes each unified string, spaces included, match literally.
                patternBuilder.append(Pattern.quote(unicodes.get(i)));
                patternBuilder.append('|');
            }
            patternBuilder.deleteCharAt(patternBuilder.length() - 1); // deletes the last |
            final String patternStr = patternBuilder.toString();
            mEmojiPattern = Pattern.compile(patternStr);
            // Matches a run of one or more consecutive unified strings.
            mEmojiRepetitivePattern = Pattern.compile("(" + patternStr + ")+");
        }


        /**
         * Orders by descending length; for example, lengths 7, 15, 7 come out as 15, 7, 7.
         */
        private static final Comparator<String> STRING_LENGTH_COMPARATOR = new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                int a = o1.length();
                int b = o2.length();
                if (a < b) {
                    return 1;
                } else if (a == b) {
                    return 0;
                } else {
                    return -1;
                }
            }
        };
    }


}
