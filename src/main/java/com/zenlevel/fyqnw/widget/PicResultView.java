/*
 * A RelativeLayout that overlays result labels on an image area. Each addView call builds a black
 * label with white 14 text for one PicResultBean and uses margins to centre it over the given
 * rectangle.
 */
package com.zenlevel.fyqnw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.TextViewUtils;
import com.zenlevel.fyqnw.bean.PicResultBean;

public class PicResultView extends RelativeLayout {

    private Context context;

    public PicResultView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PicResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs,0);
    }

    public PicResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle){
        this.context = context;

    }
    public void addView(int maxWidth, PicResultBean picResultBean, int[] rect) {
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.color.black);
        textView.setText( picResultBean.result);
        TextViewUtils.setTextColor(textView,R.color.white);
        TextViewUtils.setTextSize(textView,14);
        textView.setMaxWidth(maxWidth);
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measureWidth = textView.getMeasuredWidth();
        int measureHeight = textView.getMeasuredHeight();
        // rect is read as left, top, right, bottom. The label is measured without constraint and
        // capped by maxWidth, and half the size difference shifts it so its centre lines up with
        // the rectangle's centre. For example, rect [100,50,200,80] with a 160x40 label gives
        // widthDiff 30 and heightDiff 5, so the margins are 70 and 45.
        int widthDiff = (measureWidth - (rect[2] - rect[0])) / 2;
        int heightDiff = (measureHeight - (rect[3] - rect[1])) / 2;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the left and top margins are clamped, at 0. A label narrower than its rectangle
            // gets a negative diff and moves inward instead.
            layoutParams.leftMargin = Math.max(rect[0]-widthDiff, 0);
            layoutParams.topMargin = Math.max(rect[1]-heightDiff, 0);

        textView.setLayoutParams(layoutParams);
        addView(textView);
    }
}
