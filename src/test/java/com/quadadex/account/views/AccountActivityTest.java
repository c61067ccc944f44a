/*
 * Signs in, opens the account screen from the side menu of the pickup home, then checks the two
 * ways out of a session: logging out clears the stored customer and returns to the main screen,
 * and deleting the account removes the customer on the backend. Both tests go through openAccount,
 * which waits until the phone field shows the signed-in mobile before handing the screen back, so
 * later taps land on a loaded account. The helpers signIn, tap, next, waitFor and pickupHome come
 * from AppTestCase.
 */
package com.quadadex.account.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.SessionPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: the side menu's account shows the signed-in customer; logging out or deleting the account ends the session. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest extends AppTestCase {
    @Test
    public void theAccountShowsTheMobileAndLogsOut() throws Exception {
        signIn();
        AccountActivity account = openAccount();
        tap(account, "LOG OUT");
        // LOG OUT must lead straight to MainActivity, and the intent it starts carries
        // isFromLogOut set to true.
        MainActivity main = next(account, MainActivity.class);
        assertTrue(main.getIntent().getBooleanExtra("isFromLogOut", false));
        assertFalse(SessionPrefs.getInstance().hasCustomer());
    }

    @Test
    public void deletingTheAccountRemovesTheCustomer() throws Exception {
        String id = signIn();
        AccountActivity account = openAccount();
        tap(account, "Delete My Account");
        // Delete My Account only asks for confirmation; the request is sent by the confirmation's
        // DELETE button.
        tap(account, "DELETE");
        // Deletion reaches the backend asynchronously, so the test polls until the customer record
        // is gone before checking the request log.
        waitFor(() -> backend.customer(id) == null);
        assertNull(backend.customer(id));
        assertTrue(backend.requests().contains("DELETE /customers/me"));
    }

    /** The account screen the side menu opens, once it shows the signed-in mobile. */
    static AccountActivity openAccount() throws Exception {
        MainActivity main = pickupHome();
        sideMenu(main, "Account");
        AccountActivity account = next(main, AccountActivity.class);
        // Stripping every non-digit lets any formatting of the number match, e.g. "(050) 123-4567"
        // becomes "0501234567", which ends with 501234567.
        waitFor(() -> account.phoneNumber.getText().toString().replaceAll("\\D", "").endsWith("501234567"));
        assertTrue(account.phoneNumber.getText().toString().replaceAll("\\D", "").endsWith("501234567"));
        return account;
    }
}
