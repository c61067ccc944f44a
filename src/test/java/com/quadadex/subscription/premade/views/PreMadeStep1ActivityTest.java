package com.quadadex.subscription.premade.views;

import static org.junit.Assert.assertEquals;

import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.SessionPrefs;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 47: a signed-in customer opens a meal plan's details: its meals and the customer's saved delivery addresses. */
@RunWith(RobolectricTestRunner.class)
public class PreMadeStep1ActivityTest extends AppTestCase {
    @Test
    public void showsTheMealsAndTheCustomersAddresses() throws Exception {
        String id = signIn();
        HttpURLConnection post = (HttpURLConnection) new URL(backend.url() + "customers/" + id + "/addresses").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Authorization", "Bearer " + SessionPrefs.getInstance().getToken());
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write("{\"label\":\"home\",\"line1\":\"Olaya Street 5\",\"lat\":\"24.7\",\"long\":\"46.68\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(201 / 100, post.getResponseCode() / 100);
        PreMadeStep1Activity activity = Robolectric.buildActivity(PreMadeStep1Activity.class).setup().get();
        waitFor(() -> activity.addresses.size() == 1);
        assertEquals(2, activity.mealPlanList.getAdapter().getItemCount());
        assertEquals(1, activity.deliveryAddressList.getAdapter().getItemCount());
    }
}
