/*
 * Robolectric tests that drive the ShowPhoto editor. Before each test a 40 by 30 JPEG is written
 * to the app cache. Each test starts the editor through EditorTesting, either with a picked image
 * or with the photo directly, then clicks views by id. It then checks the bitmap shown in
 * iv_photo, view visibility, the photo area's background, or the intent the editor starts.
 */
package com.zentelin.cameraiphone;

import static com.zentelin.cameraiphone.EditorTesting.click;
import static com.zentelin.cameraiphone.EditorTesting.itemCount;
import static com.zentelin.cameraiphone.EditorTesting.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShowPhotoTest {
    private File photo;

    @Before
    public void writePhoto() throws Exception {
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        EditorTesting.writeJpeg(photo, 40, 30);
    }

    /**
     * Casts iv_photo's drawable to BitmapDrawable. A view showing no drawable, or some other
     * drawable type, makes the calling test throw rather than fail an assert.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void pickedImageShowsInEditor() {
        ShowPhoto editor = EditorTesting.startWithPick(photo);
        assertEquals(40, shown((ImageView) editor.findViewById(R.id.iv_photo)).getWidth());
        // assertSame checks identity, so the editor must show the ivPhotoStart bitmap object
        // itself, not a copy of it.
        assertSame(editor.ivPhotoStart, shown((ImageView) editor.findViewById(R.id.iv_photo)));
    }

    @Test
    public void pickThatNamesNoFileOpensEmptyAndRotatesNothing() {
        EditorTesting.MediaProvider.install();
        // The content URI goes through the installed MediaProvider helper and resolves to no file.
        // The asserts then expect ivPhotoStart to stay null.
        ShowPhoto editor = EditorTesting.startWithPick(Uri.parse("content://media/external/images/media/7"));
        assertNull(editor.ivPhotoStart);
        // With nothing loaded, both rotate buttons are pressed only to show that they neither
        // throw nor finish the activity.
        click(editor, R.id.lnl_shape);
        click(editor, R.id.lnl_close_text);
        assertFalse(editor.isFinishing());
    }

    @Test
    public void cancellingPickerClosesEditor() {
        ShowPhoto editor = EditorTesting.start(new Intent(RuntimeEnvironment.getApplication(), ShowPhoto.class));
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A cancelled result with null data must make the editor finish.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(editor.isFinishing());
    }

    /** Whether the top middle of what iv_photo shows is more red than blue. */
    private static boolean redOnTop(ImageView view) {
        // Samples two rows below the top at mid-width. For example, after one quarter turn the
        // bitmap is 30 wide, so the pixel is (15, 2).
        int pixel = shown(view).getPixel(shown(view).getWidth() / 2, 2);
        return Color.red(pixel) > Color.blue(pixel);
    }

    @Test
    public void rotatesRightAndLeftByMoreOnEachPress() {
        ShowPhoto editor = EditorTesting.startWithPhoto(photo);
        ImageView photoView = editor.findViewById(R.id.iv_photo);
        // A quarter turn right brings the red left half to the top, a quarter turn left the blue.
        click(editor, R.id.lnl_shape);
        // Every press swaps width and height: an odd number of presses gives width 30, an even
        // number gives 40. Top colours are asserted red after the first press, blue after the
        // third and red after the fifth. Changing how a press adds to the angle breaks this
        // sequence.
        assertEquals(30, shown(photoView).getWidth());
        assertTrue(redOnTop(photoView));
        click(editor, R.id.lnl_shape);
        assertEquals(40, shown(photoView).getWidth());
        click(editor, R.id.lnl_close_text);
        assertEquals(30, shown(photoView).getWidth());
        assertFalse(redOnTop(photoView));
        click(editor, R.id.lnl_close_text);
        assertEquals(40, shown(photoView).getWidth());
        click(editor, R.id.lnl_close_text);
        assertEquals(30, shown(photoView).getWidth());
        assertTrue(redOnTop(photoView));
    }

    @Test
    public void backBeforeDoneReturnsToCamera() {
        ShowPhoto editor = EditorTesting.startWithPhoto(photo);
        // The filter button and the back key are both expected to start MainCameraActivity and
        // finish the editor, each checked on its own editor instance.
        click(editor, R.id.lnl_filter);
        assertEquals(MainCameraActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());

        ShowPhoto other = EditorTesting.startWithPhoto(photo);
        other.onBackPressed();
        assertEquals(MainCameraActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void backgroundItemSetsColourOrPattern() {
        ShowPhoto editor = EditorTesting.startWithPhoto(photo);
        View photoArea = editor.findViewById(R.id.rlt_img);
        // The background list must hold exactly 26 entries. Item 0 must give a solid colour of
        // 0xFFFF2121, and item 15 a drawable built from repeat_shape01. Robolectric's drawable
        // shadow reports which resource created it.
        assertEquals(26, itemCount(editor, R.id.hlist_crop_bg));
        tapItem(editor, R.id.hlist_crop_bg, 0);
        assertEquals(0xFFFF2121, ((ColorDrawable) photoArea.getBackground()).getColor());
        tapItem(editor, R.id.hlist_crop_bg, 15);
        assertEquals(R.drawable.repeat_shape01, shadowOf(photoArea.getBackground()).getCreatedFromResId());
    }

    @Test
    public void upAndFolderSwap() {
        ShowPhoto editor = EditorTesting.startWithPhoto(photo);
        // The up and folder buttons replace each other, so exactly one of them is visible after
        // each click.
        click(editor, R.id.lnl_img_up);
        assertEquals(View.GONE, editor.findViewById(R.id.lnl_img_up).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lnl_fileFolder).getVisibility());
        click(editor, R.id.lnl_fileFolder);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lnl_img_up).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.lnl_fileFolder).getVisibility());
    }
}
