/*
 * Shown after a number is verified. onCreate reads four navigation flags and sets the translated
 * texts. The Continue button and the back key both run onBackPressed, which picks the destination
 * from those flags. The chosen activity always receives "sign_in", and this screen then finishes.
 */
package com.quadadex.verification.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.main.MainActivity;
import com.quadadex.order.views.OrderTypeActivity;

import app.callbacks.LayoutInflaterHelper;
import app.ui.click.ClickDispatcher;

/**
 * Confirms a verified mobile number. Continuing (or going back) leaves for the screen the sign-in
 * was started for, as the navigation flags CodeActivity passes on tell.
 */
public class VerifiedActivity extends BaseActivity {
    ImageButton back;
    TextView title;
    MaterialButton submit;

    /**
     * Each flag defaults to false when absent. orderType is checked before all the others.
     */
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        submit = findViewById(R.id.submit_button);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cart = extras.getBoolean("cart", false);
            orderType = extras.getBoolean("order_type", false);
            favoriteHome = extras.getBoolean("favorite_home", false);
            favoriteMenuItem = extras.getBoolean("favorite_menu_item", false);
        }
        LayoutInflaterHelper.setTranslatedText("number_verified", "Your number is verified", title);
        LayoutInflaterHelper.setTranslatedText("continue", "Continue", submit);
        back.setOnClickListener(new ClickDispatcher(this, 2));
        // Continue sends the user to the same destination as the back key.
        submit.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        Intent intent;
        // The checks run in order: orderType, then favoriteHome, then favoriteMenuItem. For
        // example, when favoriteHome and favoriteMenuItem are both true, MainActivity is reordered
        // to the front without the "menu" extra.
        if (orderType) {
            intent = new Intent(this, OrderTypeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("cart", cart);
            if (favoriteHome) {
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (favoriteMenuItem) {
                intent.putExtra("menu", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                intent.putExtra("home", true);
                intent.putExtra("menu", true);
                // CLEAR_TOP removes any activities above an existing MainActivity, so the sign-in
                // screens leave the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        intent.putExtra("sign_in", true);
        startActivity(intent);
        // Finishing keeps back navigation from the destination from landing here again.
        finish();
    }
}
