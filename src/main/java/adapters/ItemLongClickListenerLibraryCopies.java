package adapters;

import android.view.View;

import company.tap.gosellapi.internal.adapters.RecentPaymentsRecyclerViewAdapter;

/** The default kind of ItemLongClickListener.onLongClick, moved verbatim: the goSell SDK's recent-payments row (R8-named internal). */
final class ItemLongClickListenerLibraryCopies {
    static boolean onLongClick(int kind, View v) {
        switch (kind) {
            default: {
                boolean suppressed = RecentPaymentsRecyclerViewAdapter.RecentPaymentsViewHolder.J(v);
                return suppressed;
            }
        }
    }
}
