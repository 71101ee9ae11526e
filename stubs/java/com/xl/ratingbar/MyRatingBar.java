// Stand-in for the MyRatingBar view: shows a score as filled stars out of a total.
package com.xl.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws {@link #getCountNum()} five-pointed stars in a row, the first
 * {@link #getCountSelected()} filled and the rest pale. Five stars, none selected, by default.
 */
public class MyRatingBar extends View {

    private static final int FILLED = Color.parseColor("#FFB400");
    private static final int EMPTY = Color.parseColor("#DDDDDD");

    private int countNum = 5;
    private int countSelected;
    private final float starSize;
    private final float starGap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 18 * density;
        starGap = 4 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    /** How many stars are drawn in all. */
    public void setCountNum(int countNum) {
        this.countNum = Math.max(0, countNum);
        if (countSelected > this.countNum) {
            countSelected = this.countNum;
        }
        requestLayout();
        invalidate();
    }

    public int getCountNum() {
        return countNum;
    }

    /** How many stars are filled, kept between 0 and the total. */
    public void setCountSelected(int countSelected) {
        this.countSelected = Math.max(0, Math.min(countSelected, countNum));
        invalidate();
    }

    public int getCountSelected() {
        return countSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (getPaddingLeft() + getPaddingRight()
                + countNum * starSize + Math.max(0, countNum - 1) * starGap);
        int height = (int) (getPaddingTop() + getPaddingBottom() + starSize);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < countNum; i++) {
            float left = getPaddingLeft() + i * (starSize + starGap);
            paint.setColor(i < countSelected ? FILLED : EMPTY);
            makeStar(left + starSize / 2, top + starSize / 2, starSize / 2);
            canvas.drawPath(star, paint);
        }
    }

    /** A five-pointed star around (cx, cy), point up, outer radius r. */
    private void makeStar(float cx, float cy, float r) {
        star.reset();
        float inner = r * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float radius = k % 2 == 0 ? r : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
