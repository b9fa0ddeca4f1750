/*
 * A theme record stored through DBFlow that converts to and from the EmojiTheme bean and can point
 * at a parent emoji row by its id.
 */
package com.zaldarel.face.data.table;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.zaldarel.face.data.bean.EmojiTheme;

public class EmojiThemeTable extends BaseModel {
    public int id;
    public String ctime;
    public String icon;
    public String name;
    public int topics;
    public String add_time;

    public ForeignKeyContainer<EmojiTable> emojiTableForeignKeyContainer;

    /**
     * The container adapter keeps only the emoji's id, so later edits to the emoji's other fields
     * are not carried here.
     */
    public void associateEmojiTable(EmojiTable emojiTable) {
        this.emojiTableForeignKeyContainer = FlowManager.getContainerAdapter(EmojiTable.class)
                .toForeignKeyContainer(emojiTable);
    }

    /**
     * add_time is not copied to the bean.
     */
    public EmojiTheme convert() {
        EmojiTheme emojiTheme = new EmojiTheme();
        emojiTheme.id = id;
        emojiTheme.ctime = ctime;
        emojiTheme.icon = icon;
        emojiTheme.name = name;
        emojiTheme.topics = topics;
        return emojiTheme;
    }

    public EmojiThemeTable convert(EmojiTheme emojiTheme){
        this.id = emojiTheme.id;
        this.ctime = emojiTheme.ctime;
        this.name = emojiTheme.name;
        this.topics = emojiTheme.topics;
        this.icon = emojiTheme.icon;
        // Every call resets add_time to the current epoch milliseconds as a decimal string.
        // Returning this lets the call be chained.
        this.add_time = System.currentTimeMillis() + "";
        return this;
    }
}
