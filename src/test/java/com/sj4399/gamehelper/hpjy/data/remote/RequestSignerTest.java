/*
 * Tests RequestSigner. signParams must keep the given params and add "version", "timestamp" and
 * "sign", where the sign is computeSign over every other param with the app's secret. computeSign
 * itself must depend on keys and values, not on insertion order.
 */
package com.sj4399.gamehelper.hpjy.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {

    /**
     * Builds a LinkedHashMap from alternating keys and values, so tests control insertion order.
     * An odd number of arguments throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    @Test
    public void signedParamsCarryVersionTimestampAndTheSignOfAllOthers() {
        Map<String, String> signed = RequestSigner.signParams(params("page", "2", "id", "7"));

        assertEquals("2", signed.get("page"));
        assertEquals("1.0.9", signed.get("version"));
        assertNotNull(signed.get("timestamp"));
        // The sign is removed from a copy, then recomputed over the remaining params.
        Map<String, String> unsigned = new HashMap<>(signed);
        String sign = unsigned.remove("sign");
        assertEquals(RequestSigner.computeSign(unsigned, RequestSigner.getSignSecret()), sign);
    }

    @Test
    public void signTakesTheValuesInKeyOrder() {
        String sign = RequestSigner.computeSign(params("b", "2", "a", "1", "c", "3"), "secret");

        // The same pairs inserted in another order give the same sign.
        assertEquals(sign, RequestSigner.computeSign(params("c", "3", "a", "1", "b", "2"), "secret"));
        // Swapping values between keys changes the sign.
        assertNotEquals(sign, RequestSigner.computeSign(params("b", "1", "a", "2", "c", "3"), "secret"));
    }
}
