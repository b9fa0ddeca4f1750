package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.a.b;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * COUNT of the given columns, or of all rows.
 */
public class j implements b {
    private final String sql;

    private j(String sql) {
        this.sql = sql;
    }

    public static j a(b... columns) {
        return new j("COUNT(" + (columns.length == 0 ? "*" : o.columns(columns)) + ")");
    }

    @Override
    public String sql() {
        return sql;
    }
}
