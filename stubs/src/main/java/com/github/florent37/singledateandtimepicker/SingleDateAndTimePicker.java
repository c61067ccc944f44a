// Stand-in for com.github.florent37:singledateandtimepicker (not served by the registry):
// SingleDateAndTimePicker, a row of wheels (day, month, year when shown; hour, minute, and AM/PM
// in 12-hour mode) drawn as text: the selected value in the middle row, the neighbours above and
// below. Tapping above or below a wheel's middle steps it back or forward; the date is kept
// within the min and max dates, and each change is sent to the date-changed listeners.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SingleDateAndTimePicker extends View {

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private static final int DAY = 0, MONTH = 1, YEAR = 2, HOUR = 3, MINUTE = 4, AM_PM = 5;

    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint();
    private final Calendar calendar = Calendar.getInstance();
    private Locale locale = Locale.getDefault();
    private Date minDate;
    private Date maxDate;
    private boolean isAmPm;
    private boolean displayDays = true;
    private boolean displayMonths;
    private boolean displayYears;
    private boolean displayHours = true;
    private boolean displayMinutes = true;
    private int stepMinutes = 5;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet only reaches the View base here, so text size, colours and which wheels
     * show always start from the fixed values set below, unlike the library, which reads its own
     * picker attributes from XML.
     */
    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * scaled);
        selectedPaint.setTextSize(16 * scaled);
        textPaint.setColor(Color.GRAY);
        selectedPaint.setColor(Color.BLACK);
        selectorPaint.setColor(Color.LTGRAY);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnDateChangedListener(OnDateChangedListener listener) {
        listeners.remove(listener);
    }

    public void setCustomLocale(Locale locale) {
        this.locale = locale;
        invalidate();
    }

    public void setIsAmPm(boolean isAmPm) {
        this.isAmPm = isAmPm;
        invalidate();
    }

    public boolean isAmPm() {
        return isAmPm;
    }

    public void setDisplayDays(boolean displayDays) {
        this.displayDays = displayDays;
        invalidate();
    }

    public void setDisplayMonths(boolean displayMonths) {
        this.displayMonths = displayMonths;
        invalidate();
    }

    public void setDisplayYears(boolean displayYears) {
        this.displayYears = displayYears;
        invalidate();
    }

    public void setDisplayHours(boolean displayHours) {
        this.displayHours = displayHours;
        invalidate();
    }

    public void setDisplayMinutes(boolean displayMinutes) {
        this.displayMinutes = displayMinutes;
        invalidate();
    }

    public void setStepMinutes(int stepMinutes) {
        this.stepMinutes = Math.max(1, stepMinutes);
    }

    public void setSelectorColor(int color) {
        selectorPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        selectedPaint.setTextSize(textSize);
        requestLayout();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        selectedPaint.setTypeface(typeface);
        invalidate();
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        clamp();
    }

    public Date getMinDate() {
        return minDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
        clamp();
    }

    public Date getMaxDate() {
        return maxDate;
    }

    public void setDefaultDate(Date date) {
        if (date != null) {
            calendar.setTime(date);
            clamp();
        }
    }

    public void selectDate(Calendar date) {
        if (date != null) {
            calendar.setTime(date.getTime());
            clamp();
            notifyChanged();
        }
    }

    public Date getDate() {
        return calendar.getTime();
    }

    private boolean clamp() {
        boolean changed = false;
        if (minDate != null && calendar.getTime().before(minDate)) {
            calendar.setTime(minDate);
            changed = true;
        }
        if (maxDate != null && calendar.getTime().after(maxDate)) {
            calendar.setTime(maxDate);
            changed = true;
        }
        invalidate();
        return changed;
    }

    private void notifyChanged() {
        String displayed = new SimpleDateFormat(isAmPm ? "EEE d MMM h:mm a" : "EEE d MMM HH:mm", locale)
                .format(calendar.getTime());
        for (OnDateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDateChanged(displayed, calendar.getTime());
        }
    }

    private List<Integer> wheels() {
        List<Integer> wheels = new ArrayList<>();
        if (displayDays) wheels.add(DAY);
        if (displayMonths) wheels.add(MONTH);
        if (displayYears) wheels.add(YEAR);
        if (displayHours) wheels.add(HOUR);
        if (displayMinutes) wheels.add(MINUTE);
        if (isAmPm && displayHours) wheels.add(AM_PM);
        return wheels;
    }

    private void step(int wheel, int direction) {
        switch (wheel) {
            case DAY: calendar.add(Calendar.DAY_OF_MONTH, direction); break;
            case MONTH: calendar.add(Calendar.MONTH, direction); break;
            case YEAR: calendar.add(Calendar.YEAR, direction); break;
            case HOUR: calendar.add(Calendar.HOUR_OF_DAY, direction); break;
            case MINUTE: calendar.add(Calendar.MINUTE, direction * stepMinutes); break;
            default: calendar.add(Calendar.HOUR_OF_DAY, 12 * direction); break;
        }
        clamp();
        notifyChanged();
    }

    private String label(int wheel, Calendar c) {
        String pattern;
        switch (wheel) {
            case DAY: pattern = "EEE d MMM"; break;
            case MONTH: pattern = "MMMM"; break;
            case YEAR: pattern = "yyyy"; break;
            case HOUR: pattern = isAmPm ? "h" : "HH"; break;
            case MINUTE: pattern = "mm"; break;
            default: pattern = "a"; break;
        }
        return new SimpleDateFormat(pattern, locale).format(c.getTime());
    }

    private float rowHeight() {
        return selectedPaint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (rowHeight() * 5) + getPaddingTop() + getPaddingBottom();
        int width = (int) (selectedPaint.getTextSize() * 4 * Math.max(1, wheels().size()));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Integer> wheels = wheels();
        if (wheels.isEmpty()) return;
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        canvas.drawRect(0, centerY - row / 2, getWidth(), centerY + row / 2, selectorPaint);
        float columnWidth = (float) getWidth() / wheels.size();
        for (int i = 0; i < wheels.size(); i++) {
            int wheel = wheels.get(i);
            float x = columnWidth * i + columnWidth / 2;
            for (int offset = -2; offset <= 2; offset++) {
                Calendar c = (Calendar) calendar.clone();
                if (offset != 0) {
                    switch (wheel) {
                        case DAY: c.add(Calendar.DAY_OF_MONTH, offset); break;
                        case MONTH: c.add(Calendar.MONTH, offset); break;
                        case YEAR: c.add(Calendar.YEAR, offset); break;
                        case HOUR: c.add(Calendar.HOUR_OF_DAY, offset); break;
                        case MINUTE: c.add(Calendar.MINUTE, offset * stepMinutes); break;
                        default: if (Math.abs(offset) != 1) continue; c.add(Calendar.HOUR_OF_DAY, 12 * offset);
                    }
                }
                Paint paint = offset == 0 ? selectedPaint : textPaint;
                float y = centerY + offset * row - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(label(wheel, c), x, y, paint);
            }
        }
    }

    /**
     * Only a finished tap (ACTION_UP) above or below the middle row moves the tapped wheel, by one
     * step; there is no dragging or flinging, unlike the library, whose wheels scroll with the
     * finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            List<Integer> wheels = wheels();
            if (!wheels.isEmpty() && getWidth() > 0) {
                int column = (int) (event.getX() / ((float) getWidth() / wheels.size()));
                column = Math.max(0, Math.min(wheels.size() - 1, column));
                float centerY = getHeight() / 2f;
                float row = rowHeight();
                if (event.getY() < centerY - row / 2) step(wheels.get(column), -1);
                else if (event.getY() > centerY + row / 2) step(wheels.get(column), 1);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
