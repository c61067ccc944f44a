package com.quadadex.verification.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import com.quadadex.testing.AppTestCase;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: the code sent after registering verifies the customer's number. */
@RunWith(RobolectricTestRunner.class)
public class CodeActivityTest extends AppTestCase {
    @Test
    public void theSentCodeVerifiesTheNumber() throws Exception {
        post("customers", "{\"mobile\":\"" + MOBILE + "\",\"first-name\":\"Sara\",\"last-name\":\"Ali\",\"email\":\"sara@example.com\",\"password\":\"s3cret-pass\"}");
        String id = backend.customerId(MOBILE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeActivity.class).putExtra("customer_id", id)
                .putExtra("email", "sara@example.com").putExtra("password", "s3cret-pass").putExtra("phone_number", "+" + MOBILE);
        CodeActivity activity = Robolectric.buildActivity(CodeActivity.class, intent).setup().get();
        activity.code.setText(backend.lastOtp(MOBILE));
        activity.verify.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(VerifiedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("verified", backend.customer(id).getAsJsonObject("attributes").get("status").getAsString());
    }

    /** A POST on the backend stand-in, as a plain client. */
    private void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url().replaceAll("/$", "") + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
    }
}
