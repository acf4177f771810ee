/*
 * Connects greenDAO to the sticker database. The master registers StickerPackDao against a
 * Database at schema version 1 and hands out sessions that all share its DAO configuration.
 * DevOpenHelper builds the STICKER_PACK table on first open and rebuilds it when the version
 * changes. A session from the no-argument newSession uses the Session identity scope, so within
 * that session the same key returns the same entity object.
 */
package com.ixleto.sticker.data;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the sticker database: schema version 1, the one table STICKER_PACK.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(StickerPackDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the table on first open; an upgrade drops and re-creates it. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            StickerPackDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The drop passes ifExists true and the re-create passes false, so no rows survive a
            // version change.
            StickerPackDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
