package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A column of a table, plain or qualified with its table's name or an alias.
 */
public class BaseProperty implements IProperty {
    protected final Class<?> table;
    protected final String name;
    protected final String qualifier;

    public BaseProperty(Class<?> table, String name) {
        this(table, name, null);
    }

    protected BaseProperty(Class<?> table, String name, String qualifier) {
        this.table = table;
        this.name = name;
        this.qualifier = qualifier;
    }

    protected BaseProperty qualified(String qualifier) {
        return new BaseProperty(table, name, qualifier);
    }

    @Override
    public String sql() {
        return qualifier == null ? QueryBuilder.quoteIfNeeded(name) : QueryBuilder.quoteIfNeeded(qualifier) + "." + QueryBuilder.quoteIfNeeded(name);
    }

    /**
     * This column qualified with its own table's name.
     */
    public BaseProperty withTable() {
        return qualified(FlowManager.getTableName(table));
    }

    /**
     * The plain name, the key of a container.
     */
    public String getContainerKey() {
        return name;
    }

    /**
     * The key of ContentValues.
     */
    public String getCursorKey() {
        return QueryBuilder.quoteIfNeeded(name);
    }
}
