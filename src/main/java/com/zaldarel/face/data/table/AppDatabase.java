package com.zaldarel.face.data.table;

import android.content.Context;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The app's local database: registers the three table adapters and the emoji container with
 * the database library (what its annotation processor would generate) and opens it.
 */
public final class AppDatabase extends DatabaseDefinition {
    public static final String NAME = "AppDatabase";

    private AppDatabase(DatabaseHolder holder) {
        super(NAME + ".db", 1);
        // EmojiTable first: EmojiThemeTable's creation query refers to it.
        addModelAdapter(new EmojiTable_Adapter(holder, this), holder);
        addModelAdapter(new EmojiThemeTable_Adapter(holder, this), holder);
        addModelAdapter(new EmojiPackageTable_Adapter(holder, this), holder);
        addContainerAdapter(new EmojiTable_Container(holder, this));
    }

    public static void init(Context context) {
        DatabaseHolder holder = new DatabaseHolder();
        new AppDatabase(holder);
        FlowManager.init(context, holder);
    }
}
