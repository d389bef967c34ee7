package com.sj4399.gamehelper.hpjy.utils;

import java.util.List;

public class ListJoiner {

    /**
     * The items in order with separator between them; a null list gives "".
     */
    public static String join(List<String> items, String separator) {
        if (items == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items.get(i));
        }
        return builder.toString();
    }
}
