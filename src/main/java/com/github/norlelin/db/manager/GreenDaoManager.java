package com.github.norlelin.db.manager;

import android.content.Context;

import com.github.norlelin.MyApplication;
import com.github.norlelin.db.DaoMaster;
import com.github.norlelin.db.DaoSession;

/**
 * Holds one shared DaoSession for the app database.
 */
public class GreenDaoManager {

    private static volatile GreenDaoManager instance;

    /**
     * Creates the manager and opens the database on the first call only; the second null check
     * inside the lock keeps two racing threads from both creating it, and the manager is published
     * only once its database is open.
     */
    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    GreenDaoManager manager = new GreenDaoManager();
                    // 初始化数据库
                    manager.init(MyApplication.getInstance());
                    instance = manager;
                }
            }
        }
        return instance;
    }

    private DaoSession daoSession;

    /**
     * Opens "05game_app.db" for writing and replaces any earlier session, so calling it again
     * gives callers a new session.
     */
    public void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "05game_app.db");
        DaoMaster master = new DaoMaster(helper.getWritableDatabase());
        daoSession = master.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

}
