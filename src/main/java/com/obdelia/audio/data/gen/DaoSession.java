/*
 * Builds the session's only DAO from the config that DaoMaster registered, gives it this session's
 * identity scope, and exposes it to callers.
 */
package com.obdelia.audio.data.gen;

import com.obdelia.audio.view.read.BookReadRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO generated form, written by hand.
 */
public class DaoSession extends AbstractDaoSession {

    private final BookReadRecordBeanDao bookReadRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so that initIdentityScope affects only this session; get returns
        // null if DaoMaster has not registered the DAO class.
        DaoConfig bookReadRecordBeanDaoConfig = daoConfigMap.get(BookReadRecordBeanDao.class).clone();
        bookReadRecordBeanDaoConfig.initIdentityScope(type);
        bookReadRecordBeanDao = new BookReadRecordBeanDao(bookReadRecordBeanDaoConfig, this);
        // Registering lets the generic session methods find this DAO by its entity class.
        registerDao(BookReadRecordBean.class, bookReadRecordBeanDao);
    }

    public BookReadRecordBeanDao getBookReadRecordBeanDao() {
        return bookReadRecordBeanDao;
    }
}
