/*
 * Maps GroupNickNameDBEntity objects to the GROUP_NICK_NAME_DBENTITY table, keyed by a Long id
 * stored in the _id column. createTable also builds a unique index on (GROUP_ID, UID), so any pair
 * of group and user has at most one row. bindValues writes an entity into an insert statement, and
 * the readEntity overloads rebuild or refresh an entity from a cursor. updateKeyAfterInsert copies
 * SQLite's new row id into the entity, so a saved entity can be updated or deleted by key
 * afterwards.
 */
package com.github.norlelin.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.github.norlelin.db.bean.GroupNickNameDBEntity;

// Written by hand in the form greenDAO's generator gives (no generator runs in this build).
/** 
 * DAO for table "GROUP_NICK_NAME_DBENTITY".
*/
public class GroupNickNameDBEntityDao extends AbstractDao<GroupNickNameDBEntity, Long> {

    public static final String TABLENAME = "GROUP_NICK_NAME_DBENTITY";

    /**
     * Properties of entity GroupNickNameDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, unlike the other fields, which use the upper-case field
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Group_id = new Property(1, String.class, "group_id", false, "GROUP_ID");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
    }


    public GroupNickNameDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for the index as well, so with ifNotExists true neither
        // statement fails when the schema already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite treats NULLs as distinct in a unique index, so rows with a null group_id or uid
        // never clash with each other. Two rows with the same non-null pair do clash, and
        // insertOrReplace then deletes the old row in favour of the new one.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_NICK_NAME_DBENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUP_ID\" TEXT ," + // 1: group_id
                "\"UID\" TEXT ," + // 2: uid
                "\"NICKNAME\" TEXT );"); // 3: nickname
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GROUP_NICK_NAME_DBENTITY_GROUP_ID_UID ON \"GROUP_NICK_NAME_DBENTITY\"" +
                " (\"GROUP_ID\" ASC,\"UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_NICK_NAME_DBENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupNickNameDBEntity entity) {
        // Each null field is skipped after clearBindings, so it is stored as NULL; a null id lets
        // SQLite assign a new _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(2, group_id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
    }

    /**
     * This overload must match the DatabaseStatement overload index for index, since either may
     * write the row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupNickNameDBEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(2, group_id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupNickNameDBEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 3 in Properties order; every column may be NULL, so
        // each one is null-checked.
        GroupNickNameDBEntity entity = new GroupNickNameDBEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // group_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // nickname
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupNickNameDBEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupNickNameDBEntity entity, long rowId) {
        // Stores the row id SQLite assigned, so a new entity carries its id after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupNickNameDBEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupNickNameDBEntity entity) {
        // Expects a non-null entity; a null id means the row has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
