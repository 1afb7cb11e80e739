package com.zentelin.cameraiphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainCameraActivityTest {

    /** The README's start command: the launcher comes up in its host. */
    @Test
    public void launcherStarts() {
        // setup() runs create through resume and makes the window visible, which isShown requires.
        Activity activity = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.btn_camera).isShown());
        assertTrue(activity.findViewById(R.id.btn_gallery).isShown());
    }

    @Test
    public void photoTakenOpensInEditor() throws Exception {
        EditorTesting.MediaProvider.install();
        MainCameraActivity activity = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        activity.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera app writes the photo where it was asked to, then reports success.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The capture target lies in the iCamera folder under the public Pictures directory.
        assertTrue(photo.getParent().endsWith("Pictures/iCamera"));
        // Stands in for the camera app: writes a 40 by 30 photo, whose size is checked again in
        // the editor.
        EditorTesting.writeJpeg(photo, 40, 30);
        // The result carries no data, so the activity must locate the photo from the target it
        // chose itself.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPhoto.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("fromCameraOS9", false));
        // The editor starts from the exact intent the launcher sent, with its extras.
        ShowPhoto editor = EditorTesting.start(edit);
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
        // The editor shows the photo at its own 40 by 30 size, not scaled.
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void cancelledCameraOpensNothing() {
        EditorTesting.MediaProvider.install();
        MainCameraActivity activity = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        activity.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        // Null means no activity was started after the cancelled capture.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void galleryOpensEditorWithoutExtras() {
        MainCameraActivity activity = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        activity.findViewById(R.id.btn_gallery).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPhoto.class.getName(), edit.getComponent().getClassName());
        // Without the camera flag, the editor follows its gallery flow and starts a picker from
        // onCreate.
        assertFalse(edit.hasExtra("fromCameraOS9"));
    }
}
