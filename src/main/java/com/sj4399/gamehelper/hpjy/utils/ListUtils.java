package com.sj4399.gamehelper.hpjy.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Cuts a list into pages of size items, the last page holding the rest: 10 items in pages of
     * 4 give 4, 4 and 2. The pages are copies. A null or empty list gives no pages.
     */
    public static <T> List<List<T>> split(List<T> list, int size) {
        List<List<T>> pages = new ArrayList<>();
        if (list == null) {
            return pages;
        }
        for (int start = 0; start < list.size(); start += size) {
            pages.add(new ArrayList<>(list.subList(start, Math.min(start + size, list.size()))));
        }
        return pages;
    }
}
