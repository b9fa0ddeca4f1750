package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A database definition: its adapters, and the SQLite database that is created from their
 * creation queries, in the order the adapters were added.
 */
public abstract class DatabaseDefinition {
    private final String name;
    private final int version;
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final Map<Class<?>, ModelContainerAdapter<?>> containerAdapters = new HashMap<>();
    private SQLiteOpenHelper helper;

    protected DatabaseDefinition(String name, int version) {
        this.name = name;
        this.version = version;
    }

    protected void addModelAdapter(ModelAdapter<?> adapter, DatabaseHolder holder) {
        modelAdapters.put(adapter.getModelClass(), adapter);
        holder.putDatabaseForTable(adapter.getModelClass(), this);
    }

    protected void addContainerAdapter(ModelContainerAdapter<?> adapter) {
        containerAdapters.put(adapter.getModelClass(), adapter);
    }

    ModelAdapter<?> getModelAdapter(Class<?> table) {
        return modelAdapters.get(table);
    }

    ModelContainerAdapter<?> getContainerAdapter(Class<?> table) {
        return containerAdapters.get(table);
    }

    public synchronized DatabaseWrapper getWrapper() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(FlowManager.getContext(), name, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (ModelAdapter<?> adapter : modelAdapters.values()) {
                        db.execSQL(adapter.getCreationQuery());
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return new DatabaseWrapper(helper.getWritableDatabase());
    }
}
