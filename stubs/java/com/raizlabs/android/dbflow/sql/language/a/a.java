package com.raizlabs.android.dbflow.sql.language.a;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.c_2;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A column of a table, plain or qualified with its table's name or an alias.
 */
public class a implements b {
    protected final Class<?> table;
    protected final String name;
    protected final String qualifier;

    public a(Class<?> table, String name) {
        this(table, name, null);
    }

    protected a(Class<?> table, String name, String qualifier) {
        this.table = table;
        this.name = name;
        this.qualifier = qualifier;
    }

    protected a qualified(String qualifier) {
        return new a(table, name, qualifier);
    }

    @Override
    public String sql() {
        return qualifier == null ? c_2.b(name) : c_2.b(qualifier) + "." + c_2.b(name);
    }

    /**
     * This column qualified with its own table's name.
     */
    public a d() {
        return qualified(FlowManager.a(table));
    }

    /**
     * The plain name, the key of a container.
     */
    public String e() {
        return name;
    }

    /**
     * The key of ContentValues.
     */
    public String f() {
        return c_2.b(name);
    }
}
