package com.zentelin.cameraiphone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.util.Calendar;

/**
 * The start screen: take a photo with the device's camera app, or pick one from the gallery.
 * Both open the editor ShowPhoto; a photo taken is written under Pictures/iCamera, where the
 * editor saves too.
 */
public class MainCameraActivity extends Activity implements View.OnClickListener {
    private static final int REQUEST_TAKE_PHOTO = 2;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_camera);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_gallery).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_camera:
                File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "iCamera");
                if (!myDir.exists()) myDir.mkdirs();
                photoFile = new File(myDir, "icamera" + Calendar.getInstance().getTime().getTime() + ".jpg");
                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePicture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePicture, REQUEST_TAKE_PHOTO);
                break;
            case R.id.btn_gallery:
                // With no extras the editor opens the gallery picker itself.
                startActivity(new Intent(this, ShowPhoto.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, ShowPhoto.class);
            intent.putExtra("fromCameraOS9", true);
            intent.putExtra("pathImageEdit", photoFile.getAbsolutePath());
            startActivity(intent);
        }
    }
}
