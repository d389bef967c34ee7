/*
 * Unchecked exception that carries an integer error code and a message, together with the shared
 * code and message constants thrown with it. Positive codes in the 10000, 20000 and 30000 ranges
 * sit beside two negative local codes, and callers read them back through getCode and getMessage.
 */
package com.sj4399.gamehelper.hpjy.exception;

public class ApiException extends RuntimeException {

    public static final int API_ERROR_AUTH = 10004;
    /**
     * 用户未登录
     */
    public static final int API_ERROR_NO_LOGIN = 10008;
    /**
     * 用户重复签到
     */
    public static final int API_ERROR_USER_SIGNED = 10014;
    /**
     *装备重复签到
     */
    public static final int API_ERROR_EQUIPMENT_SIGNED = 10015;

    /**
     * 过期，不能抽奖
     */
    public static final int API_ERROR_PRIZE_EXPIRED = 10013;

    public static final String MSG_SERVER_ERROR    = "找不到服务器了";
    public static final String MSG_NETWORK_ERROR   = "网络异常啦";
    public static final String MSG_OTHER_ERROR     = "未知异常";

    public static final int API_ERROE_CODE_MSG_10000 = 10000;
    public static final int API_ERROE_CODE_MSG_10035 = 10035;
    public static final int API_ERROE_CODE_MSG_10036 = 10036;
    public static final int API_ERROE_CODE_MSG_10037 = 10037;
    public static final int API_ERROE_CODE_MSG_10039 = 10039;
    public static final int API_ERROE_CODE_MSG_10040 = 10040;
    public static final int API_ERROE_CODE_MSG_10041 = 10041;
    public static final int API_ERROE_CODE_MSG_10047 = 10047;
    public static final int API_ERROE_CODE_MSG_10048 = 10048;
    public static final int API_ERROE_CODE_MSG_10049 = 10049;
    public static final int API_ERROE_CODE_MSG_10053 = 10053;
    public static final int API_ERROE_CODE_MSG_10072 = 10072;

    public static final int API_ERROE_CODE_MSG_10078 = 10078;
    public static final int API_ERROE_CODE_MSG_10080 = 10080;
    public static final int API_ERROE_CODE_MSG_10083 = 10083;


    public static final int API_ERROE_CODE_MSG_20000 = 20000;
    public static final int API_ERROE_CODE_MSG_20001 = 20001;
    public static final int API_ERROE_CODE_MSG_20002 = 20002;
    public static final int API_ERROE_CODE_MSG_20007 = 20007;

    public static final int API_ERROE_CODE_MSG_30000 = 30000;


    /**
     * Negative local codes, so they can never equal any of the positive codes above.
     */
    public static final int CODE_NETWORK_ERROR = -100;
    public static final int CODE_SERVER_ERROR  = -200;

    /**
     * Set only by the constructor; the class exposes no setters.
     */
    private int code;
    private String message;

    /**
     * The message is not passed to the RuntimeException constructor, so the superclass detail
     * message stays null and the getMessage override below is what exposes it.
     */
    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the field rather than the superclass message, so callers see the text given to the
     * constructor.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
