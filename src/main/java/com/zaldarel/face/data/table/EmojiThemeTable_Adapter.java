package com.zaldarel.face.data.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.b;
import com.raizlabs.android.dbflow.config.c;
import com.raizlabs.android.dbflow.sql.language.a.a;
import com.raizlabs.android.dbflow.sql.language.e;
import com.raizlabs.android.dbflow.sql.language.j;
import com.raizlabs.android.dbflow.sql.language.o;
import com.raizlabs.android.dbflow.structure.c.f;
import com.raizlabs.android.dbflow.structure.g;

public final class EmojiThemeTable_Adapter extends g<EmojiThemeTable> {
  public EmojiThemeTable_Adapter(c databaseHolder, b databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, EmojiThemeTable model) {
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(f sqLiteStatement,
      EmojiThemeTable model, int start) {
    sqLiteStatement.a(1 + start, model.id);
    if (model.ctime != null) {
      sqLiteStatement.a(2 + start, model.ctime);
    } else {
      sqLiteStatement.a(2 + start);
    }
    if (model.name != null) {
      sqLiteStatement.a(3 + start, model.name);
    } else {
      sqLiteStatement.a(3 + start);
    }
    sqLiteStatement.a(4 + start, model.topics);
    if (model.icon != null) {
      sqLiteStatement.a(5 + start, model.icon);
    } else {
      sqLiteStatement.a(5 + start);
    }
    if (model.add_time != null) {
      sqLiteStatement.a(6 + start, model.add_time);
    } else {
      sqLiteStatement.a(6 + start);
    }
    if (model.emojiTableForeignKeyContainer != null) {
      sqLiteStatement.a(7 + start, model.emojiTableForeignKeyContainer.c("id"));
    } else {
      sqLiteStatement.a(7 + start);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, EmojiThemeTable model) {
    contentValues.put(EmojiThemeTable_Table.id.f(), model.id);
    if (model.ctime != null) {
      contentValues.put(EmojiThemeTable_Table.ctime.f(), model.ctime);
    } else {
      contentValues.putNull(EmojiThemeTable_Table.ctime.f());
    }
    if (model.name != null) {
      contentValues.put(EmojiThemeTable_Table.name.f(), model.name);
    } else {
      contentValues.putNull(EmojiThemeTable_Table.name.f());
    }
    contentValues.put(EmojiThemeTable_Table.topics.f(), model.topics);
    if (model.icon != null) {
      contentValues.put(EmojiThemeTable_Table.icon.f(), model.icon);
    } else {
      contentValues.putNull(EmojiThemeTable_Table.icon.f());
    }
    if (model.add_time != null) {
      contentValues.put(EmojiThemeTable_Table.add_time.f(), model.add_time);
    } else {
      contentValues.putNull(EmojiThemeTable_Table.add_time.f());
    }
    if (model.emojiTableForeignKeyContainer != null) {
      contentValues.put(EmojiThemeTable_Table.emojiTableForeignKeyContainer_id.f(),
          model.emojiTableForeignKeyContainer.c("id"));
    } else {
      contentValues.putNull("`emojiTableForeignKeyContainer_id`");
    }
  }

  @Override
  public final void bindToStatement(f sqLiteStatement, EmojiThemeTable model) {
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final boolean exists(EmojiThemeTable model,
      com.raizlabs.android.dbflow.structure.c.g wrapper) {
    return new o(j.a()).a(EmojiThemeTable.class).a(getPrimaryConditionClause(model)).a(wrapper) > 0;
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.a.b[] getAllColumnProperties(
      ) {
    return EmojiThemeTable_Table.getAllColumnProperties();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `EmojiThemeTable`(`id`,`ctime`,`name`,`topics`,`icon`,`add_time`,`emojiTableForeignKeyContainer_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `EmojiThemeTable`(`id` INTEGER,`ctime` TEXT,`name` TEXT,`topics` INTEGER,`icon` TEXT,`add_time` TEXT,`emojiTableForeignKeyContainer_id` INTEGER, PRIMARY KEY(`id`,`emojiTableForeignKeyContainer_id`), FOREIGN KEY(`emojiTableForeignKeyContainer_id`) REFERENCES "
        + FlowManager.a(EmojiTable.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `EmojiThemeTable`(`id`,`ctime`,`name`,`topics`,`icon`,`add_time`,`emojiTableForeignKeyContainer_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final Class<EmojiThemeTable> getModelClass() {
    return EmojiThemeTable.class;
  }

  @Override
  public final e getPrimaryConditionClause(
      EmojiThemeTable model) {
    e clause = e.h();
    clause.a(EmojiThemeTable_Table.id.a(model.id));
    com.raizlabs.android.dbflow.structure.b.b<EmojiTable>emojiTableForeignKeyContainer = model.emojiTableForeignKeyContainer;
    if(emojiTableForeignKeyContainer != null) {
      clause.a(EmojiThemeTable_Table.emojiTableForeignKeyContainer_id.a(emojiTableForeignKeyContainer.c(EmojiTable_Table.id.e())));
    } else {
      clause.a(EmojiThemeTable_Table.emojiTableForeignKeyContainer_id.a());
    }
    return clause;
  }

  @Override
  public final a getProperty(String columnName) {
    return EmojiThemeTable_Table.getProperty(columnName);
  }

  @Override
  public final String getTableName() {
    return "`EmojiThemeTable`";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, EmojiThemeTable model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }
    int index_ctime = cursor.getColumnIndex("ctime");
    if(index_ctime != -1 && !cursor.isNull(index_ctime)) {
      model.ctime = cursor.getString(index_ctime);
    } else {
      model.ctime = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_topics = cursor.getColumnIndex("topics");
    if(index_topics != -1 && !cursor.isNull(index_topics)) {
      model.topics = cursor.getInt(index_topics);
    } else {
      model.topics = 0;
    }
    int index_icon = cursor.getColumnIndex("icon");
    if(index_icon != -1 && !cursor.isNull(index_icon)) {
      model.icon = cursor.getString(index_icon);
    } else {
      model.icon = null;
    }
    int index_add_time = cursor.getColumnIndex("add_time");
    if(index_add_time != -1 && !cursor.isNull(index_add_time)) {
      model.add_time = cursor.getString(index_add_time);
    } else {
      model.add_time = null;
    }
    int index_emojiTableForeignKeyContainer_id = cursor.getColumnIndex("emojiTableForeignKeyContainer_id");
    if(index_emojiTableForeignKeyContainer_id != -1 && !cursor.isNull(index_emojiTableForeignKeyContainer_id)) {
      com.raizlabs.android.dbflow.structure.b.b<EmojiTable> newForeignKeyContainer = new com.raizlabs.android.dbflow.structure.b.b<EmojiTable>(EmojiTable.class);
      newForeignKeyContainer.a("id", cursor.getInt(index_emojiTableForeignKeyContainer_id));
      model.emojiTableForeignKeyContainer = newForeignKeyContainer;
    }
  }

  @Override
  public final EmojiThemeTable newInstance() {
    return new EmojiThemeTable();
  }
}
