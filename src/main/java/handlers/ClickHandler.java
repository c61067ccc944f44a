package handlers;

import android.content.Intent;
import android.view.View;

import com.quadadex.subscription.seemeal.SeeMealActivity;
import com.quadadex.subscription.subhome.viewholder.SubHomeViewHolder;

/**
 * A tap on a subscription plan's row; kind 0, its calories: the plan's meals open (SeeMealActivity).
 */
public final class ClickHandler implements View.OnClickListener {
    public final SubHomeViewHolder holder;
    public final int kind;

    public ClickHandler(SubHomeViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        holder.context.startActivity(new Intent(holder.context, SeeMealActivity.class));
    }
}
