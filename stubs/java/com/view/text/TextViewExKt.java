// Stand-in for TagTextView (com.view.text, not served by any reachable registry): draws a tag before a TextView's text.
package com.view.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.view.text.config.TagConfig;

/**
 * Tags for TextViews.
 */
public class TextViewExKt {

    /**
     * Puts the tag in front of the text the view holds now, so call it after setText: the view's
     * text becomes the tag text followed by the old text, with the tag text drawn as a rounded
     * gradient box. Only the tag's text is drawn, whatever its Type.
     */
    public static TextView addTag(TextView textView, TagConfig config) {
        String tag = TextUtils.isEmpty(config.getText()) ? " " : config.getText();
        SpannableStringBuilder builder = new SpannableStringBuilder(tag);
        builder.setSpan(new TagSpan(config, tag, textView), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(textView.getText());
        textView.setText(builder);
        return textView;
    }

    /**
     * Draws the tag box, vertically centred on the surrounding text, followed by a small gap.
     */
    private static class TagSpan extends ReplacementSpan {
        private final TagConfig config;
        private final String tag;
        private final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GradientDrawable background;
        private final float horizontalPadding;
        private final float marginRight;

        TagSpan(TagConfig config, String tag, TextView textView) {
            this.config = config;
            this.tag = tag;
            tagPaint.setTextSize(config.getTextSize() > 0 ? config.getTextSize() : textView.getTextSize());
            tagPaint.setColor(config.getTextColor());
            tagPaint.setTypeface(textView.getTypeface());
            horizontalPadding = tagPaint.getTextSize() * 0.4f;
            marginRight = tagPaint.getTextSize() * 0.5f;
            background = new GradientDrawable(config.getGradientOrientation(),
                    new int[]{config.getStartGradientBackgroundColor(), config.getEndGradientBackgroundColor()});
            background.setCornerRadius(config.getRadius());
        }

        private float boxWidth() {
            return tagPaint.measureText(tag) + horizontalPadding * 2;
        }

        private float boxHeight() {
            Paint.FontMetrics fm = tagPaint.getFontMetrics();
            return config.getTopPadding() + (fm.descent - fm.ascent) + config.getBottomPadding();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                // 行高按正文字体，标签更高时上下撑开
                Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
                fm.ascent = textFm.ascent;
                fm.descent = textFm.descent;
                fm.top = textFm.top;
                fm.bottom = textFm.bottom;
                int extra = (int) Math.ceil(boxHeight()) - (textFm.descent - textFm.ascent);
                if (extra > 0) {
                    fm.ascent -= extra / 2;
                    fm.descent += extra - extra / 2;
                    fm.top = Math.min(fm.top, fm.ascent);
                    fm.bottom = Math.max(fm.bottom, fm.descent);
                }
            }
            return (int) Math.ceil(boxWidth() + marginRight);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, @NonNull Paint paint) {
            Paint.FontMetrics textFm = paint.getFontMetrics();
            float centerY = y + (textFm.ascent + textFm.descent) / 2f;
            float boxTop = centerY - boxHeight() / 2f;
            background.setBounds(Math.round(x), Math.round(boxTop),
                    Math.round(x + boxWidth()), Math.round(boxTop + boxHeight()));
            background.draw(canvas);
            canvas.drawText(tag, x + horizontalPadding,
                    boxTop + config.getTopPadding() - tagPaint.getFontMetrics().ascent, tagPaint);
        }
    }
}
