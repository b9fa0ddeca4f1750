package com.raizlabs.android.dbflow.structure.c;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * The database handle that operations pass along.
 */
public class g {
    public final SQLiteDatabase database;

    public g(SQLiteDatabase database) {
        this.database = database;
    }
}
