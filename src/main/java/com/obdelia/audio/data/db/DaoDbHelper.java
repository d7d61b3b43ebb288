/*
 * Holds one DaoSession over the local read-record database, opened writable on the first
 * getInstance call and shared with every later caller.
 */
package com.obdelia.audio.data.db;

import com.obdelia.audio.data.gen.DaoMaster;
import com.obdelia.audio.data.gen.DaoSession;

/**
 * 打开本地阅读记录数据库（GreenDaoContext 指定的路径），提供 DaoSession
 */
public class DaoDbHelper {

    private static final String DB_NAME = "read_record.db";

    private static DaoDbHelper instance;

    private final DaoSession session;

    private DaoDbHelper() {
        // DaoMaster.newSession() uses the Session identity scope, so repeated loads of one key
        // return the same entity object within this session.
        session = new DaoMaster(new DBHelper(new GreenDaoContext(), DB_NAME).getWritableDb()).newSession();
    }

    public static DaoDbHelper getInstance() {
        if (instance == null) {
            synchronized (DaoDbHelper.class) {
                if (instance == null) {
                    instance = new DaoDbHelper();
                }
            }
        }
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
}
