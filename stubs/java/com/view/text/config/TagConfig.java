// Stand-in for TagTextView's tag config (com.view.text, not served by any reachable registry).
package com.view.text.config;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;


/**
 * Look of one text tag drawn by {@link com.view.text.TextViewExKt#addTag}: a rounded box filled
 * with a gradient, holding the tag text. Sizes are in px.
 */
public class TagConfig {
    private final Type type;
    private int startGradientBackgroundColor;
    private int endGradientBackgroundColor;
    private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
    private float radius;
    private int topPadding;
    private int bottomPadding;
    private int textColor = Color.WHITE;
    private String text = "";
    /**
     * 0 means the size of the TextView's own text.
     */
    private float textSize;

    public TagConfig(Type type) {
        this.type = type;
    }

    public int getStartGradientBackgroundColor() {
        return startGradientBackgroundColor;
    }

    public void setStartGradientBackgroundColor(int startGradientBackgroundColor) {
        this.startGradientBackgroundColor = startGradientBackgroundColor;
    }

    public int getEndGradientBackgroundColor() {
        return endGradientBackgroundColor;
    }

    public void setEndGradientBackgroundColor(int endGradientBackgroundColor) {
        this.endGradientBackgroundColor = endGradientBackgroundColor;
    }

    public GradientDrawable.Orientation getGradientOrientation() {
        return gradientOrientation;
    }

    public void setGradientOrientation(GradientDrawable.Orientation gradientOrientation) {
        this.gradientOrientation = gradientOrientation;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
