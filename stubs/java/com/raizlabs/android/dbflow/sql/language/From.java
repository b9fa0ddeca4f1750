package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.a.b;
import com.raizlabs.android.dbflow.structure.c.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A query from one table: joins, WHERE conditions, GROUP BY, ORDER BY, LIMIT and OFFSET, in
 * any call order, written in SQL's order. b() lists the rows, a(wrapper) counts them.
 */
public class From<T> {
    private final o select;
    private final Class<T> table;
    final StringBuilder joins = new StringBuilder();
    final List<String> joinArgs = new ArrayList<>();
    private final e where = e.h();
    private String groupBy;
    private String orderBy;
    private Integer limit;
    private Integer offset;

    From(o select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Join<T> a(Class<?> joinTable, Join.JoinType type) {
        return new Join<>(this, joinTable, type);
    }

    public From<T> a(SqlCondition condition) {
        where.a(condition);
        return this;
    }

    public From<T> a(b column, boolean ascending) {
        orderBy = column.sql() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public From<T> a(b column) {
        groupBy = column.sql();
        return this;
    }

    public From<T> a(int limit) {
        this.limit = limit;
        return this;
    }

    public From<T> b(int offset) {
        this.offset = offset;
        return this;
    }

    private String sql(List<String> args) {
        StringBuilder sql = new StringBuilder("SELECT ").append(select.columns)
                .append(" FROM ").append(FlowManager.a(table)).append(joins);
        args.addAll(joinArgs);
        if (!where.isEmpty()) {
            sql.append(" WHERE ");
            where.appendTo(sql, args);
        }
        if (groupBy != null) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ?");
            args.add(String.valueOf(limit));
        }
        if (offset != null) {
            sql.append(" OFFSET ?");
            args.add(String.valueOf(offset));
        }
        return sql.toString();
    }

    public List<T> b() {
        List<String> args = new ArrayList<>();
        String sql = sql(args);
        com.raizlabs.android.dbflow.structure.g<T> adapter = FlowManager.getModelAdapter(table);
        List<T> rows = new ArrayList<>();
        Cursor cursor = FlowManager.getDatabase(table).getWrapper().database
                .rawQuery(sql, args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                rows.add(model);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public long a(g wrapper) {
        List<String> args = new ArrayList<>();
        String sql = sql(args);
        return DatabaseUtils.longForQuery(wrapper.database, sql, args.toArray(new String[0]));
    }
}
