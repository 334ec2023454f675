/*
 * Shows a dialog pinned to the top of the window that displays a message and a detail text from
 * the dialog_permission layout and closes when its tv_know view is tapped. Both texts are stored
 * by the constructor and only applied in onCreate, when the layout is inflated, so they are fixed
 * once the dialog is first shown.
 */
package com.zenlevel.fyqnw.constant.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;

public class PermissionDialog extends Dialog {
    private Context context;
    private String message;
    private String detail;

    public PermissionDialog(Context context, String message, String Detail) {
        // Appearance comes from the myLoadingDialog style resource rather than the default dialog
        // theme.
        super(context, R.style.myLoadingDialog);
        this.context = context;
        this.message = message;
        this.detail = Detail;
    }
    /**
     * Only constructs the dialog; the caller still has to call show().
     */
    public static PermissionDialog getDialog(Context context, String message, String Detail){
        return new PermissionDialog(context, message, Detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View curView = View.inflate(context, R.layout.dialog_permission,null);
        TextView text_message = curView.findViewById(R.id.tv_message);
        text_message.setText(message);
        TextView tv_detail = curView.findViewById(R.id.tv_detail);
        tv_detail.setText(detail);
        curView.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The back key can close the dialog, but a tap outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        // The inflated view is installed on the window after super.onCreate and placed at the top
        // edge instead of the default centre.
        dialogWindow.setContentView(curView);
        dialogWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
