package com.sj4399.gamehelper.hpjy.event;

/**
 * Results of deletions.
 */
public class DynamicDeleteSuccessEvent {

    /**
     * A dynamic was deleted; lists remove its rows starting at position.
     */
    public static class Info {
        public int position;

        public Info(int position) {
            this.position = position;
        }
    }

    /**
     * A comment was deleted; the detail reloads.
     */
    public static class Refresh {
    }

    /**
     * A board message was deleted; the board removes the row at position.
     */
    public static class MessageRefreshEvent {
        public int position;

        public MessageRefreshEvent(int position) {
            this.position = position;
        }
    }
}
