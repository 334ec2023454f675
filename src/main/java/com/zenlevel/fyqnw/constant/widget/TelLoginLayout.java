/*
 * Compound phone-login view that inflates sub_tel_login and exposes its child views as public
 * fields for a host to wire up. Two listeners act locally: the clean icon empties the phone field
 * and tapping htmlBar flips the agreement checkbox. Runnable drives a once-per-second countdown on
 * getPassBtn through passHandler. The host sets codeNum and posts runnable.
 */
package com.zenlevel.fyqnw.constant.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlevel.fyqnw.R;

/**
 * @Describe:手机号登录
 */
public class TelLoginLayout extends LinearLayout {

    private Context context;
    public long loginClickTime = 0;
    public EditText editTel, editPass;
    public TextView getPassBtn;
    public Button loginBtn;
    public CheckBox checkbox;
    public int codeNum;
    public TextView userAgreement, privacyPolicy, openWxLogin;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the view.
     */
    public Handler passHandler = new Handler();
    public ImageView ivClean;
    private LinearLayout htmlBar;

    public TelLoginLayout(Context context) {
        super(context);
        init(context);
    }

    public TelLoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TelLoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // With a null parent, layout_* attributes on the inflated root are dropped, so addView
        // gives the view LinearLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.sub_tel_login, null);
        initView(view);
        addView(view);
    }

    private void initView(View view) {
        editTel = view.findViewById(R.id.et_login);
        editPass = view.findViewById(R.id.et_login_yzm);
        getPassBtn = view.findViewById(R.id.tv_yzm);
        loginBtn = view.findViewById(R.id.btn_login);
        checkbox = view.findViewById(R.id.checkbox);
        userAgreement = view.findViewById(R.id.tv_yhxy);
        privacyPolicy = view.findViewById(R.id.tv_yszc);
        openWxLogin = view.findViewById(R.id.login_wx);
        ivClean = view.findViewById(R.id.iv_clean);
        ivClean.setOnClickListener(v -> {
            editTel.setText("");
        });
        htmlBar = view.findViewById(R.id.htmlBar);
        htmlBar.setOnClickListener(v -> {
            checkbox.setChecked(!checkbox.isChecked());
        });
    }


    /**
     * Each run decrements codeNum first. From 60, the first run shows "59S后重新发送" and reposts after
     * 1000 ms, until the count reaches 0 and the button is re-enabled. Starting at 1 resets
     * immediately.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            codeNum--;
            if (codeNum <= 0) {
                getPassBtn.setText("重新获取验证码");
                getPassBtn.setClickable(true);
            } else {
                // Consent is only checked while the button is still clickable, which in practice
                // means the first run. An unchecked box shows a toast and stops the countdown,
                // though codeNum has already dropped by one.
                if (getPassBtn.isClickable() && !checkbox.isChecked()) {
                    Toast.makeText(context, "请先同意用户协议以及隐私政策之后，再进行登录操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                getPassBtn.setClickable(false);
                String msg = codeNum + "S" + "后重新发送";
                getPassBtn.setText(msg);
                passHandler.postDelayed(runnable, 1000);
            }
        }
    };
}
