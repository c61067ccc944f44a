/*
 * Dialog fragment base that tracks up to three AlertDialogs it opens over its activity: a loader,
 * a cancelable alert and a prompt with optional buttons. Each show method first closes the dialog
 * it replaces, so at most one of each kind is held in the fields. The alert path also closes the
 * loader through dismissDialogs. onCreate applies the app locale to the activity and, on
 * MainActivity, starts network observation; views fade in and out and hide the keyboard once
 * created.
 */
package app.di;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;
import app.order.DismissClickListener;

import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;

import java.util.Locale;
import com.quadadex.utils.helper.AppUtils;

public class DialogsFragment extends DialogFragment {
    /**
     * Each field is null until its show method first runs, and afterwards keeps the last dialog
     * even after it closes.
     */
    private AlertDialog loadingDialog, alertDialog, promoDialog;

    /**
     * Returns null before showAlertDialog has run.
     */
    public static AlertDialog getAlertDialog(DialogsFragment dialogsFragment) {
        return dialogsFragment.alertDialog;
    }

    /**
     * Returns null before showPromptAlertDialog has run.
     */
    public static AlertDialog getPromoDialog(DialogsFragment dialogsFragment) {
        return dialogsFragment.promoDialog;
    }

    /**
     * The loader is not cancelable, so back and outside taps cannot close it. Only dismissDialogs,
     * showAlertDialog or a later loadDialog closes it.
     */
    public void loadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setCancelable(false);
        // Inflating with a null root drops the layout root's layout parameters; the transparent
        // window background below then leaves only the loader layout visible.
        View dialogView = getLayoutInflater().inflate(R.layout.loader_layout, null);
        dialogBuilder.setView(dialogView);

        loadingDialog = dialogBuilder.create();
        // Requested before show, because a window feature has to be set before the dialog builds
        // its content.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();

    }

    /**
     * Both button texts must be non-null; an empty string leaves that button out, e.g. "" as
     * negativeText gives a prompt with only the positive button.
     */
    public void showPromptAlertDialog(String title, String description, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
        // Only the prompt is replaced; an open loader or alert stays up.
        dismissPromptDialog();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle(title);

        dialogBuilder.setMessage(description);

        promoDialog = dialogBuilder.create();
        if (!positiveText.equals(""))
            promoDialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        if (!negativeText.equals(""))
            promoDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        // The buttons exist only once the dialog is shown, so all-caps is turned off in the show
        // listener.
        promoDialog.setOnShowListener(dialog -> {
            if (!positiveText.equals("")) {
                Button dialogButton = promoDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                dialogButton.setAllCaps(false);
            }

            if (!negativeText.equals("")) {
                Button dialogButton = promoDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                dialogButton.setAllCaps(false);
            }

        });
        promoDialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocaleHelper.getInstance().applyLocale(getActivity());
        Locale locale = LocaleHelper.getInstance().getLocale();
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getResources().updateConfiguration(config, null);

        // Only a MainActivity host starts network observation.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).observeNetworkConnection();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation customAnimation = AnimationUtils.loadAnimation(getActivity(),
                enter ? android.R.anim.fade_in : android.R.anim.fade_out);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(customAnimation);
        return animationSet;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUtils.hideKeyboard(view);
    }

    public void dismissDialogs() {
        try {
            // Any failure is caught and printed, so closing dialogs never throws to the caller.
            if (alertDialog != null && alertDialog.isShowing())
                alertDialog.dismiss();
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissPromptDialog() {
        try {
            if (promoDialog != null && promoDialog.isShowing())
                promoDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAlertDialog(String title, String message) {
        // Closes the alert and the loader, so an alert replaces a running loader; an open prompt
        // is left alone.
        dismissDialogs();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle(title);

        dialogBuilder.setMessage(message);

        alertDialog = dialogBuilder.create();
        // The OK text comes from the translation store.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, AppPreferences.getInstance().translate("ok"), new DismissClickListener(2));
        alertDialog.setOnShowListener(dialog -> {
            Button dialogButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            dialogButton.setAllCaps(false);
        });
        alertDialog.show();

    }
}
