package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * Finds the database and the adapters of a model class, once init has been given the
 * app's database holder.
 */
public final class FlowManager {
    private static Context context;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    public static void init(Context appContext, DatabaseHolder databaseHolder) {
        context = appContext.getApplicationContext();
        holder = databaseHolder;
    }

    static Context getContext() {
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> table) {
        DatabaseDefinition database = holder == null ? null : holder.getDatabaseForTable(table);
        if (database == null) {
            throw new IllegalStateException("No database holds " + table.getName() + ": call init first");
        }
        return database;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) getDatabase(table).getModelAdapter(table);
    }

    /**
     * The table name of a model class.
     */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    /**
     * The container adapter of a model class.
     */
    @SuppressWarnings("unchecked")
    public static <T> ModelContainerAdapter<T> getContainerAdapter(Class<T> table) {
        return (ModelContainerAdapter<T>) getDatabase(table).getContainerAdapter(table);
    }
}
