package contract;

import api.ApiClient;
import app.dispatch5.ApiCallback;

import com.ixravel.solosdk.api.models.objects.Address;
import com.quadadex.subscription.premade.views.PreMadeStep1Activity;
import com.quadadex.utils.helper.SessionPrefs;

import logging.ErrorLogger;
import model.MealPlan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Presenter of the plan-details step: the plan's meals (breakfast and lunch of the plan shown) and
 * the customer's delivery addresses.
 */
public final class PreMadeStep1Presenter {
    public PreMadeStep1View view;

    /**
     * Fills the meal rows (each received by pickup until the screen's switch says otherwise) and
     * loads the addresses; applyToAll makes a choice on one meal apply to all of them.
     */
    public void loadData(boolean applyToAll) {
        PreMadeStep1Activity activity = (PreMadeStep1Activity) view;
        activity.mealPlans.clear();
        for (String meal : new String[]{"Breakfast", "Lunch"}) {
            MealPlan plan = new MealPlan();
            plan.name = meal;
            plan.pickup = true;
            plan.applyToAll = applyToAll;
            activity.mealPlans.add(plan);
        }
        if (activity.mealPlanAdapter != null) {
            activity.mealPlanAdapter.notifyDataSetChanged();
        }
        loadAddresses();
    }

    /** The signed-in customer's saved addresses go to the screen; guests have none. */
    public void loadAddresses() {
        if (!SessionPrefs.getInstance().hasCustomer()) {
            view.setAddresses(new ArrayList());
            return;
        }
        ApiClient.getInstance().getAddresses(SessionPrefs.getInstance().getCustomerId(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                ArrayList<Address> addresses = new ArrayList<>();
                try {
                    JSONArray data = new JSONObject(response.toString()).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        addresses.add(Address.parseAddress(data.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                view.setAddresses(addresses);
            }

            @Override
            public void onError(Object error) {
                ErrorLogger.log(error);
                view.setAddresses(new ArrayList());
            }
        });
    }
}
