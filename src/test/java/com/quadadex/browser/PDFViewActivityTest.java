package com.quadadex.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.quadadex.base.BaseActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 54, PDF: a document without an address shows the error, and its button closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest extends AppTestCase {
    @Test
    public void aMissingDocumentShowsTheErrorAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class).putExtra("title", "Menu");
        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        TextView message = BaseActivity.getAlertDialog(activity).findViewById(android.R.id.message);
        assertEquals(AppPreferences.getInstance().translate("an_error_occurred"), message.getText().toString());
        BaseActivity.getAlertDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
