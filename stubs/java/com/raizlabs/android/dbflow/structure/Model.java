package com.raizlabs.android.dbflow.structure;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A model: a class whose objects are rows of a table.
 */
public interface Model {
}
