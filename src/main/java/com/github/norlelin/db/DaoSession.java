/*
 * Builds the greenDAO session that owns one DAO per table and hands them out through getters. The
 * constructor takes each DAO's shared config from the map, clones it and sets its identity scope.
 * It then creates each DAO with its own config and this session. Last, it registers each DAO under
 * its entity class, so the base session's generic insert, load and query methods can find the
 * right DAO.
 */
package com.github.norlelin.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.github.norlelin.bean.GroupDetail;
import com.github.norlelin.db.bean.GroupNickNameDBEntity;
import com.github.norlelin.db.bean.HideRechargeHistoryConfigEntity;
import com.github.norlelin.db.bean.UserDBEntity;

// Written by hand in the form greenDAO's generator gives (no generator runs in this build).

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are session-private copies of the configs; initIdentityScope gives each copy an entity
     * cache of the requested type for its table.
     */
    private final DaoConfig groupDetailDaoConfig;
    private final DaoConfig groupNickNameDBEntityDaoConfig;
    private final DaoConfig hideRechargeHistoryConfigEntityDaoConfig;
    private final DaoConfig userDBEntityDaoConfig;

    private final GroupDetailDao groupDetailDao;
    private final GroupNickNameDBEntityDao groupNickNameDBEntityDao;
    private final HideRechargeHistoryConfigEntityDao hideRechargeHistoryConfigEntityDao;
    private final UserDBEntityDao userDBEntityDao;

    /**
     * daoConfigMap must hold an entry for each of the four DAO classes; a missing entry makes get
     * return null and the clone call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone comes before initIdentityScope, so the scope is set on this session's copy and
        // not on the config held in the map.
        groupDetailDaoConfig = daoConfigMap.get(GroupDetailDao.class).clone();
        groupDetailDaoConfig.initIdentityScope(type);

        groupNickNameDBEntityDaoConfig = daoConfigMap.get(GroupNickNameDBEntityDao.class).clone();
        groupNickNameDBEntityDaoConfig.initIdentityScope(type);

        hideRechargeHistoryConfigEntityDaoConfig = daoConfigMap.get(HideRechargeHistoryConfigEntityDao.class).clone();
        hideRechargeHistoryConfigEntityDaoConfig.initIdentityScope(type);

        userDBEntityDaoConfig = daoConfigMap.get(UserDBEntityDao.class).clone();
        userDBEntityDaoConfig.initIdentityScope(type);

        // Each DAO takes its identity scope from the config it is given, so the configs must be
        // complete before this point.
        groupDetailDao = new GroupDetailDao(groupDetailDaoConfig, this);
        groupNickNameDBEntityDao = new GroupNickNameDBEntityDao(groupNickNameDBEntityDaoConfig, this);
        hideRechargeHistoryConfigEntityDao = new HideRechargeHistoryConfigEntityDao(hideRechargeHistoryConfigEntityDaoConfig, this);
        userDBEntityDao = new UserDBEntityDao(userDBEntityDaoConfig, this);

        // Registration maps an entity class to its DAO; without it, generic session calls such as
        // insert(entity) could not find the DAO for that class.
        registerDao(GroupDetail.class, groupDetailDao);
        registerDao(GroupNickNameDBEntity.class, groupNickNameDBEntityDao);
        registerDao(HideRechargeHistoryConfigEntity.class, hideRechargeHistoryConfigEntityDao);
        registerDao(UserDBEntity.class, userDBEntityDao);
    }

    public GroupDetailDao getGroupDetailDao() {
        return groupDetailDao;
    }

    public GroupNickNameDBEntityDao getGroupNickNameDBEntityDao() {
        return groupNickNameDBEntityDao;
    }

    public HideRechargeHistoryConfigEntityDao getHideRechargeHistoryConfigEntityDao() {
        return hideRechargeHistoryConfigEntityDao;
    }

    public UserDBEntityDao getUserDBEntityDao() {
        return userDBEntityDao;
    }

}
