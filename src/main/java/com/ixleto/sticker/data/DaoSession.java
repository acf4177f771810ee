/*
 * Sets up greenDAO access for StickerPack. The constructor clones the StickerPackDao config, gives
 * the clone an identity scope of the requested type, builds the DAO from it and registers it for
 * StickerPack. clear empties that scope so cached entities are dropped.
 */
package com.ixleto.sticker.data;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig stickerPackDaoConfig;

    private final StickerPackDao stickerPackDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold a config for StickerPackDao, or clone is called on null. Cloning keeps
        // this session's identity scope apart from the shared config.
        stickerPackDaoConfig = daoConfigMap.get(StickerPackDao.class).clone();
        stickerPackDaoConfig.initIdentityScope(type);

        stickerPackDao = new StickerPackDao(stickerPackDaoConfig, this);

        registerDao(StickerPack.class, stickerPackDao);

    }
    
    public void clear() {
        stickerPackDaoConfig.clearIdentityScope();
    }

    public StickerPackDao getStickerPackDao() {
        return stickerPackDao;
    }

}
