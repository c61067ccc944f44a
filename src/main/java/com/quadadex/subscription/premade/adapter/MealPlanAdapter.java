/*
 * Each MealPlan in items becomes one row of item_meal_plan with three texts: the name, a place and
 * a time. The pickup flag chooses the pair of fields. A pickup plan shows its branch and pickup
 * time, and any other plan shows its delivery address and delivery time. Each text falls back to a
 * translated prompt while its own selected flag is false. Taps on place or time go to listener
 * with the plan and the row's current position.
 */
package com.quadadex.subscription.premade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadadex.R;
import com.quadadex.utils.helper.AppPreferences;

import java.util.List;

import listeners.ConditionalPropertyCallback;
import model.MealPlan;

/**
 * The meals of the plan-details step: each row names the meal, where it is received (branch or
 * address) and when; tapping those asks the screen to choose them.
 */
public final class MealPlanAdapter extends RecyclerView.Adapter<MealPlanAdapter.MealPlanHolder> {
    /**
     * Raw list: elements are cast to MealPlan when bound; null counts as empty.
     */
    public List items;
    public Context context;
    /**
     * Read only inside the click lambdas, so it must be set before a row is tapped, not before
     * binding.
     */
    public ConditionalPropertyCallback listener;

    public static final class MealPlanHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView place;
        final TextView time;

        MealPlanHolder(View view) {
            super(view);
            name = view.findViewById(R.id.mealName);
            place = view.findViewById(R.id.mealPlace);
            time = view.findViewById(R.id.mealTime);
        }
    }

    @Override
    public MealPlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MealPlanHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meal_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(MealPlanHolder holder, int position) {
        MealPlan plan = (MealPlan) items.get(position);
        // The prompts are looked up in AppPreferences by key, with an English text passed
        // alongside each key.
        AppPreferences prefs = AppPreferences.getInstance();
        holder.name.setText(plan.name);
        // Each text follows only its own flag. For example, a pickup plan with branchSelected true
        // and pickupTimeSelected false shows its branchName next to the "set_pickup_time" prompt.
        if (plan.pickup) {
            holder.place.setText(plan.branchSelected ? plan.branchName : prefs.getTranslation("select_branch", "SELECT BRANCH"));
            holder.time.setText(plan.pickupTimeSelected ? plan.pickupTime : prefs.getTranslation("set_pickup_time", "SET PICKUP TIME"));
        } else {
            holder.place.setText(plan.deliveryAddressSelected ? plan.deliveryAddress : prefs.getTranslation("select_delivery_address", "SELECT DELIVERY ADDRESS"));
            holder.time.setText(plan.deliveryTimeSelected ? plan.deliveryTime : prefs.getTranslation("set_a_delivery_time", "SET A DELIVERY TIME"));
        }
        // The position is read when the tap happens, so it reflects moves since binding; for a row
        // being removed it can be RecyclerView.NO_POSITION (-1).
        holder.place.setOnClickListener(v -> listener.openPlanOptions(plan, holder.getAdapterPosition()));
        holder.time.setOnClickListener(v -> listener.openTimeSelection(plan, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
