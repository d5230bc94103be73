/*
 * Styles one occurrence of target inside text and sets the result on a TextView. Each method does
 * nothing when text or target is empty, which leaves the view's current text in place. Because
 * SpannableString text cannot change, the differing span flags have no visible effect here.
 */
package com.cysaro.android.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public class TextViewUtils {
    /**
     * Colours the last occurrence of target, while the other methods use the first one. If target
     * is not in text, the index is -1 and setSpan throws.
     */
    public static void setForeTextColor(TextView tv, String text, String target,int color){
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(target)){
            SpannableString ssb = new SpannableString(text);
            int start = text.lastIndexOf(target);
            ssb.setSpan(new ForegroundColorSpan(color),
                    start,
                    start + target.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(ssb);
        }
    }

    /**
     * Applies colour, style and an optional underline to the first occurrence of target in text.
     */
    public static void setForeTextColorAndStyle(TextView tv, String text, String target,int color,int typeface,boolean showLine){
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(target)){
            SpannableString ssb = new SpannableString(text);
            int first = text.indexOf(target);
            ssb.setSpan(new ForegroundColorSpan(color),
                    first,
                    first + target.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(typeface),
                    first,
                    first + target.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (showLine){
                ssb.setSpan(new UnderlineSpan(),
                        first,
                        first + target.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv.setText(ssb);
        }
    }

    /**
     * size is a multiplier on the view's text size; 1.5f draws target at 1.5×. type is a Typeface
     * style for StyleSpan. As in setForeTextColor, a target missing from text gives index −1 and
     * setSpan throws.
     */
    public static void setTextSizeAndStyle(TextView tv, String text, String target,float size,int type){
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(target)){
            SpannableString ssb = new SpannableString(text);
            RelativeSizeSpan textSizeSpan = new RelativeSizeSpan(size);
            int first = text.indexOf(target);
            ssb.setSpan(textSizeSpan,
                    first,
                    first + target.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new StyleSpan(type),
                    first,
                    first + target.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(ssb);
        }
    }
    /**
     * Same as setTextSizeAndStyle but changes only the size. Example: text "Total 99", target
     * "99", size 2f doubles indices 6 to 8.
     */
    public static void setTextSizePro(TextView tv, String text, String target,float size){
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(target)){
            SpannableString ssb = new SpannableString(text);
            RelativeSizeSpan textSizeSpan = new RelativeSizeSpan(size);
            int first = text.indexOf(target);
            ssb.setSpan(textSizeSpan,
                    first,
                    first + target.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(ssb);
        }
    }
}
