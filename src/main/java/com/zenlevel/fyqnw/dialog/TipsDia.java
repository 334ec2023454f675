/*
 * Static helpers that build and show two-button confirm dialogs on a MyDialog, each sized to four
 * fifths of Myapplication.width. Every helper returns at once if the activity is finishing, and
 * otherwise does all view work inside runOnUiThread, so it may be called from any thread. The
 * overloads differ in layout (dialog_wxtx or dia_tips), in whether a title is shown, in whether
 * outside taps are blocked, and in whether the cancel button reports back. showDelTipsDialog swaps
 * the sides, putting the action on the left button and a fixed cancel label on the right. Each
 * button dismisses the dialog before calling the listener.
 */
package com.zenlevel.fyqnw.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.interfaces.OnCustomListener;
import com.zenlevel.fyqnw.interfaces.OnTipsClickListener;
import com.zenlevel.fyqnw.interfaces.OnTipsClickOkListener;

public class TipsDia {

    /**
     * Uses dialog_wxtx; the left button only dismisses, so a cancel is never reported to the
     * caller, and unlike the OnTipsClickListener overloads it leaves outside-tap behaviour to the
     * dialog style.
     */
    public static void showTipsDialog(Activity activity, String title, String text , String ok, OnTipsClickOkListener okListener){
        // Showing a window for an activity that is finishing can throw, so the call does nothing
        // in that case.
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            MyDialog dialog = new MyDialog(activity);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_wxtx, null);
            TextView textView = contentView.findViewById(R.id.text);
            textView.setText(text);
            TextView titleView = contentView.findViewById(R.id.title);
            titleView.setText(title);
            // The title is made visible explicitly; the overloads without a title leave the
            // layout's own visibility for it.
            titleView.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.leftBtn).setOnClickListener(v -> {
                dialog.dismiss();
            });
            TextView confirm = contentView.findViewById(R.id.rightBtn);
            confirm.setText(ok);
            confirm.setOnClickListener(v -> {
                dialog.dismiss();
                // A null okListener is allowed; the button then just closes the dialog.
                if (okListener != null) {
                    okListener.onOk();
                }
            });
            // With a screen width of 1080 the content is 864 wide; the height wraps the text.
            dialog.addContentView(contentView, new LinearLayout.LayoutParams(Myapplication.width * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.show();
        });
    }

    /**
     * Reports both buttons: left calls onNo and right calls onOk, each after dismissing. Outside
     * taps are blocked, but the back key still closes the dialog without calling either method.
     */
    public static void showTipsDialog(Activity activity, String title, String text ,String ok, OnTipsClickListener listener){
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            MyDialog dialog = new MyDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dia_tips, null);
            TextView textView = contentView.findViewById(R.id.text);
            textView.setText(text);
            TextView titleView = contentView.findViewById(R.id.title);
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.leftBtn).setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNo();
                }
            });
            TextView confirm = contentView.findViewById(R.id.rightBtn);
            confirm.setText(ok);
            confirm.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOk();
                }
            });
            dialog.addContentView(contentView, new LinearLayout.LayoutParams(Myapplication.width * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.show();
        });
    }

    /**
     * Builds the dialog but wires nothing itself: the listener gets the dialog and its text,
     * cancel, ok and title views and must set their text and click handlers, including any
     * dismiss.
     */
    public static void showTipsDialog(Activity activity, OnCustomListener listener){
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            MyDialog dialog = new MyDialog(activity);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_wxtx, null);
            TextView textView = contentView.findViewById(R.id.text);
            TextView cancelView = contentView.findViewById(R.id.leftBtn);
            TextView okView = contentView.findViewById(R.id.rightBtn);
            TextView titleView = contentView.findViewById(R.id.title);
            if (listener != null) {
                // The listener runs before addContentView and show, so its changes are in place
                // when the dialog is first drawn.
                listener.OnCustom(dialog,textView,cancelView,okView,titleView);
            }
            dialog.addContentView(contentView, new LinearLayout.LayoutParams(Myapplication.width * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.show();
        });
    }

    /**
     * Same flow as the first overload, but with the dia_tips layout and no title set.
     */
    public static void showTipsDialog(Activity activity,String text , String ok, OnTipsClickOkListener okListener){
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            MyDialog dialog = new MyDialog(activity);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dia_tips, null);
            TextView textView = contentView.findViewById(R.id.text);
            textView.setText(text);
            contentView.findViewById(R.id.leftBtn).setOnClickListener(v -> {
                dialog.dismiss();
            });
            TextView confirm = contentView.findViewById(R.id.rightBtn);
            confirm.setText(ok);
            confirm.setOnClickListener(v -> {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onOk();
                }
            });
            dialog.addContentView(contentView, new LinearLayout.LayoutParams(Myapplication.width * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.show();
        });
    }

    /**
     * Same as the titled OnTipsClickListener overload minus the title: outside taps are blocked,
     * left reports onNo and right reports onOk.
     */
    public static void showTipsDialog(Activity activity,String text , String ok, OnTipsClickListener listener){
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            MyDialog dialog = new MyDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dia_tips, null);
            TextView textView = contentView.findViewById(R.id.text);
            textView.setText(text);
            contentView.findViewById(R.id.leftBtn).setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNo();
                }
            });
            TextView confirm = contentView.findViewById(R.id.rightBtn);
            confirm.setText(ok);
            confirm.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOk();
                }
            });
            dialog.addContentView(contentView, new LinearLayout.LayoutParams(Myapplication.width * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.show();
        });
    }

    /**
     * Here the ok label and action sit on the left button and the right button gets a fixed label
     * and only dismisses, so a cancel is not reported.
     */
    public static void showDelTipsDialog(Activity activity, String text , String ok, OnTipsClickOkListener okListener){
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            MyDialog dialog = new MyDialog(activity);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dia_tips, null);
            TextView textView = contentView.findViewById(R.id.text);
            textView.setText(text);
            TextView confirm = contentView.findViewById(R.id.leftBtn);
            confirm.setText(ok);
            // The dialog is dismissed first, then onOk runs if a listener was given.
            confirm.setOnClickListener(v -> {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onOk();
                }
            });
            TextView cancel = contentView.findViewById(R.id.rightBtn);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> dialog.dismiss());
            dialog.addContentView(contentView, new LinearLayout.LayoutParams(Myapplication.width * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.show();
        });
    }

    /**
     * Reports both buttons with the sides reversed from showTipsDialog: left calls onOk and right
     * calls onNo. Outside taps are not blocked here, so closing that way reports nothing.
     */
    public static void showDelTipsDialog(Activity activity, String text , String ok, OnTipsClickListener listener){
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            MyDialog dialog = new MyDialog(activity);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dia_tips, null);
            TextView textView = contentView.findViewById(R.id.text);
            textView.setText(text);
            TextView confirm = contentView.findViewById(R.id.leftBtn);
            confirm.setText(ok);
            confirm.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOk();
                }
            });
            TextView cancel = contentView.findViewById(R.id.rightBtn);
            cancel.setText("取消");
            // The cancel path also dismisses before the callback, so onNo runs with the dialog
            // already closing.
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNo();
                }
            });
            dialog.addContentView(contentView, new LinearLayout.LayoutParams(Myapplication.width * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.show();
        });
    }
}
