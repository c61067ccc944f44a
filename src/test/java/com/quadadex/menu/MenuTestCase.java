package com.quadadex.menu;

import android.view.View;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import org.junit.Assert;

/** The menu and home jobs start on a returning user's home, the launch's popup closed and store pickup at Olaya chosen. */
public abstract class MenuTestCase extends AppTestCase {
    /** The main screen once the launch's popup shows on it, closed as a user closes it, then store pickup at Olaya on the order-type chooser. */
    protected static MainActivity home() throws Exception {
        return pickupHome();
    }

    /** From the home: the heart on the Burgers menu's Classic Burger (the backend then holds the customer's favourite), then back on the home, its popup closed again. */
    protected void favouriteClassicBurger(MainActivity main, String customer) throws Exception {
        tap(main, "Burgers");
        waitFor(() -> shown(main, "Classic Burger") != null);
        View row = shown(main, "Classic Burger");
        while (row.findViewById(R.id.btnFavorite) == null) row = (View) row.getParent();
        tap(row.findViewById(R.id.btnFavorite));
        waitFor(() -> !backend.favorites(customer).isEmpty());
        Assert.assertEquals("101", backend.favorites(customer).get(0).getAsJsonObject("attributes").get("item-id").getAsString());
        tap(main.findViewById(R.id.iv_back));
        waitFor(() -> shown(main, "Welcome") != null);
        closeDialog();
    }
}
