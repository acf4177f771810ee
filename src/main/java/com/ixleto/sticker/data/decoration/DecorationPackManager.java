/*
 * Keeps the app's catalogue of decoration packs, their translated strings and the blanket
 * ordering, loading them from private JSON files or bundled assets and refreshing them from a
 * content server. The singleton's constructor schedules loadLocalPacks on a worker thread.
 * pullConfig then runs pullConfigJson on a single-thread executor; it waits on the localLoaded
 * latch, compares config versions, downloads and merges the remote pack list, saves the result and
 * rebuilds the displayed list. getFitDecorationPackList turns the stored packs into that displayed
 * list. downloadPack and downloadFileAsync fetch files through Glide with a plain HTTP fallback
 * and report back on the main thread through the listener pair.
 */
package com.ixleto.sticker.data.decoration;

import app.bridge.StickerStorage;

import app.util.AppUtils;

import app.util.BitmapCompressorConfig;

import static app.util2.AppUtils.loadNotificationImage;

import android.content.Context;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import ads.util.AdHelper;
import ads.util.MessageFormatter;
import ads.util.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorrelin.photoeditor.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleto.sticker.PhotoApp;

import language.LanguageList;

import prefs.PrefsHelper;

import network.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public class DecorationPackManager {
    /**
     * Lazily created singleton. It is volatile so the double-checked lock in getInstance publishes
     * a fully constructed manager to other threads.
     */
    private static volatile DecorationPackManager decorationPackManger;
    /**
     * Active server config. It is only assigned inside handler.post blocks, so it changes on the
     * main thread, and it stays null until the first post runs. getNewExpireTIme falls back to 24
     * hours while it is null.
     */
    private DecorationConfig curDecorationConfig;
    /**
     * Per-language key/value tables used by transformString. The whole list is replaced by
     * updateLanStringsList, never edited entry by entry.
     */
    private final List<LanStringsEntry> multiLanStringsArray = ResourceUtils.newList();
    /**
     * Master pack list as loaded or merged. Readers take copies through cloneDecorationPackList,
     * and updatePackList swaps its contents after pulling out the "New" pack.
     */
    private final List<DecorationPack> decorationPackList = ResourceUtils.newList();
    /**
     * Pack names in blanket display order, read from the "blanket_sort" key of a packs JSON and
     * handed out as-is by getBlanketSortList.
     */
    private final List<String> blanketSortList = ResourceUtils.newList();
    /**
     * URLs counted as still downloading. filterNoDownloadAndCountry and downloadAllNoDownload
     * treat an entry whose URL is listed here as not yet on disk, and downloadFile removes its URL
     * when it finishes.
     */
    private final List<String> downloadingUrl = ResourceUtils.newList();
    /**
     * Cached result of loadPackBlanketList. It is cleared and refilled on each call, so
     * getPackBlanketList returns whatever the last call built.
     */
    private final List<DecorationPack> packBlanketList = ResourceUtils.newList();
    public static final String TAG = "decorationConfig";
    public static final String DE_PREFIX = "decoration_";
    public static final String LOCAL_PACKS = "local_packs.json";
    public static final String LOCAL_CONFIG = "local_config.json";
    public static final String LOCAL_BLANKET_SORT = "local_blanket_sort.json";
    public static final String DEFAULT_PACKS = "packs.json";
    public static final String DEFAULT_CONFIG = "config.json";
    public static final String TEST_PACKS = "test_packs.json";
    public static final String TEST_CONFIG = "test_config.json";
    public static final String LOCAL_STRINGS = "all_strings.json";
    /** The content server's decoration tree; the system property "isticker.content.url" points it at another server. */
    public static final String ROOT_URL = System.getProperty("isticker.content.url", "https://assets.example/decoration/");
    public static final String PACK_COVER_URL = ROOT_URL + "cover/";
    public static final String PACK_BLANKET_URL = ROOT_URL + "blanket/";
    public static final String PACK_BLANKET_PREVIEW_URL = ROOT_URL + "blanket_preview/";
    public static final String PACK_NOTIFY_COVER_URL = ROOT_URL + "notify_cover/";

    public static final String RESOURCES_URL = ROOT_URL + "resources/";
    public static final String RESOURCES_THUMB_URL = ROOT_URL + "resources_thumb/";
    public static final String PACK_PREVIEW_URL = ROOT_URL + "preview/";
    public static final String PACK_BANNER_URL = ROOT_URL + "banner/";
    public static final String PACK_BANNER_COVER_URL = ROOT_URL + "blanket_cover/";

    public static final String REMOTE_PACKS_URL = ROOT_URL + "packs.json";
    public static final String REMOTE_CONFIG_URL = ROOT_URL + "config.json";
    public static final String REMOTE_VALUES_URL = ROOT_URL + "values/";
    public static final String LAN_EN = "en";
    public static final String DE_SEPARATOR = "_";
    public static final String STRING_PREFIX = "@string/";
    public static final String PACK_NAME_NEW = "New";
    public static final String PACK_NAME_HOT = "Hot";
    public static final String DE_PACK_COVER = "depack_cover_";
    public static final boolean TEST_MODE_ENABLE = false;
    /**
     * Main-looper handler. Listener callbacks, notifications and curDecorationConfig writes go
     * through it so they run on the UI thread.
     */
    private Handler handler;
    /** Opened once the local packs are loaded; a pull waits for it, so it merges into them. */
    private final CountDownLatch localLoaded = new CountDownLatch(1);

    /**
     * Cap on the entries kept in the stored "New" pack. addNewDecorationEntryPack trims from the
     * end once the list grows past nine.
     */
    public static final int MAX_NEW_NUM = 9;
    public static final String LABEL_NEW = "New";
    public static final String LABEL_GENERAL = "General";
    /**
     * Cached country code from getCountry. It is refetched on every call while it is still empty.
     */
    private String mCountryCode;

    /**
     * Last list built by getFitDecorationPackList. downloadPack looks packs up here, so downloads
     * only work for packs that survived the display filters. It is volatile because it is replaced
     * from worker threads.
     */
    public volatile List<DecorationPack> mFitDecorationPackList = new ArrayList<>();

    /**
     * Shared Gson used for every JSON round trip of packs, configs, strings and the preference
     * records.
     */
    private Gson gson;

    /**
     * The constructor primes the country cache before init so the first filter pass does not start
     * with an empty code. init only schedules the local load, so callers can get the instance
     * before any packs are in memory.
     */
    public DecorationPackManager() {
        this.handler = new Handler(Looper.getMainLooper());
        gson = new Gson();
        // 获取当前 SIM 卡的国家代码
        getCountry();
        init();
    }


    /**
     * Issues a plain GET and returns the whole body as a UTF-8 string. Any failure, including a
     * non-2xx reply that makes getInputStream throw, is logged and yields null. Callers treat null
     * as "server unavailable".
     */
    private String httpsGet(String url) {
        try {
            URL httpsUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) httpsUrl.openConnection();
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("content-type", "application/json");
            // 连接
            conn.connect();
            // 返回数据
            try (InputStream inputStream = conn.getInputStream()) {
                return readString(inputStream);
            } finally {
                conn.disconnect();
            }
        } catch (Exception ce) {
            ce.printStackTrace();
            log("httpsGet ce = " + ce);
        }
        return null;
    }

    /**
     * Drains the stream in 1024-char chunks into one string. An IOException part way through
     * returns null rather than the partial text. The caller owns and closes the stream.
     */
    private String readString(InputStream inputStream) {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            char[] inputBuffer = new char[1024];
            int charRead;
            StringBuilder stringBuffer = new StringBuilder();
            while ((charRead = inputStreamReader.read(inputBuffer, 0, inputBuffer.length)) != -1) {
                stringBuffer.append(inputBuffer, 0, charRead);
            }
            return stringBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Double-checked lazy singleton. The first call runs the constructor, which posts to the main
     * looper and schedules background work, so it needs PhotoApp.instance to be ready.
     */
    public static DecorationPackManager getInstance() {
        if (decorationPackManger == null) {
            synchronized (DecorationPackManager.class) {
                if (decorationPackManger == null) {
                    decorationPackManger = new DecorationPackManager();
                }
            }
        }
        return decorationPackManger;
    }

    /**
     * Hands the JSON loading to the primary executor and returns at once. The temp asset copy then
     * runs on the caller's thread. loadLocalPacks calls init again after deleting a corrupt file,
     * which repeats both steps.
     */
    public void init() {
        log("init");
        AppUtils.getPrimaryConfig().execute(() -> loadLocalPacks());
        try {
            // Mirrors the bundled "temp" asset folder into the storage root so getTempPack can
            // list those images later. Failures are ignored and only mean no temp pack appears.
            copyFilesFromAssets(PhotoApp.instance, "temp", StickerStorage.getRootPath() + File.separator + "temp");
        } catch (Exception ex) {
        }
    }

    /**
     * Fills the in-memory lists from the saved JSON files, falling back to the bundled assets. The
     * config is read from LOCAL_CONFIG or DEFAULT_CONFIG. Packs, strings and blanket order each
     * come from their own file or, when it is missing or blank, from the asset packs.json. The
     * latch is released only once everything has been loaded.
     */
    private void loadLocalPacks() {
        String localConfigJson = readJsonFromFile(LOCAL_CONFIG);
        String configJson = localConfigJson == null || localConfigJson.trim().length() <= 0
                ? readAssetFile(DEFAULT_CONFIG) : localConfigJson;
        // The config is parsed here on the worker but assigned on the main thread, keeping
        // curDecorationConfig writes on one thread.
        handler.post(() -> curDecorationConfig = parseToDecorationConfig(configJson));
        String localPacksJson = readJsonFromFile(LOCAL_PACKS);
        String blanketSortJson = readJsonFromFile(LOCAL_BLANKET_SORT);
        String stringsJson = readJsonFromFile(LOCAL_STRINGS);
        log("init local " + (localPacksJson != null));
        List<DecorationPack> packList;
        if (localPacksJson != null && localPacksJson.trim().length() > 0) {
            try {
                Type listType = new TypeToken<ArrayList<DecorationPack>>() {
                }.getType();
                packList = gson.fromJson(localPacksJson, listType);
            } catch (Exception e) {
                // 本地数据损坏时删除后重新加载
                deleteJsonFromFile(LOCAL_PACKS);
                // A corrupt saved file is deleted and the whole load is rerun through init. This
                // run returns before counting down the latch, and the rerun releases it, so a
                // pending pull keeps waiting until clean data is in place.
                init();
                return;
            }
        } else {
            // With no saved pack list, the bundled packs start as downloaded only if they ship
            // with a built-in cover drawable. Any other bundled pack is flagged as new and not
            // downloaded.
            packList = deliverPacksJson(readAssetFile(DEFAULT_PACKS));
            for (DecorationPack pack : packList) {
                pack.setDownloaded(pack.getCoverLocalDrawableId() != 0);
                pack.setNewly(pack.getCoverLocalDrawableId() == 0);
            }
        }
        List<LanStringsEntry> stringsList;
        // When there is no saved strings file, the translations come from the "strings" object
        // inside the asset packs.json rather than from a separate asset.
        if (TextUtils.isEmpty(stringsJson)) {
            stringsList = deliverMultiLanStrings(readAssetFile(DEFAULT_PACKS));
        } else {
            try {
                Type listType = new TypeToken<ArrayList<LanStringsEntry>>() {
                }.getType();
                stringsList = gson.fromJson(stringsJson, listType);
            } catch (Exception e) {
                deleteJsonFromFile(LOCAL_STRINGS);
                init();
                return;
            }
        }
        List<String> blanketSort;
        if (blanketSortJson != null && blanketSortJson.trim().length() > 0) {
            try {
                Type listType = new TypeToken<ArrayList<String>>() {
                }.getType();
                blanketSort = gson.fromJson(blanketSortJson, listType);
            } catch (Exception e) {
                deleteJsonFromFile(LOCAL_BLANKET_SORT);
                init();
                return;
            }
        } else {
            blanketSort = parseBlanketSortJson(readAssetFile(DEFAULT_PACKS));
        }
        log("init packSize = " + (packList != null ? packList.size() : 0));
        // Download state is never trusted across a restart: downloading is cleared and progress
        // reset to 0. A pack with a built-in cover is forced to downloaded and not new, whatever
        // the saved JSON said.
        if (packList != null) {
            for (DecorationPack pack : packList) {
                pack.setDownloading(false);
                pack.setProgress(0);
                if (pack.getCoverLocalDrawableId() != 0) {
                    pack.setNewly(false);
                    pack.setDownloaded(true);
                }
            }
        }
        updatePackList(packList);
        updateBlanketSort(blanketSort);
        updateLanStringsList(stringsList);
        // Releases any pullConfigJson blocked in await, so a remote merge always runs against the
        // loaded local packs and never against the empty initial lists.
        localLoaded.countDown();
    }


    /**
     * Copies an asset path recursively. A path whose listing has children is treated as a folder:
     * it is created and each child is copied. A path with no children is opened as a single file.
     * Any exception is printed and stops the copy at that point.
     */
    public static void copyFilesFromAssets(Context context, String assetsPath, String targetPath) {
        try {
            String[] fileList = context.getAssets().list(assetsPath);
            if (fileList.length > 0) {
                // 创建目标文件夹
                File targetFolder = new File(targetPath);
                targetFolder.mkdirs();

                // 遍历文件列表并复制每个文件
                for (String filename : fileList) {
                    String sourceFilePath = assetsPath + "/" + filename;
                    String targetFilePath = targetPath + "/" + filename;
                    copyFilesFromAssets(context, sourceFilePath, targetFilePath);
                }
            } else {
                // 处理文件的复制操作
                try (InputStream inputStream = context.getAssets().open(assetsPath);
                     FileOutputStream outputStream = new FileOutputStream(new File(targetPath))) {
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    outputStream.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pulls the pack named "New" out of the given list, which is changed in place. The first time
     * one is seen it is also saved to preferences. Once a New pack is stored, later ones are
     * removed but not saved, so the stored pack keeps its collected entries.
     */
    public void checkAndSaveNews(List<DecorationPack> list) {
        if (list == null) {
            return;
        }
        int index = list.indexOf(new DecorationPack(PACK_NAME_NEW));
        if (index >= 0 && index < list.size()) {
            if (getNewDecorationPack() == null) {
                setNewDecorationPack(list.get(index));
            }
            list.remove(index);
        }
    }

    /**
     * Writes the whole master list to LOCAL_PACKS. It is called after first-show times change so
     * those times survive a restart.
     */
    private void saveLocalPacksForShow() {
        String localPacksJson = gson.toJson(decorationPackList);
        saveJsonToFile(localPacksJson, LOCAL_PACKS);
    }

    /**
     * Same write as saveLocalPacksForShow, used after a download marks a pack downloaded. Both run
     * on the primary executor.
     */
    private void saveLocalPacksAfterDownload() {
        String localPacksJson = gson.toJson(decorationPackList);
        saveJsonToFile(localPacksJson, LOCAL_PACKS);
    }

    /**
     * Sets the outer listener that the inner downloadListener forwards to. Passing null silences
     * progress and finish callbacks without breaking downloads.
     */
    public void setDownloadListeners(DePackDownloadListener listener) {
        this.outDownloadListener = listener;
    }

    /**
     * All diagnostics go out at error level under the TAG "decorationConfig", so they show in
     * default logcat filters.
     */
    public static void log(String error) {
        Log.e(TAG, error);
    }

    /**
     * Direct HTTP download used as the fallback when Glide fails. An existing non-empty file
     * counts as success without any request. On failure the partial file is deleted so later
     * existence checks do not mistake it for a finished download.
     */
    private boolean downloadFile(String requestUrl, File decorationFile) {
        if (decorationFile.exists() && decorationFile.length() > 0) {
            return true;
        }
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(requestUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("content-type", "application/octet-stream");
            connection.connect();

            inputStream = connection.getInputStream();
            outputStream = new FileOutputStream(decorationFile);
            byte[] bt = new byte[4096];
            int len;
            while ((len = inputStream.read(bt, 0, bt.length)) != -1) {
                outputStream.write(bt, 0, len);
            }
            outputStream.flush();
            outputStream.close();
            connection.disconnect();
            return true;
        } catch (Exception ce) {
            ce.printStackTrace();
            decorationFile.delete();
            log("downloadFile ce = " + ce);
        } finally {
            StickerStorage.closeQuietly(outputStream);
            StickerStorage.closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
            downloadingUrl.remove(requestUrl);
        }
        return false;
    }


    /**
     * Reads a bundled asset by name as UTF-8 text. A missing asset logs and returns null, which
     * the JSON parsers then treat as an empty result.
     */
    private String readAssetFile(String filename) {
        try (InputStream inputStream = PhotoApp.instance.getAssets().open(filename)) {
            return readString(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            log("readAssetFile" + e.getMessage());
        }
        return null;
    }

    /**
     * Writes the text to the app's private files directory, replacing any earlier contents. It
     * returns false on any error, and the writer is always closed.
     */
    private boolean saveJsonToFile(String json, String filename) {
        File file = new File(PhotoApp.instance.getFilesDir(), filename);
        FileWriter writer = null;
        try {
            writer = new FileWriter(file);
            writer.write(json);
            writer.flush();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            StickerStorage.closeQuietly(writer);
        }
        return false;
    }


    /**
     * Returns the saved file's text, or null when the file does not exist or cannot be read.
     * Callers fall back to assets on null or blank text.
     */
    private String readJsonFromFile(String filename) {
        File file = new File(PhotoApp.instance.getFilesDir(), filename);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return readString(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Removes the saved file if it exists. It always returns null, so the return value carries no
     * information.
     */
    private String deleteJsonFromFile(String filename) {
        File file = new File(PhotoApp.instance.getFilesDir(), filename);
        if (file.exists()) {
            file.delete();
        }
        return null;
    }

    /**
     * Stores the pack as JSON under the "newDecorationPack" preference. That stored copy is the
     * single source of entries for the New section built in getFitDecorationPackList.
     */
    private void setNewDecorationPack(DecorationPack newDecorationPack) {
        String json = gson.toJson(newDecorationPack);
        PrefsHelper.putString(PhotoApp.instance, "newDecorationPack", json);
        List<DecorationEntry> list = newDecorationPack.getNoLabelDecorationList();
        for (DecorationEntry entry : list) {
            File decorationFile = entry.getDecorationFile(false);
            if (entry.getLocalDrawableId() != 0 && decorationFile.exists()) {
                decorationFile.length();
            }
        }
    }

    /**
     * Reads the New pack back from preferences. When the key has never been written, Gson is given
     * no JSON and the method returns null, which callers check for.
     */
    private DecorationPack getNewDecorationPack() {
        String json = PrefsHelper.getString(PhotoApp.instance, "newDecorationPack");
        DecorationPack pack = gson.fromJson(json, DecorationPack.class);
        return pack;
    }

    /**
     * Extracts the "pack_list" array from a packs JSON into the server model. A parse error is
     * logged and returns an empty list.
     */
    private List<RemoteDecorationPack> parsePacksJson(String jsonString) {
        List<RemoteDecorationPack> packList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String packListJson = jsonObject.optString("pack_list");
            Type listType = new TypeToken<ArrayList<RemoteDecorationPack>>() {
            }.getType();
            packList = gson.fromJson(packListJson, listType);
        } catch (Exception e) {
            // 处理解析异常
            log("parsePacksJson exception = " + e.getMessage());
        }
        return packList;
    }

    /**
     * Extracts the "blanket_sort" name array. On a parse error it returns an empty list, which
     * updateBlanketSort then applies, clearing the order.
     */
    private List<String> parseBlanketSortJson(String jsonString) {
        List<String> sortList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String packListJson = jsonObject.optString("blanket_sort");
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            sortList = gson.fromJson(packListJson, listType);
        } catch (Exception e) {
            // 处理解析异常
            log("parsePacksJson exception = " + e.getMessage());
        }
        return sortList;
    }

    /**
     * Builds the per-language strings URL only for languages in LanguageList.supportedLanguages.
     * For example "fr" gives REMOTE_VALUES_URL + "fr/strings.json". Any other code returns null,
     * and the pull is skipped.
     */
    private String getLanStringsUrl(String curLanguage) {
        String language = null;
        for (String item : LanguageList.supportedLanguages) {
            if (item.equals(curLanguage)) {
                language = curLanguage;
                break;
            }
        }
        if (language != null) {
            return ResourceUtils.concat(REMOTE_VALUES_URL, curLanguage, "/strings.json");
        }
        return null;
    }

    /**
     * Fetches one language's strings file and merges it over the current tables. Remote languages
     * win, and local languages the download lacks are kept. A failed request or an empty parse
     * leaves memory and disk unchanged.
     */
    private void pullMultiLanStrings(String curLanguage) {
        log("pullMultiLanStrings curLanguage = " + curLanguage);
        String lanstringUrl = getLanStringsUrl(curLanguage);
        if (lanstringUrl == null) {
            return;
        }
        String result = httpsGet(lanstringUrl);
        if (result != null) {
            List<LanStringsEntry> multiLanstrings = deliverMultiLanStrings(result);
            if (multiLanstrings.size() > 0) {
                List<LanStringsEntry> localStrings = cloneLanStringsList();
                List<LanStringsEntry> deliverStrings = mergeLanStrings(localStrings, multiLanstrings);
                // mergeLanStrings adds to multiLanstrings in place and returns it, so the list
                // saved here already holds the merged set.
                String stringsJson = gson.toJson(multiLanstrings);
                saveJsonToFile(stringsJson, LOCAL_STRINGS);
                updateLanStringsList(deliverStrings);
            }
        }
    }

    private void addLocalPack(List<DecorationPack> packList, List<LanStringsEntry> lanStringsList) {
        if (packList == null) {
            return;
        }
        String localPacksJson = readAssetFile(DEFAULT_PACKS);
        List<DecorationPack> localPacks = deliverPacksJson(localPacksJson);
        for (DecorationPack pack : localPacks) {
            pack.setDownloaded(true);
            pack.setNewly(false);
        }
        for (int i = 0; i < localPacks.size(); i++) {
            DecorationPack pack = localPacks.get(i);
            if (!packList.contains(pack)) {
                packList.add(i, pack);
            }
        }
        if (lanStringsList != null) {
            List<LanStringsEntry> localStrings = deliverMultiLanStrings(localPacksJson);
            int localIndex = localStrings.indexOf(new LanStringsEntry(LAN_EN));
            int index = lanStringsList.indexOf(new LanStringsEntry(LAN_EN));
            if (localIndex != -1 && index != -1) {
                LanStringsEntry localEntry = localStrings.get(localIndex);
                LanStringsEntry targetEntry = localStrings.get(index);
                for (StringKVEntry kvEntry : localEntry.getStringKVEntryList()) {
                    if (!targetEntry.getStringKVEntryList().contains(kvEntry)) {
                        targetEntry.getStringKVEntryList().add(kvEntry);
                    }
                }
            }
        }
    }

    /**
     * Converts server pack records into DecorationPack objects. The label falls back to the pack
     * name when empty. Each decoration name is expanded through getCompleteFileName, and an entry
     * is premium when its raw name appears in the pack's premium list.
     */
    private List<DecorationPack> deliverPacksJson(String curDePackJson) {
        List<RemoteDecorationPack> remoteDePacks = parsePacksJson(curDePackJson);
        log("deliverPacksJson remoteDePacks " + remoteDePacks.size());
        List<DecorationPack> realDePacks = new ArrayList<>();
        for (RemoteDecorationPack rdp : remoteDePacks) {
            DecorationPack dp = new DecorationPack();
            dp.setPackName(rdp.getPackName());
            dp.setPackLabel(isTextEmpty(rdp.getPackLabel()) ? rdp.getPackName() : rdp.getPackLabel());
            dp.setPackDesc(rdp.getPackDesc());
            dp.setPremium(rdp.isPremium());
            dp.setCover(rdp.getCoverCompleteName());
            dp.setBanner(rdp.getPackBanner());
            dp.setPackBlanket(rdp.getPackBlanket());
            dp.setPreviewCover(rdp.getPreviewCover());
            dp.setBlanketPreview(rdp.getBlanketPreview());
            dp.setBlanketCover(rdp.getBlanketCover());
            dp.setNotifyCover(rdp.getNotifyCover());
            dp.setSpecialShowCountry(rdp.getSpecialShowCountry());
            dp.setSpecialFilterCountry(rdp.getSpecialFilterCountry());
            dp.setFilterCountry(rdp.getFilterCountry());
            dp.setSelectCountry(rdp.getSelectedCountry());
            dp.setCreateTime(rdp.getCreateTime());
            dp.setPackSize(rdp.getPackSize());
            dp.setPackInvalidate(rdp.getPackInvalidate());
            List<DecorationEntry> deList = new ArrayList<>();
            List<String> alldes = rdp.getAllDecorations();
            // The premium lookup uses the raw server name, while the stored entry name is the
            // expanded one. For example "3" in pack "Cat" is checked as "3" but stored under its
            // completed name.
            for (String des : alldes) {
                DecorationEntry de = new DecorationEntry();
                de.setPremium(rdp.getPremiumDecorations().contains(des));
                de.setName(getCompleteFileName(dp.getPackName(), des));
                de.setPackName(dp.getPackName());
                deList.add(de);
            }
            dp.setDecorationList(deList);
            realDePacks.add(dp);
        }
        return realDePacks;
    }

    /**
     * Reads {"strings": {lang: {key: value}}} into one LanStringsEntry per language, in the order
     * the JSON iterator yields them. A failure part way returns the languages parsed so far. With
     * no "strings" object, the resulting exception gives an empty list.
     */
    private List<LanStringsEntry> deliverMultiLanStrings(String curJson) {
        List<StringKVEntry> stringKVEntryList;
        List<LanStringsEntry> lanStringsEntryList = new ArrayList<>();
        try {
            JSONObject rootObject = new JSONObject(curJson);
            JSONObject stringSets = rootObject.optJSONObject("strings");
            Iterator<String> rootIterator = stringSets.keys();
            while (rootIterator.hasNext()) {
                String language = rootIterator.next();
                JSONObject stringSet = stringSets.optJSONObject(language);
                Iterator<String> keys = stringSet.keys();
                stringKVEntryList = new ArrayList<>();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = stringSet.optString(key);
                    StringKVEntry stringKVEntry = new StringKVEntry(key, value);
                    stringKVEntryList.add(stringKVEntry);
                }
                LanStringsEntry lanStringsEntry = new LanStringsEntry(language, stringKVEntryList);
                lanStringsEntryList.add(lanStringsEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("deliverMultiLanStrings exception = " + e.getMessage());
        }
        return lanStringsEntryList;
    }

    /**
     * Copies each entry through its copy constructor so merges can change the list without
     * touching multiLanStringsArray while other threads read it.
     */
    private List<LanStringsEntry> cloneLanStringsList() {
        ArrayList<LanStringsEntry> lists = new ArrayList<>();
        for (LanStringsEntry lan : multiLanStringsArray) {
            lists.add(new LanStringsEntry(lan));
        }
        return lists;
    }

    /**
     * Copies each pack through its copy constructor. Flag changes made during merging or display
     * filtering therefore do not reach decorationPackList until updatePackList swaps the list.
     */
    private List<DecorationPack> cloneDecorationPackList() {
        List<DecorationPack> lists = ResourceUtils.newList();
        for (DecorationPack pack : decorationPackList) {
            lists.add(new DecorationPack(pack));
        }
        return lists;
    }

    /**
     * Appends every local language missing from the remote list, using LanStringsEntry.equals, and
     * returns that same remote list. Where a language is in both, the remote table replaces the
     * local one entirely.
     */
    private List<LanStringsEntry> mergeLanStrings(List<LanStringsEntry> lanstringsEntryList, List<LanStringsEntry> multiLanstrings) {
        for (LanStringsEntry entry : lanstringsEntryList) {
            if (!multiLanstrings.contains(entry)) {
                multiLanstrings.add(entry);
            }
        }
        return multiLanstrings;
    }

    /**
     * Filters remote packs by country, lets limitNewPackCount choose which survive and set their
     * flags, then returns the survivors in the remote order. The ordering built inside
     * limitNewPackCount only decides membership here.
     */
    private List<DecorationPack> mergePacks(List<DecorationPack> localPacks, List<DecorationPack> remotePacks) {
        List<DecorationPack> countryPacks = filterCountry(remotePacks);
        List<DecorationPack> limitedPacks = limitNewPackCount(localPacks, countryPacks);
        List<DecorationPack> resultPacks = new ArrayList<>();
        // Membership is tested with DecorationPack.equals against the limited list, while the
        // objects added come from countryPacks. So packs that limitNewPackCount kept as the local
        // object still come out as the remote object.
        for (DecorationPack pack : countryPacks) {
            if (limitedPacks.contains(pack)) {
                resultPacks.add(pack);
            }
        }
        return resultPacks;
    }

    /**
     * 将远程包与本地包对比，标记新包和新贴纸，并按新包、未展示新包、已展示新包的顺序排列
     */
    private List<DecorationPack> limitNewPackCount(List<DecorationPack> localPacks, List<DecorationPack> remotePacks) {
        // Buckets: resultPacks holds known packs that are no longer new plus unknown packs with a
        // built-in cover. addedPacks holds unknown packs without one. unshownNewPacks and
        // shownNewPacks hold packs still new and undownloaded, split by whether a first-show time
        // was recorded. updatedPacks holds known packs that gained entries.
        List<DecorationPack> resultPacks = new ArrayList<>();
        List<DecorationPack> shownNewPacks = new ArrayList<>();
        List<DecorationPack> unshownNewPacks = new ArrayList<>();
        List<DecorationPack> addedPacks = new ArrayList<>();
        List<DecorationPack> updatedPacks = new ArrayList<>();
        List<DecorationEntry> newEntries = new ArrayList<>();
        for (DecorationPack remotePack : remotePacks) {
            int index = localPacks.indexOf(remotePack);
            log(MessageFormatter.newBuilder(index, "mergePacks index = ", "  ").append(remotePack.getPackName()).toString());
            // A pack the device has never had is dropped once its invalidate date has passed.
            // Otherwise it is marked new, unless a built-in cover shows it ships with the app.
            if (index == -1) {
                if (isTimeInvalidate(remotePack.getPackInvalidate())) {
                    continue;
                }
                if (remotePack.getCoverLocalDrawableId() == 0) {
                    remotePack.setNewly(true);
                    addedPacks.add(remotePack);
                    continue;
                }
                remotePack.setNewly(false);
                remotePack.setDownloaded(true);
                remotePack.setDownloading(false);
                resultPacks.add(remotePack);
                continue;
            }
            DecorationPack localPack = localPacks.get(index);
            // A known pack past its invalidate date is kept only when already downloaded, so users
            // keep what they have while undownloaded expired packs disappear.
            if (isTimeInvalidate(remotePack.getPackInvalidate()) && !localPack.isDownloaded()) {
                continue;
            }
            List<DecorationEntry> localEntries = localPack.getDecorationList();
            boolean hasNewEntry = false;
            // Entry newness is decided per entry against the local copy. An entry missing locally
            // is new and marks the pack as updated. A matching entry inherits the local first-show
            // time so its New label expiry keeps counting from the first display.
            for (DecorationEntry entry : remotePack.getDecorationList()) {
                int entryIndex = localEntries.indexOf(entry);
                if (entryIndex == -1) {
                    entry.setNewly(true);
                    hasNewEntry = true;
                } else {
                    DecorationEntry localEntry = localEntries.get(entryIndex);
                    entry.setNewly(false);
                    entry.setFirstShowTime(localEntry.getFirstShowTime());
                }
            }
            if (hasNewEntry) {
                updatedPacks.add(remotePack);
            }
            // Newness, first-show time and downloaded state carry over from the local copy, so a
            // refresh never resets what the user has already seen or fetched.
            remotePack.setNewly(localPack.isNewly());
            remotePack.setFirstShowTime(localPack.getFirstShowTime());
            remotePack.setDownloaded(localPack.isDownloaded());
            localPack.setSpecialShowCountry(remotePack.getSpecialShowCountry());
            localPack.setSpecialFilterCountry(remotePack.getSpecialFilterCountry());
            if (!TextUtils.isEmpty(localPack.getNotifyCover()) && !localPack.getNotifyCover().equals(remotePack.getNotifyCover())) {
                localPack.setNotifyCover(remotePack.getNotifyCover());
            }
            if (localPack.getPackBlanket() != remotePack.getPackBlanket()) {
                localPack.setPackBlanket(remotePack.getPackBlanket());
            }
            if (!TextUtils.isEmpty(localPack.getBlanketCover()) && !localPack.getBlanketCover().equals(remotePack.getBlanketCover())) {
                localPack.setBlanketCover(remotePack.getBlanketCover());
            }
            if (!TextUtils.isEmpty(localPack.getBlanketPreview())
                    && !localPack.getBlanketPreview().equals(remotePack.getBlanketPreview())) {
                localPack.setBlanketPreview(remotePack.getBlanketPreview());
            }
            // Packs still new and undownloaded go to separate lists. One never shown
            // (firstShowTime 0) is filed as the local object, while one already shown is filed as
            // the remote object.
            if (localPack.isNewly() && !localPack.isDownloaded()) {
                if (localPack.getFirstShowTime() == 0L) {
                    unshownNewPacks.add(localPack);
                    continue;
                }
                shownNewPacks.add(remotePack);
                continue;
            }
            remotePack.setNewly(false);
            resultPacks.add(remotePack);
        }
        if (addedPacks.size() > 1) {
            sortByCreateTime(addedPacks);
        }
        // At most one notification is posted per merge: new packs take priority over packs that
        // only gained entries. The "newDecoration" preference is set in either case.
        if (addedPacks.size() > 0) {
            handler.post(() -> showNewPackNotification(addedPacks));
            PrefsHelper.putBoolean(PhotoApp.instance, "newDecoration", true);
        } else if (updatedPacks.size() > 0) {
            handler.post(() -> showNewDecorationNotification(updatedPacks));
            PrefsHelper.putBoolean(PhotoApp.instance, "newDecoration", true);
        }
        for (DecorationPack pack : updatedPacks) {
            for (DecorationEntry entry : pack.getNoLabelDecorationList()) {
                if (entry.isNewly()) {
                    newEntries.add(entry);
                }
            }
        }
        // New entries from updated packs are pushed into the stored New pack. This runs even when
        // no pack was updated, which still rewrites the stored pack.
        addNewDecorationEntryPack(newEntries);
        // Final order: kept packs in remote order, then added packs newest first, then unshown new
        // packs, then shown new packs, each sorted by createTime.
        for (DecorationPack pack : addedPacks) {
            resultPacks.add(pack);
        }
        if (unshownNewPacks.size() > 1) {
            sortByCreateTime(unshownNewPacks);
        }
        for (DecorationPack pack : unshownNewPacks) {
            resultPacks.add(pack);
        }
        if (shownNewPacks.size() > 1) {
            sortByCreateTime(shownNewPacks);
        }
        for (DecorationPack pack : shownNewPacks) {
            resultPacks.add(pack);
        }
        return resultPacks;
    }

    /**
     * Posts a "new pack" notification for the first pack in the list, the newest after sorting.
     * The link opens the materials screen for that pack when it has blanket items, and otherwise
     * the main screen. The image is the blanket cover when set, else the pack's new-decoration
     * image.
     */
    private static void showNewPackNotification(List<DecorationPack> packs) {
        PhotoApp app = PhotoApp.instance;
        DecorationPack pack = packs.get(0);
        if (pack == null) {
            return;
        }
        String link = !TextUtils.isEmpty(pack.getPackName()) && pack.getPackBlanket() != null
                && pack.getPackBlanket().size() > 0
                ? ResourceUtils.join("istickerlocal://materials", "?pack_name=" + pack.getPackName()) : "istickerpush://main";
        // The text variant cycles with the stored "decoration_push_show_num" count: for example a
        // count of 5 gives 5 % 3 = 2, which selects title 3 with an empty description and
        // notification id 12.
        int style = PhotoApp.instance.getSharedPreferences("pref_app", 0).getInt("decoration_push_show_num", 0) % 3;
        String packName = pack.getPackName();
        String title;
        String description;
        int notifyId;
        if (style == 1) {
            title = app.getResources().getString(R.string.noti_pack_title2);
            description = app.getResources().getString(R.string.noti_pack_description2, packName);
            notifyId = 11;
        } else if (style == 2) {
            title = app.getResources().getString(R.string.noti_pack_title3, packName);
            description = "";
            notifyId = 12;
        } else {
            title = app.getResources().getString(R.string.noti_pack_title1);
            description = app.getResources().getString(R.string.noti_pack_description1, packName);
            notifyId = 13;
        }
        if (!TextUtils.isEmpty(pack.getBlanketCover())) {
            loadNotificationImage(app, title, description, link, pack.getBlanketCoverUrl(), notifyId);
            return;
        }
        loadNotificationImage(app, title, description, link, pack.getNewDecorationImage(), notifyId);
    }

    /**
     * Posts an "updated pack" notification for the first pack in the list, always linking to the
     * main screen with the material flag.
     */
    private static void showNewDecorationNotification(List<DecorationPack> packs) {
        PhotoApp app = PhotoApp.instance;
        DecorationPack pack = packs.get(0);
        if (pack == null) {
            return;
        }
        String packName = pack.getPackName();
        // Seven text variants are chosen by the count modulo 7; for example a count of 9 gives
        // style 2. The same style number is passed as the notification id, so ids 0 to 6 are used
        // here.
        int style = PhotoApp.instance.getSharedPreferences("pref_app", 0).getInt("decoration_push_show_num", 0) % 7;
        String description = "";
        String title;
        switch (style) {
            case 1:
                title = app.getResources().getString(R.string.noti_decoration_title2);
                description = app.getResources().getString(R.string.noti_decoration_description2, packName);
                break;
            case 2:
                title = app.getResources().getString(R.string.noti_decoration_title3);
                description = app.getResources().getString(R.string.noti_decoration_description3);
                break;
            case 3:
                title = app.getResources().getString(R.string.noti_decoration_title4);
                description = app.getResources().getString(R.string.noti_decoration_description4);
                break;
            case 4:
                title = app.getResources().getString(R.string.noti_decoration_title5);
                description = app.getResources().getString(R.string.noti_decoration_description5);
                break;
            case 5:
                title = app.getResources().getString(R.string.noti_decoration_title6, packName);
                break;
            case 6:
                title = app.getResources().getString(R.string.noti_decoration_title7);
                description = app.getResources().getString(R.string.noti_decoration_description7, packName);
                break;
            default:
                title = app.getResources().getString(R.string.noti_decoration_title1, packName);
                break;
        }
        // Variants 0 and 5 put the pack name in the title and send an empty description.
        loadNotificationImage(app, title, description, "istickerpush://main?material=true", pack.getNewDecorationImage(), style);
    }


    /**
     * Turns the config's refresh value, in hours, into milliseconds: "6" gives 6 × 3600000 =
     * 21600000. Null or non-numeric text gives the 24 hour default of 86400000.
     */
    private long getRefreshInterval(String refresh) {
        try {
            return 3600000L * Integer.parseInt(refresh);
        } catch (Exception ce) {
        }
        return 24 * 3600000L;
    }

    /**
     * Decides whether a pull is due. It is due when there is no readable saved config, when the
     * refresh interval has passed since lastPullTime, or when the installed app version code
     * differs from the one saved with the config.
     */
    private boolean checkTimeForPullConfig(String curDeConfigJson) {
        DecorationConfig decorationConfig = parseToDecorationConfig(curDeConfigJson);
        boolean timeExceeded, versionChange;
        if (decorationConfig != null) {
            timeExceeded = System.currentTimeMillis() - decorationConfig.getLastPullTime() > getRefreshInterval(decorationConfig.getRefresh());
            try {
                versionChange = PrefsHelper.getAppVersionCode(PhotoApp.instance) != decorationConfig.getAppVersionCode();
            } catch (Exception e) {
                versionChange = false;
            }
            return timeExceeded || versionChange;
        }
        return true;
    }

    /**
     * Hours from the config's new_expire value, in milliseconds. It is used to end an entry's New
     * label; a missing config or bad value gives 24 hours.
     */
    public long getNewExpireTIme() {
        try {
            return 3600000L * Integer.parseInt(curDecorationConfig.getNew_expire());
        } catch (Exception ce) {
        }
        return 24 * 3600000L;
    }

    /**
     * Maps the selected app language to the key used in string tables. Chinese becomes "zh_tw" for
     * TW or HK and "zh_cn" for any other region, and every other language is its bare code, for
     * example "fr".
     */
    public String getCurLanguage() {
        Locale locale = PrefsHelper.toLocale(PrefsHelper.getString(PhotoApp.instance, "language_select"));
        String language = locale.getLanguage();
        log("getCurLanguage selectedLanguage = " + language);
        String secondStr = "";
        if ("zh".equalsIgnoreCase(language)) {
            String country = locale.getCountry();
            log("getCurLanguage country = " + country);
            if ("tw".equalsIgnoreCase(country) || "hk".equalsIgnoreCase(country)) {
                secondStr = "tw";
            } else {
                secondStr = "cn";
            }
            return language + "_" + secondStr.toLowerCase();
        }
        return language;
    }

    /**
     * Starts background downloads for everything missing and returns copies of the
     * country-filtered packs. Packs marked new keep their full entry list. Other packs list only
     * the entries already present, since the downloads it starts finish later.
     */
    public List<DecorationPack> downloadAllNoDownload() {
        List<DecorationPack> curDecorationPackList = filterCountry(cloneDecorationPackList());
        List<DecorationPack> resultPacks = new ArrayList<>();
        try {
            for (DecorationPack dp : curDecorationPackList) {
                // 不能直接在原则上直接修改
                if (dp.getCoverLocalDrawableId() == 0) {
                    downloadFileAsync(dp.getCoverUrl(), dp.getCoverFile());
                }
                DecorationPack resultPack = new DecorationPack(dp);
                if (!resultPack.isNewly()) { // 非新包
                    List<DecorationEntry> resultList = new ArrayList<>();
                    for (DecorationEntry decoration : dp.getDecorationList()) {
                        File decorationFile = decoration.getDecorationFile(false);
                        // An entry is fetched when it has no built-in drawable and is missing,
                        // empty or listed as in progress. Entries with a drawable, or a non-empty
                        // file not in progress, go straight into the result.
                        if (decoration.getLocalDrawableId() == 0
                                && (
                                (downloadingUrl.contains(decoration.getDecorationUrl(false)))
                                        || !decorationFile.exists()
                                        || decorationFile.length() <= 0)
                        ) {
                            downloadFileAsync(decoration.getDecorationUrl(false), decorationFile);
                        } else {
                            resultList.add(new DecorationEntry(decoration));
                        }
                    }
                    resultPack.setDecorationList(resultList);
                }
                resultPacks.add(resultPack);
            }
        } catch (Exception ce) {
        }
        return resultPacks;
    }

    /**
     * Downloads on the secondary executor. Glide fetches into its cache and the file is copied to
     * the target. A file that already exists and is non-empty is left alone. Any Glide or copy
     * failure falls back to downloadFile.
     */
    public void downloadFileAsync(String requestUrl, File decorationFile) {
        AppUtils.getSecondaryConfig().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!decorationFile.exists() || decorationFile.length() <= 0) {
                        RequestBuilder<File> builder = Glide.with(PhotoApp.instance).downloadOnly();
                        builder = builder.load(requestUrl);
                        StickerStorage.copyFile(builder.submit().get(), decorationFile);
                        return;
                    }
                } catch (Exception ce) {
                    ce.printStackTrace();
                    downloadFile(requestUrl, decorationFile);
                }
            }
        });
    }


    /**
     * Body of pullConfig, run on the single-thread executor. It waits for the local load, so
     * merges never see the empty initial lists. An interrupt while waiting abandons the pull.
     */
    private void pullConfigJson(String curLanguage) {
        try {
            localLoaded.await();
        } catch (InterruptedException e) {
            return;
        }
        String curDeConfigJson = readJsonFromFile(LOCAL_CONFIG);
        // The time and version gate comes before any network access. When a pull is not due, the
        // language strings refresh and the list rebuild at the end are skipped too.
        if (!checkTimeForPullConfig(curDeConfigJson)) {
            return;
        }
        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, "newdecorations_configget");
        String localJson = curDeConfigJson != null && curDeConfigJson.trim().length() > 0
                ? curDeConfigJson : readAssetFile(DEFAULT_CONFIG);
        String remoteJson = httpsGet(REMOTE_CONFIG_URL);
        // The saved config, or the bundled one, acts as the baseline version. checkVersion returns
        // the remote config flagged for update when it is newer, and otherwise the baseline with
        // needUpdate false.
        DecorationConfig realDE = checkVersion(remoteJson, localJson);
        // Any successful config fetch stamps the pull time and app version and saves the result,
        // even when no update is needed, so the next check waits a full interval.
        if (remoteJson != null) {
            realDE.setAppVersionCode(PrefsHelper.getAppVersionCode(PhotoApp.instance));
            realDE.setLastPullTime(System.currentTimeMillis());
            saveJsonToFile(gson.toJson(realDE), LOCAL_CONFIG);
        }
        // Only a newer remote version triggers the packs download; a failed packs request returns
        // without touching the lists.
        if (realDE != null && realDE.isNeedUpdate()) {
            String remoteDePackJson = httpsGet(REMOTE_PACKS_URL);
            if (remoteDePackJson == null) {
                return;
            }
            List<DecorationPack> remotePacks = deliverPacksJson(remoteDePackJson);
            List<LanStringsEntry> remoteStrings = deliverMultiLanStrings(remoteDePackJson);
            List<String> blanketSort = parseBlanketSortJson(remoteDePackJson);
            // Merges run on copies of the current lists. The in-memory update comes before the
            // disk writes, and the blanket list is rebuilt from the fresh data.
            List<DecorationPack> deliverPacks = mergePacks(cloneDecorationPackList(), remotePacks);
            List<LanStringsEntry> deliverStrings = mergeLanStrings(cloneLanStringsList(), remoteStrings);
            updateBlanketSort(blanketSort);
            updatePackList(deliverPacks);
            updateLanStringsList(deliverStrings);
            loadPackBlanketList();
            saveJsonToFile(gson.toJson(deliverPacks), LOCAL_PACKS);
            saveJsonToFile(gson.toJson(blanketSort), LOCAL_BLANKET_SORT);
            saveJsonToFile(gson.toJson(deliverStrings), LOCAL_STRINGS);
            // The new config becomes active only after the packs are merged and saved. Its
            // assignment, the pull timestamp preference and the success event all happen on the
            // main thread.
            handler.post(() -> {
                this.curDecorationConfig = realDE;
                PrefsHelper.putLong(PhotoApp.instance, "pullConfigTime", System.currentTimeMillis());
                AdHelper.getInstance().logAnalyticsEvent(null, "newdecorations_configget_success");
            });
        }
        // English needs no separate strings file, so only other languages fetch their own table.
        if (!LAN_EN.equalsIgnoreCase(curLanguage)) {
            pullMultiLanStrings(curLanguage);
        }
        // Rebuilds mFitDecorationPackList so downloads and readers see the merged data. The
        // returned list is not used here.
        getFitDecorationPackList();
    }

    /**
     * Collects the URL and target file of entries whose type is 2, that have no built-in drawable
     * and that are currently shown. These are the files a pack download must fetch.
     */
    private List<DownloadFile> getFileList(DecorationPack pack) {
        List<DownloadFile> downloadFileList = new ArrayList<>();
        for (DecorationEntry entry : pack.getDecorationList()) {
            if (entry.getType() == 2 && entry.getLocalDrawableId() <= 0 && entry.isShow()) {
                downloadFileList.add(new DownloadFile(entry.getDecorationUrl(false), entry.getDecorationFile(false)));
            }
        }
        return downloadFileList;
    }

    /**
     * Looks the pack up in the last displayed list and fetches its files in parallel on the
     * secondary executor. It returns at once with the map of finished URLs, which worker threads
     * keep filling. The listener sees progress and one finish event once every file is present.
     */
    public HashMap<String, String> downloadPack(DecorationPack pack) {
        String packName = pack.getPackName();
        boolean packIsNew = pack.isNewly();
        boolean packIsPremium = pack.isPremium();
        HashMap<String, String> alreadyfileList = new HashMap<>();
        // A pack missing from mFitDecorationPackList gets an immediate failure callback, so
        // getFitDecorationPackList must have run first.
        int index = mFitDecorationPackList.indexOf(pack);
        if (index != -1) {
            DecorationPack packResult = mFitDecorationPackList.get(index);
            List<DownloadFile> fileList = getFileList(packResult);
            log("downloadPack fileList = " + fileList.size());
            // Nothing to fetch counts as an instant success: the finish callback fires on the
            // calling thread, then the pack is marked downloaded and logged.
            if (fileList.size() <= 0) {
                if (downloadListener != null) {
                    downloadListener.onDownloadFinish(packName, true);
                    log("downloadPack onDownloadFinish packName = " + packName);
                }
                updateDePackDownloadSuccess(packName);
                AdHelper.getInstance().logDecorationSuccess(packName, packIsNew, packIsPremium);
                return alreadyfileList;
            }
            packResult.setDownloading(true);
            packResult.setProgress(0);
            // Each file gets its own task. Completion is measured by how many distinct URLs are in
            // alreadyfileList, not by which task finishes last.
            for (int fileIndex = 0; fileIndex < fileList.size(); fileIndex++) {
                final int finalIndex = fileIndex;
                final DownloadFile file = fileList.get(fileIndex);
                AppUtils.getSecondaryConfig().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            log("downloadPack i = " + finalIndex);
                            RequestBuilder<File> builder = Glide.with(PhotoApp.instance).downloadOnly();
                            builder = builder.load(file.decorationUrl);
                            StickerStorage.copyFile(builder.submit().get(), file.decorationFile);
                            alreadyfileList.put(file.decorationUrl, "");
                            log("downloadPack alreadyfileList = " + alreadyfileList.size());
                            refreshProgress(alreadyfileList, fileList, pack);
                            // The task that brings the count up to the file total posts the
                            // success callback and adds the pack's entries to the New pack. For
                            // example, with 7 files the seventh to finish does this.
                            if (alreadyfileList.size() == fileList.size()) {
                                handler.post(() -> runSuccess(packName, packIsNew, packIsPremium));
                                addNewDecorationEntryPack(packResult.getDecorationList());
                                return;
                            }
                        } catch (Exception ce) {
                            ce.printStackTrace();
                            // When Glide fails, the direct HTTP download is tried. If that also
                            // fails the count never reaches the total, so this pack gets no finish
                            // callback and stays marked as downloading.
                            boolean success = downloadFile(file.decorationUrl, file.decorationFile);
                            if (success) {
                                alreadyfileList.put(file.decorationUrl, "");
                                log("downloadPack backup alreadyfileList = " + alreadyfileList.size());
                                refreshProgress(alreadyfileList, fileList, pack);
                                if (alreadyfileList.size() == fileList.size()) {
                                    handler.post(() -> runBackupSuccess(packName, packIsNew, packIsPremium));
                                    addNewDecorationEntryPack(packResult.getDecorationList());
                                }
                            }
                            log("downloadPack fail = " + finalIndex);
                        }
                    }
                });
            }
        } else {
            if (downloadListener != null) {
                downloadListener.onDownloadFinish(packName, false);
                log("downloadPack onDownloadFinish packName = " + packName + " no pack");
            }
        }
        return alreadyfileList;
    }

    /**
     * Posts a progress update to the main thread as whole percent of files done.
     */
    public void refreshProgress(HashMap<String, String> alreadyfileList, List<DownloadFile> fileList, DecorationPack pack) {
        handler.post(() -> {
            if (downloadListener != null) {
                // Integer percent that rounds down: 3 of 7 files gives 300 / 7 = 42.
                int progress = alreadyfileList.size() * 100 / fileList.size();
                if (progress > 0) {
                    downloadListener.onProgress(pack.getPackName(), progress);
                }
                log("downloadPack onProgress packName = " + pack.getPackName() + " ;progress = " + progress);
            }
        });
    }

    /**
     * Runs on the main thread once all files arrived through Glide: it notifies the listener,
     * marks the pack downloaded and logs the success event.
     */
    private void runSuccess(String packName, boolean packIsNew, boolean packIsPremium) {
        if (downloadListener != null) {
            downloadListener.onDownloadFinish(packName, true);
            log("downloadPack onDownloadFinish packName = " + packName + " ;finalSuccess = true");
        }
        updateDePackDownloadSuccess(packName);
        AdHelper.getInstance().logDecorationSuccess(packName, packIsNew, packIsPremium);
    }

    /**
     * Same as runSuccess for the case where the last file came through the HTTP fallback; only the
     * log text differs.
     */
    private void runBackupSuccess(String packName, boolean packIsNew, boolean packIsPremium) {
        if (downloadListener != null) {
            downloadListener.onDownloadFinish(packName, true);
            log("downloadPack backup onDownloadFinish packName = " + packName + " ;finalSuccess = true");
        }
        updateDePackDownloadSuccess(packName);
        AdHelper.getInstance().logDecorationSuccess(packName, packIsNew, packIsPremium);
    }

    /**
     * Applies the pack's special-show rules, which limit listed decorations to the rule's
     * countries. For a rule that does not cover this country, an entry whose completed name is
     * listed is hidden. Every listed name checked before a match sets the entry shown again.
     */
    private void filterShowDecoration(DecorationPack packResult) {
        if (packResult == null) {
            return;
        }
        for (DecorationEntry entry : packResult.getDecorationList()) {
            List<SpecialCountry> specialShows = packResult.getSpecialShowCountry();
            String countryCode = getCountry().toLowerCase();
            for (SpecialCountry specialShow : specialShows) {
                if (specialShow.getCountry().contains(countryCode) || specialShow.getCountry().contains(countryCode.toUpperCase())) {
                    continue;
                }
                for (String en : specialShow.getDecorations()) {
                    String entryName = getCompleteFileName(packResult.getPackName(), en);
                    if (entry.getName().equals(entryName)) {
                        entry.setShow(false);
                        entry.getName();
                        entry.isShow();
                        break;
                    } else {
                        entry.setShow(true);
                    }
                }
            }
        }
    }

    /**
     * Applies the pack's special-filter rules. For a rule that covers this country, any entry
     * whose completed name it lists is hidden. It runs after filterShowDecoration, so a filter
     * hide wins over a show rule.
     */
    private void filterGoneDecoration(DecorationPack packResult) {
        if (packResult == null) {
            return;
        }
        for (DecorationEntry entry : packResult.getDecorationList()) {
            List<SpecialCountry> specialFilters = packResult.getSpecialFilterCountry();
            String countryCode = getCountry().toLowerCase();
            for (SpecialCountry specialFilter : specialFilters) {
                if (specialFilter.getCountry().contains(countryCode) || specialFilter.getCountry().contains(countryCode.toUpperCase())) {
                    for (String en : specialFilter.getDecorations()) {
                        String entryName = getCompleteFileName(packResult.getPackName(), en);
                        if (entry.getName().equals(entryName)) {
                            entry.setShow(false);
                            entry.getName();
                            entry.isShow();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the cached country code, querying the SIM or locale only while the cache is empty.
     */
    private String getCountry() {
        if (TextUtils.isEmpty(mCountryCode)) {
            String simCountryCode = getCountryCode();
            mCountryCode = simCountryCode;
        }
        return mCountryCode;
    }

    /**
     * Prefers the SIM's ISO country, which TelephonyManager gives in lower case, and falls back to
     * the first default locale's country, which is usually upper case. Callers compare both cases.
     */
    public String getCountryCode() {
        TelephonyManager telephonyManager = (TelephonyManager) PhotoApp.instance.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = telephonyManager.getSimCountryIso();
        log("getCountryCode simCountryIso = " + simCountryIso);
        if (isTextEmpty(simCountryIso)) {
            return LocaleList.getDefault().get(0).getCountry();
        } else {
            return simCountryIso;
        }
    }

    /**
     * Keeps packs that are allowed in this country. With no country known every pack passes,
     * including empty ones. Otherwise packs without entries are dropped, and a non-empty filter
     * list excludes the listed countries. A non-empty selection list admits only its own
     * countries, and the selection list is ignored whenever a filter list exists.
     */
    private List<DecorationPack> filterCountry(List<DecorationPack> curDecorationPackList) {
        List<DecorationPack> resultDecorationPackList = new ArrayList<>();
        String countryCode = getCountry();
        log("filterCountry countryCode = " + countryCode);
        // This early return hands back the input list itself rather than a copy, so callers change
        // the same objects they passed in.
        if (isTextEmpty(countryCode)) {
            return curDecorationPackList;
        }
        countryCode = countryCode.toLowerCase();
        for (DecorationPack dp : curDecorationPackList) {
            List<DecorationEntry> decorationEntryList = dp.getDecorationList();
            if (decorationEntryList == null || decorationEntryList.size() <= 0) {
                continue;
            }
            List<String> filters = dp.getFilterCountry();
            List<String> selected = dp.getSelectCountry();
            // For country "us": filter ["US"] drops the pack, filter ["jp"] keeps it; with no
            // filter, selection ["us"] keeps it and selection ["jp"] drops it.
            if (filters != null && filters.size() > 0) {
                if (filters.contains(countryCode) || filters.contains(countryCode.toUpperCase())) {
                    continue;
                }
                resultDecorationPackList.add(dp);
                continue;
            }
            if (selected != null && selected.size() > 0) {
                if (selected.contains(countryCode) || selected.contains(countryCode.toUpperCase())) {
                    resultDecorationPackList.add(dp);
                    continue;
                }
                continue;
            }
            resultDecorationPackList.add(dp);
        }
        return resultDecorationPackList;
    }

    /**
     * Parses config JSON with Gson. Null, blank or malformed text gives null, which callers read
     * as "no usable config".
     */
    private DecorationConfig parseToDecorationConfig(String curDeConfigJson) {
        log("parseToDecorationConfig curDeConfig = " + curDeConfigJson);
        if (curDeConfigJson != null && curDeConfigJson.trim().length() > 0) {
            try {
                DecorationConfig decorationConfig = gson.fromJson(curDeConfigJson, DecorationConfig.class);
                return decorationConfig;
            } catch (Exception ce) {
                log("parseToDecorationConfig " + ce.getMessage());
            }
        }
        return null;
    }

    /**
     * Chooses between the remote and local configs. The remote one, flagged needUpdate, wins only
     * when both versions parse as longs and the remote is larger; a missing local config counts as
     * "0". Every other case returns the local config with needUpdate false, or null when there is
     * none.
     */
    private DecorationConfig checkVersion(String curDeConfigJson, String localDeConfigJson) {
        DecorationConfig localConfig = parseToDecorationConfig(localDeConfigJson);
        log("parseConfigJson newConfigJson = " + curDeConfigJson);
        log("parseConfigJson curDeConfigJson = " + localDeConfigJson);
        if (curDeConfigJson == null || curDeConfigJson.trim().length() <= 0) {
            if (localConfig != null) {
                localConfig.setNeedUpdate(false);
            }
            return localConfig;
        }
        DecorationConfig decorationConfig = parseToDecorationConfig(curDeConfigJson);
        if (decorationConfig != null) {
            log("parseConfigJson decorationConfig = " + decorationConfig);
            String configVersion = decorationConfig.getVersion();
            String localVersion = localConfig != null ? localConfig.getVersion() : "0";
            try {
                // For example remote "12" against local "11" selects the remote. Equal versions, a
                // missing remote version or non-numeric text all fall through to the local config.
                if (configVersion != null && Long.parseLong(configVersion) > Long.parseLong(localVersion)) {
                    decorationConfig.setNeedUpdate(true);
                    return decorationConfig;
                }
            } catch (Exception ce) {
            }
        }

        if (localConfig != null) {
            localConfig.setNeedUpdate(false);
        }
        return localConfig;
    }

    /**
     * Starts a background refresh when the network is available. The language is read here on the
     * caller's thread and passed in, so the whole pull uses one language.
     */
    public void pullConfig() {
        if (!NetworkUtils.isNetworkAvailable(PhotoApp.instance)) {
            return;
        }
        String curLanguage = getCurLanguage();
        // The tertiary executor is created lazily behind a double-checked lock on the
        // ThreadPoolExecutor class object, so only one instance is ever installed.
        if (AppUtils.tertiaryConfig == null) {
            synchronized (ThreadPoolExecutor.class) {
                if (AppUtils.tertiaryConfig == null) {
                    // One thread, so pulls run one after another.
                    BitmapCompressorConfig wrapper = new BitmapCompressorConfig();
                    wrapper.minCount = 1;
                    wrapper.maxCount = 1;
                    AppUtils.tertiaryConfig = wrapper;
                }
            }
        }
        Runnable runnable = () -> pullConfigJson(curLanguage);
        AppUtils.tertiaryConfig.execute(runnable);
    }

    /**
     * Replaces the string tables only with a non-empty list. A null or empty result, such as a
     * failed parse, keeps the current translations.
     */
    public void updateLanStringsList(List<LanStringsEntry> mergeStringsEntryList) {
        if (mergeStringsEntryList != null && mergeStringsEntryList.size() > 0) {
            multiLanStringsArray.clear();
            multiLanStringsArray.addAll(mergeStringsEntryList);
            log("init multiLanStringsArray = " + multiLanStringsArray);
        }
    }

    /**
     * Pulls the "New" pack out of the incoming list through checkAndSaveNews, then swaps the
     * contents of the master list. The incoming list is changed in place. Null is ignored.
     */
    public void updatePackList(List<DecorationPack> curDecorationPackList) {
        if (curDecorationPackList == null) {
            return;
        }
        checkAndSaveNews(curDecorationPackList);
        decorationPackList.clear();
        decorationPackList.addAll(curDecorationPackList);
    }

    /**
     * Marks the named pack downloaded in the master list and starts its first-show times. The list
     * is saved in the background only when something changed, so repeated calls for the same pack
     * do not rewrite the file.
     */
    public void updateDePackDownloadSuccess(String packName) {
        log(" updateDePackDownloadSuccess packName = " + packName);
        boolean needUpdate = false;
        DecorationPack newPack = new DecorationPack(packName);
        int index = decorationPackList.indexOf(newPack);
        if (index != -1) {
            DecorationPack newResultPack = decorationPackList.get(index);
            if (!newResultPack.isDownloaded()) {
                needUpdate = true;
                newResultPack.setDownloaded(true);
            }
            needUpdate = updateDePackNewly(newResultPack, false) || needUpdate;
            log(" updateDePackDownloadSuccess pack = " + newResultPack.isDownloaded());
        }
        if (needUpdate) {
            AppUtils.getPrimaryConfig().execute(() -> saveLocalPacksAfterDownload());
        }
    }

    /**
     * Records first-display times and reports whether any were set. A pack marked new gets the
     * current time once. Unless force is set, a downloaded pack's new entries also get theirs
     * once. Times already set are never moved, which keeps the New label expiry fixed.
     */
    public boolean updateDePackNewly(DecorationPack declist, boolean force) {
        boolean needUpdate = declist.isNewly();
        boolean valueChange = false;
        if (needUpdate) {
            if (declist.getFirstShowTime() == 0) {
                declist.setFirstShowTime(System.currentTimeMillis());
                valueChange = true;
            }
            log("updateDePackNewly " + declist.getFirstShowTime() + " " + System.currentTimeMillis());
        }
        // When the call comes from a click (force true), entry times are left unset, so entries
        // keep their New label until they are actually displayed.
        if (!force && declist.isDownloaded()) {

            for (DecorationEntry entry : declist.getDecorationList()) {
                boolean isNewly = entry.isNewly();
                if (isNewly) {
                    if (entry.getFirstShowTime() == 0) {
                        entry.setFirstShowTime(System.currentTimeMillis());
                        valueChange = true;
                    }
                }
            }
        }
        return valueChange;
    }

    /**
     * Updates both the stored pack and the caller's copy so the UI object matches. Only a change
     * to the stored pack triggers a save, and a pack not in the master list changes nothing.
     */
    public void updateNewDecorationShow(DecorationPack newDePack, boolean isClick) {
        int index = decorationPackList.indexOf(newDePack);
        boolean valueChange = false;
        if (index != -1) {
            DecorationPack realNewDePack = decorationPackList.get(index);
            valueChange = updateDePackNewly(realNewDePack, isClick);
            updateDePackNewly(newDePack, isClick);
        }
        if (valueChange) {
            AppUtils.getPrimaryConfig().execute(() -> saveLocalPacksForShow());
        }
    }

    /**
     * Replaces the blanket order; null keeps the old one, but an empty list clears it.
     */
    public void updateBlanketSort(List<String> blanketSort) {
        if (blanketSort != null) {
            blanketSortList.clear();
            blanketSortList.addAll(blanketSort);
        }
    }

    public String transformString(String str, String defaultValue) {
        if (isTextEmpty(str)) {
            return defaultValue;
        }

        if (!str.toLowerCase().startsWith(STRING_PREFIX)) {
            return str;
        }
        log("transformString str = " + str + " defaultStr = " + defaultValue);
        if (isTextEmpty(str)) {
            return defaultValue;
        }
        String key = str.substring(STRING_PREFIX.length());
        log("transformString key = " + key);
        if (isTextEmpty(key)) {
            return defaultValue;
        }
        String curLanguage = getCurLanguage();
        log("transformString curLanguage = " + curLanguage);
        // The current language table is tried first and English second. For example
        // "@string/pack_title" under "fr" looks in fr, then en, then falls back to defaultValue.
        int index = multiLanStringsArray.indexOf(new LanStringsEntry(curLanguage));
        if (index == -1) {
            log("transformString multiLanStringsArray = " + multiLanStringsArray);
            index = multiLanStringsArray.indexOf(new LanStringsEntry(LAN_EN));
            log("transformString curLanguage = " + LAN_EN + " " + index);
        }
        if (index != -1) {
            LanStringsEntry stringsEntry = multiLanStringsArray.get(index);
            List<StringKVEntry> stringKVEntries = stringsEntry.getStringKVEntryList();
            for (StringKVEntry stringKVEntry : stringKVEntries) {
                if (key.equals(stringKVEntry.getKey())) {
                    log("transformString value = " + stringKVEntry.getValue());
                    return stringKVEntry.getValue();
                }
            }
        }
        return defaultValue;
    }

    /**
     * Turns a server decoration name into its stored file name. Null or empty input gives null.
     */
    public String getCompleteFileName(String packName, String decorationName) {
        if (isTextEmpty(decorationName) || isTextEmpty(packName)) {
            return null;
        }
        for (int i = 0; i < decorationName.length(); i++) {
            char a = decorationName.charAt(i);
            System.out.println(a);
            // A name with any non-digit gets DE_PREFIX added in front unless it already contains
            // it; for example "star" becomes "decoration_star". An all-digit name falls through to
            // the loop's end.
            if (!Character.isDigit(decorationName.charAt(i))) {
                if (!decorationName.contains(DE_PREFIX)) {
                    decorationName = DE_PREFIX.concat(decorationName);
                }
                return decorationName;
            }
        }
        // All-digit names are qualified with the pack: DE_PREFIX, packName, DE_SEPARATOR and the
        // number are joined through MessageFormatter.joinParts.
        decorationName = MessageFormatter.joinParts(DE_PREFIX, packName, DE_SEPARATOR, decorationName);
        return decorationName;
    }

    /**
     * Null or zero-length counts as empty. Whitespace-only text does not, unlike the trim checks
     * used on the JSON files.
     */
    public boolean isTextEmpty(String text) {
        return text == null || text.length() <= 0;
    }

    /**
     * Prepends the shown entries of the given list to the stored New pack, creating an empty "New"
     * pack when none is stored yet, and saves it to preferences.
     */
    private void addNewDecorationEntryPack(List<DecorationEntry> decorationList) {
        DecorationPack newDePack = getNewDecorationPack();
        if (newDePack == null || decorationList == null) {
            newDePack = new DecorationPack(PACK_NAME_NEW);
        }

        List<DecorationEntry> newEntryList = decorationList;
        if (newDePack != null) {
            List<DecorationEntry> oldEntryList = newDePack.getDecorationList();
            // Walking backwards while inserting at index 0 keeps the incoming order at the front:
            // [a, b] ahead of old [x] gives [a, b, x].
            for (int i = newEntryList.size() - 1; i >= 0; i--) {
                DecorationEntry design = newEntryList.get(i);
                if (design.isShow()) {
                    oldEntryList.add(0, design);
                }
            }
            // Keeps the newest nine. For example 7 old entries plus 4 new ones give 11, and the
            // two oldest at the tail are dropped.
            while (oldEntryList.size() > MAX_NEW_NUM) {
                oldEntryList.remove(oldEntryList.size() - 1);
            }
        }
        setNewDecorationPack(newDePack);
    }

    /**
     * Finds which of the new packs, counted only among new packs and in list order, has the newest
     * createTime. For example new packs A, B, C with C newest give 0-based position 2; with no new
     * packs the result is 0.
     */
    private int calAdjustNewPackPos(List<DecorationPack> list) {
        int selectPos = 0;
        int newPackCount = 0;
        List<DecorationPack> newPacks = new ArrayList<>();
        for (DecorationPack pack : list) {
            if (pack.isNewly()) {
                newPacks.add(pack);
                newPackCount++;
            }
        }
        if (newPackCount > 0) {
            List<DecorationPack> sortedPacks = new ArrayList<>(newPacks);
            sortByCreateTime(sortedPacks);
            selectPos = newPacks.indexOf(sortedPacks.get(0));
        }
        log(newPackCount + " getFitDecorationPackList selectPos = " + selectPos);
        return selectPos;
    }

    /**
     * Convenience overload that starts the retrying build at attempt 0.
     */
    public List<DecorationPack> getFitDecorationPackList() {
        return getFitDecorationPackList(0);
    }

    /**
     * 查询合适的packList
     */
    public List<DecorationPack> getFitDecorationPackList(int times) {
        // Builds the displayed list from copies. Country filtering and per-entry show rules are
        // applied first, then undownloaded entries are dropped from non-new packs. After that come
        // the Hot and New sections, moving the newest new pack forward, and inserting label
        // entries. The result is cached in mFitDecorationPackList.
        try {
            List<DecorationPack> curDecorationPackList = filterCountry(cloneDecorationPackList());

            // Both rule passes run before filterNoDownloadAndCountry, which drops hidden entries,
            // so rule results decide what reaches the UI.
            for (DecorationPack dp : curDecorationPackList) {
                filterShowDecoration(dp);
                filterGoneDecoration(dp);
            }
            curDecorationPackList = filterNoDownloadAndCountry(curDecorationPackList);
            // The Hot pack becomes an aggregate. It gets a Hot label, then every entry of each
            // downloaded pack not already in the list, under a label with that pack's caption.
            int hotIndex = curDecorationPackList.indexOf(new DecorationPack(PACK_NAME_HOT));
            if (hotIndex >= 0 && hotIndex < curDecorationPackList.size()) {
                DecorationPack hotDePack = curDecorationPackList.get(hotIndex);
                List<DecorationEntry> hotList = hotDePack.getDecorationList();
                DecorationEntry labelEntry = new DecorationEntry(PhotoApp.instance.getString(R.string.label_hot));
                hotList.add(0, labelEntry);
                for (DecorationPack dp : curDecorationPackList) {
                    if (hotDePack.equals(dp)) {
                        continue;
                    }
                    String dpName = dp.getPackName();
                    if (isTextEmpty(dpName) || !dp.isDownloaded()) {
                        continue;
                    }
                    List<DecorationEntry> entryList = dp.getDecorationList();
                    boolean needLabel = true;
                    // Duplicate checks use DecorationEntry.equals against the growing Hot list. An
                    // entry repeated across packs appears once, under the first pack that adds it.
                    for (DecorationEntry entry : entryList) {
                        if (!hotList.contains(entry) && !isTextEmpty(entry.getName())) {
                            if (needLabel) {
                                String caption;
                                if (isTextEmpty(dp.getPackLabel())) {
                                    caption = dp.getPackName();
                                } else {
                                    caption = dp.getPackLabel();
                                }
                                DecorationEntry newLabelEntry = new DecorationEntry(caption);
                                hotList.add(newLabelEntry);
                                needLabel = false;
                            }
                            hotList.add(entry);
                        }
                    }
                }
                // 最新
                DecorationPack newDePack = getNewDecorationPack();
                // Entries of the stored New pack go in front of the Hot section with their order
                // kept, then a "new" label is put before them all. Only entries marked shown are
                // used.
                if (newDePack != null && newDePack.getDecorationList().size() > 0) {
                    List<DecorationEntry> oldEntryList = newDePack.getDecorationList();
                    for (int i = oldEntryList.size() - 1; i >= 0; i--) {
                        DecorationEntry design = oldEntryList.get(i);
                        if (design.isShow()) {
                            hotList.add(0, design);
                        }
                    }
                    DecorationEntry newLabelEntry = new DecorationEntry(PhotoApp.instance.getString(R.string.label_new));
                    hotList.add(0, newLabelEntry);
                }
            }
            List<DecorationPack> tempResultList = new ArrayList<>();
            // Among new packs, the newest one by createTime is moved to index 1, right after the
            // first pack added, when it is reached and at least two packs are already placed.
            // Other packs keep their order.
            int selectPos = calAdjustNewPackPos(curDecorationPackList);
            int positionNewPack = 0;
            for (DecorationPack pack : curDecorationPackList) {
                boolean isNew = pack.isNewly();
                if (isNew) {
                    // For example the order Hot, X, N1, N2 with N2 newest gives Hot, N2, X, N1; if
                    // only one pack is placed when the newest arrives, it is simply appended.
                    if (positionNewPack == selectPos && tempResultList.size() > 1) {
                        tempResultList.add(1, pack);
                    } else {
                        tempResultList.add(pack);
                    }
                    positionNewPack++;
                } else {
                    tempResultList.add(pack);
                }
                if (PACK_NAME_HOT.equals(pack.getPackName()) || pack.isNewly()) {
                    // 热门不用标签
                    // 新pack不应该存在各自标签 {New 1,2,3......}
                } else {
                    // 加入标签
                    int j = 0;
                    List<DecorationEntry> resultEntryList = new ArrayList<>();
                    List<DecorationEntry> entryList = pack.getDecorationList();
                    for (DecorationEntry entry : entryList) {
                        // An entry keeps its New label when it is marked new and was never shown,
                        // or was first shown less than the expiry ago (24 hours by default). Such
                        // entries are grouped behind a LABEL_NEW entry.
                        if (entry.isNewly() && ((entry.getFirstShowTime() == 0) || (System.currentTimeMillis() - entry.getFirstShowTime() < getNewExpireTIme()))) {
                            if (j == 0) {
                                resultEntryList.add(j, new DecorationEntry(LABEL_NEW));
                            }
                            j++;
                            resultEntryList.add(j, entry);
                        } else {
                            resultEntryList.add(entry);
                        }
                    }
                    if (j > 0) {
                        log("getFitDecorationPackList pack = " + pack);
                        // The General label goes right after the new group. For example entries
                        // e1(new), e2, e3(new) become New, e1, e3, General, e2.
                        resultEntryList.add(j + 1, new DecorationEntry(LABEL_GENERAL));
                    }
                    pack.setDecorationList(resultEntryList);
                }
            }
            // Replaced with a fresh list rather than edited, so a reader holding the old list
            // never sees a half-built one.
            mFitDecorationPackList = new ArrayList<>(tempResultList);
            return tempResultList;
        } catch (Exception ce) {
            // A failed build is retried up to three more times, with times going 1, 2, 3. After
            // that the plain country-filtered copy is returned without the Hot, New or label
            // processing.
            if (times < 3) {
                return getFitDecorationPackList(++times);
            }
        }


        return filterCountry(cloneDecorationPackList());
    }

    /**
     * Copies each pack. Packs marked new keep every entry. Other packs keep only shown entries
     * that have a built-in drawable, or whose file is complete on disk and not in the downloading
     * list. Any exception returns the packs copied so far.
     */
    private List<DecorationPack> filterNoDownloadAndCountry(List<DecorationPack> args) {
        List<DecorationPack> packList = new ArrayList<>();
        try {
            for (DecorationPack dp : args) {
                DecorationPack resultPack = new DecorationPack(dp);
                if (!resultPack.isNewly()) { // 非新包
                    List<DecorationEntry> resultList = new ArrayList<>();
                    for (DecorationEntry decoration : dp.getDecorationList()) {
                        File decorationFile = decoration.getDecorationFile(false);
                        if (!decoration.isShow()) {
                            continue;
                        }
                        if (decoration.getLocalDrawableId() != 0 || (!downloadingUrl.contains(decoration.getDecorationUrl(false)) && decorationFile.exists() && decorationFile.length() > 0)) {
                            resultList.add(new DecorationEntry(decoration));
                        }
                    }
                    resultPack.setDecorationList(resultList);
                }
                packList.add(resultPack);
            }
        } catch (Exception ce) {
        }
        return packList;
    }

    /**
     * Orders packs for the picker: downloaded packs first, then one chosen new pack at index 1,
     * then the remaining undownloaded packs. The chosen pack is only placed when at least one
     * downloaded pack exists; otherwise it stays in the undownloaded group.
     */
    public List<DecorationPack> getSortByDownloadDecorationPacks() {
        List<DecorationPack> oldList = new ArrayList<>(getFilterDecorationPackList());
        List<DecorationPack> newList = new ArrayList<>();
        List<DecorationPack> noDownloadList = new ArrayList<>();
        List<DecorationPack> downloadList = new ArrayList<>();
        for (DecorationPack pack : oldList) {
            if (pack == null) {
                continue;
            }
            if (pack.isDownloaded()) {
                downloadList.add(pack);
            } else {
                noDownloadList.add(pack);
            }
        }
        newList.addAll(downloadList);
        DecorationPack decorationPack = getFristSortByTimeDecorationPack(noDownloadList);
        if (decorationPack != null && newList.size() > 0) {
            newList.add(1, decorationPack);
            noDownloadList.remove(decorationPack);
        }
        newList.addAll(noDownloadList);
        return newList;
    }

    /**
     * Picks the newest undownloaded pack that should be featured and records it in preferences.
     * The first ever call features the newest pack. The same pack stays featured until 24 hours
     * after its first show, or while its first-show time is 0. A pack whose name is not yet in the
     * stored names string replaces it.
     */
    public DecorationPack getFristSortByTimeDecorationPack(List<DecorationPack> args) {
        List<DecorationPack> newList = new ArrayList<>(args);
        sortByCreateTime(newList);
        for (int i = 0; i < newList.size(); i++) {
            DecorationPack decorationPack = newList.get(i);
            String firstNewPack = null;
            String newPacks = null;
            // "decoration_show_first_new_pack" holds the featured pack as JSON, and
            // "decoration_show_new_packs_name_string" holds all featured names joined with no
            // separator.
            if (TextUtils.isEmpty(PrefsHelper.getString(PhotoApp.instance, "decoration_show_first_new_pack"))) {
                firstNewPack = gson.toJson(decorationPack);
                PrefsHelper.putString(PhotoApp.instance, "decoration_show_first_new_pack", firstNewPack);
                newPacks = decorationPack.getPackName();
                PrefsHelper.putString(PhotoApp.instance, "decoration_show_new_packs_name_string", newPacks);
                return decorationPack;
            } else {
                String curFirstNewPack = PrefsHelper.getString(PhotoApp.instance, "decoration_show_first_new_pack");
                DecorationPack decorationPack1 = gson.fromJson(curFirstNewPack, DecorationPack.class);
                if (decorationPack1.getPackName().equals(decorationPack.getPackName())) {
                    // Because && binds tighter than ||, an unshown pack (time 0) always qualifies,
                    // and a shown one qualifies within 86400000 ms, that is 24 hours, when
                    // isPackUpdateAndNoShow is false.
                    if (decorationPack1.getFirstShowTime() == 0
                            || System.currentTimeMillis() - decorationPack1.getFirstShowTime() <= 86400000
                            && !decorationPack1.isPackUpdateAndNoShow()) {
                        firstNewPack = gson.toJson(decorationPack);
                        PrefsHelper.putString(PhotoApp.instance, "decoration_show_first_new_pack", firstNewPack);
                        newPacks = PrefsHelper.getString(PhotoApp.instance, "decoration_show_new_packs_name_string");
                        newPacks = newPacks + decorationPack.getPackName();
                        PrefsHelper.putString(PhotoApp.instance, "decoration_show_new_packs_name_string", newPacks);
                        return decorationPack;
                    }
                } else {
                    // A different pack is featured only if its name does not appear in the stored
                    // names string. The name is appended there, so each pack is featured this way
                    // at most once.
                    String curNewPacksName = PrefsHelper.getString(PhotoApp.instance, "decoration_show_new_packs_name_string");
                    if (!curNewPacksName.contains(decorationPack.getPackName())) {
                        firstNewPack = gson.toJson(decorationPack);
                        PrefsHelper.putString(PhotoApp.instance, "decoration_show_first_new_pack", firstNewPack);
                        newPacks = PrefsHelper.getString(PhotoApp.instance, "decoration_show_new_packs_name_string");
                        newPacks = newPacks + decorationPack.getPackName();
                        PrefsHelper.putString(PhotoApp.instance, "decoration_show_new_packs_name_string", newPacks);
                        return decorationPack;
                    }
                }

            }
        }
        return null;
    }

    /**
     * Sorts in place, newest createTime first.
     */
    private void sortByCreateTime(List<DecorationPack> packList) {
        Collections.sort(packList, (first, second) -> compareCreateTime(first, second));
    }

    /**
     * Orders by createTime descending using string comparison, so newer means greater as text. A
     * null pack or null time counts as equal, leaving such packs where the stable sort finds them.
     */
    private static int compareCreateTime(DecorationPack first, DecorationPack second) {
        if (first == null || second == null || first.getCreateTime() == null || second.getCreateTime() == null) {
            return 0;
        }
        return second.getCreateTime().compareTo(first.getCreateTime());
    }

    /**
     * Returns the cached display list, building it first when it is still empty. The cached list
     * object itself is returned, not a copy.
     */
    public List<DecorationPack> getFilterDecorationPackList() {
        if (mFitDecorationPackList.size() > 0) {
            return mFitDecorationPackList;
        }
        return getFitDecorationPackList();

    }

    /**
     * Tells whether an expiry date in yyyy-MM-dd form has passed. The date is read as midnight UTC
     * at the start of that day, and the result is true once the current time is past it. Empty or
     * unparseable text counts as not expired.
     */
    public boolean isTimeInvalidate(String invalidate) {
        try {
            if (!isTextEmpty(invalidate)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = sdf.parse(invalidate);
                boolean valid = System.currentTimeMillis() > date.getTime();
                log("isTimeInvalidate cur " + System.currentTimeMillis());
                log("isTimeInvalidate new " + date.getTime());
                return valid;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the live master-list object equal to the given pack, or null, so callers can read
     * its current flags rather than a stale copy.
     */
    public DecorationPack getDecorationPack(DecorationPack decorationPack) {
        int index = decorationPackList.indexOf(decorationPack);
        if (index != -1) {
            DecorationPack resultPack = decorationPackList.get(index);
            return resultPack;
        }

        return null;
    }

    /**
     * Returns the live list, which updateBlanketSort clears and refills.
     */
    public List<String> getBlanketSortList() {
        return blanketSortList;
    }

    /**
     * Rebuilds the blanket list from the displayed packs: any pack with blanket items or a blanket
     * cover that has not passed its invalidate date. It goes through getInstance, so it uses the
     * singleton even if called on another instance.
     */
    public List<DecorationPack> loadPackBlanketList() {
        List<DecorationPack> packList = new ArrayList<>(DecorationPackManager.getInstance().getFilterDecorationPackList());
        packBlanketList.clear();
        for (DecorationPack pack : packList) {
            if (pack.getPackBlanket() != null && pack.getPackBlanket().size() > 0 || !TextUtils.isEmpty(pack.getBlanketCover())) {
                if (!isTimeInvalidate(pack.getPackInvalidate())) {
                    packBlanketList.add(pack);
                }
            }
        }
        return packBlanketList;
    }

    public List<DecorationPack> getPackBlanketList() {
        return packBlanketList;
    }

    /**
     * Builds a downloaded pack named "temp" from the images copied into the storage root's temp
     * folder. It returns null when the folder is missing or holds no png or webp files.
     */
    public static DecorationPack getTempPack() {
        DecorationPack pack = new DecorationPack();
        pack.setPackName("temp");
        pack.setCover("");
        pack.setDownloaded(true);
        ArrayList<String> fileList = getAllFiles(StickerStorage.getRootPath() + File.separator + "temp");
        if (fileList == null) {
            return null;
        }
        for (String file : fileList) {
            DecorationEntry decorationEntry = new DecorationEntry();
            decorationEntry.setTemp(true);
            decorationEntry.setName(file);
            pack.getDecorationList().add(decorationEntry);
        }
        if (pack.getDecorationList().size() == 0) {
            return null;
        }
        return pack;
    }

    /**
     * Lists absolute paths of plain files in the folder whose names end in "webp" or "png",
     * without looking into subfolders. It returns null when the folder is missing or cannot be
     * listed.
     */
    public static ArrayList<String> getAllFiles(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            return null;
        }
        final File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (File f : files) {
            if (f.isFile()) {
                String name = f.getName();
                if (name.endsWith("webp") || name.endsWith("png")) {
                    name = f.getAbsolutePath();
                    try {
                        list.add(name);
                    } catch (Exception ce) {

                    }
                }
            }
        }

        return list;
    }

    /**
     * Internal relay that the download code always calls. It forwards to outDownloadListener when
     * one is set, so setDownloadListeners can swap or clear the outer listener at any time.
     */
    private DePackDownloadListener downloadListener = new DePackDownloadListener() {
        @Override
        public void onDownloadFinish(String s, boolean b) {
            if (outDownloadListener != null) {
                outDownloadListener.onDownloadFinish(s, b);
            }
        }

        @Override
        public void onProgress(String s, int i) {
            if (outDownloadListener != null) {
                outDownloadListener.onProgress(s, i);
            }
        }
    };
    /**
     * Listener supplied through setDownloadListeners. It may be null, in which case events are
     * dropped.
     */
    private DePackDownloadListener outDownloadListener;

    /**
     * Callbacks for pack downloads. The manager posts both methods to the main thread, except the
     * immediate finish callbacks in downloadPack, which run on the caller's thread.
     */
    public interface DePackDownloadListener {
        void onDownloadFinish(String packName, boolean success);

        void onProgress(String packName, int progressPercent);
    }

    /**
     * A pair of source URL and target file for one pack download, produced by getFileList and read
     * by the downloadPack tasks.
     */
    public class DownloadFile {
        String decorationUrl;
        File decorationFile;

        public DownloadFile(String decorationUrl, File decorationFile) {
            this.decorationUrl = decorationUrl;
            this.decorationFile = decorationFile;
        }
    }
}
