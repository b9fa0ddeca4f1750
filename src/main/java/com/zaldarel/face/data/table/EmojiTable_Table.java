/*
 * Declares one static property per `EmojiTable` column, which queries and both mapping classes
 * use. It also provides a name-to-property lookup and the full ordered list of columns.
 * PROPERTY_CONVERTER exposes the same lookup through BaseContentProvider's PropertyConverter
 * interface.
 */
package com.zaldarel.face.data.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Holds one static property per `EmojiTable` column. int columns use IntProperty and String columns
 * use Property<String>.
 */
public final class EmojiTable_Table {
    /**
     * Each call goes straight to getProperty, so the converter and the static method accept
     * exactly the same names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return EmojiTable_Table.getProperty(columnName);
        }

    };
    /**
     * id is the property used in the primary condition by both the adapter and the container.
     */
    public static final IntProperty id = new IntProperty(EmojiTable.class, "id");

    public static final Property<String> body = new Property<String>(EmojiTable.class, "body");

    public static final Property<String> url = new Property<String>(EmojiTable.class, "url");

    public static final Property<String> type = new Property<String>(EmojiTable.class, "type");

    public static final IntProperty width = new IntProperty(EmojiTable.class, "width");

    public static final IntProperty height = new IntProperty(EmojiTable.class, "height");

    public static final Property<String> image = new Property<String>(EmojiTable.class, "image");

    public static final Property<String> thumb = new Property<String>(EmojiTable.class, "thumb");

    public static final Property<String> release = new Property<String>(EmojiTable.class, "release");

    public static final IntProperty packageId = new IntProperty(EmojiTable.class, "packageId");

    public static final Property<String> add_time = new Property<String>(EmojiTable.class, "add_time");

    public static BaseProperty getProperty(String columnName) {
        // Lookup is by the backquoted name after the input passes through quoteIfNeeded. Any name outside
        // these eleven throws IllegalArgumentException instead of returning null, and
        // PROPERTY_CONVERTER inherits that behaviour.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`": {
                return id;
            }
            case "`body`": {
                return body;
            }
            case "`url`": {
                return url;
            }
            case "`type`": {
                return type;
            }
            case "`width`": {
                return width;
            }
            case "`height`": {
                return height;
            }
            case "`image`": {
                return image;
            }
            case "`thumb`": {
                return thumb;
            }
            case "`release`": {
                return release;
            }
            case "`packageId`": {
                return packageId;
            }
            case "`add_time`": {
                return add_time;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    public static final IProperty[] getAllColumnProperties() {
        // A new array is built on every call, so a caller that changes it does not affect later
        // callers. Its order matches the CREATE and INSERT column lists.
        return new IProperty[]{id,body,url,type,width,height,image,thumb,release,packageId,add_time};
    }
}
