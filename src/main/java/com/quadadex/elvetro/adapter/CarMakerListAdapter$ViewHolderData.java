/*
 * Holds the four views of one car-maker row, which CarMakerListAdapter reads on every bind and
 * ButterKnife fills once per inflated row.
 */
package com.quadadex.elvetro.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class CarMakerListAdapter$ViewHolderData extends RecyclerView.ViewHolder {

    /**
     * Fields are package-private so the binding class and the adapter in this package can assign
     * and read them directly.
     */
    @BindView(2131362293)
    CircleImageView colorImage;

    @BindView(2131363461)
    TextView otherLabel;

    @BindView(2131363462)
    LinearLayout otherLayout;

    @BindView(2131362971)
    FloatingActionButton itemContainer;

    public CarMakerListAdapter$ViewHolderData(View view) {
        super(view);
    }
}
