/*
 * Maps UserDBEntity objects to the USER_DBENTITY table, keyed by the uid string. bindValues writes
 * uid, logo, username and nickname to indexes 1 to 4 and leaves null fields as NULL. readKey and
 * the readEntity overloads read the same columns back from a cursor, starting at offset. getKey
 * and hasKey take the key from the entity, and updateKeyAfterInsert returns the uid unchanged
 * because SQLite's row id plays no part in the key.
 */
package com.github.norlelin.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.github.norlelin.db.bean.UserDBEntity;

// Written by hand in the form greenDAO's generator gives (no generator runs in this build).
/** 
 * DAO for table "USER_DBENTITY".
*/
public class UserDBEntityDao extends AbstractDao<UserDBEntity, String> {

    public static final String TABLENAME = "USER_DBENTITY";

    /**
     * Properties of entity UserDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is UID's column position, and ordinal plus one is its bind index; the same
         * holds for the other three properties.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Logo = new Property(1, String.class, "logo", false, "LOGO");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
    }


    public UserDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only UID is NOT NULL; logo, username and nickname may be NULL. Because UID is the
        // primary key, a second insert with the same uid fails unless it is an insert-or-replace,
        // which overwrites the old row.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DBENTITY\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"LOGO\" TEXT ," + // 1: logo
                "\"USERNAME\" TEXT ," + // 2: username
                "\"NICKNAME\" TEXT );"); // 3: nickname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DBENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDBEntity entity) {
        // Clearing first makes every skipped null field bind as NULL rather than as the previous
        // entity's value.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(2, logo);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDBEntity entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(2, logo);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL UID gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserDBEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 3; with offset 4, for example, nickname comes from
        // column 7.
        UserDBEntity entity = new UserDBEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // logo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // nickname
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserDBEntity entity, int offset) {
        // Refreshes an existing entity in place, field by field, from the same columns.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLogo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(UserDBEntity entity, long rowId) {
        // rowId is ignored because the key is the uid the caller set.
        return entity.getUid();
    }
    
    @Override
    public String getKey(UserDBEntity entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserDBEntity entity) {
        // A null uid means no key; inserting such an entity fails because UID is NOT NULL.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
