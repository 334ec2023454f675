/*
 * An AlertDialog that shows a caller-supplied layout pinned to the top of the screen at full
 * display width. The constructor decides whether it is cancelable, but touching outside never
 * dismisses it.
 */
package com.zenlevel.fyqnw.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;

public class TopDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private int layoutResID;

    public TopDialog(Context context,  int layoutResID, boolean cancelable) {
        super(context, R.style.dialog_center);
        this.context = context;
        this.layoutResID = layoutResID;
        setCancelable(cancelable);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.TOP);
        setContentView(layoutResID);
        // The context must be an Activity, because its window manager supplies the display width
        // used for the window.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Only works once onCreate has set the layout, that is after show(). An id that is not found
     * is ignored.
     */
    public void setText(int viewId,String str){
        TextView textView = findViewById(viewId);
        if (textView!=null){
            textView.setText(str);
        }
    }


    @Override
    public void onClick(View v) {

    }
}
