/*
 * An ImageSpan that draws its drawable centred vertically in the line. getSpan wraps the stored
 * text and puts this span on its first character, so the image replaces that character and the
 * rest of the text follows.
 */
package com.cysaro.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class TextTagSpan extends ImageSpan {
    private CharSequence charSequence;
    /**
     * @param context
     * @param resourceId Drawable资源文件
     * @param charSequence 在图片后显示的文字
     */
    public TextTagSpan(@NonNull Context context,
                       int resourceId, CharSequence charSequence) {
        super(context, resourceId, ALIGN_BOTTOM);
        this.charSequence = charSequence;
    }

    @Override
    public void draw(
            @NonNull Canvas canvas,
                     CharSequence charSequence,
                     int start, int end,
                     float x, int top, int y, int bottom,
                     @NonNull Paint paint
    ) {
        canvas.save();
        // Vertical offset is top + (line height − drawable height)/2 + 2, with bounds.bottom taken
        // as the height. Example: top 0, bottom 40, drawable bottom 24 gives 0 + 8 + 2 = 10.
        canvas.translate(
                x,
                top+(bottom-top-getDrawable().getBounds().bottom)/2+2);
        getDrawable().draw(canvas);
        canvas.restore();
    }

    public SpannableString getSpan(){
        SpannableString ss = new SpannableString(charSequence);
        // The stored text must be non-empty; on empty text, end index 1 is out of range and
        // setSpan throws.
        ss.setSpan(this, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
