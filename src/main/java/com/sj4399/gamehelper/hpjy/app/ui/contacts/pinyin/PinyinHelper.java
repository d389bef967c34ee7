package com.sj4399.gamehelper.hpjy.app.ui.contacts.pinyin;

import java.nio.charset.Charset;

/**
 * Pinyin initials for sorting contacts by letter. A Latin letter stands for itself; a Chinese
 * character of the common GB2312 set gives the initial of its pinyin (that set is ordered by
 * pinyin, so the initial follows from the character's code); anything else gives "#".
 */
public class PinyinHelper {
    private static final PinyinHelper INSTANCE = new PinyinHelper();
    /** GB2312 area-position codes where each initial's characters begin, and the end of the set. */
    private static final int[] STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private final Charset gb2312 = Charset.forName("GB2312");

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    /** The initials of text, one character each, e.g. "沙漠Fox" gives "smfox"; null gives "#". */
    public String toPinyin(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        StringBuilder initials = new StringBuilder();
        for (char c : text.toCharArray()) {
            initials.append(initial(c));
        }
        return initials.toString();
    }

    private char initial(char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length != 2) {
            return '#';
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= STARTS[i] && code < STARTS[i + 1]) {
                return INITIALS[i];
            }
        }
        return '#';
    }
}
