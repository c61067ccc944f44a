/*
 * Binds a drill-down list of rows for a ModifierFragment. The constructor takes parallel title and
 * icon arrays and adds a subtitle array of the same length. onCreateViewHolder inflates the
 * drilldown layout for every row, and onBindViewHolder fills a row from the three arrays at its
 * position. Whether a row takes any space is decided by isPermissionGranted, which reads the
 * fragment's permissionState at bind time, so that state must be set before binding for a gated
 * row to appear.
 */
package app.network;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch6.ModifierFooterViewHolder;
import app.dispatch6.ModifierFragment;
import app.holder.BaseHolder;
import state.FragmentManagerState;

import com.quadadex.R;

import java.io.Serializable;

/**
 * Moved verbatim out of ModifierAdapter: its kind 2 (constructor, isPermissionGranted and the
 * kind-2 branches of onBindViewHolder/onCreateViewHolder), media3's player-settings drill-down
 * list (the "drilldown" rows shown per available player command); media3's UI is on a stand-in
 * and no app code constructs kind 2 (app code uses kinds 0 and 1).
 */
public final class ModifierAdapterLibraryCopies {
    public int kind;
    public Object host;
    public Object source;
    public Object menuHost;
    public Serializable data;

    public ModifierAdapterLibraryCopies(ModifierFragment fragment, String[] titles, Drawable[] icons) {
        this.kind = 2;
        this.host = fragment;
        this.source = titles;
        // Subtitles start as all null, so each row hides its subtitle until a string is stored at
        // its index; titles.length fixes how many positions can be bound.
        this.menuHost = new String[titles.length];
        this.data = icons;
    }

    /**
     * Only positions 0 and 1 are gated: 0 needs isRendererEnabled(13), and 1 needs both 30 and 29.
     * Every other position is shown. With no permissionState, every position returns false,
     * including those above 1.
     */
    public boolean isPermissionGranted(int position) {
        boolean granted = false;
        ModifierFragment modifierFragment = (ModifierFragment) this.host;
        FragmentManagerState permissionState = modifierFragment.permissionState;
        if (permissionState == null) {
            return false;
        }
        if (position == 0) {
            return ((BaseHolder) permissionState).isRendererEnabled(13);
        }
        if (position != 1) {
            return true;
        }
        if (((BaseHolder) permissionState).isRendererEnabled(30)) {
            if (((BaseHolder) modifierFragment.permissionState).isRendererEnabled(29)) {
                granted = true;
            }
        }

        return granted;
    }


    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (kind) {
            default:
                ModifierFooterViewHolder footerHolder = (ModifierFooterViewHolder) viewHolder;
                String[] titles = (String[]) this.source;
                // A hidden row stays in the adapter but is laid out at 0 by 0; a shown row gets -1
                // (MATCH_PARENT) width and -2 (WRAP_CONTENT) height.
                if (isPermissionGranted(position)) {
                    footerHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                } else {
                    footerHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }

                String title = titles[position];
                footerHolder.title.setText(title);
                String subtitle = ((String[]) this.menuHost)[position];
                // Visibility 8 is View.GONE, so a null subtitle, like a null icon below, collapses
                // its view instead of showing empty content.
                if (subtitle == null) {
                    footerHolder.subtitle.setVisibility(8);
                } else {
                    footerHolder.subtitle.setText(subtitle);
                }
                Serializable icons = this.data;

                Drawable icon = ((Drawable[]) icons)[position];
                if (icon == null) {
                    footerHolder.icon.setVisibility(8);
                } else {
                    footerHolder.icon.setImageDrawable(icon);
                }
                break;
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            default:
                ModifierFragment modifierFragment = (ModifierFragment) this.host;
                View inflate3 = LayoutInflater.from(modifierFragment.getContext()).inflate(R.layout.drilldown, parent, false);
                return new ModifierFooterViewHolder(modifierFragment, inflate3);
        }
    }
}
