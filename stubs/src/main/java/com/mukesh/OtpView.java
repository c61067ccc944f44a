// Stand-in for com.mukesh OtpView (android-otpview-pinview; not served by the registry): an
// edit text for a one-time code, digits only, with an optional item count capping its length.
// It draws as a plain edit text rather than one box per digit.
package com.mukesh;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    private int itemCount;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setItemCount(int count) {
        itemCount = count;
        setFilters(count > 0 ? new InputFilter[] {new InputFilter.LengthFilter(count)} : new InputFilter[0]);
    }

    public int getItemCount() {
        return itemCount;
    }
}
