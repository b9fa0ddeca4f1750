package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A table alias: NameAlias.builder(name).build().
 */
public class NameAlias {
    public final String name;

    private NameAlias(String name) {
        this.name = name;
    }

    public static NameAlias builder(String name) {
        return new NameAlias(name);
    }

    public NameAlias build() {
        return this;
    }
}
