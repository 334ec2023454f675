/*
 * Draws a ten-bar volume meter as vertical round-capped strokes: all ten are painted gray first,
 * then each bar whose threshold the current volume exceeds is redrawn in the accent colour.
 * setVolume stores the level and invalidates, which triggers onDraw. onDraw reads the view size on
 * its first pass and caches the bar spacing in fields. onMeasure makes the height follow the
 * width. Bar heights are symmetric: shortest at both ends and tallest at the third and eighth
 * bars.
 */
package com.zenlevel.fyqnw.constant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.phone.DisplayUtil;

/**
 * The Text-To-Voice volume view.
 */

public class TextTransVoiceView extends View {

    private Paint backPaint, volumePaint;
    /**
     * Half the stroke width in pixels; every bar end is inset by this so the round caps stay
     * inside the view.
     */
    private int halfPaintWidth;
    /**
     * Bar k (0–9) lights when volume exceeds 10·k, so 0 or less lights none and anything above 90
     * lights all ten.
     */
    private int volume = 0;
    /**
     * Cached on the first onDraw while still zero, so zero means "not read yet".
     */
    private int viewW, viewH;
    /**
     * Horizontal step between bars, and the vertical inset unit used to shorten the outer bars.
     */
    private int lineSpacingW, lineSpacingH;
    private float scaleW, scaleH;

    public TextTransVoiceView(Context context) {
        super(context);
        init(context);
    }

    public TextTransVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextTransVoiceView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // The stroke is 6 dp wide; the int cast truncates the half, so stroke widths below are
        // always even.
        halfPaintWidth = (int) (DisplayUtil.dip2px(context, 6) / 2f);

        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setStrokeWidth(halfPaintWidth * 2);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(context.getResources().getColor(R.color.gray));

        // Identical to backPaint except for colour, so a lit bar exactly covers its gray bar.
        volumePaint = new Paint();
        volumePaint.setAntiAlias(true);
        volumePaint.setStrokeWidth(halfPaintWidth * 2);
        volumePaint.setStrokeCap(Paint.Cap.ROUND);
        volumePaint.setStyle(Paint.Style.FILL);
        volumePaint.setColor(context.getResources().getColor(R.color.main_style_color));

    }

    public void setVolume(int volume) {
        this.volume = volume;
        // Only schedules a redraw; the bars change on the next onDraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (viewW == 0) {
            viewW = getWidth();
            // Ten bars leave nine gaps across the width minus one stroke; e.g. width 300 and half
            // stroke 9 give (300−18)/9 = 31 after integer truncation.
            lineSpacingW = (viewW - halfPaintWidth * 2) / 9;
        }

        if (viewH == 0) {
            viewH = getHeight();
            // One sixth of the height; e.g. height 144 gives 24, so the shortest bars lose 48 px
            // at each end.
            lineSpacingH = viewH / 6;
        }

        // Bar i sits at halfPaintWidth + i·(unitW + lineSpacingW); with half stroke 9 this is 9 +
        // i·31.9, so bar 8 is at 264.2, while the last bar is pinned to viewW − halfPaintWidth
        // (291).
        float unitW = halfPaintWidth / 10f;
        // The gray pass draws every bar first so the accent pass can overdraw only the lit ones.
        canvas.drawLine(halfPaintWidth, halfPaintWidth + lineSpacingH * 2, halfPaintWidth, viewH - halfPaintWidth - lineSpacingH * 2, backPaint);
        canvas.drawLine(halfPaintWidth + unitW + lineSpacingW, halfPaintWidth + lineSpacingH, halfPaintWidth + unitW + lineSpacingW, viewH - halfPaintWidth - lineSpacingH, backPaint);
        canvas.drawLine(halfPaintWidth + unitW * 2 + lineSpacingW * 2, halfPaintWidth, halfPaintWidth + unitW * 2 + lineSpacingW * 2, viewH - halfPaintWidth, backPaint);
        canvas.drawLine(halfPaintWidth + unitW * 3 + lineSpacingW * 3, halfPaintWidth + lineSpacingH, halfPaintWidth + unitW * 3 + lineSpacingW * 3, viewH - halfPaintWidth - lineSpacingH, backPaint);
        canvas.drawLine(halfPaintWidth + unitW * 4 + lineSpacingW * 4, halfPaintWidth + lineSpacingH * 2, halfPaintWidth + unitW * 4 + lineSpacingW * 4, viewH - halfPaintWidth - lineSpacingH * 2, backPaint);
        canvas.drawLine(halfPaintWidth + unitW * 5 + lineSpacingW * 5, halfPaintWidth + lineSpacingH * 2, halfPaintWidth + unitW * 5 + lineSpacingW * 5, viewH - halfPaintWidth - lineSpacingH * 2, backPaint);
        canvas.drawLine(halfPaintWidth + unitW * 6 + lineSpacingW * 6, halfPaintWidth + lineSpacingH, halfPaintWidth + unitW * 6 + lineSpacingW * 6, viewH - halfPaintWidth - lineSpacingH, backPaint);
        canvas.drawLine(halfPaintWidth + unitW * 7 + lineSpacingW * 7, halfPaintWidth, halfPaintWidth + unitW * 7 + lineSpacingW * 7, viewH - halfPaintWidth, backPaint);
        canvas.drawLine(halfPaintWidth + unitW * 8 + lineSpacingW * 8, halfPaintWidth + lineSpacingH, halfPaintWidth + unitW * 8 + lineSpacingW * 8, viewH - halfPaintWidth - lineSpacingH, backPaint);
        canvas.drawLine(viewW - halfPaintWidth, halfPaintWidth + lineSpacingH * 2, viewW - halfPaintWidth, viewH - halfPaintWidth - lineSpacingH * 2, backPaint);

        // Each lit bar repeats the coordinates of the gray bar at the same index, so both passes
        // must be changed together.
        if (volume > 0)
            canvas.drawLine(halfPaintWidth, halfPaintWidth + lineSpacingH * 2, halfPaintWidth, viewH - halfPaintWidth - lineSpacingH * 2, volumePaint);
        if (volume > 10)
            canvas.drawLine(halfPaintWidth + unitW + lineSpacingW, halfPaintWidth + lineSpacingH, halfPaintWidth + unitW + lineSpacingW, viewH - halfPaintWidth - lineSpacingH, volumePaint);
        if (volume > 20)
            canvas.drawLine(halfPaintWidth + unitW * 2 + lineSpacingW * 2, halfPaintWidth, halfPaintWidth + unitW * 2 + lineSpacingW * 2, viewH - halfPaintWidth, volumePaint);
        if (volume > 30)
            canvas.drawLine(halfPaintWidth + unitW * 3 + lineSpacingW * 3, halfPaintWidth + lineSpacingH, halfPaintWidth + unitW * 3 + lineSpacingW * 3, viewH - halfPaintWidth - lineSpacingH, volumePaint);
        if (volume > 40)
            canvas.drawLine(halfPaintWidth + unitW * 4 + lineSpacingW * 4, halfPaintWidth + lineSpacingH * 2, halfPaintWidth + unitW * 4 + lineSpacingW * 4, viewH - halfPaintWidth - lineSpacingH * 2, volumePaint);
        if (volume > 50)
            canvas.drawLine(halfPaintWidth + unitW * 5 + lineSpacingW * 5, halfPaintWidth + lineSpacingH * 2, halfPaintWidth + unitW * 5 + lineSpacingW * 5, viewH - halfPaintWidth - lineSpacingH * 2, volumePaint);
        if (volume > 60)
            canvas.drawLine(halfPaintWidth + unitW * 6 + lineSpacingW * 6, halfPaintWidth + lineSpacingH, halfPaintWidth + unitW * 6 + lineSpacingW * 6, viewH - halfPaintWidth - lineSpacingH, volumePaint);
        if (volume > 70)
            canvas.drawLine(halfPaintWidth + unitW * 7 + lineSpacingW * 7, halfPaintWidth, halfPaintWidth + unitW * 7 + lineSpacingW * 7, viewH - halfPaintWidth, volumePaint);
        if (volume > 80)
            canvas.drawLine(halfPaintWidth + unitW * 8 + lineSpacingW * 8, halfPaintWidth + lineSpacingH, halfPaintWidth + unitW * 8 + lineSpacingW * 8, viewH - halfPaintWidth - lineSpacingH, volumePaint);
        if (volume > 90)
            canvas.drawLine(viewW - halfPaintWidth, halfPaintWidth + lineSpacingH * 2, viewW - halfPaintWidth, viewH - halfPaintWidth - lineSpacingH * 2, volumePaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height is width divided by 2.0833333, e.g. width 300 gives 144; EXACTLY forces it
        // whatever the parent allows.
        int hSize = (int) (wSize / 2.0833333f);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(hSize,
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

}
