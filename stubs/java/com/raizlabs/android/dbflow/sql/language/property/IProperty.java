package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A column, or a column expression, as it is written in SQL.
 */
public interface IProperty {
    String sql();
}
