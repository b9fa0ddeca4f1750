package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A condition of a WHERE or ON clause; its values go to args, bound as parameters.
 */
public interface SqlCondition {
    void appendTo(StringBuilder sql, List<String> args);
}
