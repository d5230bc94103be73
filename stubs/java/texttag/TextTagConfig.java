// Stand-in for TagTextView's tag config (com.view.text, not served by any reachable registry), under the name HomeDataAdapter uses.
package texttag;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.view.text.config.Type;

/**
 * Look of one text tag drawn by {@link com.view.text.TextViewExKt#addTag}: a rounded box filled
 * with a gradient, holding the tag text. Sizes are in px.
 */
public class TextTagConfig {
    private final Type type;
    private int startGradientColor;
    private int endGradientColor;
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

    public TextTagConfig(Type type) {
        this.type = type;
    }

    public int getStartGradientColor() {
        return startGradientColor;
    }

    public void setStartGradientColor(int startGradientColor) {
        this.startGradientColor = startGradientColor;
    }

    public int getEndGradientColor() {
        return endGradientColor;
    }

    public void setEndGradientColor(int endGradientColor) {
        this.endGradientColor = endGradientColor;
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
