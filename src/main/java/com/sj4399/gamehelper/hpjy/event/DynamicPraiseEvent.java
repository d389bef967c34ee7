package com.sj4399.gamehelper.hpjy.event;

/**
 * Praise requests.
 */
public class DynamicPraiseEvent {

    /**
     * The praise button of a dynamic row of the homepage's list was tapped: the dynamic and its row.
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
     * The praise button of a dynamic row of the feed was tapped: the dynamic and its row.
     */
    public static class PraiseData {
        public String dynamicId;
        public int position;

        public PraiseData(String dynamicId, int position) {
            this.dynamicId = dynamicId;
            this.position = position;
        }
    }

    /**
     * The detail screen's praise button was tapped.
     */
    public static class Request {
        public String dynamicId;
        public int position;

        public Request(String dynamicId, int position) {
            this.dynamicId = dynamicId;
            this.position = position;
        }
    }

    /**
     * The praise button of a comment was tapped: the comment and its row.
     */
    public static class CommentPraise {
        public String dynamicId;
        public int position;

        public CommentPraise(String dynamicId, int position) {
            this.dynamicId = dynamicId;
            this.position = position;
        }
    }
}
