/*
 * Shows and dismisses a blocking loading dialog with one line of text, tracking the shown one in a
 * static field so createLoadingDialog can close it first.
 */
package com.zenlevel.fyqnw.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;

/**
 * Loading dialog. Only one is shown at a time: showing a new one dismisses the one shown before,
 * so nested show calls leave no dialog behind.
 */
public class LoadDiaUtils {
    private static Dialog current;

    public static Dialog createLoadingDialog(Context context, String text) {
        closeDialog(current);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView loadWhat = view.findViewById(R.id.loadWhat);
        loadWhat.setText(text);
        Dialog dialog = new Dialog(context, R.style.myLoadingDialog);
        dialog.setContentView(view);
        // Neither back nor an outside tap closes it, so every caller must call closeDialog,
        // including on error paths.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        current = dialog;
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // Only the tracked dialog clears the field; closing an older one leaves the newer one
        // tracked for the next create call.
        if (dialog == current) {
            current = null;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // the dialog's window may already be gone with its activity
            e.printStackTrace();
        }
    }
}
