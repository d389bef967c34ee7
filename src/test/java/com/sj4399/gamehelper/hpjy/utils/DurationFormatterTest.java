package com.sj4399.gamehelper.hpjy.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationFormatterTest {

    @Test
    public void hoursShowOnlyWhenReached() {
        assertEquals("01:05", DurationFormatter.format(65));
        assertEquals("59:59", DurationFormatter.format(3599));
        assertEquals("1:02:09", DurationFormatter.format(3729));
    }
}
