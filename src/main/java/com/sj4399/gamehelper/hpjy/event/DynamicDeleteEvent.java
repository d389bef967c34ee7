package com.sj4399.gamehelper.hpjy.event;

/**
 * Requests to delete a dynamic or one of its comments.
 */
public class DynamicDeleteEvent {

    /**
     * The homepage's list asks to delete the dynamic dynamicId shown at position (after a confirmation).
     */
    public static class Info {
        public String dynamicId;
        public int position;

        public Info(String dynamicId, int position) {
            this.dynamicId = dynamicId;
            this.position = position;
        }
    }

    /**
     * The feed asks to delete the dynamic dynamicId shown at position (after a confirmation).
     */
    public static class DeleteData {
        public String dynamicId;
        public int position;

        public DeleteData(String dynamicId, int position) {
            this.dynamicId = dynamicId;
            this.position = position;
        }
    }

    /**
     * The detail asks to delete its dynamic dynamicId (after a confirmation).
     */
    public static class Confirm {
        public String dynamicId;
        public int position;

        public Confirm(String dynamicId, int position) {
            this.dynamicId = dynamicId;
            this.position = position;
        }
    }

    /**
     * Asks to delete the comment dynamicId shown at position of the detail list.
     */
    public static class CommentDelete {
        public String dynamicId;
        public int position;

        public CommentDelete(String dynamicId, int position) {
            this.dynamicId = dynamicId;
            this.position = position;
        }
    }
}
