/*
 * When the activity's delete-cart dialog is shown, styles its positive and negative buttons with
 * the typeface captured at construction. Each button is styled only when its label text is
 * non-empty; for example, a negative label of "" leaves that button untouched. The positive color
 * follows the main color preference, while the negative button always gets one fixed resource
 * color.
 */
package app.di;

import android.content.DialogInterface;
import android.graphics.Typeface;

import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;
import androidx.core.content.ContextCompat;
import com.quadadex.utils.helper.AppUtils;

public final class DialogButtonStyler implements DialogInterface.OnShowListener {
    public final BaseActivity activity;
    public final String positiveText;
    public final Typeface typeface;
    public final String negativeText;

    /**
     * positiveText and negativeText must be non-null, because equals is called on them in onShow.
     */
    public DialogButtonStyler(BaseActivity activity, String positiveText, Typeface typeface, String negativeText) {
        this.activity = activity;
        this.positiveText = positiveText;
        this.typeface = typeface;
        this.negativeText = negativeText;
    }



    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (!this.positiveText.equals("")) {
            // -1 is DialogInterface.BUTTON_POSITIVE.
            BaseActivity.getDeleteCartDialog(this.activity).getButton(-1).setAllCaps(true);
            BaseActivity.getDeleteCartDialog(this.activity).getButton(-1).setTypeface(this.typeface);
            // A white main color, in any letter case, falls back to a fixed resource color. Any
            // other uses the color from AppUtils.getPrimaryColor.
            if (!AppPreferences.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
                BaseActivity.getDeleteCartDialog(this.activity).getButton(-1).setTextColor(AppUtils.getPrimaryColor(this.activity));
            } else {
                BaseActivity.getDeleteCartDialog(this.activity).getButton(-1).setTextColor(ContextCompat.getColor(this.activity, 2131100565));
            }
        }
        if (!this.negativeText.equals("")) {
            // -2 is DialogInterface.BUTTON_NEGATIVE.
            BaseActivity.getDeleteCartDialog(this.activity).getButton(-2).setAllCaps(true);
            BaseActivity.getDeleteCartDialog(this.activity).getButton(-2).setTypeface(this.typeface);
            BaseActivity.getDeleteCartDialog(this.activity).getButton(-2).setTextColor(ContextCompat.getColor(this.activity, 2131099729));
        }
    }
}
