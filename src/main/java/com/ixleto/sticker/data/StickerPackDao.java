/*
 * Maps StickerPack entities to rows of the STICKER_PACK SQLite table for greenDAO's AbstractDao.
 * Properties gives each column's ordinal, Java type, field name and column name, and createTable
 * builds the matching schema. The two bindValues methods copy an entity into a prepared statement,
 * and readEntity and readKey rebuild data from a cursor. All four must keep the same column order:
 * ordinal n is cursor offset n and statement bind index n+1. The sticker list is stored as one
 * TEXT column through StickerConverter, and the autoincrement id is the key, copied back into the
 * entity after insert.
 */
package com.ixleto.sticker.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class StickerPackDao extends AbstractDao<StickerPack, Long> {

    /**
     * The same name is written out again inside the SQL of createTable and dropTable, so a rename
     * must touch all three.
     */
    public static final String TABLENAME = "STICKER_PACK";

    /**
     * Properties of entity StickerPack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the 0-based column ordinal used as the cursor offset.
         * True marks the primary key, which is stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Publisher = new Property(3, String.class, "publisher", false, "PUBLISHER");
        public final static Property TrayImageFile = new Property(4, String.class, "trayImageFile", false, "TRAY_IMAGE_FILE");
        public final static Property PublisherEmail = new Property(5, String.class, "publisherEmail", false, "PUBLISHER_EMAIL");
        public final static Property PublisherWebsite = new Property(6, String.class, "publisherWebsite", false, "PUBLISHER_WEBSITE");
        public final static Property PrivacyPolicyWebsite = new Property(7, String.class, "privacyPolicyWebsite", false, "PRIVACY_POLICY_WEBSITE");
        public final static Property LicenseAgreementWebsite = new Property(8, String.class, "licenseAgreementWebsite", false, "LICENSE_AGREEMENT_WEBSITE");
        public final static Property ImageDataVersion = new Property(9, String.class, "imageDataVersion", false, "IMAGE_DATA_VERSION");
        /**
         * Boolean fields use INTEGER NOT NULL columns holding 0 or 1. They are always bound and
         * read back as nonzero checks.
         */
        public final static Property AvoidCache = new Property(10, boolean.class, "avoidCache", false, "AVOID_CACHE");
        public final static Property IosAppStoreLink = new Property(11, String.class, "iosAppStoreLink", false, "IOS_APP_STORE_LINK");
        /**
         * Declared String because the column holds the converter's text form. The entity itself
         * holds a List.
         */
        public final static Property Stickers = new Property(12, String.class, "stickers", false, "STICKERS");
        public final static Property TotalSize = new Property(13, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property AndroidPlayStoreLink = new Property(14, String.class, "androidPlayStoreLink", false, "ANDROID_PLAY_STORE_LINK");
        public final static Property IsWhitelisted = new Property(15, boolean.class, "isWhitelisted", false, "IS_WHITELISTED");
    }

    /**
     * A single converter serves both directions. Whatever convertToDatabaseValue writes,
     * convertToEntityProperty must read back into an equal list.
     */
    private final StickerConverter stickersConverter = new StickerConverter();


    public StickerPackDao(DaoConfig config) {
        super(config);
    }

    public StickerPackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true gives CREATE TABLE IF NOT EXISTS "STICKER_PACK" (...), and the same
        // prefix is applied to the index, so the method can run on an existing schema.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the three primitive fields are NOT NULL. Every TEXT column accepts NULL, which is
        // what bindValues leaves for null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"STICKER_PACK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IDENTIFIER\" TEXT," + // 1: identifier
                "\"NAME\" TEXT," + // 2: name
                "\"PUBLISHER\" TEXT," + // 3: publisher
                "\"TRAY_IMAGE_FILE\" TEXT," + // 4: trayImageFile
                "\"PUBLISHER_EMAIL\" TEXT," + // 5: publisherEmail
                "\"PUBLISHER_WEBSITE\" TEXT," + // 6: publisherWebsite
                "\"PRIVACY_POLICY_WEBSITE\" TEXT," + // 7: privacyPolicyWebsite
                "\"LICENSE_AGREEMENT_WEBSITE\" TEXT," + // 8: licenseAgreementWebsite
                "\"IMAGE_DATA_VERSION\" TEXT," + // 9: imageDataVersion
                "\"AVOID_CACHE\" INTEGER NOT NULL ," + // 10: avoidCache
                "\"IOS_APP_STORE_LINK\" TEXT," + // 11: iosAppStoreLink
                "\"STICKERS\" TEXT," + // 12: stickers
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 13: totalSize
                "\"ANDROID_PLAY_STORE_LINK\" TEXT," + // 14: androidPlayStoreLink
                "\"IS_WHITELISTED\" INTEGER NOT NULL );"); // 15: isWhitelisted
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STICKER_PACK_IDENTIFIER_DESC ON \"STICKER_PACK\"" +
                " (\"IDENTIFIER\" DESC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STICKER_PACK\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, StickerPack entity) {
        // A statement can be reused across entities, so bindings are cleared first. Slots skipped
        // for null fields then become NULL instead of keeping the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite assigns the next rowid.
        // updateKeyAfterInsert then stores that rowid in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(4, publisher);
        }

        String trayImageFile = entity.getTrayImageFile();
        if (trayImageFile != null) {
            stmt.bindString(5, trayImageFile);
        }

        String publisherEmail = entity.getPublisherEmail();
        if (publisherEmail != null) {
            stmt.bindString(6, publisherEmail);
        }

        String publisherWebsite = entity.getPublisherWebsite();
        if (publisherWebsite != null) {
            stmt.bindString(7, publisherWebsite);
        }

        String privacyPolicyWebsite = entity.getPrivacyPolicyWebsite();
        if (privacyPolicyWebsite != null) {
            stmt.bindString(8, privacyPolicyWebsite);
        }

        String licenseAgreementWebsite = entity.getLicenseAgreementWebsite();
        if (licenseAgreementWebsite != null) {
            stmt.bindString(9, licenseAgreementWebsite);
        }

        String imageDataVersion = entity.getImageDataVersion();
        if (imageDataVersion != null) {
            stmt.bindString(10, imageDataVersion);
        }
        // Bind index 11 is ordinal 10. True binds 1 and false binds 0, which satisfies the NOT
        // NULL constraint.
        stmt.bindLong(11, entity.getAvoidCache() ? 1L : 0L);

        String iosAppStoreLink = entity.getIosAppStoreLink();
        if (iosAppStoreLink != null) {
            stmt.bindString(12, iosAppStoreLink);
        }
 
        // A null list stays NULL and reads back as null. An empty list goes through the converter
        // and so is stored as text rather than NULL.
        List stickers = entity.getStickers();
        if (stickers != null) {
            stmt.bindString(13, stickersConverter.convertToDatabaseValue(stickers));
        }
        // Always bound, since the column is NOT NULL.
        stmt.bindLong(14, entity.getTotalSize());
 
        String androidPlayStoreLink = entity.getAndroidPlayStoreLink();
        if (androidPlayStoreLink != null) {
            stmt.bindString(15, androidPlayStoreLink);
        }
        stmt.bindLong(16, entity.getIsWhitelisted() ? 1L: 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, StickerPack entity) {
        // Mirrors the DatabaseStatement overload above for a raw SQLiteStatement. Both overloads
        // must stay identical in index order and null handling.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(4, publisher);
        }

        String trayImageFile = entity.getTrayImageFile();
        if (trayImageFile != null) {
            stmt.bindString(5, trayImageFile);
        }

        String publisherEmail = entity.getPublisherEmail();
        if (publisherEmail != null) {
            stmt.bindString(6, publisherEmail);
        }

        String publisherWebsite = entity.getPublisherWebsite();
        if (publisherWebsite != null) {
            stmt.bindString(7, publisherWebsite);
        }

        String privacyPolicyWebsite = entity.getPrivacyPolicyWebsite();
        if (privacyPolicyWebsite != null) {
            stmt.bindString(8, privacyPolicyWebsite);
        }

        String licenseAgreementWebsite = entity.getLicenseAgreementWebsite();
        if (licenseAgreementWebsite != null) {
            stmt.bindString(9, licenseAgreementWebsite);
        }

        String imageDataVersion = entity.getImageDataVersion();
        if (imageDataVersion != null) {
            stmt.bindString(10, imageDataVersion);
        }
        stmt.bindLong(11, entity.getAvoidCache() ? 1L : 0L);

        String iosAppStoreLink = entity.getIosAppStoreLink();
        if (iosAppStoreLink != null) {
            stmt.bindString(12, iosAppStoreLink);
        }
 
        List stickers = entity.getStickers();
        if (stickers != null) {
            stmt.bindString(13, stickersConverter.convertToDatabaseValue(stickers));
        }
        stmt.bindLong(14, entity.getTotalSize());
 
        String androidPlayStoreLink = entity.getAndroidPlayStoreLink();
        if (androidPlayStoreLink != null) {
            stmt.bindString(15, androidPlayStoreLink);
        }
        stmt.bindLong(16, entity.getIsWhitelisted() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is added to each column index so the entity can start at any position in the
        // cursor's row. For example, at offset 5 the id is read from column 5. A NULL id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StickerPack readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. Nullable columns map NULL to null, and
        // the three NOT NULL columns are read directly, with booleans read as short and tested
        // against 0.
        StickerPack entity = new StickerPack( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // publisher
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // trayImageFile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // publisherEmail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // publisherWebsite
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // privacyPolicyWebsite
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // licenseAgreementWebsite
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imageDataVersion
            cursor.getShort(offset + 10) != 0, // avoidCache
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // iosAppStoreLink
            cursor.isNull(offset + 12) ? null : stickersConverter.convertToEntityProperty(cursor.getString(offset + 12)), // stickers
            cursor.getLong(offset + 13), // totalSize
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // androidPlayStoreLink
            cursor.getShort(offset + 15) != 0 // isWhitelisted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StickerPack entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column mapping
        // as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPublisher(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTrayImageFile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPublisherEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPublisherWebsite(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrivacyPolicyWebsite(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLicenseAgreementWebsite(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImageDataVersion(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAvoidCache(cursor.getShort(offset + 10) != 0);
        entity.setIosAppStoreLink(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStickers(cursor.isNull(offset + 12) ? null : stickersConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setTotalSize(cursor.getLong(offset + 13));
        entity.setAndroidPlayStoreLink(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsWhitelisted(cursor.getShort(offset + 15) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(StickerPack entity, long rowId) {
        // Copies the new rowid into the entity, so hasKey becomes true and later updates or
        // deletes target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StickerPack entity) {
        // Tolerates a null entity by returning null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StickerPack entity) {
        // Calls getId directly, so the entity must be non-null. A null id means the entity has not
        // been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations on this entity type.
        return true;
    }
    
}
