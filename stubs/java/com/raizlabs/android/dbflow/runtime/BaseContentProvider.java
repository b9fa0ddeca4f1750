package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * Holds the converter from a column name to its property.
 */
public final class BaseContentProvider {
    private BaseContentProvider() {
    }

    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
