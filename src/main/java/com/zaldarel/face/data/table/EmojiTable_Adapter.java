/*
 * Maps EmojiTable objects to and from rows of the `EmojiTable` SQLite table through DBFlow's
 * ModelAdapter. It supplies the schema, binds the eleven fields to insert statements or
 * ContentValues, and reads them back from a Cursor. A row is identified by `id` alone, which
 * drives both exists and the primary condition clause. Each insert, save, update and delete first
 * runs the same operation on every model from getThemes, then on the emoji row itself. The column
 * names, the bind positions and the property list in EmojiTable_Table all use one shared order.
 */
package com.zaldarel.face.data.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class EmojiTable_Adapter extends ModelAdapter<EmojiTable> {
    public EmojiTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Column lookup is shared with EmojiTable_Table, so this adapter and queries built from that
     * table's properties resolve a name the same way.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        return EmojiTable_Table.getProperty(columnName);
    }

    /**
     * The backquoted form matches the quoting used in the CREATE and INSERT strings below.
     */
    @Override
    public final String getTableName() {
        return "`EmojiTable`";
    }

    @Override
    public final Class<EmojiTable> getModelClass() {
        return EmojiTable.class;
    }

    @Override
    public final String getCreationQuery() {
        // Adding or renaming a column here means changing the two insert queries, both bind
        // methods, loadFromCursor and EmojiTable_Table together, since each lists the eleven
        // columns in this same order. IF NOT EXISTS turns the statement into a no-op when the
        // table is already present, so an existing table keeps its old columns.
        return "CREATE TABLE IF NOT EXISTS `EmojiTable`(`id` INTEGER," +
                "`body` TEXT," +
                "`url` TEXT," +
                "`type` TEXT," +
                "`width` INTEGER," +
                "`height` INTEGER," +
                "`image` TEXT," +
                "`thumb` TEXT," +
                "`release` TEXT," +
                "`packageId` INTEGER," +
                "`add_time` TEXT, PRIMARY KEY(`id`));";
    }

    /**
     * ContentValues are keyed by column name rather than position, so this just reuses the insert
     * mapping, id included.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, EmojiTable model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * Offset 0 starts binding at placeholder 1, which lines up with the eleven ? marks of
     * getCompiledStatementQuery.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, EmojiTable model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Each column is found by name, so the cursor may hold its columns in any order or only some
     * of them. A column that is absent (getColumnIndex gives -1) or NULL resets the field to 0 for
     * ints and null for Strings, rather than keeping the value the model held before.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, EmojiTable model) {
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getInt(index_id);
        } else {
            // A row read without its id column leaves id at 0, and exists and
            // getPrimaryConditionClause would then look for a stored row with id 0.
            model.id = 0;
        }

        int index_body = cursor.getColumnIndex("body");
        if (index_body != -1 && !cursor.isNull(index_body)) {
            model.body = cursor.getString(index_body);
        } else {
            model.body = null;
        }

        int index_url = cursor.getColumnIndex("url");
        if (index_url != -1 && !cursor.isNull(index_url)) {
            model.url = cursor.getString(index_url);
        } else {
            model.url = null;
        }

        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            model.type = cursor.getString(index_type);
        } else {
            model.type = null;
        }

        int index_width = cursor.getColumnIndex("width");
        if (index_width != -1 && !cursor.isNull(index_width)) {
            model.width = cursor.getInt(index_width);
        } else {
            model.width = 0;
        }

        int index_height = cursor.getColumnIndex("height");
        if (index_height != -1 && !cursor.isNull(index_height)) {
            model.height = cursor.getInt(index_height);
        } else {
            model.height = 0;
        }

        int index_image = cursor.getColumnIndex("image");
        if (index_image != -1 && !cursor.isNull(index_image)) {
            model.image = cursor.getString(index_image);
        } else {
            model.image = null;
        }

        int index_thumb = cursor.getColumnIndex("thumb");
        if (index_thumb != -1 && !cursor.isNull(index_thumb)) {
            model.thumb = cursor.getString(index_thumb);
        } else {
            model.thumb = null;
        }

        int index_release = cursor.getColumnIndex("release");
        if (index_release != -1 && !cursor.isNull(index_release)) {
            model.release = cursor.getString(index_release);
        } else {
            model.release = null;
        }

        int index_packageId = cursor.getColumnIndex("packageId");
        if (index_packageId != -1 && !cursor.isNull(index_packageId)) {
            model.packageId = cursor.getInt(index_packageId);
        } else {
            model.packageId = 0;
        }

        int index_add_time = cursor.getColumnIndex("add_time");
        if (index_add_time != -1 && !cursor.isNull(index_add_time)) {
            model.add_time = cursor.getString(index_add_time);
        } else {
            model.add_time = null;
        }
        // Called only after every field, id included, has been set from the cursor.
        model.getThemes();
    }

    @Override
    public final boolean exists(EmojiTable model, DatabaseWrapper wrapper) {
        // Builds a count query filtered by the primary condition and reports true for any count
        // above zero. For example, a model with id 7 is found only when a row with id 7 is stored,
        // whatever its other columns hold.
        return new Select(Method.count(new IProperty[0])).from(EmojiTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(EmojiTable model) {
        // The condition holds only `id`, matching PRIMARY KEY(`id`) in the creation query. Two
        // models with the same id but different body or url therefore refer to the same row.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(EmojiTable_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, EmojiTable model, int start) {
        // Placeholders are 1-based and shifted by start. With start 0, id binds to 1 and add_time
        // to 11. With start 2, the same fields bind to 3 and 13. The order must follow the column
        // list of the insert queries.
        statement.bindLong(1 + start, model.id);

        // A String field takes bindString only when it is non-null, and bindNull fills
        // the slot otherwise. Int fields have no null branch, so 0 is
        // bound as a real value.
        if (model.body != null) {
            statement.bindString(2 + start, model.body);
        } else {
            statement.bindNull(2 + start);
        }

        if (model.url != null) {
            statement.bindString(3 + start, model.url);
        } else {
            statement.bindNull(3 + start);
        }

        if (model.type != null) {
            statement.bindString(4 + start, model.type);
        } else {
            statement.bindNull(4 + start);
        }

        // width, height and packageId have no null branch and are widened from int to long for
        // bindLong.
        statement.bindLong(5 + start, model.width);

        statement.bindLong(6 + start, model.height);

        if (model.image != null) {
            statement.bindString(7 + start, model.image);
        } else {
            statement.bindNull(7 + start);
        }

        if (model.thumb != null) {
            statement.bindString(8 + start, model.thumb);
        } else {
            statement.bindNull(8 + start);
        }

        if (model.release != null) {
            statement.bindString(9 + start, model.release);
        } else {
            statement.bindNull(9 + start);
        }

        statement.bindLong(10 + start, model.packageId);

        if (model.add_time != null) {
            statement.bindString(11 + start, model.add_time);
        } else {
            statement.bindNull(11 + start);
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, EmojiTable model) {
        // Keys come from getCursorKey on each EmojiTable_Table property, so they follow the names
        // declared there rather than strings written in this method.
        values.put(EmojiTable_Table.id.getCursorKey(), model.id);

        if (model.body != null) {
            values.put(EmojiTable_Table.body.getCursorKey(), model.body);
        } else {
            values.putNull(EmojiTable_Table.body.getCursorKey());
        }

        if (model.url != null) {
            values.put(EmojiTable_Table.url.getCursorKey(), model.url);
        } else {
            values.putNull(EmojiTable_Table.url.getCursorKey());
        }

        if (model.type != null) {
            values.put(EmojiTable_Table.type.getCursorKey(), model.type);
        } else {
            values.putNull(EmojiTable_Table.type.getCursorKey());
        }

        values.put(EmojiTable_Table.width.getCursorKey(), model.width);

        values.put(EmojiTable_Table.height.getCursorKey(), model.height);

        if (model.image != null) {
            values.put(EmojiTable_Table.image.getCursorKey(), model.image);
        } else {
            values.putNull(EmojiTable_Table.image.getCursorKey());
        }

        if (model.thumb != null) {
            values.put(EmojiTable_Table.thumb.getCursorKey(), model.thumb);
        } else {
            values.putNull(EmojiTable_Table.thumb.getCursorKey());
        }

        if (model.release != null) {
            values.put(EmojiTable_Table.release.getCursorKey(), model.release);
        } else {
            values.putNull(EmojiTable_Table.release.getCursorKey());
        }

        values.put(EmojiTable_Table.packageId.getCursorKey(), model.packageId);

        if (model.add_time != null) {
            values.put(EmojiTable_Table.add_time.getCursorKey(), model.add_time);
        } else {
            values.putNull(EmojiTable_Table.add_time.getCursorKey());
        }
    }


    /**
     * Every child returned by getThemes is inserted before the emoji row. A null list skips the
     * loop, and then only the emoji is inserted. These overloads call each child's no-argument
     * method, while the wrapper overloads hand the same DatabaseWrapper to every child and to the
     * parent.
     */
    @Override
    public final void insert(EmojiTable model) {
        if (model.getThemes() != null) {
            for (BaseModel modelThemes: model.getThemes()) {
                modelThemes.insert();
            }
        }
        super.insert(model);
    }

    @Override
    public final void insert(EmojiTable model, DatabaseWrapper wrapper) {
        if (model.getThemes() != null) {
            for (BaseModel modelThemes: model.getThemes()) {
                modelThemes.insert(wrapper);
            }
        }
        super.insert(model, wrapper);
    }

    /**
     * save follows the same children-first order as insert, and each child gets the same operation
     * as the parent.
     */
    @Override
    public final void save(EmojiTable model) {
        if (model.getThemes() != null) {
            for (BaseModel modelThemes: model.getThemes()) {
                modelThemes.save();
            }
        }
        super.save(model);
    }

    @Override
    public final void save(EmojiTable model, DatabaseWrapper wrapper) {
        if (model.getThemes() != null) {
            for (BaseModel modelThemes: model.getThemes()) {
                modelThemes.save(wrapper);
            }
        }
        super.save(model, wrapper);
    }

    /**
     * update also cascades to every child from getThemes before updating the emoji row.
     */
    @Override
    public final void update(EmojiTable model) {
        if (model.getThemes() != null) {
            for (BaseModel modelThemes: model.getThemes()) {
                modelThemes.update();
            }
        }
        super.update(model);
    }

    @Override
    public final void update(EmojiTable model, DatabaseWrapper wrapper) {
        if (model.getThemes() != null) {
            for (BaseModel modelThemes: model.getThemes()) {
                modelThemes.update(wrapper);
            }
        }
        super.update(model, wrapper);
    }

    @Override
    public final void delete(EmojiTable model) {
        if (model.getThemes() != null) {
            for (BaseModel modelThemes: model.getThemes()) {
                modelThemes.delete();
            }
        }
        // The themes field is cleared after its members are deleted and before the emoji row goes,
        // so the model no longer holds the removed children.
        model.themes = null;
        super.delete(model);
    }

    @Override
    public final void delete(EmojiTable model, DatabaseWrapper wrapper) {
        if (model.getThemes() != null) {
            for (BaseModel modelThemes: model.getThemes()) {
                modelThemes.delete(wrapper);
            }
        }
        model.themes = null;
        super.delete(model, wrapper);
    }

    /**
     * Both insert queries return the same string. Its eleven placeholders match positions 1 to 11
     * of bindToInsertStatement at offset 0.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `EmojiTable`(`id`,`body`,`url`,`type`,`width`,`height`,`image`,`thumb`,`release`,`packageId`,`add_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `EmojiTable`(`id`,`body`,`url`,`type`,`width`,`height`,`image`,`thumb`,`release`,`packageId`,`add_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Relies on EmojiTable keeping a no-argument constructor.
     */
    @Override
    public final EmojiTable newInstance() {
        return new EmojiTable();
    }

    /**
     * Returns the table's column list, in the same order as the creation query.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return EmojiTable_Table.getAllColumnProperties();
    }
}
