package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A query from one table: joins, WHERE conditions, GROUP BY, ORDER BY, LIMIT and OFFSET, in
 * any call order, written in SQL's order. queryList() lists the rows, count(wrapper) counts them.
 */
public class From<T> {
    private final Select select;
    private final Class<T> table;
    final StringBuilder joins = new StringBuilder();
    final List<String> joinArgs = new ArrayList<>();
    private final ConditionGroup where = ConditionGroup.clause();
    private String groupBy;
    private String orderBy;
    private Integer limit;
    private Integer offset;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Join<T> join(Class<?> joinTable, Join.JoinType type) {
        return new Join<>(this, joinTable, type);
    }

    public From<T> where(SqlCondition condition) {
        where.and(condition);
        return this;
    }

    /**
     * A second call replaces the earlier ordering in this stub, unlike DBFlow, whose orderBy adds
     * each call as one more ORDER BY term after those already given.
     */
    public From<T> orderBy(IProperty column, boolean ascending) {
        orderBy = column.sql() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public From<T> groupBy(IProperty column) {
        groupBy = column.sql();
        return this;
    }

    public From<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public From<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    private String sql(List<String> args) {
        StringBuilder sql = new StringBuilder("SELECT ").append(select.columns)
                .append(" FROM ").append(FlowManager.getTableName(table)).append(joins);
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

    public List<T> queryList() {
        List<String> args = new ArrayList<>();
        String sql = sql(args);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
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

    public long count(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        String sql = sql(args);
        return DatabaseUtils.longForQuery(wrapper.database, sql, args.toArray(new String[0]));
    }
}
