/*
 * Runs a two-stage photo editor screen. It loads a picture from the system picker, or from the
 * path in the pathImageEdit extra when the intent carries fromCameraOS9, and shows it in iv_photo
 * inside the square container rlt_img. In the first stage the bottom buttons rotate the photo or
 * go back to MainCameraActivity. Pressing lnl_done_sticker ends that stage: checkDone becomes
 * true, the buttons become text, sticker, shape and filter tabs, and rlt_img is snapshotted into
 * the GPUImage view for filtering. After that, the string strArea records the active mode and
 * decides what a tap in the shared list LVShape does, while listShape is cleared and refilled to
 * change what the list shows. Saving draws rlt_img and every view added to it into a bitmap,
 * writes it as a JPEG and opens ShareImageActivity.
 */
package com.zentelin.cameraiphone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zentelin.cameraiphone.adapters.ListBackgroundAdapter;
import com.zentelin.cameraiphone.adapters.ListFilterAdapter;
import com.zentelin.cameraiphone.adapters.ListFontTextAdapter;
import com.zentelin.cameraiphone.adapters.ListShapeAdapter;
import com.zentelin.cameraiphone.callbacks.ItemFontCallback;
import com.zentelin.cameraiphone.models.FilterObject;
import com.zentelin.cameraiphone.models.FontObject;
import com.zentelin.cameraiphone.models.ShapeObject;
import com.zentelin.cameraiphone.touchscreen.MultiTouchListener;
import com.zentelin.cameraiphone.ultils.GPUImageFilterTools;
import com.zentelin.cameraiphone.ultils.Ultil;
import com.zentelin.cameraiphone.view.BubbleInputDialog;
import com.zentelin.cameraiphone.view.BubbleTextView;
import com.zentelin.cameraiphone.view.StickerView;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The activity is the click listener for every button registered in getUI and getUIColorLayout, so
 * onClick routes by view id. It also receives GPUImageView save callbacks.
 */
public class ShowPhoto extends Activity implements View.OnClickListener, GPUImageView.OnPictureSavedListener {

    /**
     * Mode that decides what a tap in LVShape does and where img_back_bg returns to. It starts as
     * background, so before any tab is chosen a tap sets rlt_img's background. Other values set
     * here include shape, sticker, setColorText, clickShape, clickSticker, filter and the empty
     * string. Any value the tap handler does not match opens a sticker set.
     */
    private String strArea = "background";
    /**
     * Hidden during the first stage. From the first lnl_done_sticker press on, it holds the
     * snapshot of rlt_img that filters are rendered on.
     */
    private GPUImageView mGPUImageView;
    /**
     * Filter currently set on mGPUImageView. switchFilterTo compares its class with a new filter's
     * class to decide whether to replace it.
     */
    private GPUImageFilter mFilter;
    /**
     * Rebuilt for mFilter each time mFilter is replaced. The filter tap handler uses it to apply a
     * picked entry's strength.
     */
    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    /**
     * Together with mCurrentView, it tracks which bubble or sticker is in edit mode.
     * setCurrentEdit and the onEdit callbacks turn the other one off before marking the new one.
     */
    private BubbleTextView mCurrentEditTextView;
    private StickerView mCurrentView;
    private BubbleInputDialog mBubbleInputDialog;
    /**
     * Sticker and bubble views in the order kept by the onTop callbacks, which move a view to the
     * end. The delete callbacks remove a view from this list and from rlt_img together.
     */
    private ArrayList<View> mViews;

    private ImageView iv_photo, imgaddShape, imgCurrent, img_back_bg, img_save, img_close_text, img_shape, img_done,
            img_filter,
            img_back_font;
    private LinearLayout lnl_shape, lnl_img_up, lnl_fileFolder;
    private HListView LVShape;
    private ListBackgroundAdapter adapter;
    /**
     * Holds the colours, shape drawables, sticker types or stickers for the current strArea. It is
     * shared with adapterShape, adapter and, after a shape tap, adapterColorShape. Each mode
     * change clears and refills it and then calls adapter.notifyDataSetChanged so LVShape redraws.
     */
    private List<ShapeObject> listShape;
    private List<ShapeObject> listColorInShape;
    private List<ShapeObject> listColorFilter;
    private ListShapeAdapter adapterShape;
    private ListFontTextAdapter adapterFont;
    private ListBackgroundAdapter adapterColorShape;

    /**
     * Non-zero once a shape overlay has been added in shape mode. The tap handler reads it to know
     * that imgaddShape exists and must be removed before a new overlay is added.
     */
    private int count = 0;
    private TextView tv_title_fozo;
    /**
     * Text views added to rlt_img. While it is empty, the edit, colour, font and delete text
     * buttons only show a toast.
     */
    private List<TextView> listTextView = new ArrayList<>();
    /**
     * Sticker image views added by CreateNewImageView. The remove button takes imgCurrent out of
     * this list.
     */
    private List<ImageView> listImageView = new ArrayList<>();
    private List<FilterObject> listFilter;
    private ListFilterAdapter adapterFilter;
    private HListView LV_filter, lv_font;
    /**
     * False during the first stage, where the shape, text and filter buttons rotate the photo or
     * leave. The first lnl_done_sticker press sets it true, and nothing here sets it back.
     */
    private boolean checkDone = false;
    /**
     * Text view that the edit, colour, font and delete actions work on: the one most recently
     * created, or the one last tapped.
     */
    private TextView tv_isCheck;
    private HListView hlistColorShape;
    private SeekBar sbBlur;

    private LinearLayout lnl_removeShape, lnl_rotateLeftShape, lnl_rotateRightShape;
    private LinearLayout lnl_close_text, lnl_done_sticker, lnl_filter;
    private LinearLayout lnl_doneShape;
    private LinearLayout row_lnl_text_color, lnl_bg, lnl_font;

    private Typeface typeface;
    private Intent intent;
    /**
     * isGallery is true unless the launch came from the camera. It decides both where the photo is
     * loaded from and which file SaveImage writes. isFilter turns true once any filter has been
     * picked.
     */
    private boolean isGallery, isFilter;
    private RelativeLayout lnl_color, rlt_img;
    private LinearLayout layout_fonttext_include;
    private RelativeLayout layout_edtiText;
    private MultiTouchListener multiTouchListener;
    private LinearLayout include_color_layout;

    /**
     * Quarter-turn multipliers for the rotate actions. rotateImage raises the matching counter
     * after each use, and tapping a shape or sticker resets both counters to 1.
     */
    private int countRight = 1, countLeft = 1;
    private List<FontObject> listFont;

    private PhotoViewAttacher mAttacher;
    /**
     * The photo as loaded, before any rotation. The first-stage rotations always start again from
     * this bitmap, so their turns never stack on an already rotated copy.
     */
    public Bitmap ivPhotoStart;

    private String typeFont;
    /**
     * Latest capture of mGPUImageView made by GetFilter. It stays null until a capture finishes.
     */
    private Bitmap bitmapFilter = null;
    /**
     * Watcher added by the latest edit-text press. It is kept so the next press can detach it.
     */
    private TextWatcher textWatcher;

    private String strBack = "";
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Image path from the pathImageEdit extra in the camera flow. In that flow, SaveImage writes
     * over this same file.
     */
    private String pathCamera = "";
    private EditText edt_text;
    /**
     * Set by SaveImage to the file it targets. saveImage reads it for the share intent, and only
     * after a successful write.
     */
    private File file_img_created;
    /**
     * Handed to the font list adapter. A font pick loads fonts/ plus the given name from assets
     * and applies it to tv_isCheck.
     */
    ItemFontCallback callback = new ItemFontCallback() {
        @Override
        public void itemFontClickListenner(String nameFont) {
            typeFont = nameFont;
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + typeFont);
            tv_isCheck.setTypeface(typeface);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // isGallery is set true before getUI runs, so that getUI can clear it when the intent
        // carries fromCameraOS9.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_photo);
        isGallery = true;
        getUI();
    }

    /**
     * Binds views, loads the photo, then wires the list and seek bar handlers. getUIColorLayout
     * must run before sbBlur and hlistColorShape get their listeners, because that method is what
     * looks them up.
     */
    private void getUI() {
        intent = getIntent();
        // A camera launch takes the photo path from the intent and skips the picker.
        if (intent.getBooleanExtra("fromCameraOS9", false)) {
            isGallery = false;
            pathCamera = intent.getStringExtra("pathImageEdit");
        }
        iv_photo = findViewById(R.id.iv_photo);
        LVShape = findViewById(R.id.hlist_crop_bg);
        LV_filter = findViewById(R.id.hlist_filter);
        rlt_img = findViewById(R.id.rlt_img);
        img_save = findViewById(R.id.img_save);
        layout_edtiText = findViewById(R.id.layout_edtiText);
        lv_font = findViewById(R.id.lv_font);
        lnl_close_text = findViewById(R.id.lnl_close_text);
        lnl_filter = findViewById(R.id.lnl_filter);
        findViewById(R.id.row_lnl_fonttext).setOnClickListener(this);
        findViewById(R.id.row_lnl_delete_text).setOnClickListener(this);
        findViewById(R.id.row_lnl_add_text).setOnClickListener(this);
        findViewById(R.id.row_lnl_edt_text).setOnClickListener(this);
        findViewById(R.id.img_done_editext).setOnClickListener(this);
        img_back_bg = findViewById(R.id.img_back_bg);
        img_back_font = findViewById(R.id.img_back_font);
        lnl_img_up = findViewById(R.id.lnl_img_up);
        lnl_fileFolder = findViewById(R.id.lnl_fileFolder);
        tv_title_fozo = findViewById(R.id.tv_title_fozo);
        findViewById(R.id.img_back_font).setOnClickListener(this);
        edt_text = findViewById(R.id.edt_text);
        lnl_color = findViewById(R.id.lnl_color);
        lnl_done_sticker = findViewById(R.id.lnl_done_sticker);
        layout_fonttext_include = findViewById(R.id.layout_fonttext_include);
        lnl_bg = findViewById(R.id.lnl_bg);
        lnl_font = findViewById(R.id.lnl_font);
        lnl_shape = findViewById(R.id.lnl_shape);
        lnl_filter = findViewById(R.id.lnl_filter);
        row_lnl_text_color = findViewById(R.id.row_lnl_text_color);
        mGPUImageView = findViewById(R.id.gpuimage);
        // Hidden at first, so iv_photo, where the zoom attacher works, is what the user sees.
        mGPUImageView.setVisibility(View.GONE);

        img_close_text = findViewById(R.id.img_close_text);
        img_done = findViewById(R.id.img_done);
        img_filter = findViewById(R.id.img_filter);
        img_shape = findViewById(R.id.img_shape);

        lnl_filter.setOnClickListener(this);
        lnl_shape.setOnClickListener(this);
        lnl_done_sticker.setOnClickListener(this);
        row_lnl_text_color.setOnClickListener(this);
        lnl_close_text.setOnClickListener(this);
        img_save.setOnClickListener(this);
        img_back_bg.setOnClickListener(this);
        img_back_font.setOnClickListener(this);
        lnl_img_up.setOnClickListener(this);
        lnl_fileFolder.setOnClickListener(this);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Pacifico.ttf");
        tv_title_fozo.setTypeface(typeface);

        listFilter = Ultil.prepareFilter();
        listColorFilter = Ultil.listColorBorderFilter();
        listShape = new ArrayList<>();
        adapterShape = new ListShapeAdapter(listShape, this);
        mViews = new ArrayList<>();
        // In the gallery flow the photo arrives later, in onActivityResult. In the camera flow it
        // is decoded here from pathCamera. Either way, ivPhotoStart keeps the unrotated bitmap.
        if (isGallery) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, REQUEST_PICK_IMAGE);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(pathCamera);
            iv_photo.setImageBitmap(bitmap);
            ivPhotoStart = bitmap;
        }
        // PhotoViewAttacher gives iv_photo pinch zoom and panning. In the gallery flow it is
        // attached before the picked image has arrived.
        mAttacher = new PhotoViewAttacher(iv_photo);

        // listShape receives its 26 starting entries before the adapter is built on it, so LVShape
        // opens showing them in background mode.
        prepareShape();
        adapter = new ListBackgroundAdapter(listShape, this);

        LVShape.setHeaderDividersEnabled(true);
        LVShape.setFooterDividersEnabled(true);
        LVShape.setAdapter(adapter);
        // Dispatches on strArea. In shape mode, position 0 removes the current overlay and any
        // other position replaces it. Trace starting with count 0: tapping position 3 raises count
        // to 1 and adds an overlay. Tapping position 5 next sees count 1, raises it to 2, removes
        // that overlay, raises it to 3 and adds the new one.
        LVShape.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (strArea.equalsIgnoreCase("shape")) {
                    ShapeObject shapeObject = listShape.get(position);
                    if (position == 0) {
                        if (count != 0) {
                            //Dang Chon Mac dinh
                            rlt_img.removeView(imgaddShape);
                        }
                    } else {
                        if (count != 0) {
                            count++;
                            rlt_img.removeView(imgaddShape);
                        }
                        count++;
                        addShape(shapeObject);
                    }
                } else if (strArea.equalsIgnoreCase("background")) {
                    ShapeObject shapeObject = listShape.get(position);
                    rlt_img.setBackgroundResource(shapeObject.getShapeDrawable());
                } else if (strArea.equalsIgnoreCase("sticker")) {
                    img_back_bg.setVisibility(View.VISIBLE);
                    ShapeObject shapeObject = listShape.get(position);
                    CreateNewImageView(shapeObject.getShapeDrawable());

                } else if (strArea.equalsIgnoreCase("setColorText")) {
                    ShapeObject shapeObject = listShape.get(position);
                    // Entries in this mode are colour resources. Each one is resolved to a colour
                    // and set on the selected text view.
                    tv_isCheck.setTextColor(getResources().getColor(shapeObject.getShapeDrawable()));
                } else {
                    // Any other mode, including the empty string used for the sticker category
                    // list, treats the position as a category index for switchSticker.
                    img_back_bg.setVisibility(View.VISIBLE);
                    switchSticker(position);
                }
            }
        });

        mBubbleInputDialog = new BubbleInputDialog(this);
        // When the dialog completes, the text, font and colour are set on the bubble view the
        // dialog was opened for.
        mBubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View v, String text, String font, int color) {
                BubbleTextView textView = (BubbleTextView) v;
                textView.setText(text, font, color);
            }
        });

        // set padding top cho relative
        Display display = getWindowManager().getDefaultDisplay();
        // rlt_img becomes a square as wide as the screen, placed under rlt_tab. On a display 1080
        // pixels wide it is 1080 by 1080, which is also the size of generateBitmap's snapshot and
        // of the saved picture.
        int width = display.getWidth();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.width = width;
        params.height = width;
        params.addRule(RelativeLayout.BELOW, R.id.rlt_tab);
        params.topMargin = getResources().getInteger(R.integer.padding);
        rlt_img.setLayoutParams(params);
        rlt_img.invalidate();
        // The font list is built from the fonts asset folder, and picks go through callback.
        listFont = Ultil.prepareFont(this, "fonts");
        adapterFont = new ListFontTextAdapter(listFont, this, callback);
        lv_font.setAdapter(adapterFont);
        // Must run before the two listeners below are set, because it assigns sbBlur and
        // hlistColorShape.
        getUIColorLayout();
        sbBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 10 to get the view's opacity, so progress 6 gives 0.6.
                // imgCurrent is the shape or sticker tapped last.
                imgCurrent.setAlpha((float) progress / 10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        hlistColorShape.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShapeObject shape = (ShapeObject) parent.getItemAtPosition(position);
                // Tints the selected shape or sticker with the tapped colour resource.
                // ImageView.setColorFilter with a single colour uses SRC_ATOP, so transparent
                // pixels stay transparent.
                imgCurrent.setColorFilter(getResources().getColor(shape.getShapeDrawable()));
            }
        });

        // strBack is still empty at this point, so img_back_bg starts hidden.
        if (strBack.equalsIgnoreCase("")) {
            img_back_bg.setVisibility(View.GONE);
        }

        LV_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.setSelected(true);
                FilterObject entry = (FilterObject) parent.getItemAtPosition(position);
                GPUImageFilter filter = GPUImageFilterTools.createFilterForType(ShowPhoto.this, entry.getFilter());
                switchFilterTo(filter);
                // Entries with a value above 100 are used without any adjust call.
                if (entry.getValues() <= 100) {
                    if (mFilterAdjuster != null)
                        mFilterAdjuster.adjust(entry.getValues());
                }
                mGPUImageView.requestRender();
                isFilter = true;
                // Each tap starts its own capture task. Whichever task finishes last leaves its
                // bitmap in iv_photo and bitmapFilter.
                new GetFilter().execute();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker request is handled here. A cancelled pick closes the editor, since there
        // is then no photo to edit.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    // The first decode is at full size. If it throws or runs out of memory, it is
                    // retried with inSampleSize 8, which divides each side by 8: a 4000 by 3000
                    // photo comes back as 500 by 375.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    // The content URI is turned into a file path first. If no file exists at that
                    // path, nothing is loaded and iv_photo stays empty.
                    File file = new File(getRealPathFromURI(data.getData()));
                    if (file.exists()) {
                        try {
                            ivPhotoStart = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                            // ivPhotoStart is set on every API level, but the bitmap is shown in
                            // iv_photo only on API 16 and later.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                iv_photo.setImageBitmap(ivPhotoStart);
                            }
                        } catch (Exception | OutOfMemoryError e) {
                            options.inSampleSize = 8;
                            ivPhotoStart = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                iv_photo.setImageBitmap(ivPhotoStart);
                            }
                        }
                    }
                } else {
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Several buttons change meaning with checkDone. Before it is set, lnl_shape rotates the
        // photo right, lnl_close_text rotates it left and lnl_filter goes back to the camera
        // screen.
        switch (v.getId()) {
            case R.id.lnl_removeShape:
                // Removes the selected shape or sticker, then returns the panel to the list it
                // came from, as lnl_doneShape does. A shape overlay is never in listImageView, so
                // for shapes the list removal finds nothing.
                rlt_img.removeView(imgCurrent);
                listImageView.remove(imgCurrent);
                // clickShape returns to shape mode with the shape list. clickSticker returns to
                // the sticker category list with strArea set to empty. In any other mode only the
                // view is removed.
                if (strArea.equalsIgnoreCase("clickShape")) {
                    strArea = "shape";
                    lnl_font.setVisibility(View.GONE);
                    include_color_layout.setVisibility(View.GONE);
                    lnl_color.setVisibility(View.VISIBLE);
                    listShape.clear();
                    lnl_bg.setVisibility(View.VISIBLE);
                    listShape.addAll(Ultil.prepareShape());
                    adapter.notifyDataSetChanged();
                    img_back_bg.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    shapeClicked();
                } else if (strArea.equalsIgnoreCase("clickSticker")) {
                    strArea = "";
                    lnl_font.setVisibility(View.GONE);
                    include_color_layout.setVisibility(View.GONE);
                    lnl_color.setVisibility(View.VISIBLE);
                    listShape.clear();
                    lnl_bg.setVisibility(View.VISIBLE);
                    listShape.addAll(Ultil.listTypeSticker());
                    adapter.notifyDataSetChanged();
                    img_back_bg.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    stickerClicked();
                }
                break;

            case R.id.lnl_rotateLeftShape:
                // Rotates the selected view counter-clockwise by countLeft quarter turns. The
                // source is the view's drawing cache, which holds the view as it is currently
                // drawn. The first press after selecting a view turns it 90 degrees and raises
                // countLeft to 2, so the next press turns by 180.
                int rorate = countLeft * 90;
                imgCurrent.buildDrawingCache();
                Bitmap bmap = imgCurrent.getDrawingCache();
                imgCurrent.setImageBitmap(rotateImage(bmap, -rorate, false));
                break;

            case R.id.lnl_rotateRightShape:
                // Same as the left rotation, but clockwise, using countRight.
                int rorateRight = countRight * 90;
                imgCurrent.buildDrawingCache();
                Bitmap bitmap = imgCurrent.getDrawingCache();
                imgCurrent.setImageBitmap(rotateImage(bitmap, rorateRight, true));
                break;

            case R.id.lnl_doneShape:
                // Resets the panel the same way the remove button does, but leaves the selected
                // view on the picture.
                if (strArea.equalsIgnoreCase("clickShape")) {
                    strArea = "shape";
                    lnl_font.setVisibility(View.GONE);
                    include_color_layout.setVisibility(View.GONE);
                    lnl_color.setVisibility(View.VISIBLE);
                    listShape.clear();
                    lnl_bg.setVisibility(View.VISIBLE);
                    listShape.addAll(Ultil.prepareShape());
                    adapter.notifyDataSetChanged();
                    img_back_bg.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    shapeClicked();
                } else if (strArea.equalsIgnoreCase("clickSticker")) {
                    strArea = "";
                    lnl_font.setVisibility(View.GONE);
                    include_color_layout.setVisibility(View.GONE);
                    lnl_color.setVisibility(View.VISIBLE);
                    listShape.clear();
                    lnl_bg.setVisibility(View.VISIBLE);
                    listShape.addAll(Ultil.listTypeSticker());
                    adapter.notifyDataSetChanged();
                    img_back_bg.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    stickerClicked();
                }
                break;

            case R.id.img_done_editext:
                // Closes the text entry box, shows the text tools again and hides the keyboard.
                layout_edtiText.setVisibility(View.GONE);
                layout_fonttext_include.setVisibility(View.VISIBLE);
                Ultil.hideKeyBoard(this);
                break;
            case R.id.img_save:
                // The GPU view is hidden before saveImage takes its snapshot.
                mGPUImageView.setVisibility(View.GONE);
                saveImage();
                break;
            case R.id.lnl_shape:
                // Before checkDone, each press shows ivPhotoStart turned by countRight quarter
                // turns, after which countRight grows. Successive presses give 90, 180, 270 and
                // then 360 degrees, so each press looks like one more clockwise quarter turn.
                if (!checkDone) {
                    int rorate1 = countRight * 90;
                    iv_photo.setImageBitmap(rotateImage(ivPhotoStart, rorate1, true));
                    break;
                }
                // Once checkDone is set, this button opens shape mode with the shape list.
                lnl_img_up.setVisibility(View.VISIBLE);
                lnl_fileFolder.setVisibility(View.GONE);
                lnl_font.setVisibility(View.GONE);
                layout_fonttext_include.setVisibility(View.GONE);
                strArea = "shape";
                lnl_bg.setVisibility(View.VISIBLE);
                layout_edtiText.setVisibility(View.GONE);
                LV_filter.setVisibility(View.GONE);
                listShape.clear();
                listShape.addAll(Ultil.prepareShape());
                adapter.notifyDataSetChanged();
                shapeClicked();
                img_back_bg.setVisibility(View.GONE);
                break;

            case R.id.row_lnl_add_text:
                CreateNewTextview();
                break;

            case R.id.row_lnl_edt_text:
                // Opens the text entry box, filled with the selected text view's current text.
                if (listTextView.size() == 0) {
                    Ultil.showToastShort("Enter text, please!", this);
                    break;
                }
                // The cursor is placed at the end: for the text Hello, the length 5 puts it after
                // the last letter.
                int locationCursor = tv_isCheck.getText().toString().length();
                edt_text.requestFocus();
                Ultil.showKeyBoard(this);
                layout_edtiText.setVisibility(View.VISIBLE);
                lnl_bg.setVisibility(View.GONE);
                LV_filter.setVisibility(View.GONE);
                layout_fonttext_include.setVisibility(View.GONE);
                // The text is filled in before this press's watcher is added. The watcher from an
                // earlier press is removed first, so one watcher writes into tv_isCheck.
                edt_text.removeTextChangedListener(textWatcher);
                edt_text.setText("" + tv_isCheck.getText().toString());
                edt_text.setEnabled(true);
                edt_text.setSelection(locationCursor);
                edt_text.addTextChangedListener(textWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each change copies the whole field into tv_isCheck, so the view always
                        // shows what the field holds.
                        tv_isCheck.setText("" + s.toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;

            case R.id.row_lnl_text_color:
                if (listTextView.size() == 0) {
                    Ultil.showToastShort("Enter text, please!", this);
                    break;
                }
                // Switches LVShape to a colour list. Taps in this mode recolour the selected text.
                strArea = "setColorText";
                lnl_bg.setVisibility(View.VISIBLE);
                layout_fonttext_include.setVisibility(View.GONE);
                listShape.clear();
                listShape.addAll(Ultil.prepareColor());
                adapter.notifyDataSetChanged();
                break;

            case R.id.row_lnl_fonttext:
                if (listTextView.size() == 0) {
                    Ultil.showToastShort("Enter text, please!", this);
                    break;
                }
                // Shows the font list in place of the text tools.
                lnl_font.setVisibility(View.VISIBLE);
                layout_fonttext_include.setVisibility(View.GONE);

                break;
            case R.id.row_lnl_delete_text:
                if (listTextView.size() == 0) {
                    Ultil.showToastShort("Enter text, please!", this);
                    break;
                }
                // Removes the selected text view. A second press without selecting another text
                // finds it in neither rlt_img nor listTextView, so nothing changes.
                rlt_img.removeView(tv_isCheck);
                listTextView.remove(tv_isCheck);
                break;

            case R.id.img_back_bg:
                // Where the back arrow goes depends on strArea: from the text colours to the text
                // tools, from colorShape to the shape list, and from a sticker set to the sticker
                // categories.
                if (strArea.equalsIgnoreCase("setColorText")) {
                    lnl_bg.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.VISIBLE);
                } else if (strArea.equalsIgnoreCase("colorShape")) {
                    lnl_font.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    lnl_bg.setVisibility(View.VISIBLE);
                    layout_edtiText.setVisibility(View.GONE);
                    LV_filter.setVisibility(View.GONE);
                    listShape.clear();
                    listShape.addAll(Ultil.prepareShape());
                    adapter.notifyDataSetChanged();
                } else if (strArea.equalsIgnoreCase("sticker")) {
                    strArea = "";
                    layout_fonttext_include.setVisibility(View.GONE);
                    lnl_bg.setVisibility(View.VISIBLE);
                    LV_filter.setVisibility(View.GONE);
                    listShape.clear();
                    listShape.addAll(Ultil.listTypeSticker());
                    adapter.notifyDataSetChanged();
                    img_back_bg.setVisibility(View.GONE);
                }
                break;

            case R.id.img_back_font:
                lnl_font.setVisibility(View.GONE);
                layout_fonttext_include.setVisibility(View.VISIBLE);
                break;
            case R.id.lnl_img_up:
                // lnl_img_up and lnl_fileFolder swap visibility, so after either press one of the
                // pair shows and the other is gone.
                lnl_img_up.setVisibility(View.GONE);
                lnl_fileFolder.setVisibility(View.VISIBLE);
                break;

            case R.id.lnl_fileFolder:
                lnl_img_up.setVisibility(View.VISIBLE);
                lnl_fileFolder.setVisibility(View.GONE);
                break;

            case R.id.lnl_filter:
                // Before checkDone, this returns to the camera screen. After it, the sticker and
                // bubble edit modes are switched off and the filter list is shown.
                if (!checkDone) {
                    startActivity(new Intent(this, MainCameraActivity.class));
                    finish();
                    break;
                }
                lnl_img_up.setVisibility(View.VISIBLE);
                lnl_fileFolder.setVisibility(View.GONE);
                if (mCurrentEditTextView != null)
                    mCurrentEditTextView.setInEdit(false);
                if (mCurrentView != null)
                    mCurrentView.setInEdit(false);
                strArea = "filter";
                lnl_font.setVisibility(View.GONE);
                layout_edtiText.setVisibility(View.GONE);
                lnl_bg.setVisibility(View.GONE);
                LV_filter.setVisibility(View.VISIBLE);
                layout_fonttext_include.setVisibility(View.GONE);
                filterClicked();

                break;

            case R.id.lnl_close_text:
                // Before checkDone, this is the left rotation of the whole photo, starting from
                // ivPhotoStart: successive presses give 90, 180 and 270 degrees counter-clockwise.
                if (!checkDone) {
                    int rorate2 = countLeft * 90;
                    iv_photo.setImageBitmap(rotateImage(ivPhotoStart, -rorate2, false));
                    break;
                }
                lnl_img_up.setVisibility(View.VISIBLE);
                lnl_fileFolder.setVisibility(View.GONE);
                // Once checkDone is set, this button opens the text tools.
                img_back_bg.setVisibility(View.VISIBLE);
                lnl_bg.setVisibility(View.GONE);
                LV_filter.setVisibility(View.GONE);
                layout_fonttext_include.setVisibility(View.VISIBLE);
                lnl_font.setVisibility(View.GONE);
                layout_edtiText.setVisibility(View.GONE);

                textClicked();

                break;
            case R.id.lnl_done_sticker:
                // The first press ends the first stage. It shows mGPUImageView, swaps the four tab
                // icons and snapshots rlt_img into the filter view, then opens the filter list.
                // Every later press shows the sticker category list instead.
                lnl_img_up.setVisibility(View.VISIBLE);
                lnl_fileFolder.setVisibility(View.GONE);
                iv_photo.setEnabled(false);
                iv_photo.setClickable(false);
                mGPUImageView.setEnabled(false);
                iv_photo.setSelected(false);
                strArea = "";
                mGPUImageView.setVisibility(View.VISIBLE);
                lnl_font.setVisibility(View.GONE);
                layout_edtiText.setVisibility(View.GONE);
                if (mCurrentEditTextView != null)
                    mCurrentEditTextView.setInEdit(false);
                if (mCurrentView != null)
                    mCurrentView.setInEdit(false);
                layout_fonttext_include.setVisibility(View.INVISIBLE);
                if (!checkDone) {
                    checkDone = true;
                    img_close_text.setImageResource(R.drawable.custom_menutext);
                    img_done.setImageResource(R.drawable.custom_menusticker);
                    img_filter.setImageResource(R.drawable.custom_menufilter);
                    img_shape.setImageResource(R.drawable.custom_menushape);
                    img_save.setVisibility(View.VISIBLE);
                    lnl_filter.setVisibility(View.VISIBLE);
                    lnl_shape.setVisibility(View.VISIBLE);
                    lnl_bg.setVisibility(View.GONE);
                    // rlt_img must be laid out with a non-zero size at this point, because
                    // Bitmap.createBitmap rejects zero dimensions.
                    generateBitmap();
                    filterClicked();
                    LV_filter.setVisibility(View.VISIBLE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    break;
                }
                layout_fonttext_include.setVisibility(View.GONE);
                lnl_bg.setVisibility(View.VISIBLE);
                LV_filter.setVisibility(View.GONE);

                listShape.clear();
                listShape.addAll(Ultil.listTypeSticker());
                adapter.notifyDataSetChanged();
                img_back_bg.setVisibility(View.GONE);
                stickerClicked();

                break;
        }
    }

    private void addStickerView(int drawable) {
        // Adds a full-size sticker view over the picture, records it in mViews and makes it the
        // one in edit mode.
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(drawable);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                rlt_img.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Selecting a sticker puts it in edit mode, makes it imgCurrent and tints it blue.
                if (mCurrentEditTextView != null)
                    mCurrentEditTextView.setInEdit(false);
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
                imgCurrent = stickerView;
                imgCurrent.setColorFilter(Color.BLUE);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mViews, which changes only that list's order. A
                // sticker that is already last is left alone.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                // Adding at index size() appends to the end.
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rlt_img.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    private void addBubble() {
        // Adds a full-size text bubble, starting with a white colour and the Abel-Regular font,
        // records it in mViews and makes it the one in edit mode. Tapping the bubble opens
        // mBubbleInputDialog for it.
        final BubbleTextView bubbleTextView = new BubbleTextView(this, Color.WHITE, 0, "Abel-Regular.ttf");
        bubbleTextView.setImageResource(R.drawable.icon_addtext);
        bubbleTextView
                .setOperationListener(new BubbleTextView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        mViews.remove(bubbleTextView);
                        rlt_img.removeView(bubbleTextView);
                    }

                    @Override
                    public void onEdit(BubbleTextView bubbleTextView) {
                        if (mCurrentView != null)
                            mCurrentView.setInEdit(false);
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView = bubbleTextView;
                        mCurrentEditTextView.setInEdit(true);
                    }

                    @Override
                    public void onClick(BubbleTextView bubbleTextView) {
                        mBubbleInputDialog.setBubbleTextView(bubbleTextView);
                        mBubbleInputDialog.show();
                    }

                    @Override
                    public void onTop(BubbleTextView bubbleTextView) {
                        // Same reordering as the sticker's onTop, done on mViews only.
                        int position = mViews.indexOf(bubbleTextView);
                        if (position == mViews.size() - 1) {
                            return;
                        }
                        BubbleTextView bubbleTextView1 = (BubbleTextView) mViews
                                .remove(position);
                        mViews.add(mViews.size(), bubbleTextView1);
                    }
                });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rlt_img.addView(bubbleTextView, lp);
        mViews.add(bubbleTextView);
        setCurrentEdit(bubbleTextView);
    }

    private void saveImage() {
        // When a filter was applied and its capture has finished, the captured filtered bitmap is
        // put into iv_photo so the snapshot below includes it. Until then iv_photo keeps its photo.
        if (isFilter && bitmapFilter != null) {
            iv_photo.setImageBitmap(bitmapFilter);
        }
        final Bitmap bitmap = Bitmap.createBitmap(rlt_img.getWidth(), rlt_img.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        rlt_img.draw(canvas);
        // When writing fails, the editor stays open with the picture, and no share screen follows.
        if (!SaveImage(bitmap)) {
            Ultil.showToastShort("Picture was not saved.", this);
            return;
        }
        Ultil.showToastShort("Picture was saved in albums.", this);
        Intent intent = new Intent(this, ShareImageActivity.class);
        intent.putExtra("image", file_img_created.getAbsolutePath());
        startActivity(intent);
    }

    private boolean SaveImage(Bitmap finalBitmap) {

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/iCamera");
        // If the folder can't be created, opening the stream below throws, and the method returns
        // false.
        if (!myDir.exists()) myDir.mkdirs();
        // The name is icamera, followed by the current time in milliseconds, followed by .jpg.
        String fname = "icamera" + Calendar.getInstance().getTime().getTime() + ".jpg";
        if (!isGallery) {
            file_img_created = new File(pathCamera);
        } else {
            file_img_created = new File(myDir, fname);
        }
        // The JPEG is written beside the target first. Only once it is whole does it replace the
        // file, so in the camera flow a failed write leaves the source photo in place.
        File written = new File(file_img_created.getPath() + ".tmp");
        try {
            FileOutputStream out = new FileOutputStream(written);
            try {
                // JPEG at quality 90 drops the alpha channel. compress reports a failed write by
                // returning false.
                if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("JPEG not written");
                }
                out.flush();
            } finally {
                out.close();
            }
            // The old file is deleted first because File.renameTo can fail when the target already
            // exists, depending on the platform.
            if (file_img_created.exists()) file_img_created.delete();
            if (!written.renameTo(file_img_created)) {
                throw new IOException("JPEG not moved to " + file_img_created);
            }
            refreshGallery(file_img_created);
            Log.d("checkPathImage", "" + file_img_created.getAbsolutePath());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            written.delete();
            return false;
        }
    }

    private void refreshGallery(File file) {
        // Broadcasts a media-scanner request for the file so that gallery apps list it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        sendBroadcast(mediaScanIntent);
    }

    /**
     * This resolves a picked URI to a file path: the first row's DATA column. When the query
     * returns no cursor, no row or no DATA value, the URI's own path is used.
     */
    public String getRealPathFromURI(Uri contentURI) {
        String path;
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            path = contentURI.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            path = cursor.moveToFirst() && idx != -1 ? cursor.getString(idx) : null;
            cursor.close();
            if (path == null) path = contentURI.getPath();
        }
        return path;
    }

    /**
     * Appends the 26 starting entries to listShape: 15 colour resources followed by 11 pattern
     * drawables. A tap in background mode makes the tapped resource rlt_img's background.
     */
    private void prepareShape() {
        // red
        listShape.add(new ShapeObject(R.color.colorff2121));
        listShape.add(new ShapeObject(R.color.color2b5ca9));
        listShape.add(new ShapeObject(R.color.colorf073ab));
        listShape.add(new ShapeObject(R.color.colorfdb934));
        listShape.add(new ShapeObject(R.color.color75a454));
        listShape.add(new ShapeObject(R.color.color6f589c));
        listShape.add(new ShapeObject(R.color.color90d7eb));
        listShape.add(new ShapeObject(R.color.coloree5c71));
        listShape.add(new ShapeObject(R.color.colorf48221));
        listShape.add(new ShapeObject(R.color.color9c95c9));
        listShape.add(new ShapeObject(R.color.colordbc4f6));
        listShape.add(new ShapeObject(R.color.coloreec3f6));
        listShape.add(new ShapeObject(R.color.colorf589b5));
        listShape.add(new ShapeObject(R.color.colore46a7c));
        listShape.add(new ShapeObject(R.color.color4b4a4a));
        listShape.add(new ShapeObject(R.drawable.repeat_shape01));
        listShape.add(new ShapeObject(R.drawable.repeat_shape02));
        listShape.add(new ShapeObject(R.drawable.repeat_shape03));
        listShape.add(new ShapeObject(R.drawable.repeat_shape04));
        listShape.add(new ShapeObject(R.drawable.repeat_shape05));
        listShape.add(new ShapeObject(R.drawable.repeat_shape06));
        listShape.add(new ShapeObject(R.drawable.repeate_shape07));
        listShape.add(new ShapeObject(R.drawable.repeat_shape08));
        listShape.add(new ShapeObject(R.drawable.repeat_shape09));
        listShape.add(new ShapeObject(R.drawable.repeat_shape11));
        listShape.add(new ShapeObject(R.drawable.repeat_shape13));

    }

    private void generateBitmap() {
        // Snapshots rlt_img as it looks now and gives the bitmap to mGPUImageView, where filters
        // render on it. The same bitmap goes to a new filter list adapter together with listFilter
        // and listColorFilter.
        final Bitmap bitmap = Bitmap.createBitmap(rlt_img.getWidth(), rlt_img.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        rlt_img.draw(canvas);
        mGPUImageView.setImage(bitmap);

        adapterFilter = new ListFilterAdapter(listFilter, this, bitmap, listColorFilter);
        LV_filter.setAdapter(adapterFilter);
    }

    @Override
    public void onPictureSaved(final Uri uri) {
        Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
    }

    private void switchFilterTo(final GPUImageFilter filter) {
        // Replaces the filter only when none is set yet or the new one belongs to another class.
        // Picking a second entry of the same filter class keeps the current filter object and its
        // adjuster, so only the adjust call in the tap handler changes the output.
        if (mFilter == null || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
            mFilter = filter;
            mGPUImageView.setFilter(mFilter);
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
        }
    }

    private void setCurrentEdit(StickerView stickerView) {
        // Both overloads turn off whichever sticker and bubble are in edit mode, then put the
        // given view in edit mode and remember it.
        if (mCurrentView != null)
            mCurrentView.setInEdit(false);
        if (mCurrentEditTextView != null)
            mCurrentEditTextView.setInEdit(false);
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    private void setCurrentEdit(BubbleTextView bubbleTextView) {
        if (mCurrentView != null)
            mCurrentView.setInEdit(false);
        if (mCurrentEditTextView != null)
            mCurrentEditTextView.setInEdit(false);
        mCurrentEditTextView = bubbleTextView;
        mCurrentEditTextView.setInEdit(true);
    }

    public Bitmap replaceColor(Bitmap src, int hex, int newcolor) {
        // Copies src's pixels into an array of width times height ints. Every pixel whose packed
        // ARGB value equals hex exactly is swapped for newcolor, and a new bitmap is built with
        // src's config; src itself is not changed. A 100 by 50 bitmap gives an array of 5000 ints.
        // Near matches, such as a half-transparent black, are left as they are.
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int x = 0; x < pixels.length; ++x) {
            pixels[x] = (pixels[x] == hex) ? newcolor : pixels[x];
        }
        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig());
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    @Override
    public void onBackPressed() {
        // Before checkDone, back goes straight to the camera screen. After it, back asks for
        // confirmation first.
        if (!checkDone) {
            startActivity(new Intent(this, MainCameraActivity.class));
            finish();
        } else
            showDialog();
    }

    private void showDialog() {
        // Yes starts the camera screen and closes this one. Cancel only dismisses the dialog, and
        // editing continues.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("" + getResources().getString(R.string.app_name))
                .setMessage("" + "Picture not saved, Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(ShowPhoto.this, MainCameraActivity.class));
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void switchSticker(int pos) {
        // liststicker

        switch (pos) {
            case 0:
                strArea = "sticker";
                listShape.clear();
                listShape.addAll(Ultil.listStickerType01());
                adapter.notifyDataSetChanged();
                break;
            case 1:
                strArea = "sticker";
                listShape.clear();
                listShape.addAll(Ultil.listStickerType02());
                adapter.notifyDataSetChanged();
                break;
            case 2:
                strArea = "sticker";
                listShape.clear();
                listShape.addAll(Ultil.listStickerType03());
                adapter.notifyDataSetChanged();
                break;
            case 3:
                strArea = "sticker";
                listShape.clear();
                listShape.addAll(Ultil.listStickerType04());
                adapter.notifyDataSetChanged();
                break;
            case 4:
                strArea = "sticker";
                listShape.clear();
                listShape.addAll(Ultil.listStickerType05());
                adapter.notifyDataSetChanged();
                break;
            case 5:
                strArea = "sticker";
                listShape.clear();
                listShape.addAll(Ultil.listStickerType06());
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    private void addShape(ShapeObject shapeObject) {

        RelativeLayout.LayoutParams layoutPramRltImg = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // set pramas
        imgaddShape = new ImageView(ShowPhoto.this);
        // replaceColor matches exact ARGB values only, so every fully transparent pixel of the
        // shape becomes the coloracacac grey.
        Bitmap bitmap = replaceColor(BitmapFactory.decodeResource(getResources(), shapeObject.getShapeView()), Color.TRANSPARENT, getResources().getColor(R.color.coloracacac));
        // Opaque black becomes transparent, so the shape's fill and its surround swap. This call
        // must come second: if black were cleared first, those new transparent pixels would be
        // turned grey by the other call.
        Bitmap bitmap2 = replaceColor(bitmap, Color.BLACK, Color.TRANSPARENT);
        imgaddShape.setImageBitmap(bitmap2);
        imgaddShape.setScaleType(ImageView.ScaleType.FIT_XY);
        imgaddShape.setAlpha(0.6f);
        // The tap makes the overlay imgCurrent and resets both rotation counters to 1. It then
        // refills the shared listShape with colours for hlistColorShape, which means the list
        // behind LVShape's adapter changes too.
        multiTouchListener = new MultiTouchListener(-1, new MultiTouchListener.EditTextView() {
            @Override
            public void doSomeThing() {
                strArea = "clickShape";
                imgCurrent = imgaddShape;
                countRight = 1;
                countLeft = 1;
                include_color_layout.setVisibility(View.VISIBLE);
                lnl_color.setVisibility(View.GONE);
                listShape.clear();
                listShape.addAll(Ultil.prepareColor());
                adapterColorShape = new ListBackgroundAdapter(listShape, ShowPhoto.this);
                img_back_bg.setVisibility(View.VISIBLE);
                hlistColorShape.setAdapter(adapterColorShape);
            }
        });
        imgaddShape.setOnTouchListener(multiTouchListener);
        rlt_img.addView(imgaddShape, layoutPramRltImg);


    }

    private void CreateNewTextview() {
        // Adds a centred 30 sp black text view in the Lobster font, showing the placeholder
        // string. It becomes tv_isCheck and is recorded in listTextView, which unlocks the text
        // tools.
        final TextView textView = new TextView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lobster.otf");
        textView.setTypeface(typeface);
        textView.setText("" + getResources().getString(R.string.double_click_input_text));
        textView.setTextColor(Color.parseColor("#000000"));

        multiTouchListener = new MultiTouchListener(-1, new MultiTouchListener.EditTextView() {
            @Override
            public void doSomeThing() {
                include_color_layout.setVisibility(View.GONE);
                tv_isCheck = textView;
                img_back_bg.setVisibility(View.VISIBLE);
                lnl_color.setVisibility(View.VISIBLE);
                lnl_bg.setVisibility(View.GONE);
                LV_filter.setVisibility(View.GONE);
                layout_fonttext_include.setVisibility(View.VISIBLE);
                lnl_font.setVisibility(View.GONE);
                layout_edtiText.setVisibility(View.GONE);
                textClicked();
            }
        });

        textView.setOnTouchListener(multiTouchListener);

        tv_isCheck = textView;
        rlt_img.addView(textView);
        listTextView.add(textView);
    }

    private void CreateNewImageView(final int drawble) {
        // Adds a centred sticker image from the drawable resource and records it in listImageView.
        final ImageView img = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        img.setLayoutParams(params);
        img.setImageResource(drawble);

        multiTouchListener = new MultiTouchListener(-1, new MultiTouchListener.EditTextView() {
            @Override
            public void doSomeThing() {
                strArea = "clickSticker";
                imgCurrent = img;
                countRight = 1;
                countLeft = 1;
                include_color_layout.setVisibility(View.VISIBLE);
                lnl_color.setVisibility(View.GONE);

                listColorInShape = Ultil.prepareColor();

                adapterColorShape = new ListBackgroundAdapter(listColorInShape, ShowPhoto.this);
                hlistColorShape.setAdapter(adapterColorShape);
            }
        });
        img.setOnTouchListener(multiTouchListener);

        rlt_img.addView(img);
        listImageView.add(img);
    }


    /**
     * Side effect: this increments countRight or countLeft before rotating, so the caller's next
     * angle is one step larger. A 400x300 bitmap turned 90 degrees comes back 300x400. A null src
     * returns null.
     */
    public Bitmap rotateImage(Bitmap src, float degree, boolean isRight) {
        if (src == null) {
            return null;
        }

        if (isRight) {
            countRight++;
        } else {
            countLeft++;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Passing true for the filter flag gives smoothed pixels in the rotated copy. src itself
        // is left unchanged.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }


    private void filterClicked() {
        // Each of the four tab helpers marks one tab with the btn_press drawable and gives the
        // other three the plain app colour.
        lnl_filter.setBackgroundResource(R.drawable.btn_press);
        lnl_close_text.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_done_sticker.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_shape.setBackgroundColor(getResources().getColor(R.color.color_app_new));

    }

    private void textClicked() {
        lnl_filter.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_done_sticker.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_shape.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_close_text.setBackgroundResource(R.drawable.btn_press);
    }

    private void shapeClicked() {
        lnl_filter.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_close_text.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_done_sticker.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_shape.setBackgroundResource(R.drawable.btn_press);
    }

    private void stickerClicked() {
        lnl_filter.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_close_text.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_shape.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_done_sticker.setBackgroundResource(R.drawable.btn_press);
    }

    private void getUIColorLayout() {
        // Looks up the shape and sticker panel's views and registers the remove, rotate and done
        // buttons with onClick.
        hlistColorShape = findViewById(R.id.hlistColorShape);
        sbBlur = findViewById(R.id.sbBlur);
        lnl_removeShape = findViewById(R.id.lnl_removeShape);
        lnl_rotateLeftShape = findViewById(R.id.lnl_rotateLeftShape);
        lnl_rotateRightShape = findViewById(R.id.lnl_rotateRightShape);
        lnl_doneShape = findViewById(R.id.lnl_doneShape);
        include_color_layout = findViewById(R.id.include_color_layout);
        lnl_removeShape.setOnClickListener(this);
        lnl_rotateLeftShape.setOnClickListener(this);
        lnl_rotateRightShape.setOnClickListener(this);
        lnl_doneShape.setOnClickListener(this);
    }

    /**
     * Captures mGPUImageView's rendered output as a square bitmap, one screen width on each side,
     * off the main thread. The result is then shown in iv_photo and kept in bitmapFilter for
     * saveImage.
     */
    class GetFilter extends AsyncTask<Void, Void, Bitmap> {

        Bitmap bitmap;

        @Override
        protected Bitmap doInBackground(Void... params) {
            Display display = getWindowManager().getDefaultDisplay();
            int mWidth = display.getWidth();
            try {
                // capture can throw InterruptedException because it waits for the view to render
                // and read back its pixels, which is why it runs in doInBackground. On a screen
                // 1080 pixels wide it asks for 1080 by 1080.
                bitmap = mGPUImageView.capture(mWidth, mWidth);
            } catch (InterruptedException e) {
                // On interruption bitmap stays null, and onPostExecute leaves iv_photo and
                // bitmapFilter as they are.
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // onPostExecute runs on the main thread, so iv_photo can be updated here.
            if (bitmap != null) {
                iv_photo.setImageBitmap(bitmap);
                bitmapFilter = bitmap;
            }
            super.onPostExecute(bitmap);
        }
    }

}
