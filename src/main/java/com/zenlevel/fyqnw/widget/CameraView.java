/*
 * Draws a rectangle outline over the view and removes it two seconds later. setRect stores the
 * rectangle, redraws, and reposts a clearing task on a Handler, so each new rectangle restarts the
 * two-second wait. The task sets the rectangle to null and redraws, leaving onDraw with nothing to
 * paint. The paint is a 1dp anti-aliased stroke in the main style color.
 */
package com.zenlevel.fyqnw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.phone.DisplayUtil;

/**
 * 拍照框选自定义View
 */
public class CameraView extends View {


    private Paint paint;
    private Rect rect;
    private Context context;
    /**
     * Bound to the looper of the thread that constructs the view, so the clearing task runs on
     * that thread.
     */
    private Handler handler = new Handler();

    public CameraView(Context context) {
        super(context);
        init(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();

        paint.setAntiAlias(true);
        paint.setStrokeWidth(DisplayUtil.dip2px(context, 1.0F));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(context.getResources().getColor(R.color.main_style_color));
    }

    // 清除框选并重绘
    private Runnable runnable = () -> {
        rect = null;
        invalidate();
    };

    public void setRect(Rect rect) {
        this.rect = rect;
        startTime();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (null != rect) {
            canvas.drawRect(rect, paint);
        }

        super.onDraw(canvas);
    }

    private void startTime() {
        try {
            // Removing the pending task first keeps a single clear scheduled; 2 * 1000 ms is two
            // seconds.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 2 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
