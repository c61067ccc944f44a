package com.quadadex.order.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import com.quadadex.R;
import com.quadadex.elvetro.ElvetroFragment;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.payment.CheckoutTestCase;
import com.quadadex.payment.views.PaymentActivity;
import com.quadadex.utils.helper.AppPreferences;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 40, curbside: picking up at a store that offers it, the customer opens the car screen, adds a
 * car (maker, colour, plate), chooses it and is back on the order type screen with curbside chosen;
 * confirmed, the order placed from the menu goes to the backend as curbside with that car.
 */
@RunWith(RobolectricTestRunner.class)
public class CurbsideTest extends CheckoutTestCase {
    @Test
    public void addAndChooseACar() throws Exception {
        String customerId = signIn();
        MainActivity main = home();
        tapIn(chooser(main).getDialog(), "STORE PICKUP");
        NavigationActivity orderType = next(main, NavigationActivity.class);

        // Pickup at a store that offers curbside: the screen asks whether to try it.
        tap(orderType, "Malqa");
        tap(orderType, "YES, PLEASE");
        Intent carsIntent = started(orderType);
        NavigationActivity cars = Robolectric.buildActivity(NavigationActivity.class, carsIntent).setup().get();
        waitFor(() -> backend.requests().contains("GET /customers/" + customerId + "/cars"));
        // A maker or colour tap before their lists are answered finds no list and does nothing; the cars' loading dialog goes with their answer.
        ElvetroFragment curbside = (ElvetroFragment) cars.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getPrimaryNavigationFragment();
        waitFor(() -> curbside.presenter.options != null && curbside.presenter.cars != null && dialogOver(cars.findViewById(R.id.makerButton)) == null);

        // The new car: the first maker, the second colour, a plate.
        tap(cars.findViewById(R.id.makerButton));
        tap(pickerRow(0).findViewById(R.id.itemContainer));
        tap(cars.findViewById(R.id.colorButton));
        tap(pickerRow(1).findViewById(R.id.itemColor));
        ((EditText) cars.findViewById(R.id.plateNumberInput)).setText("ABC 1234");
        tap(cars.findViewById(R.id.addCarButton));
        RecyclerView list = cars.findViewById(R.id.carsRecyclerView);
        waitFor(() -> list.getChildCount() == 1);

        List<JsonObject> saved = backend.cars(customerId);
        assertEquals(1, saved.size());
        JsonObject car = saved.get(0).getAsJsonObject("attributes");
        assertEquals("ABC 1234", car.get("plate-number").getAsString());
        assertEquals("Toyota", car.get("car-maker-name").getAsString());
        assertEquals("#000000", car.get("color").getAsString());
        assertEquals("ABC 1234", ((TextView) list.getChildAt(0).findViewById(R.id.itemCarName)).getText().toString());

        // Chosen and confirmed: the car is saved and the order type screen gets it back as curbside.
        tap(list.getChildAt(0).findViewById(R.id.mainConstraint));
        tap(cars.findViewById(R.id.confirm));
        CustomerCar chosen = AppPreferences.getInstance().getElvetroCar();
        assertEquals(saved.get(0).get("id").getAsString(), chosen.id);
        assertTrue(cars.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cars).getResultCode());
        shadowOf(orderType).receiveResult(carsIntent, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        waitFor(() -> orderType.findViewById(R.id.carPlate).isShown());
        assertEquals(OrderType.ELVETRO, AppPreferences.getInstance().getOrderType());
        assertEquals("ABC 1234", ((TextView) orderType.findViewById(R.id.carPlate)).getText().toString());

        // The order: curbside at Malqa confirmed, the Classic Burger checked out and paid in cash.
        tap(orderType.findViewById(R.id.confirm));
        waitFor(() -> AppPreferences.getInstance().getOrderStore() != null);
        tap(orderType.findViewById(R.id.iv_back));
        addBurger(main);
        openCart(main);
        checkout(main);
        PaymentActivity payment = pay(main);
        payCash(payment);
        List<JsonObject> orders = backend.orders();
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject("attributes");
        assertEquals("curbside", order.get("type").getAsString());
        assertEquals(chosen.id, order.get("car-id").getAsString());
        assertEquals("2", order.get("location").getAsString()); // Malqa
    }

    /** The row at position of the picker dialog shown last (a loading dialog may come and go after it). */
    private static View pickerRow(int position) throws InterruptedException {
        RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                RecyclerView list = dialog.isShowing() ? dialog.findViewById(R.id.pickerList) : null;
                if (list != null && list.getChildCount() > position) rows[0] = list;
            }
            return rows[0] != null;
        });
        return rows[0].getChildAt(position);
    }
}
