package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A JOIN of a query: as(alias) names the table, on(condition) gives ON and returns to the query.
 */
public class Join<T> {
    public enum JoinType {
        INNER
    }

    private final From<T> from;
    private final StringBuilder sql = new StringBuilder();

    Join(From<T> from, Class<?> table, JoinType type) {
        this.from = from;
        sql.append(' ').append(type.name()).append(" JOIN ").append(FlowManager.getTableName(table));
    }

    public Join<T> as(String alias) {
        sql.append(" AS ").append(QueryBuilder.quoteIfNeeded(alias));
        return this;
    }

    public From<T> on(SqlCondition on) {
        sql.append(" ON ");
        on.appendTo(sql, from.joinArgs);
        from.joins.append(sql);
        return from;
    }
}
