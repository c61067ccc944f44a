/*
 * Base fragment that forces the app locale on creation, fades views in and out, hides the keyboard
 * once the view exists, and forwards loading and dismiss requests to a BaseActivity host. The
 * keyboard helpers take the edit text whose window token or focus they act on, and need the
 * fragment to be attached.
 */
package app.di;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.LocaleHelper;

import java.util.Locale;
import java.util.Objects;
import com.quadadex.utils.helper.AppUtils;

public class BaseFragment extends Fragment {

    /**
     * Empty hook that subclasses can override; nothing here calls it.
     */
    public void update() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale is applied to the activity, set as the JVM default, then pushed into the
        // activity's resources, so strings loaded later use it; getActivity must be non-null at
        // this point.
        LocaleHelper.getInstance().applyLocale(getActivity());
        Locale locale = LocaleHelper.getInstance().getLocale();
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getResources().updateConfiguration(config, null);

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // transit and nextAnim are ignored; entering always fades in and leaving always fades out.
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
            // The cast fails on a host that is not a BaseActivity; the exception is caught and
            // printed, so the call then does nothing.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null)
                activity.dismissDialogs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingDialog() {
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null)
                activity.showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeKeyboard(AppCompatEditText editText) {
        // requireActivity throws if the fragment is detached, and requireNonNull makes a missing
        // input service fail at once.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(imm).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showKeyboard(AppCompatEditText editText) {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        Objects.requireNonNull(imm).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
