package app.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

/**
 * Base of the bottom-sheet screens (sign-up): a BottomSheetDialogFragment that can open the
 * keyboard for a field, as BaseFragment does for full screens.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    public void showKeyboard(AppCompatEditText editText) {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(imm).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
