package com.sj4399.gamehelper.hpjy.data.source.record;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The calls and messages the game assistant shielded while the game ran: one table each, a row per
 * shielded call or message, newest by date.
 */
class ShieldRecordDatabase extends SQLiteOpenHelper {
    static final String CALLS = "shielded_calls";
    static final String MESSAGES = "shielded_messages";

    ShieldRecordDatabase(Context context) {
        super(context.getApplicationContext(), "shield_records.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + CALLS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT, date TEXT)");
        db.execSQL("CREATE TABLE " + MESSAGES
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, title TEXT, message TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
