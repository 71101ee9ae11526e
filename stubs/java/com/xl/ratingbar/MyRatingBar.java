// Stand-in for the MyRatingBar view: a score as five dots, the first countSelected of them filled.
package com.xl.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MyRatingBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float size = 22 * getResources().getDisplayMetrics().density;
    private int countSelected;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountSelected(int countSelected) {
        this.countSelected = countSelected;
        invalidate();
    }

    public int getCountSelected() {
        return countSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (5 * size), widthMeasureSpec), resolveSize((int) size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < 5; i++) {
            paint.setColor(i < countSelected ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawCircle(size * i + size / 2, size / 2, size * 0.4f, paint);
        }
    }
}
