/*
 * Looks up the display name of the contact whose stored phone number equals the given number
 * exactly, and returns 未知 when none is found or the query throws.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

public class ContactUtils {
    public static String getContactName(Context context, String incomingNumber) {
        String contactName = "未知";
        Cursor cursor = null;
        try {
            // 获取手机联系人
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?",
                    new String[]{incomingNumber},
                    null);
            // No rows leave the default in place; only the first matching row is read.
            if (cursor.moveToFirst()) {
                // 取得联系人名字
                int nameFieldColumnIndex = cursor.getColumnIndex(
                        ContactsContract.PhoneLookup.DISPLAY_NAME);
                contactName = cursor.getString(nameFieldColumnIndex);
            }
        } catch (Exception e) {
        } finally {
            // 搜索完成关闭
            if (cursor != null) {
                // Closed in finally, so the cursor is released on success and on exceptions alike.
                cursor.close();
            }
        }

        return contactName;

    }
}
