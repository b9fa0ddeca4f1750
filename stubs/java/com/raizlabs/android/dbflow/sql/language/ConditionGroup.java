package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * Conditions joined with AND.
 */
public class ConditionGroup implements SqlCondition {
    private final List<SqlCondition> conditions = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SqlCondition condition) {
        conditions.add(condition);
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        for (int i = 0; i < conditions.size(); i++) {
            sql.append(i == 0 ? "(" : " AND (");
            conditions.get(i).appendTo(sql, args);
            sql.append(")");
        }
    }
}
