package com.sj4399.gamehelper.hpjy.event;

/**
 * Results of praises.
 */
public class DynamicInfoPraiseEvent {

    /**
     * A dynamic was praised; the row at position shows it praised.
     */
    public static class Info {
        public int position;

        public Info(int position) {
            this.position = position;
        }
    }

    /**
     * A comment was praised; the detail reloads.
     */
    public static class Refresh {
    }

    /**
     * Asks the fund ranking to reload once.
     */
    public static class RefreshEvent {
    }

    /**
     * Asks the fund page to reload once after a praise.
     */
    public static class Praised {
    }
}
