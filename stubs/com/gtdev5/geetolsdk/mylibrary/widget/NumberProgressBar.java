/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal bar: the reached part over the rest, with the percentage at its end. */
public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int max = 100;

    public NumberProgressBar(Context context) {
        super(context);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getHeight() / 2f;
        float line = getHeight() / 6f;
        paint.setTextSize(getHeight() / 2f);
        String text = progress * 100 / max + "%";
        float textW = paint.measureText(text) + line * 2;
        float reached = (w - textW) * progress / max;
        float left = getPaddingLeft();
        paint.setColor(0xFFFF3D7F);
        canvas.drawRect(left, cy - line / 2, left + reached, cy + line / 2, paint);
        canvas.drawText(text, left + reached + line, cy + paint.getTextSize() / 3, paint);
        paint.setColor(0xFFCCCCCC);
        canvas.drawRect(left + reached + textW, cy - line / 2, left + w, cy + line / 2, paint);
    }
}
