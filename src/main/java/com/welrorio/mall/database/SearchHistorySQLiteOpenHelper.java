/*
 * Opens the search_history database and creates its one records table the first time it is used;
 * each row holds a search term and its write time in milliseconds.
 */
package com.welrorio.mall.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索历史数据库：表 records(name, writeTime)，writeTime 为毫秒时间
 */
public class SearchHistorySQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "search_history.db";
    /**
     * onUpgrade is empty, so with a higher version number existing installs keep their tables
     * exactly as they are.
     */
    private static final int DB_VERSION = 1;

    public SearchHistorySQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement, name varchar(200), writeTime integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
