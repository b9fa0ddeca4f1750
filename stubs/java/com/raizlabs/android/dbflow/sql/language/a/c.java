package com.raizlabs.android.dbflow.sql.language.a;

import com.raizlabs.android.dbflow.sql.language.SqlCondition;
import com.raizlabs.android.dbflow.sql.language.k;

import java.util.List;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * An int column.
 */
public class c extends a {
    public c(Class<?> table, String name) {
        super(table, name);
    }

    private c(Class<?> table, String name, String qualifier) {
        super(table, name, qualifier);
    }

    @Override
    protected a qualified(String qualifier) {
        return new c(table, name, qualifier);
    }

    /**
     * column = value
     */
    public SqlCondition a(final int value) {
        return new SqlCondition() {
            @Override
            public void appendTo(StringBuilder sql, List<String> args) {
                sql.append(sql()).append("=?");
                args.add(String.valueOf(value));
            }
        };
    }

    /**
     * column IS NULL
     */
    public SqlCondition a() {
        return new SqlCondition() {
            @Override
            public void appendTo(StringBuilder sql, List<String> args) {
                sql.append(sql()).append(" IS NULL");
            }
        };
    }

    /**
     * This column qualified with a table alias.
     */
    public c b(k alias) {
        return new c(table, name, alias.name);
    }

    /**
     * column = other column
     */
    public SqlCondition b(final c other) {
        return new SqlCondition() {
            @Override
            public void appendTo(StringBuilder sql, List<String> args) {
                sql.append(sql()).append("=").append(other.sql());
            }
        };
    }
}
