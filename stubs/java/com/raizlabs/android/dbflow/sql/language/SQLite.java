package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * Starts a SELECT of the given columns; none selects all.
 */
public final class SQLite {
    private SQLite() {
    }

    public static Select select(IProperty... columns) {
        return new Select(columns);
    }
}
