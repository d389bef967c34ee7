package com.sj4399.gamehelper.hpjy.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ListUtilsTest {

    @Test
    public void splitKeepsOrderAndPutsTheRestLast() {
        List<List<Integer>> pages = ListUtils.split(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), 4);
        assertEquals(Arrays.asList(Arrays.asList(1, 2, 3, 4), Arrays.asList(5, 6, 7, 8), Arrays.asList(9, 10)), pages);
    }
}
