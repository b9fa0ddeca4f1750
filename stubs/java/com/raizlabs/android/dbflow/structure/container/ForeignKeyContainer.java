package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;

import java.util.Map;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A foreign key: the key columns of the row of table T that a model refers to.
 */
public class ForeignKeyContainer<T> extends ModelContainer<T, Map<String, Object>> {
    public ForeignKeyContainer(Class<T> table) {
    }

    public void put(BaseProperty column, Object value) {
        put(column.getContainerKey(), value);
    }
}
