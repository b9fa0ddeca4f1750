package com.raizlabs.android.dbflow.structure.container;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * The container adapter of one table: works on column values (ModelContainer) instead of model objects;
 * toForeignKeyContainer makes the foreign key that refers to a model's row.
 */
public abstract class ModelContainerAdapter<T> {
    protected final Map<String, Class> columnMap = new HashMap<>();

    public ModelContainerAdapter(DatabaseDefinition databaseDefinition) {
    }

    public abstract void bindToStatement(DatabaseStatement statement, ModelContainer<T, ?> modelValues);

    public abstract boolean exists(ModelContainer<T, ?> modelValues, DatabaseWrapper wrapper);

    public abstract ForeignKeyContainer<T> toForeignKeyContainer(T model);

    public abstract T toModel(ModelContainer<T, ?> modelValues);

    public abstract void loadFromCursor(Cursor cursor, ModelContainer<T, ?> modelValues);

    public abstract void bindToContentValues(ContentValues contentValues, ModelContainer<T, ?> modelValues);

    public abstract ConditionGroup getPrimaryConditionClause(ModelContainer<T, ?> modelValues);

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract void bindToInsertStatement(DatabaseStatement statement, ModelContainer<T, ?> modelValues, int start);

    public abstract void bindToInsertValues(ContentValues values, ModelContainer<T, ?> modelValues);
}
