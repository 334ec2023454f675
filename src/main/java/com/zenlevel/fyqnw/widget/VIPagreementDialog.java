/*
 * A modal consent dialog for a membership agreement: a hint whose bracketed title is a tappable
 * link, plus disagree and agree buttons. Each button reports to the optional onDialogClickListener
 * and then dismisses the dialog. Back presses and outside touches do nothing because the dialog is
 * not cancelable. Its views exist only after onCreate, so setButtonText must be called after
 * show().
 */
package com.zenlevel.fyqnw.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.constant.activity.PrivacyActivity;

public class VIPagreementDialog extends Dialog {
    TextView mHintText;
    TextView mCancelText;
    TextView mAgreeText;
    private onDialogClickListener mOnDialogClickListener;

    public onDialogClickListener getOnDialogClickListener() {
        return mOnDialogClickListener;
    }

    public void setOnDialogClickListener(onDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }


    public interface onDialogClickListener {
        void onCancel();

        void onConfirm();
    }

    private Context context;

    public VIPagreementDialog(Context context) {
        super(context, R.style.dialog_center);
        this.context = context;
    }

    public VIPagreementDialog(Context context, onDialogClickListener onDialogClickListener) {
        super(context, R.style.dialog_center);
        this.context = context;
        this.mOnDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(context, R.layout.dialog_wxtx, null);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The width is four fifths of Myapplication.width, and the RelativeLayout params apply
        // that size to the content view.
        setContentView(inflate, new RelativeLayout.LayoutParams(Myapplication.width * 4 / 5, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mHintText = findViewById(R.id.text);
        mCancelText = findViewById(R.id.leftBtn);
        mAgreeText = findViewById(R.id.rightBtn);

        // Defaults set here override any text from the layout, and setButtonText can replace them
        // after show().
        mAgreeText.setText("同意");
        mCancelText.setText("不同意");
        initTextView();
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onCancel();
                }
                dismiss();
            }
        });
        mAgreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onConfirm();
                }
                dismiss();
            }
        });
    }

    private void initTextView() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String message = "尊敬的用户您好!\n在您购买会员服务用前请仔细阅读\n《会员服务协议》同意服务条款后才能购买。";
        builder.append(message);
        // Opens PrivacyActivity with the agreement title and page. The cast requires the context
        // to be an Activity.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start((Activity) context, "会员服务协议", "http://agreement.example/h5/help/detail-697-3473.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The range runs from 《 to one past 》, so it covers both brackets and the title between
        // them.
        builder.setSpan(clickableSpan, message.indexOf("《"), message.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This first setText is replaced by the later one, made after the colour and size spans
        // are added.
        mHintText.setText(builder);
        int color = Color.parseColor("#167eff");
        //设置字体颜色
        builder.setSpan(new ForegroundColorSpan(color), message.indexOf("《"), message.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小
        builder.setSpan(new RelativeSizeSpan(1.1f), message.indexOf("《"), message.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight hides the flash on press.
        mHintText.setMovementMethod(LinkMovementMethod.getInstance());
        mHintText.setText(builder);
        mHintText.setHighlightColor(Color.parseColor("#00000000"));
    }

    /**
     * Replaces the hint with plain text, so the agreement link and its styling are lost. The views
     * are null before onCreate.
     */
    public void setButtonText(String cancelText, String agreeText, boolean sinble, String hintText) {
        mCancelText.setText(cancelText);
        mAgreeText.setText(agreeText);
        mHintText.setText(hintText);
    }

}
