package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A table alias: k.a(name).a().
 */
public class k {
    public final String name;

    private k(String name) {
        this.name = name;
    }

    public static k a(String name) {
        return new k(name);
    }

    public k a() {
        return this;
    }
}
