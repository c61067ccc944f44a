/*
 * Lets the user pick one of two ordering modes. onCreate loads the layout, binds views through
 * ButterKnife, stores mode 1 as the default, shows the logo and fills three labels. Each click
 * handler stores its own mode before openHomeScreen hands off to MainActivity.
 */
package com.quadadex.selection;

import app.callbacks.LayoutInflaterHelper;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quadadex.base.BaseActivity;
import com.quadadex.main.MainActivity;
import com.quadadex.utils.helper.AppPreferences;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

public class SelectionActivity extends BaseActivity {
    @BindView(2131362884)
    ImageView image;
    @BindView(2131363246)
    AppCompatTextView mode;
    @BindView(2131363672)
    AppCompatTextView quickText;
    @BindView(2131363989)
    AppCompatTextView subscriptionText;

    public final void openHomeScreen() {
        final Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("home", true);
        // getExtras() must be non-null, so this activity has to be started with at least one
        // extra; forceLocation falls back to false when absent and is passed on as is.
        final boolean b = this.getIntent().getExtras().getBoolean("forceLocation", false);
        intent.putExtra("forceLocation", b);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131558481);
        ButterKnife.bind(this);
        // Mode 1 is saved up front, so leaving without a choice keeps the same value quickOrder
        // stores.
        AppPreferences.getInstance().saveMode(1);
        final String logo = AppPreferences.getInstance().getConcept().getLogo();
        // The logo is loaded only when it is non-null and non-empty, with Glide's disk cache
        // turned off for that request.
        if (logo != null && !logo.isEmpty()) {
            ((RequestBuilder)Glide.with(this).load(logo).apply(new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.NONE)).into(this.image);
        }
        // Each call passes a key, an English fallback and the target view.
        LayoutInflaterHelper.applyText("subscriptions", "Subscriptions", this.subscriptionText);
        LayoutInflaterHelper.applyText("quick_order", "Quick Order", this.quickText);
        LayoutInflaterHelper.applyText("please_pick_a_mode", "Please pick a mode", this.mode);
    }

    @OnClick
    public void quickOrder() {
        AppPreferences.getInstance().saveMode(1);
        this.openHomeScreen();
    }

    @OnClick
    public void subs() {
        AppPreferences.getInstance().saveMode(2);
        this.openHomeScreen();
    }
}
