/*
 * Maps short error keys to Chinese messages for display.
 */
package com.sj4399.gamehelper.hpjy.navigation;

/**
 * 根据code返回错误信息
 */

public class ErrorMessages {


    /**
     * 对非法字符出错信息转换
     */
    public static String translateError(String error) {
        // Keys not listed are returned unchanged, and a null error throws NullPointerException at
        // the first equals call.
        if (error.equals("no_chinese")) {
            error = "发表的内容没有汉字";
        } else if (error.equals("short")) {
            error = "发表的内容太少了";
        } else if (error.equals("cid_error")) {
            error = "cid出错";
        } else if (error.equals("id_error")) {
            error = "fid出错";
        } else if (error.equals("pid_error")) {
            error = "pid出错";
        } else if (error.equals("wait")) {
            error = "半个小时内只能提交5条数据";
        }
        return error;
    }

}
