/*
 * Adds a message text to PhoneInfoEntity; the constructor passes the other four values to the
 * parent and keeps message itself.
 */
package com.sj4399.gamehelper.hpjy.data.model.accessibility;

public class MessageInfoEntity extends PhoneInfoEntity {
    public String message;

    public MessageInfoEntity(String messageId, String username, String titleName, String message, String date) {
        super(messageId, username, titleName, date);
        this.message = message;
    }
}
