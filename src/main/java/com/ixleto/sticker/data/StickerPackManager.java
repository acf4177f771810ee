/*
 * Keeps every sticker pack in an in-memory map keyed by identifier, loaded once from a greenDAO
 * database when the single shared instance is created, and mirrors each change into that database.
 * Mutating methods first change the cached StickerPack, then persist it through insertDb, updateDb
 * or deleteDb, each of which also calls StickerPackBackupRestore.backup; the insert and update
 * paths also register the pack's URIs with StickerContentProvider. If the database cannot be
 * opened, daoSession stays null, every DAO lookup returns null and changes live only in memory.
 * Deleting packs or stickers also removes their image files from StickerStorage. notifyRestore,
 * reached through broadcastRestore, calls onRestoreComplete on every registered listener.
 */
package com.ixleto.sticker.data;

import app.bridge.StickerStorage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.material.search.a_2;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.util.StickerContentProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.greendao.database.Database;

/**
 * 管理所有贴纸包的类。
 * 负责处理存储、检索、编辑、删除贴纸和贴纸包的核心逻辑。
 */
public class StickerPackManager {

    /**
     * 数据变更监听器接口，用于监听数据库相关操作
     */
    public interface DataChangeListener {
        /**
         * 数据库恢复完成回调
         */
        void onRestoreComplete();
    }

    // 单例实例
    private static volatile StickerPackManager manager;
    /**
     * Null when initDB failed; every database helper checks for that and then skips the write.
     */
    private DaoSession daoSession;
    // 内存中的贴纸包缓存，使用ConcurrentHashMap保证线程安全
    private ConcurrentHashMap<String, StickerPack> stickerPackMap = new ConcurrentHashMap<>();
    // 监听器集合
    private ConcurrentHashMap<Object, DataChangeListener> listenerHashMap = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper; restorePackList posts a runnable here, so that runnable runs on
     * the main thread whatever thread called the restore.
     */
    private Handler handler;

    /**
     * initDB must run before initList, which reads through the DAO; the handler is created last
     * and is used only by restorePackList.
     */
    public StickerPackManager(Context context) {
        initDB(context);
        initList();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 从数据库初始化内存中的贴纸包列表，只保留含有贴纸的贴纸包
     */
    private void initList() {
        // Empty when the database failed to open, which leaves the cache empty.
        List<StickerPack> list = queryAllFromDb();
        for (StickerPack pack : list) {
            // calTotalSize runs on every loaded pack, including ones then dropped; a pack with an
            // empty sticker list stays in the database but is not cached, so loading packs with 3,
            // 0 and 1 stickers caches two of them.
            pack.calTotalSize();
            if (pack.getStickers().size() > 0) {
                stickerPackMap.put(pack.getIdentifier(), pack);
            }
        }
    }

    /**
     * 获取单例实例
     *
     * @return StickerPackManager实例
     */
    public static StickerPackManager getInstance() {
        // With no context, the first creation falls back to PhotoApp.instance inside initDB.
        return getInstance(null);
    }

    /**
     * 初始化StickerPackManager实例
     *
     * @param context 上下文
     * @return StickerPackManager实例
     */
    public static StickerPackManager init(Context context) {
        // The context matters only if no instance exists yet; later calls return the existing
        // manager and ignore the context.
        return getInstance(context);
    }

    /**
     * 获取单例实例（线程安全）
     *
     * @param context 上下文（可为null，将使用全局默认）
     * @return StickerPackManager实例
     */
    public static StickerPackManager getInstance(Context context) {
        // Double-checked locking; manager is volatile, so a thread that sees it non-null also sees
        // the fully built instance.
        if (manager == null) {
            synchronized (StickerPackManager.class) {
                if (manager == null) {
                    manager = new StickerPackManager(context);
                }
            }
        }
        return manager;
    }

    /**
     * 初始化数据库
     *
     * @param context 上下文
     */
    public void initDB(Context context) {
        // Any failure while opening is swallowed, which leaves daoSession null rather than failing
        // construction.
        try {
            if (context == null) {
                context = PhotoApp.instance;
            }
            // Opens or creates the database named sticker-db; greenDAO's DevOpenHelper drops and
            // recreates all tables when the schema version changes.
            DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context,
                    "sticker-db");
            Database db = devOpenHelper.getWritableDb();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        } catch (Exception we) {
            // 数据库初始化失败时忽略
        }
    }

    /**
     * 从数据库查询所有贴纸包
     *
     * @return 贴纸包列表
     */
    private List<StickerPack> queryAllFromDb() {
        StickerPackDao dao = getStickerPackDao();
        if (dao != null) {
            return dao.loadAll();
        }
        return new ArrayList<>();
    }

    /**
     * 获取贴纸包DAO对象
     *
     * @return StickerPackDao实例
     */
    public StickerPackDao getStickerPackDao() {
        if (daoSession == null) {
            return null;
        }
        return daoSession.getStickerPackDao();
    }

    /**
     * 添加贴纸到贴纸包
     *
     * @param identifier 贴纸包ID
     * @param sticker    贴纸对象
     */
    public void addStickerToPack(String identifier, Sticker sticker) {
        // Does nothing for an identifier that is not cached; the sticker is appended to the cached
        // pack's list, so the in-memory pack changes even when the DAO is unavailable and the
        // write is skipped.
        StickerPack stickerPack = stickerPackMap.get(identifier);
        if (stickerPack != null && stickerPack.getStickers() != null) {
            stickerPack.getStickers().add(sticker);
            insertDb(stickerPack);
        }
    }

    /**
     * 向数据库中插入单个贴纸包
     *
     * @param sticker 贴纸包对象
     */
    private void insertDb(StickerPack sticker) {
        if (sticker != null) {
            StickerPackDao stickerPackDao = getStickerPackDao();
            if (stickerPackDao != null) {
                // insertOrReplace keys on the pack's id, so a pack with a null id gets a new row
                // and one with an existing id overwrites that row.
                stickerPackDao.insertOrReplace(sticker);
                StickerContentProvider.addPackUris(sticker);
                StickerPackBackupRestore.backup();
            }
        }
    }

    /**
     * 更新数据库中的单个贴纸包
     *
     * @param sticker 贴纸包对象
     */
    private void updateDb(StickerPack sticker) {
        if (sticker != null) {
            StickerPackDao stickerPackDao = getStickerPackDao();
            if (stickerPackDao != null) {
                stickerPackDao.insertOrReplace(sticker);
                StickerContentProvider.addPackUris(sticker);
                StickerPackBackupRestore.backup();
            }
        }
    }

    /**
     * 从数据库中删除单个贴纸包
     *
     * @param sticker 贴纸包对象
     */
    private void deleteDb(StickerPack sticker) {
        if (sticker != null) {
            StickerPackDao stickerPackDao = getStickerPackDao();
            if (stickerPackDao != null) {
                stickerPackDao.delete(sticker);
                StickerPackBackupRestore.backup();
            }
        }
    }

    /**
     * 添加数据变更监听器
     *
     * @param tag      监听器标签
     * @param listener 监听器对象
     */
    public void addListener(Object tag, DataChangeListener listener) {
        // A second listener registered under an equal tag replaces the first.
        listenerHashMap.put(tag, listener);
    }

    /**
     * 移除数据变更监听器
     *
     * @param tag 监听器标签
     */
    public void removeListener(Object tag) {
        listenerHashMap.remove(tag);
    }

    /**
     * 移除以监听器对象本身为标签注册的监听器
     *
     * @param listener 监听器对象
     */
    public void removeListener(DataChangeListener listener) {
        listenerHashMap.remove(listener);
    }

    /**
     * 通知数据恢复完成
     */
    private void notifyRestore() {
        // Runs on the caller's thread; ConcurrentHashMap iteration is weakly consistent, so a
        // listener may add or remove listeners during its callback without a
        // ConcurrentModificationException.
        for (DataChangeListener listener : listenerHashMap.values()) {
            listener.onRestoreComplete();
        }
    }

    /**
     * 广播恢复完成事件
     *
     * @param manager StickerPackManager实例
     */
    public static void broadcastRestore(StickerPackManager manager) {
        manager.notifyRestore();
    }

    /**
     * 恢复贴纸包列表，只添加尚不存在的贴纸包
     *
     * @param packList 贴纸包列表
     */
    public void restorePackList(List<StickerPack> packList) {
        // Null or empty input does nothing and posts nothing.
        if (packList != null && packList.size() > 0) {
            boolean hasRestore = false;
            for (StickerPack stickerPack : packList) {
                if (stickerPack != null && !TextUtils.isEmpty(stickerPack.getIdentifier())) {
                    // Packs already cached are left as they are rather than merged; for input [A,
                    // B] where A is cached, only B is added and inserted.
                    boolean canAdd = !stickerPackMap.containsKey(stickerPack.getIdentifier());
                    if (canAdd) {
                        hasRestore = true;
                        // the id was the row of an earlier install: the restored pack gets a row of its own
                        stickerPack.setId(null);
                        stickerPackMap.put(stickerPack.getIdentifier(), stickerPack);
                        insertDb(stickerPack);
                    }
                }
            }

            // Posted at most once per call, and only when at least one pack was added.
            if (hasRestore) {
                handler.post(new a_2(this, 5));
            }
        }
    }

    /**
     * 更新贴纸包
     *
     * @param stickerPack 要更新的贴纸包对象
     */
    public void updatePack(StickerPack stickerPack) {
        if (stickerPack != null && !TextUtils.isEmpty(stickerPack.getIdentifier())) {
            // An identifier not in the cache is ignored; this method never adds packs.
            StickerPack originPack = stickerPackMap.get(stickerPack.getIdentifier());
            if (originPack != null) {
                // The incoming values are merged into the cached instance, so callers holding that
                // instance see the change, and that instance is what gets written.
                originPack.updateAll(stickerPack);
                updateDb(originPack);
            }
        }
    }

    /**
     * 添加贴纸包
     *
     * @param stickerPack 要添加的贴纸包对象
     */
    public void addPack(StickerPack stickerPack) {
        if (stickerPack != null && !TextUtils.isEmpty(stickerPack.getIdentifier())) {
            // A known identifier turns the add into updatePack, so adding the same identifier
            // twice never creates a second cache entry.
            boolean canAppend = !stickerPackMap.containsKey(stickerPack.getIdentifier());
            if (canAppend) {
                stickerPackMap.put(stickerPack.getIdentifier(), stickerPack);
                insertDb(stickerPack);
            } else {
                updatePack(stickerPack);
            }
        }
    }

    /**
     * 删除贴纸包
     *
     * @param identifier 贴纸包ID
     */
    public void deletePack(String identifier) {
        StickerPack stickerPack = stickerPackMap.get(identifier);
        if (stickerPack != null) {
            // Dropped from the cache before its files and row are removed, so readers of the map
            // stop seeing the pack first.
            stickerPackMap.remove(identifier);
            deleteAllPackFile(stickerPack);
            deleteDb(stickerPack);
        }
    }

    /**
     * 删除指定贴纸包中的特定贴纸
     *
     * @param identifier 贴纸包ID
     * @param sticker    要删除的贴纸对象
     */
    public void deleteSticker(String identifier, Sticker sticker) {
        StickerPack stickerPack = stickerPackMap.get(identifier);
        if (stickerPack != null && stickerPack.getStickers() != null) {
            Sticker delete = null;
            for (Sticker sticker1 : stickerPack.getStickers()) {
                // Matches by image file name only; a null name never matches, and if several
                // stickers share the name the last one in the list is taken.
                if (sticker1.imageFileName != null && sticker1.imageFileName.equals(sticker.imageFileName)) {
                    delete = sticker1;
                }
            }
            if (delete != null) {
                stickerPack.getStickers().remove(delete);
                // The row is written before the image file and its folder are deleted.
                updateDb(stickerPack);
                deleteFile(identifier, delete.imageFileName);
            }
        }
    }

    /**
     * 更新贴纸的图片文件名
     *
     * @param identifier 贴纸包ID
     * @param sticker    贴纸对象
     * @param fileName   新的文件名
     */
    public void updateStickerFile(String identifier, Sticker sticker, String fileName) {
        StickerPack stickerPack = stickerPackMap.get(identifier);
        if (stickerPack != null && stickerPack.getStickers() != null) {
            Sticker update = null;
            for (Sticker sticker1 : stickerPack.getStickers()) {
                if (sticker1.imageFileName != null && sticker1.imageFileName.equals(sticker.imageFileName)) {
                    update = sticker1;
                }
            }
            if (update != null) {
                // The name is changed on the cached Sticker, then updatePack is called with the
                // cached pack itself, which goes through updateAll and updateDb.
                update.imageFileName = fileName;
                updatePack(stickerPack);
            }
        }
    }

    /**
     * 更新内存中贴纸包的白名单状态
     *
     * @param identifier    贴纸包ID
     * @param isWhitelisted 是否白名单
     */
    public void updatePack(String identifier, boolean isWhitelisted) {
        StickerPack stickerPack = stickerPackMap.get(identifier);
        if (stickerPack != null) {
            // Changes only the cached pack; nothing is written to the database here.
            stickerPack.setIsWhitelisted(isWhitelisted);
        }
    }

    /**
     * 获取所有贴纸包
     *
     * @return 贴纸包列表
     */
    public List<StickerPack> getAllStickerPack() {
        // A new list on each call, sorted by StickerPack's own ordering, so callers may reorder or
        // trim it without touching the cache.
        List<StickerPack> stickerPackList = new ArrayList<>(stickerPackMap.values());
        Collections.sort(stickerPackList);
        return stickerPackList;
    }

    /**
     * 获取可供选择的贴纸包列表（贴纸列表不为null）
     *
     * @return 符合条件的贴纸包列表
     */
    public List<StickerPack> getFitPackForSelect() {
        List<StickerPack> stickerPackList = new ArrayList<>();
        for (StickerPack stickerPack : getAllStickerPack()) {
            // ConcurrentHashMap holds no null values, so the filter that matters is the sticker
            // list.
            if (stickerPack != null && stickerPack.getStickers() != null) {
                stickerPackList.add(stickerPack);
            }
        }
        return stickerPackList;
    }

    /**
     * 获取贴纸包数量
     *
     * @return 贴纸包数量
     */
    public int size() {
        // Counts cached packs, which excludes empty ones at load time but may include packs whose
        // stickers were all removed later.
        return stickerPackMap.size();
    }

    /**
     * 获取贴纸总数
     *
     * @return 贴纸总数
     */
    public int getStickerSize() {
        int size = 0;
        for (StickerPack stickerPack : getAllStickerPack()) {
            // Packs whose sticker list is null are skipped.
            if (stickerPack.getStickers() != null) {
                size += stickerPack.getStickers().size();
            }
        }
        return size;
    }

    /**
     * 获取DaoSession对象
     *
     * @return DaoSession实例
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 根据包ID查找贴纸包
     *
     * @param identifier 包ID
     * @return 贴纸包对象，若未找到返回null
     */
    public StickerPack findPack(String identifier) {
        return stickerPackMap.get(identifier);
    }

    /**
     * 检查贴纸包是否在白名单中
     *
     * @param packId 包ID
     * @return 如果包在白名单中返回true，否则返回false
     */
    public boolean isPackInWhitelisted(String packId) {
        StickerPack stickerPack = stickerPackMap.get(packId);
        // An unknown identifier counts as not whitelisted.
        return stickerPack != null && stickerPack.getIsWhitelisted();
    }

    /**
     * 删除贴纸包所有文件
     *
     * @param stickerPack 要删除的贴纸包对象
     */
    private void deleteAllPackFile(StickerPack stickerPack) {
        List<Sticker> stickers = stickerPack.getStickers();
        if (stickers != null) {
            for (Sticker sticker : stickers) {
                // Each sticker file is deleted on its own; the folder is left for the tray
                // deletion below.
                File f = StickerStorage.getStickerFile(stickerPack.identifier, sticker.imageFileName);
                deleteFile(f);
            }
        }
        // The tray goes last through the two-argument deleteFile, which also tries the folder, so
        // the folder can be removed once its stickers are gone.
        deleteFile(stickerPack.identifier, stickerPack.trayImageFile);
    }

    /**
     * 删除文件及对应的父文件夹
     *
     * @param dir   文件目录
     * @param fName 文件名
     */
    private void deleteFile(String dir, String fName) {
        File file = StickerStorage.getStickerFile(dir, fName);
        deleteFile(file);
        // File.delete removes a directory only when it is empty, so the pack folder stays while
        // other files remain in it.
        File parent = file.getParentFile();
        deleteFile(parent);
    }

    /**
     * 删除文件
     *
     * @param file 文件对象
     */
    private void deleteFile(File file) {
        try {
            // File.delete reports failure by returning false, which is ignored; the catch covers
            // runtime exceptions such as SecurityException.
            file.delete();
        } catch (Exception ignored) {
        }
    }
}
