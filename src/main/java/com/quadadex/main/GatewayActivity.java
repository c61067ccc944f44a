/*
 * Forwards straight to MainActivity as the home screen, passing whether location must be forced,
 * then finishes itself so it leaves the back stack.
 */
package com.quadadex.main;

import android.content.Intent;
import android.os.Bundle;

import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;

public class GatewayActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway);
        // Any nonzero forceLocation attribute counts as true.
        boolean forceLocation = AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0;
        Intent intent = new Intent(GatewayActivity.this, MainActivity.class);
        intent.putExtra("home", true);
        intent.putExtra("forceLocation", forceLocation);
        startActivity(intent);
        finish();
    }
}
