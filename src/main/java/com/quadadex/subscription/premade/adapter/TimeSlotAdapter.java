/*
 * Each TimeSlot in items becomes one row of item_time_slot whose label shows the slot's text. An
 * unavailable slot is drawn disabled, and a slot is drawn selected when its position equals
 * selectedIndex. Tapping an available slot moves selectedIndex to that row and rebinds the whole
 * list.
 */
package com.quadadex.subscription.premade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadadex.R;

import java.util.List;

import listeners.TimeSlotCallback;
import model.TimeSlot;

/**
 * The delivery time slots; tapping an available slot makes it the selected one (selectedIndex,
 * -1 when none), which the screen reads on confirm.
 */
public final class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.TimeSlotHolder> {
    public List items;
    public Context context;
    public TimeSlotCallback listener;
    /**
     * Only a tap on an available slot changes it; nothing here resets it when items is replaced.
     */
    public int selectedIndex = -1;

    public static final class TimeSlotHolder extends RecyclerView.ViewHolder {
        final TextView label;

        TimeSlotHolder(View view) {
            super(view);
            label = view.findViewById(R.id.slotLabel);
        }
    }

    @Override
    public TimeSlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeSlotHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_slot, parent, false));
    }

    @Override
    public void onBindViewHolder(TimeSlotHolder holder, int position) {
        TimeSlot slot = (TimeSlot) items.get(position);
        holder.label.setText(slot.label);
        // Only the look changes here: the click listener is still attached, so the availability
        // check inside it is what blocks unavailable slots.
        holder.label.setEnabled(slot.available);
        holder.label.setSelected(position == selectedIndex);
        holder.label.setOnClickListener(v -> {
            if (slot.available) {
                // For example, tapping the slot at position 2 while 0 is selected sets
                // selectedIndex to 2. notifyDataSetChanged then rebinds every row, so row 0 loses
                // its selected state.
                selectedIndex = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
