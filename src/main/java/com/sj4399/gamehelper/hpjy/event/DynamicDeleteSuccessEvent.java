package com.sj4399.gamehelper.hpjy.event;

/**
 * Results of deletions.
 */
public class DynamicDeleteSuccessEvent {

    /**
     * A dynamic the homepage's list asked for was deleted; the list removes its rows from position.
     */
    public static class Info {
        public int position;

        public Info(int position) {
            this.position = position;
        }
    }

    /**
     * A dynamic the feed asked for was deleted; the feed removes its rows from position.
     */
    public static class DeleteSuccessData {
        public int position;

        public DeleteSuccessData(int position) {
            this.position = position;
        }
    }

    /**
     * The dynamic of the detail was deleted; the detail closes.
     */
    public static class Success {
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
