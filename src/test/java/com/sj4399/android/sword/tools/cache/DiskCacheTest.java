/*
 * Checks that values written through one DiskCache instance are read back by a fresh open of the
 * same directory, that expired or absent keys return null, and that remove is visible to later
 * opens.
 */
package com.sj4399.android.sword.tools.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class DiskCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void valuesSurviveReopeningUntilRemovedOrExpired() throws Exception {
        // A subfolder of a per-test temporary folder, so each test gets its own cache files.
        File dir = new File(folder.getRoot(), ".user");
        DiskCache.open(dir).put("uinfo", new ArrayList<>(Arrays.asList("u1", "tom")));
        // A lifetime of -1 makes this entry read back as null below, while uinfo, stored without
        // one, survives reopening.
        DiskCache.open(dir).put("old", "x", -1);

        DiskCache cache = DiskCache.open(dir);
        assertEquals(Arrays.asList("u1", "tom"), cache.get("uinfo"));
        assertNull(cache.get("old"));
        assertNull(cache.get("missing"));

        // Removal is checked through a new instance to show it reached the directory, not just
        // this object.
        cache.remove("uinfo");
        assertNull(DiskCache.open(dir).get("uinfo"));
    }
}
