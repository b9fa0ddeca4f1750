package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SqlCondition;

import java.util.List;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * An int column.
 */
public class IntProperty extends BaseProperty {
    public IntProperty(Class<?> table, String name) {
        super(table, name);
    }

    private IntProperty(Class<?> table, String name, String qualifier) {
        super(table, name, qualifier);
    }

    @Override
    protected BaseProperty qualified(String qualifier) {
        return new IntProperty(table, name, qualifier);
    }

    /**
     * column = value
     */
    public SqlCondition eq(final int value) {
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
    public SqlCondition isNull() {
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
    public IntProperty withTable(NameAlias alias) {
        return new IntProperty(table, name, alias.name);
    }

    /**
     * column = other column
     */
    public SqlCondition eq(final IntProperty other) {
        return new SqlCondition() {
            @Override
            public void appendTo(StringBuilder sql, List<String> args) {
                sql.append(sql()).append("=").append(other.sql());
            }
        };
    }
}
