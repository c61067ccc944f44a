/*
 * Shows the presenter's notifications list as rows, reading it live on each count and bind. As the
 * presenter loads more notifications, the adapter must be notified to show them. Each holder's
 * views are bound with ButterKnife when it is created.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.notification.Notification;
import com.quadadex.R;
import com.quadadex.notification.NotificationPresenter;
import com.quadadex.notification.views.NotificationViewHolder;

/** The notification inbox's rows: one per notification the presenter has loaded so far, in its order. */
public final class NotificationsAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    private final Context context;
    private final NotificationPresenter presenter;

    public NotificationsAdapter(Context context, NotificationPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the context given to the constructor, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
        NotificationViewHolder holder = new NotificationViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // The cast throws ClassCastException if the list holds anything other than a Notification.
        holder.bindNotification((Notification) presenter.notifications.get(position));
    }

    @Override
    public int getItemCount() {
        // A null notifications list would throw here, so the presenter must have it set before the
        // list is laid out.
        return presenter.notifications.size();
    }
}
