/*
 * Tests how the editor saves its picture in each flow, what the share screen does with a saved
 * image, and how Ultil.loadfileSD lists the albums folder. Each test writes the 40 by 30
 * red-and-blue photo into the app cache, then either opens the editor on it or opens the share
 * screen pointed at it. Saved pictures are checked after decoding, with colour tolerances because
 * JPEG compression shifts pixel values.
 */
package com.zentelin.cameraiphone;

import static com.zentelin.cameraiphone.EditorTesting.click;
import static com.zentelin.cameraiphone.EditorTesting.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.zentelin.cameraiphone.models.ImageShow;
import com.zentelin.cameraiphone.ultils.Ultil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveAndShareTest {
    private File photo;
    /**
     * The iCamera folder under the public Pictures directory, where the gallery flow writes new
     * pictures.
     */
    private File albums;

    @Before
    public void writePhoto() throws Exception {
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        EditorTesting.writeJpeg(photo, 40, 30);
        albums = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "iCamera");
    }

    /**
     * A pixel counts as grey when its red and green are each within 24 of its blue; 0xFFACACAC
     * passes with differences of 0.
     */
    private static boolean grey(int pixel) {
        return Math.abs(Color.red(pixel) - Color.blue(pixel)) < 24 && Math.abs(Color.green(pixel) - Color.blue(pixel)) < 24;
    }

    /** Whether the picture shows the photo's red half a third of the way in, at mid height. */
    private static boolean redLeftOfMiddle(Bitmap picture) {
        // A third of the width lands in the red left half; for the 40 pixel photo that is x = 13,
        // left of the split at 20.
        int pixel = picture.getPixel(picture.getWidth() / 3, picture.getHeight() / 2);
        return Color.red(pixel) > 200 && Color.green(pixel) < 60;
    }

    @Test
    public void saveInGalleryFlowWritesNewPictureAndOpensShare() {
        // The gallery flow: the picker answers with the photo before the editor's window shows.
        ShowPhoto editor = EditorTesting.startWithPick(photo);
        click(editor, R.id.lnl_done_sticker);
        click(editor, R.id.lnl_shape);
        // Shape 1 is added so that the saved picture carries its overlay.
        tapItem(editor, R.id.hlist_crop_bg, 1);
        click(editor, R.id.img_save);

        // The first broadcast is the media scan of the new file, and it gives the saved path.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertEquals(albums, saved.getParentFile());
        // New pictures are named icamera followed by digits and .jpg.
        assertTrue(saved.getName().matches("icamera\\d+\\.jpg"));
        assertEquals("Picture was saved in albums.", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), share.getStringExtra("image"));

        // The photo's red half shows through shape_01's hole; the grey overlay covers the corner.
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved picture is square even though the photo is 40 by 30.
        assertEquals(picture.getWidth(), picture.getHeight());
        assertTrue(redLeftOfMiddle(picture));
        assertTrue(grey(picture.getPixel(2, 2)));
    }

    /**
     * In the camera flow, saving overwrites the photo in place, at the width of the photo area,
     * and leaves the albums folder absent or empty.
     */
    @Test
    public void saveInCameraFlowOverwritesThePhoto() {
        ShowPhoto editor = EditorTesting.startWithPhoto(photo);
        click(editor, R.id.lnl_done_sticker);
        click(editor, R.id.img_save);
        assertEquals(photo.getAbsolutePath(), shadowOf(editor).getNextStartedActivity().getStringExtra("image"));
        Bitmap picture = BitmapFactory.decodeFile(photo.getPath());
        assertEquals(editor.findViewById(R.id.rlt_img).getWidth(), picture.getWidth());
        assertFalse(albums.exists() && albums.list().length > 0);
    }

    /**
     * A filter tapped just before saving does not change the saved photo; the red half still
     * shows.
     */
    @Test
    public void saveBeforeTheFilterIsCapturedKeepsThePhoto() {
        ShowPhoto editor = EditorTesting.startWithPhoto(photo);
        click(editor, R.id.lnl_done_sticker);
        tapItem(editor, R.id.hlist_filter, 25);
        click(editor, R.id.img_save);
        Bitmap picture = BitmapFactory.decodeFile(photo.getPath());
        assertTrue(redLeftOfMiddle(picture));
    }

    /**
     * A plain file at the folder's path makes the save fail: a toast says so, no share screen
     * starts and no scan is broadcast.
     */
    @Test
    public void saveThatCannotWriteSaysSoAndStays() throws Exception {
        // A file stands where the albums folder goes.
        albums.getParentFile().mkdirs();
        assertTrue(albums.createNewFile());
        ShowPhoto editor = EditorTesting.startWithPick(photo);
        click(editor, R.id.lnl_done_sticker);
        click(editor, R.id.img_save);
        assertEquals("Picture was not saved.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void backAfterDoneAsksFirst() {
        ShowPhoto editor = EditorTesting.startWithPhoto(photo);
        click(editor, R.id.lnl_done_sticker);
        editor.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());

        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainCameraActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    /**
     * Opens the share screen on the cached photo, passed by path in the image extra.
     */
    private ShareImageActivity shareScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class);
        intent.putExtra("image", photo.getAbsolutePath());
        return Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
    }

    @Test
    public void shareToAppsThatAreMissing() {
        ShareImageActivity share = shareScreen();
        click(share, R.id.btn_facebook);
        assertEquals(share.getString(R.string.dont_install) + " Facebook.", ShadowToast.getTextOfLatestToast());
        click(share, R.id.btn_instagram);
        assertEquals(share.getString(R.string.dont_install) + " Instagram.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void shareByEmailOrMoreCarriesTheImage() {
        ShareImageActivity share = shareScreen();
        for (int button : new int[]{R.id.btn_email, R.id.btn_more}) {
            click(share, button);
            Intent chooser = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void loadfileSDListsSavedPictures() throws Exception {
        // Returns null, not an empty list, while no picture has been written.
        assertNull(Ultil.loadfileSD());
        EditorTesting.writeJpeg(new File(albums, "icamera1.jpg"), 4, 4);
        assertTrue(new File(albums, "notes.txt").createNewFile());
        List<ImageShow> pictures = Ultil.loadfileSD();
        // Only the JPEG is listed; the text file beside it is skipped.
        assertEquals(1, pictures.size());
        assertEquals("icamera1.jpg", pictures.get(0).getName());
        assertEquals(new File(albums, "icamera1.jpg").getPath(), pictures.get(0).getPath());
    }
}
