/*
 * Adapts one wrapped object, held in target, to many callback, listener and helper interfaces,
 * while type records which role an instance was built for. Each method casts target to the class
 * it expects and either forwards the call or derives its result from that object's state.
 * Constructors fix both fields once, so a method used on an instance built for another role fails
 * at its cast. Only accept, toString and onDismiss branch on type; the rest rely on the caller to
 * pick the matching instance. Two static helpers stand apart: one creates the WorkManager tables
 * in a SupportDatabase, the other reads them back and checks each against the expected layout.
 */
package app.wrapper;

import measurement.MeasurementListener;
import measurement.MeasurementSink;

import viewcompat.ResultHandler;
import viewcompat.ViewInsetsCompat;

import accessibility.SchemaCallback;

import client.CacheStore;
import client.ClientBuilder;
import client.ClientHolder;

import ads.util.AdHelper;

import common.LogHolder;

import com.dorrelin.photoeditor.R$dimen;
import com.google.android.exoplayer2.source.dash.DashManifestStaleException;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DashSegmentIndex;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.play_billing.k0_2;
import com.google.android.gms.internal.play_billing.x0_2;
import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzfp;
import com.google.android.gms.internal.play_billing.zzfx;
import com.google.android.gms.internal.play_billing.zzhr;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.measurement.internal.zzid;
import com.google.android.gms.measurement.internal.zzkz;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.animation.TransformationCallback;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.ViewOverlayImpl;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.crypto.tink.subtle.EngineFactory;
import com.google.crypto.tink.subtle.EngineWrapper;
import com.ixleto.sticker.editor.EditorTextFragment;
import com.ixleto.sticker.view.guideview.GuideListener;
import com.ixleto.sticker.view.guideview.GuideView;

import location.LocationCallback;
import location.SettingsCallback;

import pager.PagerHolder;

import analytics.EventLogger;

import app.sticker.ui.CropShapeAdapter;

import insets.LegacyInsetsController;

import widget.SizeSpec;

import crypto.EnginePolicy;

import androidx.appcompat.app.F_2;
import androidx.appcompat.app.G_2;
import androidx.viewpager2.widget.ViewPager2;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;
import android.view.Window;
import android.view.WindowInsetsController;

import menu.MenuBuilder;
import menu.MenuPresenterCallback;

import dbschema.ColumnInfo;
import dbschema.ForeignKeyInfo;
import dbschema.IndexInfo;
import dbschema.TableInfo;

import sqlite.SupportDatabase;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * One instance serves only the interfaces whose methods cast target to the class that instance was
 * built with; the other interface methods are present but unusable on it.
 */
public final class TypedWrapper implements Continuation, RemoteCall, LoaderErrorThrower, DashSegmentIndex, MeasurementSink, MeasurementListener, GuideListener, ResultHandler, SizeSpec, EnginePolicy, MenuPresenterCallback, SchemaCallback, zaj, x0_2, TransformationCallback, ViewOverlayImpl {
    /**
     * Final and set once by a constructor; every instance method reads it through a cast, so its
     * runtime class decides which methods work.
     */
    public final Object target;
    /**
     * Role code set by the constructor; accept, toString and onDismiss switch on it, and the
     * dedicated constructors store fixed codes such as 12, 13, 14, 16, 23, 24 and 26.
     */
    public final int type;

    /**
     * General constructor: the caller chooses the role code, so it must pair it with a target of
     * the class the matching methods cast to.
     */
    public TypedWrapper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Statements run in this order without a transaction, and each uses IF NOT EXISTS, so running
     * it again on a database that already has these tables leaves them untouched.
     */
    public static void createWorkManagerSchema(SupportDatabase supportDatabase) {
        // Dependency names WorkSpec in its foreign keys before WorkSpec is created; SQLite checks
        // foreign keys when rows change, not when a table is created, so this order is accepted.
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        // Layout that validateWorkManagerSchema expects column for column: 25 columns, with only
        // input_merger_class_name, required_network_type and content_uri_triggers allowed to be
        // NULL.
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        // room_master_table holds an identity row that is written last, once every table and index
        // above exists.
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under id 42, so a repeated call overwrites the
        // stored value instead of adding a second row.
        supportDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    /**
     * Checks seven tables in the order Dependency, WorkSpec, WorkTag, SystemIdInfo, WorkName,
     * WorkProgress, Preference, and returns on the first mismatch, so later tables go unchecked
     * once one differs. It returns an e_2 built with false and a message containing the expected
     * and found table descriptions, or with true and null only when all seven match.
     */
    public static com.android.billingclient.api.e_2 validateWorkManagerSchema(SupportDatabase supportDatabase) {
        // Each map or set is sized to the number of entries added right after it.
        HashMap hashMap = new HashMap(2);
        // The first ColumnInfo argument mirrors the column's place in the PRIMARY KEY clause of
        // createWorkManagerSchema: 1 and 2 for Dependency's composite key, 0 for columns outside
        // the key. The boolean mirrors NOT NULL.
        hashMap.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
        hashMap.put("prerequisite_id", new ColumnInfo(2, "prerequisite_id", "TEXT", null, true, 1));
        HashSet hashSet = new HashSet(2);
        hashSet.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        hashSet.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
        HashSet hashSet2 = new HashSet(2);
        hashSet2.add(new IndexInfo("index_Dependency_work_spec_id", Arrays.asList("work_spec_id"), false));
        hashSet2.add(new IndexInfo("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id"), false));
        TableInfo tableInfo2 = new TableInfo("Dependency", hashMap, hashSet, hashSet2);
        // Reads the live table description from the database so that it can be compared with the
        // description built above.
        TableInfo existing = TableInfo.read(supportDatabase, "Dependency");
        // The whole TableInfo is compared, so a difference in columns, foreign keys or indexes all
        // count as a mismatch.
        if (!tableInfo2.equals(existing)) {
            return new com.android.billingclient.api.e_2(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + tableInfo2 + "\n Found:\n" + existing);
        }
        // 25 entries, one for each column in the WorkSpec CREATE statement.
        HashMap hashMap2 = new HashMap(25);
        hashMap2.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
        hashMap2.put("state", new ColumnInfo(0, "state", "INTEGER", null, true, 1));
        hashMap2.put("worker_class_name", new ColumnInfo(0, "worker_class_name", "TEXT", null, true, 1));
        // false here, like required_network_type and content_uri_triggers, because the CREATE
        // statement leaves these columns nullable.
        hashMap2.put("input_merger_class_name", new ColumnInfo(0, "input_merger_class_name", "TEXT", null, false, 1));
        hashMap2.put("input", new ColumnInfo(0, "input", "BLOB", null, true, 1));
        hashMap2.put("output", new ColumnInfo(0, "output", "BLOB", null, true, 1));
        hashMap2.put("initial_delay", new ColumnInfo(0, "initial_delay", "INTEGER", null, true, 1));
        hashMap2.put("interval_duration", new ColumnInfo(0, "interval_duration", "INTEGER", null, true, 1));
        hashMap2.put("flex_duration", new ColumnInfo(0, "flex_duration", "INTEGER", null, true, 1));
        hashMap2.put("run_attempt_count", new ColumnInfo(0, "run_attempt_count", "INTEGER", null, true, 1));
        hashMap2.put("backoff_policy", new ColumnInfo(0, "backoff_policy", "INTEGER", null, true, 1));
        hashMap2.put("backoff_delay_duration", new ColumnInfo(0, "backoff_delay_duration", "INTEGER", null, true, 1));
        hashMap2.put("period_start_time", new ColumnInfo(0, "period_start_time", "INTEGER", null, true, 1));
        hashMap2.put("minimum_retention_duration", new ColumnInfo(0, "minimum_retention_duration", "INTEGER", null, true, 1));
        hashMap2.put("schedule_requested_at", new ColumnInfo(0, "schedule_requested_at", "INTEGER", null, true, 1));
        hashMap2.put("run_in_foreground", new ColumnInfo(0, "run_in_foreground", "INTEGER", null, true, 1));
        hashMap2.put("out_of_quota_policy", new ColumnInfo(0, "out_of_quota_policy", "INTEGER", null, true, 1));
        hashMap2.put("required_network_type", new ColumnInfo(0, "required_network_type", "INTEGER", null, false, 1));
        hashMap2.put("requires_charging", new ColumnInfo(0, "requires_charging", "INTEGER", null, true, 1));
        hashMap2.put("requires_device_idle", new ColumnInfo(0, "requires_device_idle", "INTEGER", null, true, 1));
        hashMap2.put("requires_battery_not_low", new ColumnInfo(0, "requires_battery_not_low", "INTEGER", null, true, 1));
        hashMap2.put("requires_storage_not_low", new ColumnInfo(0, "requires_storage_not_low", "INTEGER", null, true, 1));
        hashMap2.put("trigger_content_update_delay", new ColumnInfo(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
        hashMap2.put("trigger_max_content_delay", new ColumnInfo(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
        hashMap2.put("content_uri_triggers", new ColumnInfo(0, "content_uri_triggers", "BLOB", null, false, 1));
        // WorkSpec is the parent table of every foreign key here and has none of its own, so an
        // empty set is expected.
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(2);
        hashSet4.add(new IndexInfo("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at"), false));
        hashSet4.add(new IndexInfo("index_WorkSpec_period_start_time", Arrays.asList("period_start_time"), false));
        TableInfo tableInfo3 = new TableInfo("WorkSpec", hashMap2, hashSet3, hashSet4);
        TableInfo existing2 = TableInfo.read(supportDatabase, "WorkSpec");
        if (!tableInfo3.equals(existing2)) {
            return new com.android.billingclient.api.e_2(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + tableInfo3 + "\n Found:\n" + existing2);
        }
        HashMap hashMap3 = new HashMap(2);
        hashMap3.put("tag", new ColumnInfo(1, "tag", "TEXT", null, true, 1));
        hashMap3.put("work_spec_id", new ColumnInfo(2, "work_spec_id", "TEXT", null, true, 1));
        HashSet hashSet5 = new HashSet(1);
        hashSet5.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet6 = new HashSet(1);
        hashSet6.add(new IndexInfo("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id"), false));
        TableInfo tableInfo4 = new TableInfo("WorkTag", hashMap3, hashSet5, hashSet6);
        TableInfo existing3 = TableInfo.read(supportDatabase, "WorkTag");
        if (!tableInfo4.equals(existing3)) {
            return new com.android.billingclient.api.e_2(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + tableInfo4 + "\n Found:\n" + existing3);
        }
        HashMap hashMap4 = new HashMap(2);
        hashMap4.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
        hashMap4.put("system_id", new ColumnInfo(0, "system_id", "INTEGER", null, true, 1));
        HashSet hashSet7 = new HashSet(1);
        hashSet7.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        // SystemIdInfo and WorkProgress are created without any index, so their expected index
        // sets are empty too.
        HashSet hashSet8 = new HashSet(0);
        TableInfo tableInfo5 = new TableInfo("SystemIdInfo", hashMap4, hashSet7, hashSet8);
        TableInfo existing4 = TableInfo.read(supportDatabase, "SystemIdInfo");
        if (!tableInfo5.equals(existing4)) {
            return new com.android.billingclient.api.e_2(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + tableInfo5 + "\n Found:\n" + existing4);
        }
        HashMap hashMap5 = new HashMap(2);
        hashMap5.put("name", new ColumnInfo(1, "name", "TEXT", null, true, 1));
        hashMap5.put("work_spec_id", new ColumnInfo(2, "work_spec_id", "TEXT", null, true, 1));
        HashSet hashSet9 = new HashSet(1);
        hashSet9.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet10 = new HashSet(1);
        hashSet10.add(new IndexInfo("index_WorkName_work_spec_id", Arrays.asList("work_spec_id"), false));
        TableInfo tableInfo6 = new TableInfo("WorkName", hashMap5, hashSet9, hashSet10);
        TableInfo existing5 = TableInfo.read(supportDatabase, "WorkName");
        if (!tableInfo6.equals(existing5)) {
            return new com.android.billingclient.api.e_2(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + tableInfo6 + "\n Found:\n" + existing5);
        }
        HashMap hashMap6 = new HashMap(2);
        hashMap6.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
        hashMap6.put("progress", new ColumnInfo(0, "progress", "BLOB", null, true, 1));
        HashSet hashSet11 = new HashSet(1);
        hashSet11.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet12 = new HashSet(0);
        TableInfo tableInfo7 = new TableInfo("WorkProgress", hashMap6, hashSet11, hashSet12);
        TableInfo existing6 = TableInfo.read(supportDatabase, "WorkProgress");
        if (!tableInfo7.equals(existing6)) {
            return new com.android.billingclient.api.e_2(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + tableInfo7 + "\n Found:\n" + existing6);
        }
        HashMap hashMap7 = new HashMap(2);
        hashMap7.put("key", new ColumnInfo(1, "key", "TEXT", null, true, 1));
        hashMap7.put("long_value", new ColumnInfo(0, "long_value", "INTEGER", null, false, 1));
        HashSet hashSet13 = new HashSet(0);
        HashSet hashSet14 = new HashSet(0);
        TableInfo tableInfo8 = new TableInfo("Preference", hashMap7, hashSet13, hashSet14);
        TableInfo existing7 = TableInfo.read(supportDatabase, "Preference");
        // Preference is the last table checked, so this branch is the only way the method can
        // report success.
        if (tableInfo8.equals(existing7)) {
            return new com.android.billingclient.api.e_2(true, null);
        }
        return new com.android.billingclient.api.e_2(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + tableInfo8 + "\n Found:\n" + existing7);
    }

    /**
     * Continuation that mirrors a failed task into the TaskCompletionSource held in target and
     * always returns that source's task.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // A successful task sets nothing here; only failures are copied.
        if (!task.isSuccessful()) {
            if (task.getException() != null) {
                Exception exception = task.getException();
                if (exception != null) {
                    ((TaskCompletionSource) this.target).setException(exception);
                }
            } else {
                ((TaskCompletionSource) this.target).trySetResult(null);
            }
        }
        // Callers chain on this task, so it is returned on every path, whether or not a result was
        // set.
        return ((TaskCompletionSource) this.target).getTask();
    }

    /**
     * Location call dispatched on type: 2 passes a Location to zzJ and completes obj2 right away;
     * 3 sends a LocationSettingsRequest, and SettingsCallback completes obj2 later; any other code
     * sends a PendingIntent, and LocationCallback completes obj2.
     */
    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public void accept(Object obj, Object obj2) throws RemoteException {
        switch (this.type) {
            case 2:
                ((zzaz) obj).zzJ((Location) this.target);
                ((TaskCompletionSource) obj2).setResult(null);
                return;
            case 3:
                ((zzaz) obj).zzL((LocationSettingsRequest) this.target, new SettingsCallback((TaskCompletionSource) obj2), null);
                return;
            default:
                ((zzaz) obj).zzu((PendingIntent) this.target, new LocationCallback((TaskCompletionSource) obj2));
                return;
        }
    }

    /**
     * Forwards to noteStateNotSaved on the f member of the v_2 held in target.
     */
    public void markStateNotSaved() {
        ((androidx.fragment.app.v_2) this.target).f.noteStateNotSaved();
    }

    /**
     * Describes a single segment that covers the whole period: one segment, numbered 0, starting
     * at time 0, with its URL taken from target.
     */
    @Override // com.google.android.exoplayer2.source.dash.DashSegmentIndex
    public boolean isExplicit() {
        return true;
    }

    @Override // com.google.android.exoplayer2.source.dash.DashSegmentIndex
    public long getSegmentNum(long j, long j2) {
        return 0L;
    }

    @Override // com.google.android.exoplayer2.source.dash.DashSegmentIndex
    public long getFirstSegmentNum() {
        return 0L;
    }

    @Override // com.google.android.exoplayer2.source.dash.DashSegmentIndex
    public long getSegmentCount(long j) {
        return 1L;
    }

    @Override // com.google.android.exoplayer2.source.dash.DashSegmentIndex
    public long getDurationUs(long j, long j2) {
        // The second argument is returned unchanged as the duration, so the single segment lasts
        // exactly as long as the caller says the period does.
        return j2;
    }

    @Override // com.google.android.exoplayer2.source.dash.DashSegmentIndex
    public long getTimeUs(long j) {
        return 0L;
    }

    @Override // com.google.android.exoplayer2.source.dash.DashSegmentIndex
    public long getNextSegmentAvailableTimeUs(long j, long j2) {
        return -9223372036854775807L;
    }

    @Override // com.google.android.exoplayer2.source.dash.DashSegmentIndex
    public long getAvailableSegmentCount(long j, long j2) {
        // Always 1, matching getSegmentCount, whatever times are passed in.
        return 1L;
    }

    @Override // com.google.android.exoplayer2.source.dash.DashSegmentIndex
    public long getFirstAvailableSegmentNum(long j, long j2) {
        return 0L;
    }

    @Override // com.google.android.exoplayer2.source.dash.DashSegmentIndex
    public RangedUri getSegmentUrl(long j) {
        // Every segment number maps to the same RangedUri held in target, which fits an index with
        // a single segment 0.
        return (RangedUri) this.target;
    }

    /**
     * Stores the first list as target under role 24.
     */
    public TypedWrapper(List list, List list2) {
        this.type = 24;
        this.target = (AbstractCollection) list;
    }

    /**
     * Writes a nested value as a group: zzs is called with the field number and 3 before the body
     * and with the same number and 4 after it. schema.c writes the body back through this wrapper,
     * so the bracketing calls must stay around it in this order.
     */
    public void writeGroupField(int i, Object obj, k0_2 schema) throws IOException {
        zzfa zzfa = (zzfa) obj;
        zzfx zzfx = (zzfx) this.target;
        zzfx.zzs(i, 3);
        schema.c(zzfa, this);
        zzfx.zzs(i, 4);
    }

    /**
     * Writes the field number with 2, then the value returned by zzfa.a(schema), then the body
     * through schema.c with this wrapper as the writer, so nested fields come back through these
     * methods.
     */
    public void writeMessageField(int i, Object obj, k0_2 schema) throws IOException {
        zzfa zzfa = (zzfa) obj;
        zzfx zzfx = (zzfx) this.target;
        zzfx.zzs(i, 2);
        zzfx.zzu(zzfa.a(schema));
        schema.c(zzfa, this);
    }

    @Override // com.google.android.material.internal.ViewOverlayImpl
    public void remove(Drawable drawable) {
        ((ViewOverlay) this.target).remove(drawable);
    }

    /**
     * Picks zzp for zzfp values and zzo for anything else; a value of neither type fails at the
     * zzhr cast.
     */
    public void writeMessageOrGroup(int i, Object obj) throws IOException {
        if (obj instanceof zzfp) {
            ((zzfx) this.target).zzp(i, (zzfp) obj);
        } else {
            ((zzfx) this.target).zzo(i, (zzhr) obj);
        }
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // -2 for both sides is ViewGroup.LayoutParams.WRAP_CONTENT, so the view sizes to its
        // content in both directions.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    /**
     * Passes all five request-completion arguments unchanged to h on the zzkz in target.
     */
    @Override
    public void onRequestComplete(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((zzkz) this.target).h(str, i, iOException, bArr, map);
    }

    @Override
    public boolean isConnected() {
        return ((zabe) this.target).isConnected();
    }

    /**
     * The loader's own pending error is raised first; only if it throws nothing does a stored
     * stale-manifest exception in D get thrown.
     */
    @Override // com.google.android.exoplayer2.upstream.LoaderErrorThrower
    public void maybeThrowError() throws IOException {
        DashMediaSource dashMediaSource = (DashMediaSource) this.target;
        dashMediaSource.B.maybeThrowError();
        DashManifestStaleException dashManifestStaleException = dashMediaSource.D;
        if (dashManifestStaleException != null) {
            throw dashManifestStaleException;
        }
    }

    /**
     * When the closed menu is a submenu (its root menu differs), the panel is matched against the
     * root menu and closed with true whatever z was. When the closed menu is the root, the panel
     * is closed with the caller's z.
     */
    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        MenuBuilder rootMenu = menuBuilder.getRootMenu();
        boolean z2 = rootMenu != menuBuilder;
        if (z2) {
            menuBuilder = rootMenu;
        }
        G_2 delegateImpl = (G_2) this.target;
        F_2[] panelStateArr = delegateImpl.N_3;
        // A null panel array is treated as empty, so the loop never runs and the call does
        // nothing.
        int length = panelStateArr != null ? panelStateArr.length : 0;
        int i = 0;
        // Find the panel that owns the closed menu.
        while (true) {
            if (i >= length) {
                break;
            }
            F_2 panelState = panelStateArr[i];
            // Null slots are skipped; a panel is matched by identity with the h menu field, not by
            // equals.
            if (panelState == null || panelState.h != menuBuilder) {
                i++;
            } else {
                if (z2) {
                    // For a submenu, p runs first with the panel's a field and the root menu, and
                    // only then is the panel closed.
                    delegateImpl.p(panelState.a, panelState, rootMenu);
                    delegateImpl.r(panelState, true);
                    return;
                }
                delegateImpl.r(panelState, z);
                return;
            }
        }
    }

    /**
     * Same order as the other maybeThrowError, but the index is passed on to the loader's check.
     */
    @Override // com.google.android.exoplayer2.upstream.LoaderErrorThrower
    public void maybeThrowError(int i) throws IOException {
        DashMediaSource dashMediaSource = (DashMediaSource) this.target;
        dashMediaSource.B.maybeThrowError(i);
        DashManifestStaleException dashManifestStaleException = dashMediaSource.D;
        if (dashManifestStaleException != null) {
            throw dashManifestStaleException;
        }
    }

    /**
     * Tries the providers from toProviderList in order and returns the first engine that
     * getInstance builds; any exception from one provider only moves the loop to the next.
     */
    @Override
    public Object createEngine(String str) throws GeneralSecurityException {
        Iterator<Provider> it = EngineFactory.toProviderList("GmsCore_OpenSSL", "AndroidOpenSSL").iterator();
        Exception e = null;
        while (it.hasNext()) {
            Provider next = it.next();
            try {
                return ((EngineWrapper) this.target).getInstance(str, next);
            } catch (Exception e2) {
                // Only the first failure is kept in e.
                if (e == null) {
                    e = e2;
                }
            }
        }
        // None of the preferred providers worked; fall back to the default one.
        return ((EngineWrapper) this.target).getInstance(str, null);
    }

    /**
     * An empty or null message (TextUtils.isEmpty covers both) takes zzD without the string;
     * otherwise zzF receives it as an extra argument. Both send "auto" and "_err" with the bundle.
     */
    @Override
    public void onError(Bundle bundle, String str) {
        if (TextUtils.isEmpty(str)) {
            ((zzid) this.target).zzD("auto", "_err", bundle);
        } else {
            ((zzid) this.target).zzF("auto", "_err", bundle, str);
        }
    }

    @Override
    public int getPaddingEnd() {
        // Reads the A field directly; getWidth adds this same value.
        return ((ExtendedFloatingActionButton) this.target).A;
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.target).z;
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getMeasuredHeight();
    }

    /**
     * Interpolation is the button's vertical scale only while the button is visible (0 is
     * View.VISIBLE) and the bar's i field is 1; otherwise it is forced to 0.
     */
    @Override // com.google.android.material.animation.TransformationCallback
    public void onScaleChanged(View view) {
        FloatingActionButton floatingActionButton = (FloatingActionButton) view;
        BottomAppBar bottomAppBar = (BottomAppBar) this.target;
        float f = 0.0f;
        if (floatingActionButton.getVisibility() == 0 && bottomAppBar.i == 1) {
            f = floatingActionButton.getScaleY();
        }
        bottomAppBar.d.setInterpolation(f);
    }

    /**
     * Does nothing unless the bar's i field is 1. Each property is written, and the drawable
     * invalidated, only when the value actually changed.
     */
    @Override // com.google.android.material.animation.TransformationCallback
    public void onTranslationChanged(View view) {
        FloatingActionButton floatingActionButton = (FloatingActionButton) view;
        BottomAppBar bottomAppBar = (BottomAppBar) this.target;
        if (bottomAppBar.i == 1) {
            float translationX = floatingActionButton.getTranslationX();
            if (bottomAppBar.e().getHorizontalOffset() != translationX) {
                bottomAppBar.e().g = translationX;
                bottomAppBar.d.invalidateSelf();
            }
            float f = 0.0f;
            // An upward translation becomes a positive value and a downward one is clamped:
            // translationY of -12 gives 12, translationY of 5 gives 0.
            float max = Math.max(0.0f, -floatingActionButton.getTranslationY());
            if (bottomAppBar.e().f != max) {
                bottomAppBar.e().b(max);
                bottomAppBar.d.invalidateSelf();
            }
            MaterialShapeDrawable materialShapeDrawable = bottomAppBar.d;
            if (floatingActionButton.getVisibility() == 0) {
                f = floatingActionButton.getScaleY();
            }
            // Same visibility rule as onScaleChanged: a hidden button gives 0.
            materialShapeDrawable.setInterpolation(f);
        }
    }

    @Override
    public String toString() {
        // Only role 13, which wraps a ContentInfo, gets a custom string; every other role falls
        // back to Object.toString.
        switch (this.type) {
            case 13:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    /**
     * Writes this wrapper into the a field of the zzfx, so the zzfx and the wrapper point at each
     * other from construction on.
     */
    public TypedWrapper(zzfx zzfx) {
        this.type = 26;
        this.target = zzfx;
        zzfx.a = this;
    }

    public TypedWrapper(Resources resources) {
        this.type = 12;
        Paint paint = new Paint();
        // -16777216 is 0xFF000000, opaque black.
        paint.setColor(-16777216);
        this.target = paint;
        resources.getDimensionPixelSize(R$dimen.label_background_corner_radius);
    }

    /**
     * A LinkedHashSet keeps insertion order and drops duplicate elements.
     */
    public TypedWrapper() {
        this.type = 16;
        this.target = new LinkedHashSet();
    }

    /**
     * Builds the client for role 23 with a disk cache in a fixed subfolder of the app cache
     * directory. Worked sizes: a volume of 64 000 MB gives 1 280 MB after the division by 50,
     * which is cut to 50 MB; a volume of 100 MB gives 2 MB, which is raised to 5 MB.
     */
    public TypedWrapper(Context context) {
        this.type = 23;
        StringBuilder sharedBuilder = LogHolder.sharedBuilder;
        File file = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        // mkdirs makes any missing parent folders as well; its result is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        // Default 5 MB, kept when StatFs throws IllegalArgumentException, for example for a path
        // it cannot stat.
        long j = 5242880L;
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            j = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50L;
        } catch (IllegalArgumentException unused) {
        }
        // Cache size: 2% of the disk, kept between 5 MB and 50 MB.
        long max = Math.max(Math.min(j, 52428800L), 5242880L);
        // The cache is placed on the builder before ClientHolder is built from it.
        ClientBuilder clientBuilder = new ClientBuilder();
        clientBuilder.cache = new CacheStore(file, max);
        ClientHolder clientHolder = new ClientHolder(clientBuilder);
        this.target = clientHolder;
    }

    /**
     * Code 28 wraps the view's overlay for add and remove. Any other code builds an insets
     * controller: on API 30 and above a ViewInsetsCompat with hostView set, below that a
     * LegacyInsetsController.
     */
    public TypedWrapper(View view, int i) {
        this.type = i;
        switch (i) {
            case 28:
                this.target = view.getOverlay();
                return;
            default:
                if (Build.VERSION.SDK_INT >= 30) {
                    ViewInsetsCompat viewInsetsCompat = new ViewInsetsCompat(view, 11);
                    viewInsetsCompat.hostView = view;
                    this.target = viewInsetsCompat;
                    return;
                }
                this.target = new LegacyInsetsController(view, 11);
                return;
        }
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.target;
        // Integer division drops an odd remainder before doubling. Example: measured width 200,
        // f() 56 and icon size 24 give (56-24)/2*2 = 32; with z 16 and A 20 the result is
        // 200-32+16+20 = 204. If f() were 57, 33/2*2 is still 32.
        return extendedFloatingActionButton.getMeasuredWidth() - (extendedFloatingActionButton.f() - extendedFloatingActionButton.getIconSize()) / 2 * 2 + extendedFloatingActionButton.z + extendedFloatingActionButton.A;
    }

    @Override
    public boolean perform(View view) {
        // The target page is the current position of the view passed in, plus one.
        int i = ((ViewPager2) view).f + 1;
        ViewPager2 viewPager2 = (ViewPager2) ((PagerHolder) this.target).pager;
        // The page change runs only when q is true, with smooth scrolling; the method reports true
        // either way.
        if (viewPager2.q) {
            viewPager2.e(i, true);
        }
        return true;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    public TypedWrapper(WindowInsetsController windowInsetsController) {
        this.type = 14;
        // Builds the compat wrapper with no host view and uses the given controller directly.
        ViewInsetsCompat viewInsetsCompat = new ViewInsetsCompat(null, 11);
        viewInsetsCompat.insetsController = windowInsetsController;
        this.target = viewInsetsCompat;
    }

    public TypedWrapper(ContentInfo info) {
        this.type = 13;
        // getClass() throws NullPointerException on a null argument, so a null ContentInfo is
        // refused here instead of at first use.
        info.getClass();
        this.target = info;
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.target;
    }

    /**
     * Tells the window callback with the fixed feature id 108, and only when the opened menu is
     * the root menu, the delegate's H flag is set, the window has a callback and S is false. It
     * returns true in every case.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        Window.Callback callback;
        MenuBuilder rootMenu = menuBuilder.getRootMenu();
        G_2 delegateImpl = (G_2) this.target;
        if (menuBuilder == rootMenu && delegateImpl.H && (callback = delegateImpl.n.getCallback()) != null && !delegateImpl.S) {
            callback.onMenuOpened(108, menuBuilder);
        }
        return true;
    }

    @Override // com.ixleto.sticker.view.guideview.GuideListener
    public void onDismiss() {
        // Role 10 reads the guide from a CropShapeAdapter and only logs an event; every other code
        // reads it from an EditorTextFragment, clicks vipLayout and then logs.
        switch (this.type) {
            case 10: {
                GuideView guideView = ((CropShapeAdapter) this.target).guideView;
                // A null guide or one whose target was not clicked leaves the dismissal silent.
                if (guideView != null && guideView.clickedTarget) {
                    EventLogger.logEvent(null, "ad_unlockvip_guideshow_shapes_click");
                }
                return;
            }
            default: {
                EditorTextFragment editorTextFragment = (EditorTextFragment) this.target;
                GuideView guideView = editorTextFragment.curveTextHelper;
                if (guideView != null && guideView.clickedTarget) {
                    editorTextFragment.vipLayout.callOnClick();
                    // getInstance is called only for its side effect; the event is logged through
                    // the static method that follows.
                    AdHelper.getInstance().getClass();
                    AdHelper.logAnalyticsEvent(null, "ad_unlockvip_guideshow_textcolor_click");
                }
                return;
            }
        }
    }

    @Override // com.google.android.material.internal.ViewOverlayImpl
    public void add(Drawable drawable) {
        ((ViewOverlay) this.target).add(drawable);
    }
}
