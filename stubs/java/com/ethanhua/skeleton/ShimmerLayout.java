// Stand-in for Skeleton (com.ethanhua:skeleton, not served by any reachable registry): a frame sweeping a tilted light band over what it holds.
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * Draws a band of {@code color}, tilted by {@code angle} degrees, across the painted pixels of its
 * children, moving from left to right once every {@code duration} ms while attached.
 */
class ShimmerLayout extends FrameLayout {

    private final int mColor;
    private final int mDuration;
    private final int mAngle;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private ValueAnimator mAnimator;
    private float mProgress;

    ShimmerLayout(Context context, int color, int duration, int angle) {
        super(context);
        mColor = color;
        mDuration = duration;
        mAngle = angle;
        // 只在子控件已绘制的像素上叠加光带
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        setWillNotDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float band = w / 2f;
        int clear = Color.argb(0, Color.red(mColor), Color.green(mColor), Color.blue(mColor));
        mPaint.setShader(new LinearGradient(0, 0, band, 0,
                new int[]{clear, mColor, clear}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mAnimator == null || mPaint.getShader() == null || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        float band = getWidth() / 2f;
        mMatrix.setRotate(mAngle, band / 2f, getHeight() / 2f);
        mMatrix.postTranslate(-band + mProgress * (getWidth() + band), 0);
        mPaint.getShader().setLocalMatrix(mMatrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        canvas.restoreToCount(save);
    }
}
