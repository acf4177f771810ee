/*
 * Builds one sample pack holding a single bordered sticker, then checks that it survives the JSON
 * column, the sticker list converter and a Parcel round trip. It also covers the version bump, the
 * list order and the update-in-place used for cached packs. assertSamePack compares each result
 * against the literals fixed in pack().
 */
package com.ixleto.sticker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pack's forms: provider/backup JSON, database column, intent Parcel, and its order. */
@RunWith(RobolectricTestRunner.class)
public class StickerPackTest {

    private static StickerPack pack(String identifier) {
        // "7" is the starting imageDataVersion, which versionAutoAdd later raises to "8".
        StickerPack pack = new StickerPack(identifier, "Cats", "Ann", "t.webp", "", "", "", "", "7", false);
        Sticker sticker = new Sticker("a.webp", new ArrayList<>(Collections.singletonList("😀")));
        sticker.setHasBorder(true);
        sticker.setHasBorderColor(0xFFFF0000);
        sticker.setSize(10);
        List<Sticker> stickers = new ArrayList<>();
        stickers.add(sticker);
        pack.setStickers(stickers);
        pack.setIsAddToGboardNew(true);
        // The total is computed only after the stickers are set; the single sticker of size 10
        // gives the 10 that assertSamePack expects.
        pack.calTotalSize();
        return pack;
    }

    private static void assertSamePack(StickerPack expected, StickerPack actual) {
        assertEquals(expected.identifier, actual.identifier);
        assertEquals(expected.name, actual.name);
        assertEquals(expected.imageDataVersion, actual.imageDataVersion);
        // The total size is checked against the literal 10, not expected.getTotalSize(), so a copy
        // that loses the field cannot pass by matching a zero on both sides.
        assertEquals(10, actual.getTotalSize());
        assertTrue(actual.getIsAddToGboardNew());
        Sticker sticker = actual.getStickers().get(0);
        assertEquals("a.webp", sticker.imageFileName);
        assertEquals(0xFFFF0000, sticker.getHasBorderColor());
        assertEquals("😀", sticker.emojis.get(0));
    }

    @Test
    public void jsonColumnAndParcelKeepThePack() {
        StickerPack pack = pack("istickerdir_1");
        // The "json" value in the pack's ContentValues must parse back into a whole StickerPack
        // with Gson.
        assertSamePack(pack, new Gson().fromJson(pack.getContentValues().getAsString("json"), StickerPack.class));

        StickerConverter converter = new StickerConverter();
        // The stickers go to their database value and back; the file name must survive.
        List<Sticker> column = converter.convertToEntityProperty(converter.convertToDatabaseValue(pack.getStickers()));
        assertEquals("a.webp", column.get(0).imageFileName);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(pack, 0);
        // The read must start at position 0, where writeParcelable began.
        parcel.setDataPosition(0);
        assertSamePack(pack, parcel.readParcelable(StickerPack.class.getClassLoader()));
        parcel.recycle();
    }

    @Test
    public void versionOrderAndUpdate() {
        StickerPack pack = pack("istickerdir_1");
        // A numeric version is raised by one ("7" becomes "8"). A non-numeric one such as "x"
        // restarts at "1".
        pack.versionAutoAdd();
        assertEquals("8", pack.imageDataVersion);
        pack.imageDataVersion = "x";
        pack.versionAutoAdd();
        assertEquals("1", pack.imageDataVersion);

        List<StickerPack> packs = new ArrayList<>();
        packs.add(pack("istickerdir_100"));
        packs.add(pack("istickerdir_300"));
        packs.add(pack("istickerdir_200"));
        // After sorting, the highest identifier comes first and the lowest last: 300, then 200,
        // then 100.
        Collections.sort(packs);
        assertEquals("istickerdir_300", packs.get(0).identifier);
        assertEquals("istickerdir_100", packs.get(2).identifier);

        StickerPack cached = pack("istickerdir_1");
        cached.setId(5L);
        StickerPack renamed = pack("istickerdir_1");
        renamed.setName("Dogs");
        // updateAll takes the new name from renamed but keeps cached's database id of 5.
        cached.updateAll(renamed);
        assertEquals("Dogs", cached.name);
        assertEquals(Long.valueOf(5), cached.getId());
        // The probe sticker carries only the file name, with null emojis, and it is still found.
        assertEquals("a.webp", cached.findSticker(new Sticker("a.webp", null)).imageFileName);
    }
}
