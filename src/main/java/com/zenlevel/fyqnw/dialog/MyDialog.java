/*
 * Dialog with the agreement dialog style; initDia creates one and adds the given view at the given
 * width and height, leaving show() to the caller.
 */
package com.zenlevel.fyqnw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlevel.fyqnw.R;

public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context, R.style.MyAgreementDiaStyle);
    }

    public static MyDialog initDia(Context context, int mWidth, int mHeight,View contentView){
        MyDialog dialog = new MyDialog(context);
        dialog.addContentView(contentView,new LinearLayout.LayoutParams(mWidth, mHeight));
        return dialog;
    }
}
