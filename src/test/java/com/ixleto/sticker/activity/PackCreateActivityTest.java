/*
 * Opens the pack-creation screen with a saved sticker image, a tray image and border extras, as
 * the editor passes them. One test shows that confirming stores the pack under the given
 * identifier, with its name, author, tray, sticker and border color, opens its details and
 * finishes. The other shows the 30-character limit on name and author. It also shows that empty
 * fields take hints: "My stickers" for the first pack, the app name as author, and a counted "My
 * pack N" once packs exist.
 */
package com.ixleto.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackManager;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testutil.AppState;
import testutil.Packs;

/** The editor's "new pack": name and author, then the pack's details. */
@RunWith(RobolectricTestRunner.class)
public class PackCreateActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    /** Opens the screen as the editor does, with the saved sticker and tray image. */
    private PackCreateActivity open(String identifier) throws Exception {
        File image = Packs.writeImage(identifier, "isticker_9.webp", 0xFFFF0000);
        File tray = Packs.writeImage(identifier, "isticker_9head.webp", 0xFFFF0000);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PackCreateActivity.class)
                .putExtra("extra_image_path", image.getPath())
                .putExtra("extra_image_head_path", tray.getPath())
                .putExtra("extra_has_border", true)
                .putExtra("extra_has_border_color", 0xFF112233);
        return Robolectric.buildActivity(PackCreateActivity.class, intent).setup().get();
    }

    @Test
    public void confirmCreatesThePackAndOpensItsDetails() throws Exception {
        PackCreateActivity activity = open("istickerdir_9");
        activity.nameInput.setText("Cats");
        activity.authInput.setText("Ann");
        // Confirming with valid fields stores the pack at once, so findPack can see it straight
        // after the click.
        activity.confirmButton.performClick();

        StickerPack pack = StickerPackManager.getInstance().findPack("istickerdir_9");
        assertEquals("Cats", pack.name);
        assertEquals("Ann", pack.publisher);
        assertEquals("isticker_9head.webp", pack.trayImageFile);
        assertEquals("isticker_9.webp", pack.getStickers().get(0).imageFileName);
        // The border color from the extras ends up on the stored sticker.
        assertEquals(0xFF112233, pack.getStickers().get(0).getHasBorderColor());
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(5, details.getIntExtra("sticker_pack_name", 0));
        assertEquals("istickerdir_9", ((StickerPack) details.getParcelableExtra("sticker_pack_data")).identifier);
        // The screen finishes after handing off to details.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void namesOver30AreRefusedAndEmptyFieldsTakeTheHints() throws Exception {
        PackCreateActivity activity = open("istickerdir_9");
        activity.nameInput.setText("n".repeat(31));
        // The counter shows the length over the limit and turns to the asserted color once the
        // name passes 30 characters.
        assertEquals("31 / 30", activity.nameSize.getText().toString());
        assertEquals(0xFFFF0000, activity.nameSize.getCurrentTextColor());
        // The over-long name is refused. Next, the author alone is over 30 characters, and that
        // attempt shows the toast.
        activity.confirmButton.performClick();
        activity.nameInput.setText("Cats");
        activity.authInput.setText("a".repeat(31));
        activity.confirmButton.performClick();
        assertEquals("At most 30 characters", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt stored the pack or started another screen.
        assertNull(StickerPackManager.getInstance().findPack("istickerdir_9"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The first pack: an empty name is the hint "My stickers", an empty author the app's name.
        activity.nameInput.setText("");
        // An author of only a space counts as empty and takes the app name.
        activity.authInput.setText(" ");
        activity.confirmButton.performClick();
        StickerPack first = StickerPackManager.getInstance().findPack("istickerdir_9");
        assertEquals("My stickers", first.name);
        assertEquals("Sticker Maker", first.publisher);

        // With packs in the store the hint counts them: "My pack 1".
        PackCreateActivity second = open("istickerdir_10");
        second.nameInput.setText("");
        second.confirmButton.performClick();
        assertEquals("My pack 1", StickerPackManager.getInstance().findPack("istickerdir_10").name);
    }
}
