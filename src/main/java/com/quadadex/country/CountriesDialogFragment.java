/*
 * Shows the supported countries in a full-screen dialog and switches the app to the one the user
 * confirms. setupViews builds the list adapter around the saved country and wires the confirm and
 * close controls. Confirming a country with a different applicationId leads to onYes, either
 * directly or through a ConfirmConceptSelectionDialog when the cart holds items. onYes saves the
 * new country's keys, restarts the session and then has the presenter reload the application. The
 * confirm click and onYes share the country field, and onRestart must be set before onDismiss
 * reports the adapter's selection to the OnAction host.
 */
package com.quadadex.country;

import app.callbacks.LayoutInflaterHelper;

import app.dispatch5.Dispatcher;

import app.di.DialogsFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.model.SupportedCountry;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.TaskDispatcher;

import org.json.JSONException;

import com.bumptech.glide.request.RequestOptions;

public class CountriesDialogFragment extends DialogsFragment implements CountriesContract.View, ConfirmConceptSelectionDialog.OnDialogAction {

    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R.id.left_label)
    TextView leftLabel;
    @BindView(R.id.confirm)
    MaterialButton confirm;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.countries)
    RecyclerView countries;
    @BindView(R.id.card)
    ConstraintLayout card;

    /**
     * Built only on the first setupViews call; both the confirm click and onDismiss read its
     * selection.
     */
    private CountriesAdapterNew countriesAdapter;
    private int size;
    private CountriesContract.Presenter mainPresenter;
    private OnAction onAction;
    /**
     * Starts as the saved country, or the one matched by application key. The confirm click
     * replaces it with the adapter's selection, and onYes saves it.
     */
    private SupportedCountry country;
    private boolean hideClose;
    /**
     * Kept so that a second confirm tap dismisses the earlier confirmation before showing a new
     * one, and so that onBack can close it.
     */
    private ConfirmConceptSelectionDialog confirmConceptSelectionDialog;
    /**
     * Passed to onConfirm: false when the same country is confirmed, and true once proceedRestart
     * runs.
     */
    private boolean onRestart;

    /**
     * Host callbacks: showLoading starts onYes, onConfirm fires from onDismiss, and onClose comes
     * from the close area when it is shown.
     */
    public interface OnAction {
        void showLoading();

        void onConfirm(SupportedCountry selectedCountry, boolean onRestart);

        void onClose();
    }

    public static CountriesDialogFragment newInstance(OnAction onAction, int size) {
        return newInstance(onAction, size, false);
    }

    /**
     * The size and hideClose go in the arguments, which a dialog the system rebuilds (after a
     * rotation) keeps; the callback is set on the new instance, and a rebuilt one takes the host's.
     */
    public static CountriesDialogFragment newInstance(OnAction onAction, int size, boolean hideClose) {
        CountriesDialogFragment f = new CountriesDialogFragment();
        f.onAction = onAction;
        Bundle args = new Bundle();
        args.putInt("size", size);
        args.putBoolean("hideClose", hideClose);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // requireArguments throws IllegalStateException when the fragment has no arguments, so
        // instances must come from newInstance.
        size = requireArguments().getInt("size");
        hideClose = requireArguments().getBoolean("hideClose");
        // The parent fragment or the activity that shows the dialog is its callback once rebuilt.
        if (onAction == null)
            onAction = getParentFragment() instanceof OnAction ? (OnAction) getParentFragment() : context instanceof OnAction ? (OnAction) context : null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.countries_layout_dialog, parent, false);
        ButterKnife.bind(this, view);
        // Creates a fresh presenter for each created view. onYes and reloadApplication call it, so
        // they need onCreateView to have run first.
        mainPresenter = new CountriesPresenter(this);
        mainPresenter.start();
        setupViews();
        setupTranslations();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupTranslations() {
        title.setText(AppPreferences.getInstance().translateOrDefault("restaurant_caps", "RESTAURANT").toUpperCase());
        LayoutInflaterHelper.setTranslatedText("close", "Close", leftLabel);
        LayoutInflaterHelper.setTranslatedButtonText("confirm_caps", "CONFIRM", confirm);
    }

    @Override
    public void setupFonts() {

    }


    @Override
    public void preloadImage(String url, RequestOptions options) {

    }

    @Override
    public void setupViews() {
        // Without an activity the list stays empty, so the adapter shows nothing and no key match
        // can set the country.
        List<SupportedCountry> supportedCountries = new ArrayList<>();
        if (getActivity() != null)
            supportedCountries = AppPreferences.loadSupportedCountries(getActivity());

        country = AppPreferences.getInstance().getCountry();
        // No saved country: pick the one matching the current application key
        if (country == null)
            for (int i = 0; i < supportedCountries.size(); i++) {
                String appKey = supportedCountries.get(i).applicationKey;
                if (AppPreferences.getInstance().getApplication().getAttributes().getKey().equalsIgnoreCase(appKey)) {
                    country = supportedCountries.get(i);
                    AppPreferences.getInstance().saveCountry(country);
                }
            }
        if (countriesAdapter == null) {
            countriesAdapter = new CountriesAdapterNew(size, supportedCountries, country);
            countries.setAdapter(countriesAdapter);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                country = countriesAdapter.getSelectedCountry();
                boolean diff;
                // Compares applicationIds ignoring case, so a saved "abc" and a selected "ABC"
                // count as the same country. Without a saved country, the selection is compared
                // with the fixed default id.
                if (AppPreferences.getInstance().getCountry() != null)
                    diff = !country.applicationId.equalsIgnoreCase(AppPreferences.getInstance().getCountry().applicationId);
                else
                    diff = !country.applicationId.equalsIgnoreCase("default.brand.example");

                if (diff) {
                    // A non-empty cart needs the user's consent first. The confirmation is shown
                    // as a child fragment, and this class implements its OnDialogAction callbacks.
                    if (AppPreferences.getInstance().getCartItemCount() != 0) {
                        if (confirmConceptSelectionDialog != null) {
                            confirmConceptSelectionDialog.dismiss();
                        }
                        confirmConceptSelectionDialog = ConfirmConceptSelectionDialog.Companion.newInstance();
                        confirmConceptSelectionDialog.show(getChildFragmentManager(), "ConfirmConceptSelectionDialog");
                    } else {
                        onYes();
                    }
                } else {
                    // Same country: no restart is requested, but onDismiss still reports onConfirm
                    // to the host.
                    onRestart = false;
                    onDismiss(requireDialog());
                }
            }
        });
        // INVISIBLE keeps the close area's space in the layout, and the cleared listener makes
        // taps on it do nothing.
        if (hideClose) {
            leftLayout.setVisibility(View.INVISIBLE);
            leftLayout.setOnClickListener(null);
        } else {
            leftLayout.setVisibility(View.VISIBLE);
            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAction.onClose();
                }
            });
        }
    }

    @Override
    public void updateCountryImages(HashMap<String, String> mCountryImages) {

    }

    @Override
    public void setCartExpiry() {

    }

    /**
     * The guard matters because onYes posts this call through a Handler, and it may run after the
     * fragment has left its activity.
     */
    public void reloadApplication() {
        if (isAdded() && getActivity() != null) {
            mainPresenter.getApplication();
        }
    }


    @Override
    public void logEvent(String name, HashMap params, String currency, double price) {
    }

    /**
     * Only closes the confirmation; this dialog stays open and nothing is saved, so the user can
     * pick again.
     */
    @Override
    public void onBack() {
        if (confirmConceptSelectionDialog != null)
            confirmConceptSelectionDialog.dismiss();


    }

    @Override
    public void onYes() {
        onAction.showLoading();
        // Recorded before saveCountry below overwrites the stored country, so the presenter still
        // sees the previous one.
        mainPresenter.setOldCountry(AppPreferences.getInstance().getCountry());
        try {
            // A JSONException here is only printed; the switch carries on with the saves below.
            AppPreferences.getInstance().savePopup(null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppPreferences.getInstance().saveCountry(country);
        AppPreferences.getInstance().saveApplicationKey(country.applicationKey);
        AppPreferences.getInstance().saveConceptKey(country.applicationConcept);
        FragmentActivity activity = requireActivity();
        // The session restart uses the value stored under "Application_Key", or the literal
        // fallback when none is stored.
        String applicationKey = AppPreferences.getInstance().prefs.getString("Application_Key", "YOUR_APPLICATION_KEY");
        AppPreferences.getInstance().getConceptKey();
        TaskDispatcher.restartSession(activity, "https://api.ordering.example/", applicationKey);
        Dispatcher.getInstance().setLanguage(LocaleHelper.getInstance().getLanguage());
        if (isAdded() && getActivity() != null) {
            // Reload the application data on the main thread
            new Handler(Looper.getMainLooper()).post(this::reloadApplication);
        }
    }

    @Override
    public void proceedRestart() {
        // The flag is set first, so the onConfirm fired from onDismiss carries true.
        onRestart = true;
        onDismiss(requireDialog());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every onDismiss and reports the adapter's selection, not the country field.
        // countriesAdapter is set in setupViews, so the view must have been created.
        onAction.onConfirm(countriesAdapter.getSelectedCountry(), onRestart);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Makes the window full-screen with a transparent background, so only the layout's own
            // views show.
            LayoutInflaterHelper.setWindowLayout(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            // A new TypedValue holds 0 in data, so the status bar colour set here is 0, which is
            // fully transparent. The flag lets the window draw the bar's background.
            LayoutInflaterHelper.addWindowFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
        }
    }
}
