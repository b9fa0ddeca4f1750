package com.raizlabs.android.dbflow.structure.b;

import com.raizlabs.android.dbflow.sql.language.a.a;

import java.util.Map;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A foreign key: the key columns of the row of table T that a model refers to.
 */
public class b<T> extends c<T, Map<String, Object>> {
    public b(Class<T> table) {
    }

    public void a(a column, Object value) {
        a(column.e(), value);
    }
}
