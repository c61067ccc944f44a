/*
 * Stores the gender chosen from radio buttons in a CompleteProfileActivity bottom sheet.
 */
package account.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quadadex.account.views.CompleteProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final CompleteProfileActivity activity;
    public final BottomSheetDialog rootView;

    public RadioCheckedListener(CompleteProfileActivity completeProfileActivity, BottomSheetDialog profileSheetDialog) {
        this.activity = completeProfileActivity;
        this.rootView = profileSheetDialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked id is looked up in the bottom sheet, not the RadioGroup. The button's tag,
        // as a string, becomes genderValue, so each button needs a non-null tag.
        View view = (RadioButton) this.rootView.findViewById(i);
        CompleteProfileActivity completeProfileActivity = this.activity;
        // The raw view id of the checked button, not a list position, is what gets stored in
        // savedResidenceIndex.
        completeProfileActivity.savedResidenceIndex = i;
        completeProfileActivity.genderValue = view.getTag().toString();
    }
}
