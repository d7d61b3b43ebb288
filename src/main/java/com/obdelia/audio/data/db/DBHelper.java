/*
 * Opens the greenDAO database and handles schema changes for the BookReadRecordBean table.
 */
package com.obdelia.audio.data.db;

import android.content.Context;
import android.util.Log;

import com.obdelia.audio.data.gen.BookReadRecordBeanDao;
import com.obdelia.audio.data.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

/***
 * 数据库升级，需要重写数据库升级方法，提供一个子类继承，然后去调用
 * version+1,数据库升级
 */
public class DBHelper extends DaoMaster.DevOpenHelper {


    public DBHelper(Context context, String name) {
        super(context, name, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // A higher new version migrates the table through MigrationHelper, keeping rows; an equal
        // or lower one drops it when present and rebuilds it through onCreate, losing its rows.
        if (newVersion > oldVersion) {
            //数据库自动升级，不删除表和数据
            MigrationHelper.getInstance().migrate(db, BookReadRecordBeanDao.class);
        } else {
            BookReadRecordBeanDao.dropTable(db, true);
            onCreate(db);
        }
    }

}
