package com.sj4399.gamehelper.hpjy.data.remote;

import com.sj4399.android.sword.tools.HashUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口签名计算（请求参数处理）
 * 1. sort the params by key;
 * 2. append each value followed by "||";
 * 3. append the sign secret;
 * 4. digest the result into the sign.
 *
 */

public class RequestSigner {

    /**
     * for common request with no params needed
     */
    public static Map<String, String> buildCommonParams() {
        return signParams(null);
    }

    /**
     * for paged request
     */
    public static Map<String, String> buildPageParams(int page) {
        final Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        return signParams(params);
    }

    /**
     * for "id-based" request
     */
    public static Map<String, String> buildIdParams(String id) {
        final Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return signParams(params);
    }

    /**
     * add version, timestamp and sign to the request params
     * @param params common request params
     * @return signed params
     */
    public static Map<String, String> signParams(Map<String, String> params) {
        // Insertion-ordered map: caller params first, then version, timestamp and sign; the sign
        // does not depend on this order because computeSign sorts.
        final Map<String, String> signParams = new LinkedHashMap<>();
        if (params != null) {
            signParams.putAll(params);
        }
        // Put after the caller's params, so a caller-supplied "version" or "timestamp" is
        // overwritten.
        signParams.put("version", "1.0.9");
        signParams.put("timestamp", "" + new Date().getTime());
        // Computed before "sign" is added, so the sign never covers itself.
        final String sign = computeSign(signParams, getSignSecret());
        signParams.put("sign", sign);
        return signParams;

    }

    /**
     * compute sign
     * @param params request params
     * @param signSecret sign secret
     * @return sign
     */
    public static String computeSign(Map<String, String> params, String signSecret) {
        // Only values are joined, not keys; e.g. {page=2, timestamp=123, version=1.0.9} gives
        // "2||123||1.0.9||" followed by the secret.
        final List<Map.Entry<String, String>> sortEntries = sortEntries(params);
        final StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sortEntries) {
            sb.append(entry.getValue()).append("||");
        }
        sb.append(signSecret);

        return HashUtils.Hasher.hash(sb.toString());
    }

    /**
     * get sign secret
     * @return sign secret
     */
    public static String getSignSecret() {
        // Built from a resource string on each call, so the application context must already be
        // available.
        return "YOUR_SIGN_SECRET_PREFIX" + HpjyApplication.getAppContext().getResources().getString(R.string.sign3);
    }


    /**
     * sort the params entries by key
     * @return sort entry list
     */
    private static List<Map.Entry<String, String>> sortEntries(Map<String, String> params) {
        // params must not be null here; signParams always passes a non-null map.
        final List<Map.Entry<String, String>> list = new ArrayList<>(params.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> entry1, Map.Entry<String, String> entry2) {
                // String.compareTo orders by UTF-16 code units, so uppercase keys sort before
                // lowercase ones.
                return entry1.getKey().compareTo(entry2.getKey());
            }
        });
        return list;
    }
}
