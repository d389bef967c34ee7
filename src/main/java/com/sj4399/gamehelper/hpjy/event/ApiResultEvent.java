package com.sj4399.gamehelper.hpjy.event;

/**
 * Carries the result of a user request: a code (10000 = success) and data holding a status
 * ("1" = the level task is reached). Subscribers refresh the store info.
 */
public class ApiResultEvent {
    public Response response;

    /** The result envelope: code and data. */
    public static class Response {
        public int code;
        public Data data;
    }

    /** The result's data. */
    public static class Data {
        public String status;
    }

    public ApiResultEvent(Response response) {
        this.response = response;
    }
}
