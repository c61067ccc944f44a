// Stand-in for com.yalantis:ucrop (not served by the registry): UCropActivity. It shows the
// picture at the input URI ("com.yalantis.ucrop.InputUri") in a GestureCropImageView; the "OK"
// menu item (or cropAndSaveImage) writes the crop as JPEG to the output URI
// ("com.yalantis.ucrop.OutputUri") and finishes with RESULT_OK and that URI; leaving otherwise
// gives RESULT_CANCELED, and a failure gives RESULT_ERROR with the throwable.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.view.GestureCropImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends AppCompatActivity {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    private static final int MENU_CROP = 1;

    private GestureCropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropImageView = new GestureCropImageView(this);
        setContentView(cropImageView);
        setResult(Activity.RESULT_CANCELED);
        Intent intent = getIntent();
        float x = intent.getFloatExtra(EXTRA_ASPECT_RATIO_X, 0f);
        float y = intent.getFloatExtra(EXTRA_ASPECT_RATIO_Y, 0f);
        if (x > 0 && y > 0) cropImageView.setTargetAspectRatio(x / y);
        Uri input = intent.getParcelableExtra(EXTRA_INPUT_URI);
        try (InputStream in = input == null ? null : getContentResolver().openInputStream(input)) {
            // The whole picture is decoded at full size here. The library downsamples large inputs
            // before showing them.
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Cannot read the picture at " + input);
            cropImageView.setImageBitmapSource(bitmap);
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
        }
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_CROP, Menu.NONE, android.R.string.ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CROP) {
            cropAndSaveImage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void cropAndSaveImage() {
        Uri output = getIntent().getParcelableExtra(EXTRA_OUTPUT_URI);
        Bitmap cropped = cropImageView.getCroppedBitmap();
        try (OutputStream out = output == null ? null : getContentResolver().openOutputStream(output)) {
            if (out == null || cropped == null) throw new IOException("Nothing to save to " + output);
            // Output is always JPEG at quality 90, because compression format and quality options
            // in the intent are not read. The crop also runs synchronously on the UI thread,
            // unlike the library's background crop task.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }
        // The result holds only the output URI, width and height, without the offset and crop
        // aspect ratio extras that the library also returns.
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, output)
                .putExtra("com.yalantis.ucrop.ImageWidth", cropped.getWidth())
                .putExtra("com.yalantis.ucrop.ImageHeight", cropped.getHeight()));
        finish();
    }

    private void finishWithError(Throwable error) {
        setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, error));
        finish();
    }
}
