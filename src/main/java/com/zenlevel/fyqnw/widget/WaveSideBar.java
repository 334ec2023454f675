/*
 * Drawing and touch share rowHeight and top, so the rows that are drawn are the rows that are hit.
 * A row is 18 dp unless that would overflow the padded height, and the column is centred
 * vertically. Touch down or move maps the finger's y to a clamped row, highlights it and calls the
 * listener only when the row changes. Lifting or cancelling clears the highlight without a
 * callback.
 */
package com.zenlevel.fyqnw.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar: draws the index items top to bottom, centred in the view, and reports the
 * item under the finger while it is touched.
 */
public class WaveSideBar extends View {
    private String[] indexItems = new String[0];
    /**
     * A value of -1 means no item is highlighted; it is reset on lift, on cancel and when new
     * items are set.
     */
    private int currentIndex = -1;
    private float itemHeight;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener listener;

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
    }

    public void setIndexItems(String... items) {
        // null becomes an empty array, so the length checks in drawing and touch stay valid.
        indexItems = items == null ? new String[0] : items;
        currentIndex = -1;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    // Row height shrinks so that all items fit in the view.
    private float rowHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 26 items in a 400 px padded height give min(54 px at 3x density, 400 / 26 =
        // 15.38 px), so each row is 15.38 px.
        return indexItems.length == 0 ? itemHeight : Math.min(itemHeight, h / (float) indexItems.length);
    }

    private float top() {
        // Centres on the full height: a 420 px view with 10 px padding on each side and 26 rows of
        // 15.38 px gives a top of 10.
        return (getHeight() - rowHeight() * indexItems.length) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float top = top();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexItems.length; i++) {
            paint.setColor(i == currentIndex ? Color.parseColor("#2F7BF5") : Color.GRAY);
            paint.setFakeBoldText(i == currentIndex);
            // Centres the glyph in its row; ascent is negative, so subtracting half of ascent plus
            // descent moves the baseline down by half the text height.
            float baseline = top + row * i + row / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(indexItems[i], getWidth() / 2f, baseline, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: y = 100, top = 10 and row = 15 give row 6; a y above the top gives a
                // negative value that the clamp turns into 0.
                int index = (int) ((event.getY() - top()) / rowHeight());
                index = Math.max(0, Math.min(indexItems.length - 1, index));
                if (index != currentIndex) {
                    currentIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onSelectIndexItem(indexItems[index]);
                    }
                }
                // Returning true on down keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
