/*
 * Base bottom-sheet fragment that, when created, applies the LocaleHelper locale to the host
 * activity, the JVM default locale and the activity's resources. It fades in and out on fragment
 * transactions and hides the keyboard once its view exists. Subclasses can call showKeyboard with
 * any edit text, which is not used to target the input.
 */
package app.di;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.quadadex.utils.helper.LocaleHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Locale;
import java.util.Objects;
import com.quadadex.utils.helper.AppUtils;

/**
 * Base fragment that applies the app locale, fades in and out and can show the keyboard.
 */
public class LocaleFragment extends BottomSheetDialogFragment {
    public final void showKeyboard(AppCompatEditText appCompatEditText) {
        // requireActivity() throws if the fragment is detached; "input_method" is the system input
        // method service name.
        Object systemService = requireActivity().getSystemService("input_method");
        Objects.requireNonNull(systemService);
        ((InputMethodManager) systemService).toggleSoftInput(2, 0);
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation loadAnimation;
        if (enter) {
            loadAnimation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        } else {
            loadAnimation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
        }
        // AnimationSet(true) makes the set's interpolator apply to the single fade it wraps.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(loadAnimation);
        return animationSet;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AppUtils.hideKeyboard(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipped when no activity is attached, which leaves locale and resources as they were.
        if (getActivity() != null) {
            LocaleHelper.getInstance().applyLocale(getActivity());
            Locale locale = LocaleHelper.getInstance().getLocale();
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            // The Configuration carries only the locale; it is applied to the activity's resources
            // so text loaded afterwards uses that locale.
            getActivity().getResources().updateConfiguration(configuration, null);
        }
    }
}
