/*
 * Supplies greenDAO a Context whose database files live under a fixed folder on external storage.
 * getDatabasePath makes the folder, makes an empty file if needed and returns it. It falls back to
 * the normal app path when no file can be made. Both openOrCreateDatabase overloads open whatever
 * path it returns.
 */
package com.obdelia.audio.data.db;

import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.obdelia.audio.application.TCApplication;
import com.obdelia.audio.utils.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 *  改写GreenDao的Context，将数据库缓存到SD卡里面去
 */
public class GreenDaoContext extends ContextWrapper {

    public GreenDaoContext() {
        // Wraps the application instance from TCApplication, so the context lives as long as the
        // app.
        super(TCApplication.getInstance());
    }

    /**
     * 获得数据库路径，如果不存在，则创建对象
     * @param name 数据库名称
     */
    @Override
    public File getDatabasePath(String name) {
        String sdPath = Environment.getExternalStorageDirectory().getPath();
        // 数据库在SD卡中的路径
        String dbDir = sdPath + "/com.obdelia.literature/db/";
        LogUtil.i("GreenDaoContext===数据库地址："+ dbDir);
        //数据库文件是否创建成功
        boolean isFileCreateSuccess = false;
        //判断文件夹是否存在，不存在则创建文件夹
        File dirFile = new File(dbDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The buffer first holds only the folder path, copied into dir before the separator and
        // name are appended. So for name "a.db", dbPath is dir plus "/a.db".
        StringBuffer buffer = new StringBuffer();
        buffer.append(dirFile.getPath());
        String dir = buffer.toString();
        String dbPath = buffer.append(File.separator).append(name).toString();
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File dbFile = new File(dbPath);
        // 查看数据库文件是否存在
        if (dbFile.exists()) {//存在
            isFileCreateSuccess = true;
        }else {//不存在再重新创建
            try {
                // createNewFile returns false when it cannot create the file, leaving the flag
                // false.
                isFileCreateSuccess = dbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If the file neither existed nor could be created, this returns the path the wrapped
        // context gives.
        if (isFileCreateSuccess) {
            return dbFile;
        }else {
            return super.getDatabasePath(name);
        }
    }

    /**
     * 重写创建数据库方法
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The file comes from the overridden getDatabasePath, so the database opens in the
        // external folder when that succeeded.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

}
