/*
 * Glide transformation that center-crops the image to the requested size, clips it to a rounded
 * rectangle and strokes a border along that edge. The dp values are converted with the
 * application's display density, and the color resource is resolved, once in the constructor.
 * equals, hashCode and the disk cache key are all built from the three converted values, so
 * instances with equal values count as the same transformation when Glide caches results.
 */
package com.cysaro.android.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.cysaro.android.util.Util;

import java.security.MessageDigest;

/**
 * @Desc: Glide 圆角加描边：先居中裁剪，再画圆角图片和一圈描边。宽度和圆角单位为 dp，颜色为资源 id
 */
public class BorderRoundTransform extends BitmapTransformation {

    private static final String ID = "com.cysaro.android.widget.BorderRoundTransform";

    private final float borderWidth;
    private final int borderColor;
    private final float radius;

    public BorderRoundTransform(float borderWidth, @ColorRes int colorRes, int radius) {
        float density = Util.getApplication().getResources().getDisplayMetrics().density;
        // For example, a 2 dp border at density 3 is stored as 6 px.
        this.borderWidth = borderWidth * density;
        this.borderColor = ContextCompat.getColor(Util.getApplication(), colorRes);
        this.radius = radius * density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();

        // The output bitmap comes from Glide's pool at the cropped size. It has alpha so the
        // corners outside the rounded shape stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader draws the cropped bitmap at its own position, and the rectangle covers it
        // fully, so only the corners are cut away.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        // The stroke is centred on its path, so the path is pulled in by half the width to keep
        // the whole border inside the bitmap.
        float half = borderWidth / 2;
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        // For example, with a 6 px border on a 100 px wide image, the path runs from x = 3 to x =
        // 97, so the stroke covers x = 0 to 6 and x = 94 to 100.
        canvas.drawRoundRect(new RectF(half, half, width - half, height - half), radius, radius, borderPaint);

        // Detaches the canvas from the result before the bitmap is handed back to Glide.
        canvas.setBitmap(null);
        return result;
    }

    private String key() {
        // Built from the converted pixel values and the resolved color, so it matches equals.
        return ID + "(" + borderWidth + "," + borderColor + "," + radius + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BorderRoundTransform)) {
            return false;
        }
        BorderRoundTransform other = (BorderRoundTransform) o;
        return borderWidth == other.borderWidth && borderColor == other.borderColor && radius == other.radius;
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
