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
     * Colours the last occurrence of color1, while the other methods use the first one. If color1
     * is not in text, the index is -1 and setSpan throws.
     */
    public static void setForeTextColor(TextView tv, String text, String color1,int color){
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(color1)){
            SpannableString ssb = new SpannableString(text);
            int first = text.lastIndexOf(color1);
            ssb.setSpan(new ForegroundColorSpan(color),
                    first,
                    first + color1.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(ssb);
        }
    }

    /**
     * Applies colour, style and an optional underline to the first occurrence of color1 in text.
     */
    public static void setForeTextColorAndStyle(TextView tv, String text, String color1,int color,int typeface,boolean showLine){
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(color1)){
            SpannableString ssb = new SpannableString(text);
            int first = text.indexOf(color1);
            ssb.setSpan(new ForegroundColorSpan(color),
                    first,
                    first + color1.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(typeface),
                    first,
                    first + color1.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (showLine){
                ssb.setSpan(new UnderlineSpan(),
                        first,
                        first + color1.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv.setText(ssb);
        }
    }

    /**
     * EXCLUSIVE_INCLUSIVE lets text typed right after the match keep the relative size, but not
     * the style.
     */
    public static void setTextSizeAndStyle(TextView tv, String text, String color1,float size,int type){
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(color1)){
            SpannableString ssb = new SpannableString(text);
            RelativeSizeSpan textSizeSpan = new RelativeSizeSpan(size);
            int first = text.indexOf(color1);
            ssb.setSpan(textSizeSpan,
                    first,
                    first + color1.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new StyleSpan(type),
                    first,
                    first + color1.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(ssb);
        }
    }
    public static void setTextSizePro(TextView tv, String text, String color1,float size){
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(color1)){
            SpannableString ssb = new SpannableString(text);
            RelativeSizeSpan textSizeSpan = new RelativeSizeSpan(size);
            int first = text.indexOf(color1);
            ssb.setSpan(textSizeSpan,
                    first,
                    first + color1.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(ssb);
        }
    }
}
