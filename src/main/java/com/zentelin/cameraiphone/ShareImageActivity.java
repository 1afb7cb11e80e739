/*
 * Shows a saved image and hands its file path to one of four sharing helpers in Ultil, chosen by
 * the button tapped. onCreate reads the path from the starting intent once and keeps it in a
 * field, so every later click shares that same file.
 */
package com.zentelin.cameraiphone;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zentelin.cameraiphone.ultils.Ultil;

/**
 * Shows the saved picture (its path comes under "image") and shares it to Facebook, Instagram,
 * email or any other app.
 */
public class ShareImageActivity extends Activity implements View.OnClickListener {
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_image);
        // The path is read once here and reused by every button below; it is null when the intent
        // carries no "image" extra.
        path = getIntent().getStringExtra("image");
        ((ImageView) findViewById(R.id.img_share)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.btn_facebook).setOnClickListener(this);
        findViewById(R.id.btn_instagram).setOnClickListener(this);
        findViewById(R.id.btn_email).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_facebook:
                Ultil.shareImageFacebook(this, path);
                break;
            case R.id.btn_instagram:
                Ultil.shareImageInstagram(this, path);
                break;
            case R.id.btn_email:
                // The email helper and the "more" helper take the path first and the activity
                // second, the reverse of the two calls above.
                Ultil.shareImagetoEmail(path, this);
                break;
            case R.id.btn_more:
                Ultil.shareImageFunction(path, this);
                break;
        }
    }
}
