package com.raizlabs.android.dbflow.structure.b;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.e;
import com.raizlabs.android.dbflow.structure.c.f;
import com.raizlabs.android.dbflow.structure.c.g;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * The container adapter of one table: works on column values (c) instead of model objects;
 * toForeignKeyContainer makes the foreign key that refers to a model's row.
 */
public abstract class d<T> {
    protected final Map<String, Class> columnMap = new HashMap<>();

    public d(com.raizlabs.android.dbflow.config.b databaseDefinition) {
    }

    public abstract void bindToStatement(f statement, c<T, ?> modelValues);

    public abstract boolean exists(c<T, ?> modelValues, g wrapper);

    public abstract b<T> toForeignKeyContainer(T model);

    public abstract T toModel(c<T, ?> modelValues);

    public abstract void loadFromCursor(Cursor cursor, c<T, ?> modelValues);

    public abstract void bindToContentValues(ContentValues contentValues, c<T, ?> modelValues);

    public abstract e getPrimaryConditionClause(c<T, ?> modelValues);

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract void bindToInsertStatement(f statement, c<T, ?> modelValues, int start);

    public abstract void bindToInsertValues(ContentValues values, c<T, ?> modelValues);
}
