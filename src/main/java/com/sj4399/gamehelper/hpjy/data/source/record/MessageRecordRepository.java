/*
 * Reads and writes the messages table of ShieldRecordDatabase: addRecord inserts one row,
 * getRecords reads every row newest first into MessageInfoEntity objects, and getRecordCount
 * counts the rows.
 */
package com.sj4399.gamehelper.hpjy.data.source.record;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.sj4399.gamehelper.hpjy.data.model.accessibility.MessageInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages and notices shielded while the game ran, newest first.
 */
public class MessageRecordRepository {
    private final ShieldRecordDatabase database;

    /**
     * Each repository makes its own helper over the same database, and the helper stores only the
     * application context.
     */
    public MessageRecordRepository(Context context) {
        database = new ShieldRecordDatabase(context);
    }

    public List<MessageInfoEntity> getRecords() {
        List<MessageInfoEntity> records = new ArrayList<>();
        // The five columns fix the getString indices 0 to 4. The date sort compares TEXT values,
        // which follows time order only while every stored value has the same digit count; the
        // cursor is closed by try-with-resources even if a read throws.
        try (Cursor cursor = database.getReadableDatabase().query(ShieldRecordDatabase.MESSAGES,
                new String[]{"_id", "name", "title", "message", "date"}, null, null, null, null, "date DESC")) {
            while (cursor.moveToNext()) {
                records.add(new MessageInfoEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        }
        // With no stored messages the list is empty, not null.
        return records;
    }

    /** Keeps one shielded message: the sender, the app's title line, the text, the time in seconds. */
    public void addRecord(String name, String title, String message, long seconds) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("title", title);
        values.put("message", message);
        // The seconds are written as a decimal string, e.g. 1700000000 becomes "1700000000", to
        // match the TEXT date column and the string sort in getRecords.
        values.put("date", String.valueOf(seconds));
        database.getWritableDatabase().insert(ShieldRecordDatabase.MESSAGES, null, values);
    }

    public int getRecordCount() {
        // The row count arrives as a long and is narrowed to int, which assumes it stays within
        // the int range.
        return (int) DatabaseUtils.queryNumEntries(database.getReadableDatabase(), ShieldRecordDatabase.MESSAGES);
    }
}
