package com.raizlabs.android.dbflow.structure.container;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * The column values of one row of table T, by column name.
 */
public class ModelContainer<T, DataClass> {
    protected final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    /**
     * The column has no value (NULL).
     */
    public void putDefault(String key) {
        values.put(key, null);
    }

    public int getIntValue(String key) {
        Object value = values.get(key);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public String getStringValue(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }
}
