/*
 * Shows a non-cancelable agreement dialog and builds the styled text a caller can put in it. The
 * dialog sets no text and no button actions itself: init finds the text view and the two buttons,
 * readies the text view for link taps, and hands all three to the OnCustomListener, which fills in
 * text and wires the buttons. getDiaText is a separate static helper. It turns plain text into a
 * SpannableStringBuilder in which the two bracketed titles become colored, tappable links that
 * open PrivacyActivity.
 */
package com.zenlevel.fyqnw.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.MyHttpUtils;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.constant.activity.PrivacyActivity;
import com.zenlevel.fyqnw.interfaces.OnCustomListener;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;

public class AgreementDiaLog extends Dialog {
    private Context context;
    private OnCustomListener customListener;
    /**
     * Exact substrings that getDiaText searches for, so they must appear verbatim in its input;
     * they are also passed to PrivacyActivity as the page titles.
     */
    public static final String special1 = "《隐私政策》";
    public static final String special2 = "《用户协议》";

    public AgreementDiaLog(Context context, OnCustomListener customListener) {
        super(context, R.style.MyAgreementDiaStyle);
        this.context = context;
        this.customListener = customListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dia_agreement, null);
        // Together these mean neither the back key nor an outside tap closes the dialog; only code
        // the listener attaches to the buttons can dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Width is four fifths of Myapplication.width (1080 gives 864) and the height wraps the
        // content.
        setContentView(contentView,new RelativeLayout.LayoutParams(Myapplication.width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        init(contentView);
    }

    private void init(View contentView){
        TextView textView = contentView.findViewById(R.id.text);
        // Without LinkMovementMethod the ClickableSpans from getDiaText get no taps; the
        // transparent highlight hides the tap background on a link.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
        PressedTextView agree = contentView.findViewById(R.id.agree);
        PressedTextView disAgree = contentView.findViewById(R.id.disAgree);
        // With a null listener the dialog still shows, but its buttons have no handlers and, since
        // it cannot be cancelled, nothing here closes it.
        if (customListener != null){
            customListener.OnCustom(textView,agree,disAgree);
        }
    }

    public static SpannableStringBuilder getDiaText(Activity activity, String text){
        SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        style.append(text);
        //查找协议标题位置
        int privacyIndex = text.indexOf(special1);
        // indexOf only finds the first occurrence, so a repeated title is linked once; the text
        // must contain both titles, because -1 would hand setSpan a negative start.
        int userIndex = text.indexOf(special2);
        //指定位置添加点击事件
        ClickableSpan clickablePrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String privacy = MyHttpUtils.getPrivacy(activity,"http://docs.example/h5/help/detail-697-3528.html");
                PrivacyActivity.start(activity,special1,privacy);
            }
            // Turning off the underline leaves the link marked only by the color spans below.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        //添加点击事件
        ClickableSpan clickableAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String agreement = MyHttpUtils.getPrivacy(activity,"http://docs.example/h5/help/detail-697-3474.html");
                PrivacyActivity.start(activity,special2,agreement);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        //设置效果
        style.setSpan(clickablePrivacy, privacyIndex, privacyIndex+special1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableAgreement, userIndex, userIndex+special2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each range gets its own span object because setting the same instance again on a
        // Spannable moves it instead of adding a second range.
        ForegroundColorSpan privacySpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.main_style_color));
        ForegroundColorSpan agreementSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.main_style_color));
        //设置部分文字颜色
        style.setSpan(privacySpan, privacyIndex, privacyIndex+special1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(agreementSpan, userIndex, userIndex+special2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }
}
