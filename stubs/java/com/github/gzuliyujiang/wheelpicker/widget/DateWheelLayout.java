// Stand-in for AndroidPicker's WheelPicker (not served by any reachable registry): linked year/month/day wheels limited to a range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Three wheels (year, month, day) side by side. The months offered depend on the year and the
 * days on the year and month, so only dates inside the range set by
 * {@link #setRange(DateEntity, DateEntity)} can be chosen.
 */
public class DateWheelLayout extends LinearLayout {
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity startValue;
    private DateEntity endValue;
    private DateFormatter dateFormatter;
    /**
     * true: changing the year (month) moves month and day (day) back to the first choice;
     * false: they keep their value as far as the new range allows.
     */
    private boolean resetWhenLinkage = true;
    private float textSize;
    private float selectedTextSize;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = createWheel(context);
        monthWheel = createWheel(context);
        dayWheel = createWheel(context);
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(newVal, resetWhenLinkage ? 1 : monthWheel.getValue(), resetWhenLinkage ? 1 : dayWheel.getValue()));
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(yearWheel.getValue(), newVal, resetWhenLinkage ? 1 : dayWheel.getValue()));
        DateEntity today = DateEntity.today();
        startValue = DateEntity.target(today.getYear() - 10, 1, 1);
        endValue = DateEntity.target(today.getYear() + 10, 12, 31);
        fill(today.getYear(), today.getMonth(), today.getDay());
    }

    private NumberPicker createWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        // 只能滚动选择，不弹出键盘输入
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * @param dateMode 0 shows year, month and day; 1 shows year and month only
     */
    public void setDateMode(int dateMode) {
        // Only mode 1 hides a wheel in this stub, so mode 2 keeps all three; in the library, mode
        // 2 (month and day) hides the year wheel.
        dayWheel.setVisibility(dateMode == 1 ? View.GONE : View.VISIBLE);
    }

    public void setDateFormatter(DateFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
        fill(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    /**
     * Limits the choices to start..end (both included) and selects today, or the nearer end of the
     * range when today lies outside it.
     */
    public void setRange(DateEntity startValue, DateEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        DateEntity today = DateEntity.today();
        fill(today.getYear(), today.getMonth(), today.getDay());
    }

    /**
     * @param textSize px, for the values around the selected one
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        applyTextSize();
    }

    /**
     * @param selectedTextSize px, for the selected value
     */
    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
        applyTextSize();
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    /**
     * @return 1 to 12
     */
    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    private void applyTextSize() {
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            // Before Android 10, NumberPicker has no setTextSize, so this stub leaves the
            // unselected values at their default size there, unlike the library's own wheels.
            if (textSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(textSize);
            }
            if (selectedTextSize > 0) {
                // 选中项由滚轮中间的输入框显示
                for (int i = 0; i < wheel.getChildCount(); i++) {
                    if (wheel.getChildAt(i) instanceof EditText) {
                        ((EditText) wheel.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                    }
                }
            }
        }
    }

    /**
     * Selects the given date, first clamping each part into what the range allows for the parts
     * before it, e.g. with range 2022-05-20..2024-03-07, 2022-01-01 becomes 2022-05-20.
     */
    private void fill(int year, int month, int day) {
        int startYear = startValue.getYear();
        int endYear = endValue.getYear();
        year = clamp(year, startYear, endYear);
        setWheel(yearWheel, startYear, endYear, year, YEAR);

        int minMonth = year == startYear ? startValue.getMonth() : 1;
        int maxMonth = year == endYear ? endValue.getMonth() : 12;
        month = clamp(month, minMonth, maxMonth);
        setWheel(monthWheel, minMonth, maxMonth, month, MONTH);

        int minDay = year == startYear && month == startValue.getMonth() ? startValue.getDay() : 1;
        int maxDay = year == endYear && month == endValue.getMonth() ? endValue.getDay()
                : new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        day = clamp(day, minDay, maxDay);
        setWheel(dayWheel, minDay, maxDay, day, DAY);
    }

    private void setWheel(NumberPicker wheel, int min, int max, int value, int type) {
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = format(type, min + i);
        }
        // 先清空显示文本再改范围，避免旧文本数组长度不够
        wheel.setDisplayedValues(null);
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setDisplayedValues(labels);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(false);
    }

    private String format(int type, int value) {
        if (dateFormatter == null) {
            return String.valueOf(value);
        }
        switch (type) {
            case YEAR:
                return dateFormatter.formatYear(value);
            case MONTH:
                return dateFormatter.formatMonth(value);
            default:
                return dateFormatter.formatDay(value);
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
