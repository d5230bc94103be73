/*
 * Glide transformation that center-crops the image and draws it inside a rectangle inset by margin
 * on every side. Only the corners named in cornerMask are rounded. A border with the same corner
 * shape is then stroked just inside that rectangle. All sizes are used as given, in pixels.
 * equals, hashCode and the disk cache key all cover the same five values, so instances with equal
 * settings count as the same transformation when Glide caches results.
 */
package com.cysaro.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * @Desc: Glide 圆角加描边，可选择哪几个角变圆。cornerMask 按位：1 左上，2 右上，4 左下，8 右下，15 四个角。
 * 半径、边距、描边宽度单位为 px，描边颜色为颜色值
 */
public class BorderRoundTransformation extends BitmapTransformation {

    private static final String ID = "com.cysaro.android.widget.BorderRoundTransformation";

    /**
     * The four corner bits are combined with OR. For example, 1 | 2 = 3 rounds only the top two
     * corners.
     */
    private static final int CORNER_TOP_LEFT = 1;
    private static final int CORNER_TOP_RIGHT = 1 << 1;
    private static final int CORNER_BOTTOM_LEFT = 1 << 2;
    private static final int CORNER_BOTTOM_RIGHT = 1 << 3;

    private final int radius;
    private final int margin;
    private final int borderWidth;
    private final int borderColor;
    private final int cornerMask;

    public BorderRoundTransformation(Context context, int radius, int margin, int borderWidth, int borderColor, int cornerMask) {
        this.radius = radius;
        this.margin = margin;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.cornerMask = cornerMask;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();

        // A pooled ARGB_8888 bitmap with alpha, so the margin band and the cut corners stay
        // transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader is not offset, so the margin crops the picture's edges instead of shrinking
        // it. With margin 4 on a 100 px image, the pixels from 4 to 96 are shown.
        canvas.drawPath(cornerPath(margin, margin, width - margin, height - margin), paint);

        // The stroke is centred on its path, so it is pulled in by half the width.
        float half = borderWidth / 2f;
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        // For example, margin 4 and border 2 place the path from 5 to width - 5, so the stroke
        // covers 4 to 6 and stays inside the image area.
        canvas.drawPath(cornerPath(margin + half, margin + half, width - margin - half, height - margin - half), borderPaint);

        canvas.setBitmap(null);
        return result;
    }

    /**
     * A rectangle whose corners named in cornerMask are rounded with radius; the others stay square.
     */
    private Path cornerPath(float left, float top, float right, float bottom) {
        // A corner whose bit is clear gets radius 0, which draws it square.
        float topLeft = (cornerMask & CORNER_TOP_LEFT) != 0 ? radius : 0;
        float topRight = (cornerMask & CORNER_TOP_RIGHT) != 0 ? radius : 0;
        float bottomLeft = (cornerMask & CORNER_BOTTOM_LEFT) != 0 ? radius : 0;
        float bottomRight = (cornerMask & CORNER_BOTTOM_RIGHT) != 0 ? radius : 0;
        // Path.addRoundRect takes an x and a y radius for each corner, clockwise from the top
        // left: top-left, top-right, bottom-right, bottom-left.
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};

        Path path = new Path();
        path.addRoundRect(new RectF(left, top, right, bottom), radii, Path.Direction.CW);
        return path;
    }

    private String key() {
        // Lists all five settings, so transformations that differ in any one of them get different
        // cache keys.
        return ID + "(" + radius + "," + margin + "," + borderWidth + "," + borderColor + "," + cornerMask + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BorderRoundTransformation)) {
            return false;
        }
        BorderRoundTransformation other = (BorderRoundTransformation) o;
        return radius == other.radius && margin == other.margin && borderWidth == other.borderWidth
                && borderColor == other.borderColor && cornerMask == other.cornerMask;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(CHARSET));
    }
}
