/*
 * Screen for picking a concept. onCreate inflates the layout, binds the views and creates a
 * ConceptList presenter for this activity. Each onResume runs the view setup through
 * presenter.view, reloads the concepts from the concepts.json asset into presenter.concepts, and
 * preselects the entry whose key matches the stored concept key. updateSelection moves the
 * adapter's highlighted position and enables save only when its flag is true. restartApp
 * relaunches the splash screen; startSession starts a session with the base URL and the stored
 * key.
 */
package com.quadadex.concepts.views;

import app.callbacks.LayoutInflaterHelper;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.TaskDispatcher;
import app.core.ViewerCallback;
import app.ui.adapters.MultiTypeListAdapter;

import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.splash.SplashActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.util.BooleanTypeAdapter;

import concepts.ConceptClickListener;

import app.concepts.ConceptList;
import app.concepts.ConceptsPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConceptsActivity extends BaseActivity implements ConceptsPresenter, ConceptList.ConceptClickedListener {
    
    /**
     * These fields are filled during ButterKnife.bind(this) in onCreate, before any setup method
     * uses them.
     */
    @BindView(R.id.back) ImageButton back;
    @BindView(R.id.selectStoreLabel) TextView selectStoreLabel;
    @BindView(R.id.stores) RecyclerView stores;
    @BindView(R.id.save) MaterialButton save;
    
    /**
     * A new adapter is created in each setupViews call, so every resume installs a fresh one on
     * the list.
     */
    public MultiTypeListAdapter adapter;
    public static final int DEFAULT_INDEX = 0;

    public ConceptList presenter;

    @Override
    public void setupViews() {
        // The back and save buttons share one listener class; the second argument, 0 or 1, tells
        // them apart.
        back.setOnClickListener(new ConceptClickListener(this, 0));
        stores.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the presenter made in onCreate, so onCreate must have run first.
        adapter = new MultiTypeListAdapter (this, presenter, 1);
        stores.setAdapter(adapter);
        save.setOnClickListener(new ConceptClickListener(this, 1));
    }

    @Override
    public void restartApp() {
        this.dismissDialogs();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("concepts", true);
        // With CLEAR_TOP, a SplashActivity already in the back stack has the activities above it
        // removed; finish() closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void startSession() {
        TaskDispatcher.launchSession(this, AppUtils.getBaseUrl(), AppPreferences.getInstance().getConceptKey());
    }

    @Override
    public void showMessage(String message) {
        this.dismissDialogs();
        // A duration of 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(this, message, 0).show();
    }

    @Override
    public void updateSelection(int num, boolean selected) {
        // onResume passes -1 here when no stored key matches. notifyDataSetChanged redraws every
        // row so that the old highlight is cleared.
        this.adapter.selectedPosition = num;
        this.adapter.notifyDataSetChanged();

        // The disabled save button is dimmed to 70% opacity, and it is fully opaque when enabled.
        if (selected) {
            save.setAlpha(1);
        } else {
            save.setAlpha(0.7F);
        }
        save.setEnabled(selected);
    }

    /**
     * A tapped row becomes the selection; saving is enabled only for a concept other than the
     * stored one.
     */
    @Override
    public void onConceptClicked(int position, boolean changed) {
        // The changed flag is passed as selected, so save is enabled exactly when the click
        // reports a change.
        updateSelection(position, changed);
    }

    @Override
    public void setPresenter(Object presenter) {
        // Any argument that is not a ConceptList throws ClassCastException.
        this.presenter = (ConceptList) presenter;
    }

    @Override
    public void setupFonts() {
        // The cast requires the shared instance's host field to hold a Typeface.
        selectStoreLabel.setTypeface((Typeface) ViewerCallback.sharedInstance.host);
    }

    @Override
    public void setupTranslations() {
        LayoutInflaterHelper.setTranslatedText(selectStoreLabel, "select_franchise");
        save.setText(AppPreferences.getInstance().translate("save_changes"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_stores);
        ButterKnife.bind(this);
        presenter = new ConceptList(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The setup steps run on every resume, so listeners, the adapter, fonts and texts are set
        // again each time.
        presenter.view.setupViews();
        presenter.view.setupFonts();
        presenter.view.setupTranslations();

        ConceptList presenter = this.presenter;

        // The asset is expected to hold a "data" array whose entries each carry an "id" and an
        // "attributes" object.
        JSONObject jsonObject = AppUtils.loadJsonFromAssets(this, "concepts.json");

        ArrayList <Concept> concepts = presenter.concepts;
        // The list is cleared first, so repeated resumes do not append duplicate concepts.
        concepts.clear();

        try {
            JSONArray relationships = jsonObject.getJSONArray("data");
            // The custom adapter handles every primitive boolean field of Concept during parsing.
            Gson gson = new GsonBuilder().setPrettyPrinting().registerTypeAdapter(
                    boolean.class, new BooleanTypeAdapter()).create();

            for (int i = 0; i < relationships.length(); i++) {

                // The id lies outside "attributes", so it is set separately. For example,
                // {"id":"7","attributes":{...}} yields a Concept whose id is "7".
                Concept concept = gson.fromJson(relationships.getJSONObject(i).getJSONObject("attributes").toString(), Concept.class);
                concept.setId(relationships.getJSONObject(i).getString("id"));
                concepts.add(concept);
            }
        } catch (JSONException executeElement) {
            executeElement.printStackTrace();
        }

        // Preselect the concept that is currently stored, if any.
        int index = -1;
        for (Concept concept : concepts) {
            if (concept.getKey().equals(AppPreferences.getInstance().getConceptKey())) {
                index = concepts.indexOf(concept);
                break;
            }
        }
        // Passing false keeps save disabled at first. For example, if the stored key matches the
        // third concept, row 2 is highlighted and save stays off until a tap reports a change.
        presenter.view.updateSelection(index, false);
    }
}
