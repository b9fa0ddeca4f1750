package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * SELECT columns; from(table) gives its FROM.
 */
public class Select {
    final String columns;

    public Select(IProperty... columns) {
        this.columns = columns.length == 0 ? "*" : columns(columns);
    }

    static String columns(IProperty[] columns) {
        StringBuilder sql = new StringBuilder();
        for (IProperty column : columns) {
            sql.append(sql.length() == 0 ? "" : ",").append(column.sql());
        }
        return sql.toString();
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }
}
