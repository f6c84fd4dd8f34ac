/*
 * Maps GroupDetail objects to rows of the GROUP_DETAIL table for greenDAO. Properties gives each
 * column's ordinal, Java type and name, while createTable and dropTable manage the schema. The
 * bindValues overloads write an entity into an insert statement, and readKey and the readEntity
 * overloads turn a cursor row back into an entity. updateKeyAfterInsert, getKey and hasKey let the
 * base class track the Long dbId key. The column order in Properties, the CREATE TABLE text, the
 * bind indexes and the cursor offsets must all agree.
 */
package com.github.norlelin.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.github.norlelin.bean.GroupDetail;

// Written by hand in the form greenDAO's generator gives (no generator runs in this build).
/** 
 * DAO for table "GROUP_DETAIL".
*/
public class GroupDetailDao extends AbstractDao<GroupDetail, Long> {

    public static final String TABLENAME = "GROUP_DETAIL";

    /**
     * Properties of entity GroupDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n here is column n of CREATE TABLE, bind index n + 1 and cursor column offset +
         * n, so changing one means changing all four places; the true flag marks DbId as the
         * primary key.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "DB_ID");
        /**
         * id is an ordinary int column and not the row key; the key is DbId.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        /**
         * GROUP_ID carries a UNIQUE constraint, so two rows with the same non-null group id cannot
         * both exist.
         */
        public final static Property Group_id = new Property(2, String.class, "group_id", false, "GROUP_ID");
        public final static Property Appid = new Property(3, int.class, "appid", false, "APPID");
        public final static Property Group_notice = new Property(4, String.class, "group_notice", false, "GROUP_NOTICE");
        public final static Property Group_rule = new Property(5, String.class, "group_rule", false, "GROUP_RULE");
        public final static Property Add_time = new Property(6, int.class, "add_time", false, "ADD_TIME");
        public final static Property Logo = new Property(7, String.class, "logo", false, "LOGO");
        public final static Property Group_name = new Property(8, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Group_desc = new Property(9, String.class, "group_desc", false, "GROUP_DESC");
        public final static Property Group_max_num = new Property(10, int.class, "group_max_num", false, "GROUP_MAX_NUM");
        public final static Property Group_uid = new Property(11, int.class, "group_uid", false, "GROUP_UID");
        public final static Property Owner_nickname = new Property(12, String.class, "owner_nickname", false, "OWNER_NICKNAME");
        public final static Property Group_num = new Property(13, int.class, "group_num", false, "GROUP_NUM");
    }


    public GroupDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the call does nothing if the table already exists; when it is
        // false, the statement fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DB_ID is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting
        // with a null dbId lets SQLite assign the next row id. The int fields are NOT NULL, while
        // the String fields may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_DETAIL\" (" + //
                "\"DB_ID\" INTEGER PRIMARY KEY ," + // 0: dbId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"GROUP_ID\" TEXT UNIQUE ," + // 2: group_id
                "\"APPID\" INTEGER NOT NULL ," + // 3: appid
                "\"GROUP_NOTICE\" TEXT ," + // 4: group_notice
                "\"GROUP_RULE\" TEXT ," + // 5: group_rule
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 6: add_time
                "\"LOGO\" TEXT ," + // 7: logo
                "\"GROUP_NAME\" TEXT ," + // 8: group_name
                "\"GROUP_DESC\" TEXT ," + // 9: group_desc
                "\"GROUP_MAX_NUM\" INTEGER NOT NULL ," + // 10: group_max_num
                "\"GROUP_UID\" INTEGER NOT NULL ," + // 11: group_uid
                "\"OWNER_NICKNAME\" TEXT ," + // 12: owner_nickname
                "\"GROUP_NUM\" INTEGER NOT NULL );"); // 13: group_num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, the statement fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupDetail entity) {
        // Clearing first matters because the null fields below are skipped, not bound; without it,
        // a reused statement would keep the previous entity's value at that index instead of NULL.
        stmt.clearBindings();
 
        // A null dbId leaves index 1 as NULL, so the insert gets a new row id; a set dbId inserts
        // with that id, which conflicts if a row already has it.
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        // The bind index is ordinal + 1 because SQLite parameters count from 1; id has ordinal 1,
        // so it goes to index 2.
        stmt.bindLong(2, entity.getId());
 
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(3, group_id);
        }
        stmt.bindLong(4, entity.getAppid());
 
        String group_notice = entity.getGroup_notice();
        if (group_notice != null) {
            stmt.bindString(5, group_notice);
        }
 
        String group_rule = entity.getGroup_rule();
        if (group_rule != null) {
            stmt.bindString(6, group_rule);
        }
        stmt.bindLong(7, entity.getAdd_time());
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(8, logo);
        }
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(9, group_name);
        }
 
        String group_desc = entity.getGroup_desc();
        if (group_desc != null) {
            stmt.bindString(10, group_desc);
        }
        stmt.bindLong(11, entity.getGroup_max_num());
        stmt.bindLong(12, entity.getGroup_uid());
 
        String owner_nickname = entity.getOwner_nickname();
        if (owner_nickname != null) {
            stmt.bindString(13, owner_nickname);
        }
        stmt.bindLong(14, entity.getGroup_num());
    }

    /**
     * This overload binds exactly like the DatabaseStatement one, but on Android's
     * SQLiteStatement; the two must stay identical or rows written through each path would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupDetail entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        stmt.bindLong(2, entity.getId());
 
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(3, group_id);
        }
        stmt.bindLong(4, entity.getAppid());
 
        String group_notice = entity.getGroup_notice();
        if (group_notice != null) {
            stmt.bindString(5, group_notice);
        }
 
        String group_rule = entity.getGroup_rule();
        if (group_rule != null) {
            stmt.bindString(6, group_rule);
        }
        stmt.bindLong(7, entity.getAdd_time());
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(8, logo);
        }
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(9, group_name);
        }
 
        String group_desc = entity.getGroup_desc();
        if (group_desc != null) {
            stmt.bindString(10, group_desc);
        }
        stmt.bindLong(11, entity.getGroup_max_num());
        stmt.bindLong(12, entity.getGroup_uid());
 
        String owner_nickname = entity.getOwner_nickname();
        if (owner_nickname != null) {
            stmt.bindString(13, owner_nickname);
        }
        stmt.bindLong(14, entity.getGroup_num());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; a NULL DB_ID gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupDetail readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 13 in Properties order, so with offset 0, group_num
        // comes from column 13. The int columns are read without a null check because the schema
        // makes them NOT NULL; the String columns map NULL to null.
        GroupDetail entity = new GroupDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group_id
            cursor.getInt(offset + 3), // appid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // group_notice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // group_rule
            cursor.getInt(offset + 6), // add_time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // logo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // group_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // group_desc
            cursor.getInt(offset + 10), // group_max_num
            cursor.getInt(offset + 11), // group_uid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // owner_nickname
            cursor.getInt(offset + 13) // group_num
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupDetail entity, int offset) {
        // Overwrites every field of an existing entity from the row to refresh it in place; this
        // is permitted because isEntityUpdateable returns true.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setGroup_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppid(cursor.getInt(offset + 3));
        entity.setGroup_notice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroup_rule(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAdd_time(cursor.getInt(offset + 6));
        entity.setLogo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroup_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGroup_desc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroup_max_num(cursor.getInt(offset + 10));
        entity.setGroup_uid(cursor.getInt(offset + 11));
        entity.setOwner_nickname(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGroup_num(cursor.getInt(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupDetail entity, long rowId) {
        // Writes SQLite's new row id back into the entity so it carries its key after insert; for
        // example, an insert given row id 7 sets dbId to 7 and returns 7.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupDetail entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupDetail entity) {
        // Expects a non-null entity; a null dbId reports that the entity has no stored row yet.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that readEntity(cursor, entity, offset) may refresh
        // entities in place.
        return true;
    }
    
}
