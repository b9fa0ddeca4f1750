package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * COUNT of the given columns, or of all rows.
 */
public class Method implements IProperty {
    private final String sql;

    private Method(String sql) {
        this.sql = sql;
    }

    public static Method count(IProperty... columns) {
        return new Method("COUNT(" + (columns.length == 0 ? "*" : Select.columns(columns)) + ")");
    }

    @Override
    public String sql() {
        return sql;
    }
}
