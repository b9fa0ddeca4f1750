package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A column of another type (the tables use it for text).
 */
public class Property<T> extends BaseProperty {
    public Property(Class<?> table, String name) {
        super(table, name);
    }
}
