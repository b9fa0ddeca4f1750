/*
 * Gives DBFlow the same `EmojiTable` mapping as EmojiTable_Adapter, but for a ModelContainer,
 * which stores column values under string keys instead of in EmojiTable fields. The constructor
 * fills columnMap with each key's Java type. toModel, the bind methods and
 * getPrimaryConditionClause then read those keys back with getIntValue or getStringValue to match.
 * loadFromCursor fills a container from a row, and toModel copies a container into a fresh
 * EmojiTable. toForeignKeyContainer reduces a model to its id so another table can reference it.
 */
package com.zaldarel.face.data.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class EmojiTable_Container extends ModelContainerAdapter<EmojiTable> {
    public EmojiTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);

        // Keys are the bare column names without backquotes, the same strings used by every put
        // and get call in this class. A key spelled differently in any one place would not match
        // the others.
        columnMap.put("id", int.class);
        columnMap.put("body", String.class);
        columnMap.put("url", String.class);
        columnMap.put("type", String.class);
        columnMap.put("width", int.class);
        columnMap.put("height", int.class);
        columnMap.put("image", String.class);
        columnMap.put("thumb", String.class);
        columnMap.put("release", String.class);
        columnMap.put("packageId", int.class);
        columnMap.put("add_time", String.class);
    }

    /**
     * Offset 0 puts id at placeholder 1, matching the adapter's insert query.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<EmojiTable, ?> modelValues) {
        bindToInsertStatement(statement, modelValues, 0);
    }

    @Override
    public final boolean exists(ModelContainer<EmojiTable, ?> modelValues, DatabaseWrapper wrapper) {
        // Counts the rows whose id equals the container's "id" value and returns true when at
        // least one exists.
        return new Select(Method.count(new IProperty[0])).from(EmojiTable.class).where(getPrimaryConditionClause(modelValues)).count(wrapper) > 0;
    }

    @Override
    public final ForeignKeyContainer<EmojiTable> toForeignKeyContainer(EmojiTable model) {
        // Only the primary key is copied, so the container identifies the row but carries none of
        // its other columns. EmojiThemeTable.associateEmojiTable stores exactly this object.
        ForeignKeyContainer<EmojiTable> foreignKeyContainer = new ForeignKeyContainer<EmojiTable>(EmojiTable.class);

        foreignKeyContainer.put(EmojiTable_Table.id, model.id);

        return foreignKeyContainer;
    }

    @Override
    public final EmojiTable toModel(ModelContainer<EmojiTable, ?> modelValues) {
        // A new EmojiTable is built on every call, and the container is only read, never changed.
        // Unlike the adapter's loadFromCursor, this method does not call getThemes.
        EmojiTable model = new EmojiTable();

        // The getter for each key follows its type in columnMap: int keys use getIntValue and String
        // keys use getStringValue. Changing a column's type means changing the getter here and in the bind methods.
        model.id = modelValues.getIntValue("id");
        model.body = modelValues.getStringValue("body");
        model.url = modelValues.getStringValue("url");
        model.type = modelValues.getStringValue("type");
        model.width = modelValues.getIntValue("width");
        model.height = modelValues.getIntValue("height");
        model.image = modelValues.getStringValue("image");
        model.thumb = modelValues.getStringValue("thumb");
        model.release = modelValues.getStringValue("release");
        model.packageId = modelValues.getIntValue("packageId");
        model.add_time = modelValues.getStringValue("add_time");
        return model;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<EmojiTable, ?> modelValues) {
        // When the column is absent or NULL, the key is handed to putDefault instead of being given a
        // value, so no 0 or null default is chosen here as the adapter does.
        int columnIndex_id = cursor.getColumnIndex("id");
        if (columnIndex_id != -1 && !cursor.isNull(columnIndex_id)) {
            // id, width, height and packageId are read with getInt and the other seven columns
            // with getString, following the types registered in columnMap.
            modelValues.put("id", cursor.getInt(columnIndex_id));
        } else {
            modelValues.putDefault("id");
        }
        int columnIndex_body = cursor.getColumnIndex("body");
        if (columnIndex_body != -1 && !cursor.isNull(columnIndex_body)) {
            modelValues.put("body", cursor.getString(columnIndex_body));
        } else {
            modelValues.putDefault("body");
        }
        int columnIndex_url = cursor.getColumnIndex("url");
        if (columnIndex_url != -1 && !cursor.isNull(columnIndex_url)) {
            modelValues.put("url", cursor.getString(columnIndex_url));
        } else {
            modelValues.putDefault("url");
        }
        int columnIndex_type = cursor.getColumnIndex("type");
        if (columnIndex_type != -1 && !cursor.isNull(columnIndex_type)) {
            modelValues.put("type", cursor.getString(columnIndex_type));
        } else {
            modelValues.putDefault("type");
        }
        int columnIndex_width = cursor.getColumnIndex("width");
        if (columnIndex_width != -1 && !cursor.isNull(columnIndex_width)) {
            modelValues.put("width", cursor.getInt(columnIndex_width));
        } else {
            modelValues.putDefault("width");
        }
        int columnIndex_height = cursor.getColumnIndex("height");
        if (columnIndex_height != -1 && !cursor.isNull(columnIndex_height)) {
            modelValues.put("height", cursor.getInt(columnIndex_height));
        } else {
            modelValues.putDefault("height");
        }
        int columnIndex_image = cursor.getColumnIndex("image");
        if (columnIndex_image != -1 && !cursor.isNull(columnIndex_image)) {
            modelValues.put("image", cursor.getString(columnIndex_image));
        } else {
            modelValues.putDefault("image");
        }
        int columnIndex_thumb = cursor.getColumnIndex("thumb");
        if (columnIndex_thumb != -1 && !cursor.isNull(columnIndex_thumb)) {
            modelValues.put("thumb", cursor.getString(columnIndex_thumb));
        } else {
            modelValues.putDefault("thumb");
        }
        int columnIndex_release = cursor.getColumnIndex("release");
        if (columnIndex_release != -1 && !cursor.isNull(columnIndex_release)) {
            modelValues.put("release", cursor.getString(columnIndex_release));
        } else {
            modelValues.putDefault("release");
        }
        int columnIndex_packageId = cursor.getColumnIndex("packageId");
        if (columnIndex_packageId != -1 && !cursor.isNull(columnIndex_packageId)) {
            modelValues.put("packageId", cursor.getInt(columnIndex_packageId));
        } else {
            modelValues.putDefault("packageId");
        }
        int columnIndex_add_time = cursor.getColumnIndex("add_time");
        if (columnIndex_add_time != -1 && !cursor.isNull(columnIndex_add_time)) {
            modelValues.put("add_time", cursor.getString(columnIndex_add_time));
        } else {
            modelValues.putDefault("add_time");
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, ModelContainer<EmojiTable, ?> modelValues) {
        // The ContentValues keys come from the property cursor keys, not from this container's own
        // key strings.
        bindToInsertValues(contentValues, modelValues);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<EmojiTable, ?> modelValues) {
        ConditionGroup clause = ConditionGroup.clause();

        // The id is taken from the container, so the "id" key should hold a real value. For a
        // container filled from a row that lacked id, loadFromCursor gave that key to putDefault
        // instead.
        clause.and(EmojiTable_Table.id.eq(modelValues.getIntValue("id")));

        return clause;
    }

    @Override
    public final Class<EmojiTable> getModelClass() {
        return EmojiTable.class;
    }

    @Override
    public final String getTableName() {
        // Same backquoted name that the adapter returns.
        return "`EmojiTable`";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<EmojiTable, ?> modelValues, int start) {
        // Integer
        statement.bindLong(1 + start, modelValues.getIntValue("id"));

        // Each String key is fetched once into a local variable, then checked for null before
        // bindString, so a missing value becomes SQL NULL. Int keys go straight to bindLong. The
        // positions run from start + 1 to start + 11 in the adapter's column order.
        String body = modelValues.getStringValue("body");
        if (body != null) {
            statement.bindString(2 + start, body);
        } else {
            statement.bindNull(2 + start);
        }
        String url = modelValues.getStringValue("url");
        if (url != null) {
            statement.bindString(3 + start, url);
        } else {
            statement.bindNull(3 + start);
        }
        String type = modelValues.getStringValue("type");
        if (type != null) {
            statement.bindString(4 + start, type);
        } else {
            statement.bindNull(4 + start);
        }
        // Integer
        statement.bindLong(5 + start, modelValues.getIntValue("width"));

        // Integer
        statement.bindLong(6 + start, modelValues.getIntValue("height"));

        String image = modelValues.getStringValue("image");
        if (image != null) {
            statement.bindString(7 + start, image);
        } else {
            statement.bindNull(7 + start);
        }
        String thumb = modelValues.getStringValue("thumb");
        if (thumb != null) {
            statement.bindString(8 + start, thumb);
        } else {
            statement.bindNull(8 + start);
        }
        String release = modelValues.getStringValue("release");
        if (release != null) {
            statement.bindString(9 + start, release);
        } else {
            statement.bindNull(9 + start);
        }
        // Integer
        statement.bindLong(10 + start, modelValues.getIntValue("packageId"));

        String add_time = modelValues.getStringValue("add_time");
        if (add_time != null) {
            statement.bindString(11 + start, add_time);
        } else {
            statement.bindNull(11 + start);
        }

    }

    @Override
    public final void bindToInsertValues(ContentValues values, ModelContainer<EmojiTable, ?> modelValues) {

        // Integer
        values.put(EmojiTable_Table.id.getCursorKey(), modelValues.getIntValue("id"));
        // Same null handling as the statement binding: a null String becomes putNull, and int keys
        // are always put as values.
        String body = modelValues.getStringValue("body");
        if (body != null) {
            values.put(EmojiTable_Table.body.getCursorKey(), body);
        } else {
            values.putNull(EmojiTable_Table.body.getCursorKey());
        }
        String url = modelValues.getStringValue("url");
        if (url != null) {
            values.put(EmojiTable_Table.url.getCursorKey(), url);
        } else {
            values.putNull(EmojiTable_Table.url.getCursorKey());
        }
        String type = modelValues.getStringValue("type");
        if (type != null) {
            values.put(EmojiTable_Table.type.getCursorKey(), type);
        } else {
            values.putNull(EmojiTable_Table.type.getCursorKey());
        }
        // Integer
        values.put(EmojiTable_Table.width.getCursorKey(), modelValues.getIntValue("width"));
        // Integer
        values.put(EmojiTable_Table.height.getCursorKey(), modelValues.getIntValue("height"));
        String image = modelValues.getStringValue("image");
        if (image != null) {
            values.put(EmojiTable_Table.image.getCursorKey(), image);
        } else {
            values.putNull(EmojiTable_Table.image.getCursorKey());
        }
        String thumb = modelValues.getStringValue("thumb");
        if (thumb != null) {
            values.put(EmojiTable_Table.thumb.getCursorKey(), thumb);
        } else {
            values.putNull(EmojiTable_Table.thumb.getCursorKey());
        }
        String release = modelValues.getStringValue("release");
        if (release != null) {
            values.put(EmojiTable_Table.release.getCursorKey(), release);
        } else {
            values.putNull(EmojiTable_Table.release.getCursorKey());
        }
        // Integer
        values.put(EmojiTable_Table.packageId.getCursorKey(), modelValues.getIntValue("packageId"));
        String add_time = modelValues.getStringValue("add_time");
        if (add_time != null) {
            values.put(EmojiTable_Table.add_time.getCursorKey(), add_time);
        } else {
            values.putNull(EmojiTable_Table.add_time.getCursorKey());
        }
    }
}
