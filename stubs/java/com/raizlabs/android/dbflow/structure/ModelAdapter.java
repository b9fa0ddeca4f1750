package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * The model adapter of one table: the generated subclass gives the table's SQL and bindings,
 * this class runs them. insert, save, update and delete each work through their own private
 * step, so a subclass that overrides them and calls super does not run twice.
 */
public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract BaseProperty getProperty(String columnName);

    public abstract String getTableName();

    public abstract Class<T> getModelClass();

    public abstract String getCreationQuery();

    public abstract void bindToContentValues(ContentValues contentValues, T model);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract String getCompiledStatementQuery();

    public abstract String getInsertStatementQuery();

    public abstract T newInstance();

    public abstract IProperty[] getAllColumnProperties();

    public void insert(T model) {
        insertRow(model, databaseDefinition.getWrapper());
    }

    public void insert(T model, DatabaseWrapper wrapper) {
        insertRow(model, wrapper);
    }

    public void save(T model) {
        saveRow(model, databaseDefinition.getWrapper());
    }

    public void save(T model, DatabaseWrapper wrapper) {
        saveRow(model, wrapper);
    }

    public void update(T model) {
        updateRow(model, databaseDefinition.getWrapper());
    }

    public void update(T model, DatabaseWrapper wrapper) {
        updateRow(model, wrapper);
    }

    public void delete(T model) {
        deleteRow(model, databaseDefinition.getWrapper());
    }

    public void delete(T model, DatabaseWrapper wrapper) {
        deleteRow(model, wrapper);
    }

    private void insertRow(T model, DatabaseWrapper wrapper) {
        SQLiteStatement statement = wrapper.database.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(new DatabaseStatement(statement), model, 0);
            // The row id that executeInsert returns is dropped, so an autoincrement key stays
            // unset on the model, and no change is announced. DBFlow, by contrast, writes the new
            // id back into the model and notifies listeners of the change.
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    private void saveRow(T model, DatabaseWrapper wrapper) {
        if (exists(model, wrapper)) {
            updateRow(model, wrapper);
        } else {
            insertRow(model, wrapper);
        }
    }

    private void updateRow(T model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(model).appendTo(where, args);
        // No change notification follows here or in deleteRow, unlike DBFlow, whose update and
        // delete notify model-change listeners.
        wrapper.database.update(getTableName(), values, where.toString(), args.toArray(new String[0]));
    }

    private void deleteRow(T model, DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(model).appendTo(where, args);
        wrapper.database.delete(getTableName(), where.toString(), args.toArray(new String[0]));
    }
}
