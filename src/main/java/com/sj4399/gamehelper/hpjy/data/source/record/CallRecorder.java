/*
 * Reads and writes the calls table of ShieldRecordDatabase: addRecord inserts one row, getRecords
 * reads every row newest first into PhoneInfoEntity objects, and getRecordCount counts the rows.
 */
package com.sj4399.gamehelper.hpjy.data.source.record;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.sj4399.gamehelper.hpjy.data.model.accessibility.PhoneInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls shielded while the game ran, newest first.
 */
public class CallRecorder {
    private final ShieldRecordDatabase database;

    /**
     * Each recorder makes its own helper, and the helper stores only the application context.
     */
    public CallRecorder(Context context) {
        database = new ShieldRecordDatabase(context);
    }

    public List<PhoneInfoEntity> getRecords() {
        List<PhoneInfoEntity> records = new ArrayList<>();
        // The column list fixes the getString indices 0 to 3. date is TEXT, so DESC compares
        // strings, which matches time order while all values have the same number of digits;
        // try-with-resources closes the cursor even when reading fails.
        try (Cursor cursor = database.getReadableDatabase().query(ShieldRecordDatabase.CALLS,
                new String[]{"_id", "name", "number", "date"}, null, null, null, null, "date DESC")) {
            while (cursor.moveToNext()) {
                records.add(new PhoneInfoEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3)));
            }
        }
        // An empty table yields an empty list, never null.
        return records;
    }

    /** Keeps one shielded call: the contact's name (or the number), the number, the time in seconds. */
    public void addRecord(String name, String number, long seconds) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("number", number);
        // Stored as text, e.g. 1700000000 becomes "1700000000", to match the TEXT column.
        values.put("date", String.valueOf(seconds));
        database.getWritableDatabase().insert(ShieldRecordDatabase.CALLS, null, values);
    }

    public int getRecordCount() {
        // queryNumEntries returns a long; the cast assumes the count fits in an int.
        return (int) DatabaseUtils.queryNumEntries(database.getReadableDatabase(), ShieldRecordDatabase.CALLS);
    }
}
