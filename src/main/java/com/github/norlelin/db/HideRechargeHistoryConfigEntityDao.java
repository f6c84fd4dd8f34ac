/*
 * Maps HideRechargeHistoryConfigEntity objects to a two-column table keyed by the uid text itself.
 * The boolean flag is stored as an INTEGER 1 or 0 and read back as true for any non-zero value.
 * Because the key comes from the entity and not from SQLite, updateKeyAfterInsert ignores the row
 * id and returns the uid.
 */
package com.github.norlelin.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.github.norlelin.db.bean.HideRechargeHistoryConfigEntity;

// Written by hand in the form greenDAO's generator gives (no generator runs in this build).
/** 
 * DAO for table "HIDE_RECHARGE_HISTORY_CONFIG_ENTITY".
*/
public class HideRechargeHistoryConfigEntityDao extends AbstractDao<HideRechargeHistoryConfigEntity, String> {

    public static final String TABLENAME = "HIDE_RECHARGE_HISTORY_CONFIG_ENTITY";

    /**
     * Properties of entity HideRechargeHistoryConfigEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Uid carries the primary-key flag, which is why this DAO's key type is String.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property IsHide = new Property(1, boolean.class, "isHide", false, "IS_HIDE");
    }


    public HideRechargeHistoryConfigEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is TEXT PRIMARY KEY NOT NULL, so inserting an entity whose uid is null fails the NOT
        // NULL constraint. A second plain insert with the same uid fails unless it is done as a
        // replace.
        db.execSQL("CREATE TABLE " + constraint + "\"HIDE_RECHARGE_HISTORY_CONFIG_ENTITY\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"IS_HIDE\" INTEGER NOT NULL );"); // 1: isHide
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIDE_RECHARGE_HISTORY_CONFIG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HideRechargeHistoryConfigEntity entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
        // true binds 1 and false binds 0; the primitive always has a value, so the NOT NULL column
        // is always bound.
        stmt.bindLong(2, entity.getIsHide() ? 1L: 0L);
    }

    /**
     * This overload binds the same values as the DatabaseStatement one, on Android's
     * SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HideRechargeHistoryConfigEntity entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
        stmt.bindLong(2, entity.getIsHide() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public HideRechargeHistoryConfigEntity readEntity(Cursor cursor, int offset) {
        // getShort(...) != 0 turns the stored integer into a boolean, so 1 gives true and 0 gives
        // false.
        HideRechargeHistoryConfigEntity entity = new HideRechargeHistoryConfigEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.getShort(offset + 1) != 0 // isHide
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HideRechargeHistoryConfigEntity entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsHide(cursor.getShort(offset + 1) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(HideRechargeHistoryConfigEntity entity, long rowId) {
        // rowId is SQLite's internal row number and not this table's key; the key is the uid the
        // entity already had, so nothing is written back.
        return entity.getUid();
    }
    
    @Override
    public String getKey(HideRechargeHistoryConfigEntity entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HideRechargeHistoryConfigEntity entity) {
        // A null uid means no key; such an entity cannot be inserted because UID is NOT NULL.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
