package com.quadadex.account.views;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 14: a new customer's account offers to complete the profile; the nationality is picked from the countries the
 * splash fetched, each with its flag (the asset countries.json), and DONE saves it with the name and email on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteProfileActivityTest extends AppTestCase {
    @Test
    public void completingTheProfileSavesItOnTheBackend() throws Exception {
        String id = signIn();
        AccountActivity account = AccountActivityTest.openAccount();
        tap(account, "Complete Your Profile");
        CompleteProfileActivity profile = next(account, CompleteProfileActivity.class);
        profile.fullName.setText("Sara Ali");
        profile.email.setText("sara@example.com");
        tap(profile.fmSpinnerClickNationality);
        waitFor(() -> profile.getSupportFragmentManager().findFragmentByTag("NationalityBottomSheetFragment") != null);
        waitFor(() -> shown(profile, "Emirati") != null);
        assertNotNull("the Emirati row's flag", shown(profile, "\uD83C\uDDE6\uD83C\uDDEA"));
        tap(profile, "Emirati");
        tap(profile, "DONE");
        waitFor(() -> backend.customer(id).toString().contains("\"first-name\":\"Sara\""));
        String saved = backend.customer(id).toString();
        assertTrue(saved, saved.contains("\"first-name\":\"Sara\"") && saved.contains("\"last-name\":\"Ali\"") && saved.contains("sara@example.com")
                && saved.contains("\"nationality-code\":\"AE\""));
    }
}
