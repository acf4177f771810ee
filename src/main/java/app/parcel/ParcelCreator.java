package app.parcel;

import ads_mobile_sdk.cu0;
import ads_mobile_sdk.eu0;
import ads_mobile_sdk.hl0;
import ads_mobile_sdk.ll2;
import ads_mobile_sdk.nl2;
import ads_mobile_sdk.rg0;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.g_2;
import android.support.v4.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.google.android.play.core.hsdp.protocol.PrewarmRequest;
import com.google.android.play.core.hsdp.protocol.ReportRequest;
import com.ixleto.sticker.billing.AppSkuDetails;
import com.ixleto.sticker.burhanrashid52.data.EditorTextInfo;
import com.ixleto.sticker.burhanrashid52.data.ShaderEntry;

import app.analytics.AnalyticsLogger;
import app.callback.ResultCallback;
import app.callback.ResultCallbackProxy;
import app.callback.ResultCallbackStub;

/**
 * One creator serves many parcelable types, chosen by type. createFromParcel and newArray must map
 * each index to the same class, and any index outside 0 to 28 falls through to Metadata in both.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int type;

    /**
     * The index is fixed for the creator's lifetime.
     */
    public ParcelCreator(int i) {
        this.type = i;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int readInt;
        // Each case must read fields in exactly the order and with the exact widths they were
        // written. One extra or missing read shifts every later field and corrupts everything
        // after it.
        switch (this.type) {
            case 0:
                return new Requirements(parcel.readInt());
            case 1:
                return new TrackGroup(parcel);
            case 2:
                return new TrackGroupArray(parcel);
            case 3:
                // These defaults are all overwritten by the reads below except state, which stays
                // 0. The text read can still come back null if null was written.
                EditorTextInfo editorInfo = new EditorTextInfo(0);
                editorInfo.text = "";
                editorInfo.fontIndex = 0;
                editorInfo.colorIndex = 0;
                editorInfo.textColor = -16777216;
                editorInfo.strokeColor = -1;
                editorInfo.backgroundColor = 0;
                editorInfo.gravity = 17;
                editorInfo.strokeEnabled = true;
                editorInfo.state = 0;
                editorInfo.textSize = 36;
                editorInfo.editable = true;
                editorInfo.text = parcel.readString();
                editorInfo.fontIndex = parcel.readInt();
                editorInfo.colorIndex = parcel.readInt();
                editorInfo.textColor = parcel.readInt();
                editorInfo.strokeColor = parcel.readInt();
                editorInfo.backgroundColor = parcel.readInt();
                editorInfo.gravity = parcel.readInt();
                editorInfo.textSize = parcel.readInt();
                // Each boolean is one byte on the wire, and any nonzero byte counts as true.
                int flag = parcel.readByte() == 0 ? 0 : 1;
                editorInfo.strokeEnabled = flag != 0;
                editorInfo.editable = (parcel.readByte() != 0 ? 1 : 0) != 0;
                // The nested shader is read with ShaderEntry's class loader so its creator can be
                // found; a null written here yields a null shader.
                editorInfo.shader = parcel.readParcelable(ShaderEntry.class.getClassLoader());
                return editorInfo;
            case 4:
                ShaderEntry shaderEntry = new ShaderEntry();
                shaderEntry.colors = parcel.createIntArray();
                shaderEntry.positions = parcel.createFloatArray();
                shaderEntry.resourceId = parcel.readInt();
                shaderEntry.shaderType = parcel.readInt();
                return shaderEntry;
            case 5:
                return new HlsTrackMetadataEntry(parcel);
            case 6:
                return new TrackSelectionParameters(parcel);
            case 7:
                return new Format(parcel);
            case 8:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 9:
                // The platform description is read first and then copied field by field into the
                // compat object. If the platform creator returns null, this case returns null.
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                if (createFromParcel != null) {
                    MediaDescription description = (MediaDescription) createFromParcel;
                    String mediaId = description.getMediaId();
                    CharSequence title = description.getTitle();
                    CharSequence subtitle = description.getSubtitle();
                    CharSequence descriptionText = description.getDescription();
                    Bitmap bitmap = description.getIconBitmap();
                    Uri iconUri = description.getIconUri();
                    Bundle extras = description.getExtras();
                    if (extras != null) {
                        extras = g_2.b(extras);
                    }
                    Uri mediaUri = null;
                    // The media URI can travel inside extras under this key.
                    if (extras != null) {
                        mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    }
                    if (mediaUri != null) {
                        // The URI plus the null-bundle flag, and nothing else (size 2), means the
                        // extras were null before packing, so null is restored. Otherwise only the
                        // two helper keys are stripped and the caller's own keys are kept. extras
                        // cannot be null here, because mediaUri is only set when extras was
                        // non-null.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    // With no URI in extras, the platform's own media URI is used instead.
                    if (mediaUri == null) {
                        mediaUri = description.getMediaUri();
                    }
                    MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, bitmap, iconUri, extras, mediaUri);
                    mediaDescriptionCompat.k = description;
                    return mediaDescriptionCompat;
                }
                return null;
            case 10:
                return new MediaMetadataCompat(parcel);
            case 11:
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 12:
                return new ActivityResult(parcel);
            case 13:
                AnalyticsLogger.checkParameter(parcel, "inParcel");
                // The IntentSender is read first and passed to checkNotNull. The fill-in Intent
                // after it has no such check and may be null. The two ints follow in that order.
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                AnalyticsLogger.checkNotNull(readParcelable);
                return new IntentSenderRequest((IntentSender) readParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 14:
                // validateObjectHeader returns the position where this object ends. The loop reads
                // tagged fields until that position, so fields may arrive in any order. Unknown
                // ids are skipped, so a writer that adds fields still parses. An absent field
                // keeps its 0 or null default.
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                int code = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(readHeader);
                    // Field ids: 1 is the int code, 2 is firstText, 3 is secondText.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                SafeParcelReader.skipUnknownField(parcel, readHeader);
                            } else {
                                secondText = SafeParcelReader.createString(parcel, readHeader);
                            }
                        } else {
                            firstText = SafeParcelReader.createString(parcel, readHeader);
                        }
                    } else {
                        code = SafeParcelReader.readInt(parcel, readHeader);
                    }
                }
                // Throws if the reads did not finish exactly at the object's end.
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                return new cu0(code, firstText, secondText);
            case 15:
                int validateObjectHeader2 = SafeParcelReader.validateObjectHeader(parcel);
                int intValue = 0;
                byte[] bytes = null;
                // Field ids: 1 is the int, 2 is the byte array. Unknown ids are skipped and absent
                // fields stay 0 or null.
                while (parcel.dataPosition() < validateObjectHeader2) {
                    int readHeader2 = SafeParcelReader.readHeader(parcel);
                    int fieldId2 = SafeParcelReader.getFieldId(readHeader2);
                    if (fieldId2 != 1) {
                        if (fieldId2 != 2) {
                            SafeParcelReader.skipUnknownField(parcel, readHeader2);
                        } else {
                            bytes = SafeParcelReader.createByteArray(parcel, readHeader2);
                        }
                    } else {
                        intValue = SafeParcelReader.readInt(parcel, readHeader2);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader2);
                return new eu0(intValue, bytes);
            case 16:
                int validateObjectHeader3 = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                String name = null;
                // Field ids: 1 is the name string, 2 is the int value. The constructor takes them
                // in that order.
                while (parcel.dataPosition() < validateObjectHeader3) {
                    int readHeader3 = SafeParcelReader.readHeader(parcel);
                    int fieldId3 = SafeParcelReader.getFieldId(readHeader3);
                    if (fieldId3 != 1) {
                        if (fieldId3 != 2) {
                            SafeParcelReader.skipUnknownField(parcel, readHeader3);
                        } else {
                            value = SafeParcelReader.readInt(parcel, readHeader3);
                        }
                    } else {
                        name = SafeParcelReader.createString(parcel, readHeader3);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader3);
                return new hl0(name, value);
            case 17:
                int validateObjectHeader4 = SafeParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                String secondString = null;
                String firstString = null;
                // Field ids 1, 2 and 5 are ints and 3 and 4 are strings. Note that the constructor
                // order differs from the id order.
                while (parcel.dataPosition() < validateObjectHeader4) {
                    int readHeader4 = SafeParcelReader.readHeader(parcel);
                    int fieldId4 = SafeParcelReader.getFieldId(readHeader4);
                    if (fieldId4 != 1) {
                        if (fieldId4 != 2) {
                            if (fieldId4 != 3) {
                                if (fieldId4 != 4) {
                                    if (fieldId4 != 5) {
                                        SafeParcelReader.skipUnknownField(parcel, readHeader4);
                                    } else {
                                        thirdInt = SafeParcelReader.readInt(parcel, readHeader4);
                                    }
                                } else {
                                    secondString = SafeParcelReader.createString(parcel, readHeader4);
                                }
                            } else {
                                firstString = SafeParcelReader.createString(parcel, readHeader4);
                            }
                        } else {
                            secondInt = SafeParcelReader.readInt(parcel, readHeader4);
                        }
                    } else {
                        firstInt = SafeParcelReader.readInt(parcel, readHeader4);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader4);
                return new ll2(firstInt, secondInt, thirdInt, firstString, secondString);
            case 18:
                int validateObjectHeader5 = SafeParcelReader.validateObjectHeader(parcel);
                byte[] data = null;
                int firstNumber = 0;
                int secondNumber = 0;
                // Field ids: 1 is firstNumber, 2 is the byte array, 3 is secondNumber. The
                // constructor takes the array first.
                while (parcel.dataPosition() < validateObjectHeader5) {
                    int readHeader5 = SafeParcelReader.readHeader(parcel);
                    int fieldId5 = SafeParcelReader.getFieldId(readHeader5);
                    if (fieldId5 != 1) {
                        if (fieldId5 != 2) {
                            if (fieldId5 != 3) {
                                SafeParcelReader.skipUnknownField(parcel, readHeader5);
                            } else {
                                secondNumber = SafeParcelReader.readInt(parcel, readHeader5);
                            }
                        } else {
                            data = SafeParcelReader.createByteArray(parcel, readHeader5);
                        }
                    } else {
                        firstNumber = SafeParcelReader.readInt(parcel, readHeader5);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader5);
                return new nl2(data, firstNumber, secondNumber);
            case 19:
                int validateObjectHeader6 = SafeParcelReader.validateObjectHeader(parcel);
                String content = null;
                // Only field id 1 is kept; everything else is skipped, and content stays null if
                // field 1 is absent.
                while (parcel.dataPosition() < validateObjectHeader6) {
                    int readHeader6 = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(readHeader6) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader6);
                    } else {
                        content = SafeParcelReader.createString(parcel, readHeader6);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader6);
                return new rg0(content);
            case 20:
                // The wire layout is the count, then the key array, then the value array.
                // Parcel.readIntArray and readBooleanArray throw when the written length differs
                // from the count. A negative count fails on array allocation.
                readInt = parcel.readInt();
                ParcelableSparseBooleanArray parcelableSparseBooleanArray = new ParcelableSparseBooleanArray(readInt);
                int[] keys = new int[readInt];
                boolean[] booleanValues = new boolean[readInt];
                parcel.readIntArray(keys);
                parcel.readBooleanArray(booleanValues);
                // Pairs are matched by index, for example count 2, keys [3, 7], values [true,
                // false] gives 3 mapped to true and 7 mapped to false. A repeated key keeps the
                // later value.
                for (int index = 0; index < readInt; index++) {
                    parcelableSparseBooleanArray.put(keys[index], booleanValues[index]);
                }
                return parcelableSparseBooleanArray;
            case 21:
                // Same layout as the boolean case, with an int value array.
                readInt = parcel.readInt();
                ParcelableSparseIntArray parcelableSparseIntArray = new ParcelableSparseIntArray(readInt);
                int[] intKeys = new int[readInt];
                int[] intValues = new int[readInt];
                parcel.readIntArray(intKeys);
                parcel.readIntArray(intValues);
                for (int index = 0; index < readInt; index++) {
                    parcelableSparseIntArray.put(intKeys[index], intValues[index]);
                }
                return parcelableSparseIntArray;
            case 22:
                AppSkuDetails skuDetails = new AppSkuDetails();
                // The string reads may come back null if null was written; priceAmountMicros is
                // the only long in the sequence.
                skuDetails.sku = parcel.readString();
                skuDetails.price = parcel.readString();
                skuDetails.freeTrialPeriod = parcel.readString();
                skuDetails.priceAmountMicros = parcel.readLong();
                skuDetails.priceCurrencyCode = parcel.readString();
                return skuDetails;
            case 23:
                return new ColorInfo(parcel);
            case 24:
                return new DrmInitData(parcel);
            case 25:
                ResultReceiver resultReceiver = new ResultReceiver();
                // A null binder leaves the callback null.
                IBinder readStrongBinder = parcel.readStrongBinder();
                int initFlag = ResultCallbackStub.initFlag;
                ResultCallback callback = null;
                if (readStrongBinder != null) {
                    // Use the local implementation when the binder lives in this process, else wrap it in a proxy.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(ResultCallback.DESCRIPTOR);
                    if (queryLocalInterface instanceof ResultCallback) {
                        callback = (ResultCallback) queryLocalInterface;
                    } else {
                        ResultCallbackProxy proxy = new ResultCallbackProxy();
                        callback = proxy;
                        proxy.remote = readStrongBinder;
                    }
                }
                resultReceiver.c = callback;
                return resultReceiver;
            case 26:
                return new BinderWrapper(parcel);
            case 27:
                return new PrewarmRequest(parcel);
            case 28:
                return new ReportRequest(parcel);
            default:
                // Type 29 and above, and negative types, decode as Metadata.
                return new Metadata(parcel);
        }
    }

    @Override
    public Object[] newArray(int i) {
        // Must stay in step with createFromParcel: the same index gives an array of the same
        // class.
        switch (this.type) {
            case 0:
                return new Requirements[i];
            case 1:
                return new TrackGroup[i];
            case 2:
                return new TrackGroupArray[i];
            case 3:
                return new EditorTextInfo[i];
            case 4:
                return new ShaderEntry[i];
            case 5:
                return new HlsTrackMetadataEntry[i];
            case 6:
                return new TrackSelectionParameters[i];
            case 7:
                return new Format[i];
            case 8:
                return new MediaBrowserCompat$MediaItem[i];
            case 9:
                return new MediaDescriptionCompat[i];
            case 10:
                return new MediaMetadataCompat[i];
            case 11:
                return new RatingCompat[i];
            case 12:
                return new ActivityResult[i];
            case 13:
                return new IntentSenderRequest[i];
            case 14:
                return new cu0[i];
            case 15:
                return new eu0[i];
            case 16:
                return new hl0[i];
            case 17:
                return new ll2[i];
            case 18:
                return new nl2[i];
            case 19:
                return new rg0[i];
            case 20:
                return new ParcelableSparseBooleanArray[i];
            case 21:
                return new ParcelableSparseIntArray[i];
            case 22:
                return new AppSkuDetails[i];
            case 23:
                return new ColorInfo[i];
            case 24:
                return new DrmInitData[i];
            case 25:
                return new ResultReceiver[i];
            case 26:
                return new BinderWrapper[i];
            case 27:
                return new PrewarmRequest[i];
            case 28:
                return new ReportRequest[i];
            default:
                return new Metadata[i];
        }
    }
}
