/*
 * Runs the photo editor under Robolectric in its camera flow, on a 40 by 30 photo whose left half
 * is red and right half blue, and presses done once before each test. The tests then drive it only
 * through the EditorTesting helpers: click and tapItem perform a click and idle the main looper,
 * and touch sends one raw motion event. Results are read back from view visibility, from the
 * filter set on the GPUImageView, and from the text, shape and sticker views added as children of
 * the photo area. The helper lastOverlay assumes that each new overlay is appended as the photo
 * area's last child.
 */
package com.zentelin.cameraiphone;

import static com.zentelin.cameraiphone.EditorTesting.click;
import static com.zentelin.cameraiphone.EditorTesting.itemAt;
import static com.zentelin.cameraiphone.EditorTesting.itemCount;
import static com.zentelin.cameraiphone.EditorTesting.tapItem;
import static com.zentelin.cameraiphone.EditorTesting.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentelin.cameraiphone.ultils.Ultil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** The editor after the first done press: filters, text, shapes and stickers. */
@RunWith(RobolectricTestRunner.class)
public class AfterDoneTest {
    /**
     * The activity under test, started fresh for every test by the setup method.
     */
    private ShowPhoto editor;
    /**
     * The layout that receives text, shape and sticker views; tests compare its child count before
     * and after an action.
     */
    private RelativeLayout photoArea;

    /**
     * Writes the photo into the app cache and opens the editor on its path, so each test starts
     * from the state reached after one done press.
     */
    @Before
    public void openAndPressDone() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        EditorTesting.writeJpeg(photo, 40, 30);
        editor = EditorTesting.startWithPhoto(photo);
        photoArea = editor.findViewById(R.id.rlt_img);
        // This first press changes the editor's tabs; pressing the same button again later opens
        // the sticker categories instead.
        click(editor, R.id.lnl_done_sticker);
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE for the view with that id in the editor's layout.
     */
    private int visibility(int id) {
        return editor.findViewById(id).getVisibility();
    }

    /**
     * The most recently added overlay. ViewGroup.getChildAt returns null for index -1, so on an
     * empty area this yields null instead of throwing.
     */
    private View lastOverlay() {
        return photoArea.getChildAt(photoArea.getChildCount() - 1);
    }

    @Test
    public void doneSwapsTabsAndOpensFilterList() {
        // After done, each tab image shows a different drawable; resId compares the resource each
        // drawable was loaded from.
        assertEquals(R.drawable.custom_menutext, resId(R.id.img_close_text));
        assertEquals(R.drawable.custom_menusticker, resId(R.id.img_done));
        assertEquals(R.drawable.custom_menufilter, resId(R.id.img_filter));
        assertEquals(R.drawable.custom_menushape, resId(R.id.img_shape));
        assertEquals(View.VISIBLE, visibility(R.id.img_save));
        assertEquals(View.VISIBLE, visibility(R.id.hlist_filter));
        assertEquals(View.VISIBLE, visibility(R.id.gpuimage));
        // The filter strip holds one item view per entry that prepareFilter returns.
        assertEquals(Ultil.prepareFilter().size(), itemCount(editor, R.id.hlist_filter));
    }

    /**
     * Uses the Robolectric shadow to recover the resource id from which the ImageView's current
     * drawable was created.
     */
    private int resId(int imageViewId) {
        return shadowOf(((ImageView) editor.findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads a private float field by reflection, for filters that expose no getter.
     * getDeclaredField searches only the runtime class itself, not its superclasses, so a field
     * declared higher up throws NoSuchFieldException.
     */
    private static float field(Object filter, String name) throws Exception {
        Field field = filter.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(filter);
    }

    @Test
    public void tappedFilterIsBuiltForItsTypeAndAdjusted() throws Exception {
        GPUImageView gpuView = editor.findViewById(R.id.gpuimage);
        // "Sweet" is EMBOSS at 2: 2% of the 0 to 4 intensity range.
        tapItem(editor, R.id.hlist_filter, 25);
        // Worked value: 0.02 × 4 = 0.08, checked to within 1e-4.
        assertEquals(0.08f, ((GPUImageEmbossFilter) gpuView.getFilter()).getIntensity(), 1e-4);
        // "1992" and "Tomorow" are both MONOCHROME: the filter stays and is adjusted again.
        tapItem(editor, R.id.hlist_filter, 13);
        // Kept so the next tap can show that the same filter object is reused rather than rebuilt.
        GPUImageFilter monochrome = gpuView.getFilter();
        assertEquals(0.57f, field(monochrome, "mIntensity"), 1e-4);
        tapItem(editor, R.id.hlist_filter, 21);
        // Same instance: the second monochrome tap only changed the intensity, from 0.57 to 0.42.
        assertSame(monochrome, gpuView.getFilter());
        assertEquals(0.42f, field(monochrome, "mIntensity"), 1e-4);
        // A blend's value is its image, not an adjustment.
        tapItem(editor, R.id.hlist_filter, 2);
        assertTrue(gpuView.getFilter() instanceof GPUImageColorDodgeBlendFilter);
        // A non-null bitmap shows the blend was given its second image when it was built.
        assertTrue(((GPUImageColorDodgeBlendFilter) gpuView.getFilter()).getBitmap() != null);
    }

    /** Opens the text tools and adds a text. */
    private TextView addText() {
        click(editor, R.id.lnl_close_text);
        click(editor, R.id.row_lnl_add_text);
        // The new text is read back as the last child of the photo area.
        return (TextView) lastOverlay();
    }

    @Test
    public void addsAndEditsText() {
        click(editor, R.id.lnl_close_text);
        assertEquals(View.VISIBLE, visibility(R.id.layout_fonttext_include));
        click(editor, R.id.row_lnl_add_text);
        TextView text = (TextView) lastOverlay();
        assertEquals(editor.getString(R.string.double_click_input_text), text.getText().toString());
        // The text is centred: its layout params carry the CENTER_IN_PARENT rule set to
        // RelativeLayout.TRUE.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) text.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);

        click(editor, R.id.row_lnl_edt_text);
        assertEquals(View.VISIBLE, visibility(R.id.layout_edtiText));
        ((EditText) editor.findViewById(R.id.edt_text)).setText("Hello");
        assertEquals("Hello", text.getText().toString());
        // Done closes the edit panel and returns to the text tools, not to the filter list.
        click(editor, R.id.img_done_editext);
        assertEquals(View.GONE, visibility(R.id.layout_edtiText));
        assertEquals(View.VISIBLE, visibility(R.id.layout_fonttext_include));
    }

    @Test
    public void coloursAndFontsText() {
        TextView text = addText();

        click(editor, R.id.row_lnl_text_color);
        // The text colour choices reuse the shared horizontal list, filled with one item per
        // prepareColor entry.
        assertEquals(Ultil.prepareColor().size(), itemCount(editor, R.id.hlist_crop_bg));
        tapItem(editor, R.id.hlist_crop_bg, 4);
        assertEquals(0xFFFF2121, text.getCurrentTextColor());
        // Back hides the colour panel and shows the text tools again.
        click(editor, R.id.img_back_bg);
        assertEquals(View.GONE, visibility(R.id.lnl_bg));
        assertEquals(View.VISIBLE, visibility(R.id.layout_fonttext_include));

        click(editor, R.id.row_lnl_fonttext);
        assertEquals(View.VISIBLE, visibility(R.id.lnl_font));
        // The font list holds three fonts, read through the same row helper as the horizontal
        // lists.
        assertEquals(3, itemCount(editor, R.id.lv_font));
        Typeface before = text.getTypeface();
        itemAt(editor, R.id.lv_font, 0).performClick();
        // This only proves the typeface object changed; it says nothing about which font was
        // applied.
        assertNotSame(before, text.getTypeface());
        click(editor, R.id.img_back_font);
        assertEquals(View.GONE, visibility(R.id.lnl_font));
        assertEquals(View.VISIBLE, visibility(R.id.layout_fonttext_include));
    }

    @Test
    public void deletesTextAndAsksForTextWhenNone() {
        click(editor, R.id.lnl_close_text);
        for (int id : new int[]{R.id.row_lnl_edt_text, R.id.row_lnl_text_color, R.id.row_lnl_fonttext, R.id.row_lnl_delete_text}) {
            // Clearing toasts first means that a row which showed no toast leaves the latest toast
            // null, so the assertion fails instead of passing on an older toast.
            ShadowToast.reset();
            click(editor, id);
            assertEquals("Enter text, please!", ShadowToast.getTextOfLatestToast());
        }
        int before = photoArea.getChildCount();
        click(editor, R.id.row_lnl_add_text);
        click(editor, R.id.row_lnl_delete_text);
        // Adding one text and then deleting it brings the child count back to where it began.
        assertEquals(before, photoArea.getChildCount());
    }

    @Test
    public void touchedTextBecomesCurrentAndDrags() {
        TextView first = addText();
        // A second text is added so that the delete below has to pick the touched one rather than
        // the newest.
        click(editor, R.id.row_lnl_add_text);
        // Switching to the shape tab first shows that touching a text is what brings the text
        // tools back.
        click(editor, R.id.lnl_shape);
        touch(first, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, visibility(R.id.layout_fonttext_include));
        touch(first, MotionEvent.ACTION_MOVE, 25, 15);
        // The drag from (5, 5) to (25, 15) moves the view by 20 across and 10 down through its
        // translation.
        assertEquals(20f, first.getTranslationX(), 0.01);
        assertEquals(10f, first.getTranslationY(), 0.01);
        click(editor, R.id.row_lnl_delete_text);
        // Delete removed the first text, the one touched, even though the second was added later.
        assertEquals(-1, photoArea.indexOfChild(first));
    }

    /**
     * Reads the drawable's own bitmap, so a color filter or alpha set on the view is not seen. The
     * cast fails if the drawable is not a BitmapDrawable.
     */
    private static int pixel(ImageView view, int x, int y) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void shapeIsAddedReplacedAndRemoved() {
        click(editor, R.id.lnl_shape);
        assertEquals(Ultil.prepareShape().size(), itemCount(editor, R.id.hlist_crop_bg));
        int before = photoArea.getChildCount();
        // Tapping a shape adds exactly one overlay, drawn at alpha 0.6.
        tapItem(editor, R.id.hlist_crop_bg, 2);
        ImageView shape = (ImageView) lastOverlay();
        assertEquals(before + 1, photoArea.getChildCount());
        assertEquals(0.6f, shape.getAlpha(), 1e-4);
        // The black shape becomes a see-through hole; its transparent ground becomes grey.
        assertEquals(0xFFACACAC, pixel(shape, 0, 0));
        assertEquals(0, pixel(shape, 60, 60));

        // A second shape tap replaces the first: the count stays the same but the last child is a
        // new view.
        tapItem(editor, R.id.hlist_crop_bg, 5);
        assertEquals(before + 1, photoArea.getChildCount());
        assertNotSame(shape, lastOverlay());
        // Item 0 removes the current shape and adds nothing.
        tapItem(editor, R.id.hlist_crop_bg, 0);
        assertEquals(before, photoArea.getChildCount());
    }

    @Test
    public void colourPanelTintsFadesTurnsAndRemovesShape() {
        click(editor, R.id.lnl_shape);
        tapItem(editor, R.id.hlist_crop_bg, 3);
        ImageView shape = (ImageView) lastOverlay();
        // Touching the shape makes it current and swaps the colour row for the shape colour panel.
        touch(shape, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.VISIBLE, visibility(R.id.include_color_layout));
        assertEquals(View.GONE, visibility(R.id.lnl_color));
        assertEquals(Ultil.prepareColor().size(), itemCount(editor, R.id.hlistColorShape));

        tapItem(editor, R.id.hlistColorShape, 4);
        // The tint is applied as a SRC_ATOP color filter on the view; the bitmap itself is not
        // changed here.
        assertEquals(new PorterDuffColorFilter(0xFFFF2121, PorterDuff.Mode.SRC_ATOP), shape.getColorFilter());
        ((SeekBar) editor.findViewById(R.id.sbBlur)).setProgress(3);
        // Progress 3 gives alpha 0.3, replacing the 0.6 that a new shape starts with.
        assertEquals(0.3f, shape.getAlpha(), 1e-4);

        // shape_03 is a triangle pointing up, its hole clear near the bottom middle and the ground
        // above its tip tinted: a quarter turn right takes those to the left and the right middle.
        shape.buildDrawingCache();
        // The drawing cache holds the view as drawn, tint included, unlike pixel(), which reads
        // the raw bitmap; the copy makes it readable with getPixel.
        Bitmap drawn = shape.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
        assertEquals(0, drawn.getPixel(160, 270));
        assertEquals(0xFFFF2121, drawn.getPixel(160, 10));
        // A clockwise quarter turn moves pixel (x, y) to (h − 1 − y, x). With h = 320, (160, 270)
        // goes to (49, 160) and (160, 10) to (309, 160).
        click(editor, R.id.lnl_rotateRightShape);
        assertEquals(0, pixel(shape, 49, 160));
        // pixel() reads the drawable's own bitmap, so finding the tint there shows that the turned
        // bitmap includes the tint.
        assertEquals(0xFFFF2121, pixel(shape, 309, 160));
        // A left turn undoes the right turn, so both sample points return to where they were.
        click(editor, R.id.lnl_rotateLeftShape);
        assertEquals(0, pixel(shape, 160, 270));
        assertEquals(0xFFFF2121, pixel(shape, 160, 10));

        click(editor, R.id.lnl_removeShape);
        assertEquals(-1, photoArea.indexOfChild(shape));
        assertEquals(View.GONE, visibility(R.id.include_color_layout));
        // Removing the shape also closes its panel and refills the list with the shapes.
        assertEquals(Ultil.prepareShape().size(), itemCount(editor, R.id.hlist_crop_bg));
    }

    @Test
    public void stickerCategoriesSetsAndAdd() {
        // The second done press opens the sticker categories, six of them.
        click(editor, R.id.lnl_done_sticker);
        assertEquals(6, itemCount(editor, R.id.hlist_crop_bg));
        int[] sizes = {Ultil.listStickerType01().size(), Ultil.listStickerType02().size(), Ultil.listStickerType03().size(),
                Ultil.listStickerType04().size(), Ultil.listStickerType05().size(), Ultil.listStickerType06().size()};
        for (int category = 0; category < 6; category++) {
            // Each category opens its own set, sized by the matching listStickerType method, and
            // back returns to the six categories.
            tapItem(editor, R.id.hlist_crop_bg, category);
            assertEquals(sizes[category], itemCount(editor, R.id.hlist_crop_bg));
            click(editor, R.id.img_back_bg);
            assertEquals(6, itemCount(editor, R.id.hlist_crop_bg));
        }
        // Category 4 and then item 0 add the candy_01 sticker, centred like a new text.
        tapItem(editor, R.id.hlist_crop_bg, 4);
        tapItem(editor, R.id.hlist_crop_bg, 0);
        ImageView sticker = (ImageView) lastOverlay();
        assertEquals(R.drawable.candy_01, shadowOf(sticker.getDrawable()).getCreatedFromResId());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) sticker.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);

        touch(sticker, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.VISIBLE, visibility(R.id.include_color_layout));
        // Stickers share the shape colour panel; any choice sets some color filter on the sticker.
        tapItem(editor, R.id.hlistColorShape, 1);
        assertTrue(sticker.getColorFilter() != null);
        // Done on the panel closes it and returns to the categories, and the sticker stays in the
        // photo area.
        click(editor, R.id.lnl_doneShape);
        assertEquals(View.GONE, visibility(R.id.include_color_layout));
        assertEquals(6, itemCount(editor, R.id.hlist_crop_bg));
        assertTrue(photoArea.indexOfChild(sticker) >= 0);
    }
}
