package com.zentelin.cameraiphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Starts the editor as the app does, on a device that reports OpenGL ES 2 as GPUImage needs. */
final class EditorTesting {
    private EditorTesting() {
    }

    private static ActivityController<ShowPhoto> create(Intent intent) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setDeviceConfigurationInfo(info);
        return Robolectric.buildActivity(ShowPhoto.class, intent).create();
    }

    private static ShowPhoto show(ActivityController<ShowPhoto> controller) {
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static ShowPhoto start(Intent intent) {
        return show(create(intent));
    }

    /**
     * The gallery flow: as on a device, the editor's window shows only once the picker it started
     * from onCreate has answered.
     */
    static ShowPhoto startWithPick(File picked) {
        return startWithPick(Uri.fromFile(picked));
    }

    static ShowPhoto startWithPick(Uri picked) {
        ActivityController<ShowPhoto> controller = create(new Intent(RuntimeEnvironment.getApplication(), ShowPhoto.class));
        Intent pick = shadowOf(controller.get()).getNextStartedActivity();
        shadowOf(controller.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        return show(controller);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the item at position of one of the editor's horizontal lists. */
    static void tapItem(Activity activity, int listId, int position) {
        itemAt(activity, listId, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row that holds a horizontal list's item views. */
    private static ViewGroup row(Activity activity, int listId) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(listId)).getChildAt(0);
    }

    static View itemAt(Activity activity, int listId, int position) {
        return row(activity, listId).getChildAt(position);
    }

    static int itemCount(Activity activity, int listId) {
        return row(activity, listId).getChildCount();
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** The camera flow: the editor opens the photo at path. */
    static ShowPhoto startWithPhoto(File photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPhoto.class);
        intent.putExtra("fromCameraOS9", true);
        intent.putExtra("pathImageEdit", photo.getAbsolutePath());
        return start(intent);
    }

    /**
     * The device's media provider, which Robolectric lacks: Android scans a file:// photo target
     * handed to the camera app. This one accepts the scan and keeps the file's own URI. Its
     * queries find no row.
     */
    static class MediaProvider extends ContentProvider {
        static void install() {
            Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return new MatrixCursor(new String[]{BaseColumns._ID});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A photo red on its left half and blue on its right. */
    static void writeJpeg(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
