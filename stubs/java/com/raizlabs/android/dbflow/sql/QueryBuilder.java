package com.raizlabs.android.dbflow.sql;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * Quotes SQL names.
 */
public final class QueryBuilder {
    private QueryBuilder() {
    }

    /**
     * The name in backquotes, unless it already has them.
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name + "`";
    }
}
