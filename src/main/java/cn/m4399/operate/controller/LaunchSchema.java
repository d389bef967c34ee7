/*
 * Carries one integer page type from the launching intent to the host activity, which maps it to a
 * fragment.
 */
package cn.m4399.operate.controller;

import cn.m4399.common.controller.Schema;

public class LaunchSchema implements Schema {

    private int schema;

    public LaunchSchema(int schema) {
        this.schema = schema;
    }

    /**
     * 返回启动的流程类型，宿主 Activity 按此创建页面。
     */
    @Override
    public final int getType() {
        return schema;
    }
}
