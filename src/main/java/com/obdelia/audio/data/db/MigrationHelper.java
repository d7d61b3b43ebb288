/*
 * Rebuilds each given DAO's table to its current schema while keeping the rows. It reads the
 * existing column names, moves the old rows into a temporary table, recreates the table through
 * the DAO's static createTable, and copies back the columns that both versions share. A table that
 * did not exist is only created.
 */
package com.obdelia.audio.data.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级：旧表数据复制到临时表，按新结构重建表，再把同名列的数据拷回（新增的非空列取 0）
 */
public class MigrationHelper {

    private static final String TEMP_TABLE = "\"MIGRATION_TEMP\"";

    private static MigrationHelper instance;

    /**
     * Lazily builds one shared instance; the class keeps no instance state, so any instance
     * behaves the same.
     */
    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = "\"" + config.tablename + "\"";
            List<String> oldColumns = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            while (cursor.moveToNext()) {
                oldColumns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            cursor.close();
            if (!oldColumns.isEmpty()) {
                db.execSQL("DROP TABLE IF EXISTS " + TEMP_TABLE);
                // The copy must be made before the drop; dropping the table also drops its unique
                // index, so createTable without IF NOT EXISTS can rebuild both.
                db.execSQL("CREATE TEMP TABLE " + TEMP_TABLE + " AS SELECT * FROM " + table);
                db.execSQL("DROP TABLE " + table);
            }
            try {
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
            } catch (Exception e) {
                throw new RuntimeException("createTable failed for " + daoClass.getSimpleName(), e);
            }
            if (oldColumns.isEmpty()) {
                continue;
            }
            List<String> columns = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (int i = 0; i < config.properties.length; i++) {
                String column = config.properties[i].columnName;
                columns.add("\"" + column + "\"");
                // Columns are matched by exact name. For example, an old table with _id and
                // BOOK_ID, upgraded to a schema that adds IS_AUDIO_BOOK, selects
                // "_id","BOOK_ID",0, and old columns missing from the new schema are dropped.
                values.add(oldColumns.contains(column) ? "\"" + column + "\""
                        : config.properties[i].type.isPrimitive() ? "0" : "NULL");
            }
            db.execSQL("INSERT INTO " + table + " (" + TextUtils.join(",", columns) + ") SELECT "
                    + TextUtils.join(",", values) + " FROM " + TEMP_TABLE);
            db.execSQL("DROP TABLE " + TEMP_TABLE);
        }
    }
}
