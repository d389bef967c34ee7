/*
 * Holds fixed values: web links to rule pages for each tab id, built under a wzry4399 scheme, and
 * a list of accepted integer codes.
 */
package com.sj4399.gamehelper.hpjy.navigation;

import java.util.Arrays;
import java.util.List;

public final class Constants {
    public static final class RuleUrls {
        public static final String ruleUrlTab1 = buildRuleUrl("1");
        public static final String ruleUrlTab2 = buildRuleUrl("2");
        public static final String ruleUrlTab0 = buildRuleUrl("0");

        private static String buildRuleUrl(String tabId) {
            // For tabId "1" the string ends in 1_rule.html?tab=1; the inner URL is appended
            // without encoding.
            return "wzry4399://web?title=规则&url=http://rules.example/static/common/1_rule.html?tab=" + tabId;
        }
    }

    public static final class CodeList {
        public static final List<Integer> validCodes = Arrays.asList(2000, 2001, 2002, 2003);
    }
}
