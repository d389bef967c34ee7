/*
 * Checks NumberFormatter. Counts of 10000 or more are shown in 万 with one decimal, which is cut
 * rather than rounded: 3567890 gives 356.7万, not 356.8万, and a zero decimal is left off (1万). File
 * sizes take the largest unit they reach, with two decimals above bytes: 1536 / 1024 gives 1.50KB.
 */
package com.sj4399.gamehelper.hpjy.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatterTest {

    @Test
    public void countsFromTenThousandShowInWan() {
        assertEquals("9999", NumberFormatter.formatCount(9999));
        assertEquals("1万", NumberFormatter.formatCount(10000));
        assertEquals("1.2万", NumberFormatter.formatCount(12345));
        assertEquals("356.7万", NumberFormatter.formatCount(3567890));
    }

    @Test
    public void fileSizesTakeTheLargestFittingUnit() {
        assertEquals("512B", NumberFormatter.formatFileSize(512));
        assertEquals("1.50KB", NumberFormatter.formatFileSize(1536));
        assertEquals("12.00MB", NumberFormatter.formatFileSize(12L * 1024 * 1024));
    }
}
