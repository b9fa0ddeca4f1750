package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.a.b;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * SELECT columns; a(table) gives its FROM.
 */
public class o {
    final String columns;

    public o(b... columns) {
        this.columns = columns.length == 0 ? "*" : columns(columns);
    }

    static String columns(b[] columns) {
        StringBuilder sql = new StringBuilder();
        for (b column : columns) {
            sql.append(sql.length() == 0 ? "" : ",").append(column.sql());
        }
        return sql.toString();
    }

    public <T> From<T> a(Class<T> table) {
        return new From<>(this, table);
    }
}
