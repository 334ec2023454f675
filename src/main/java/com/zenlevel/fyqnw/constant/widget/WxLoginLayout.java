/*
 * Inflates the sub_wx_login layout, adds it as this view's only child and exposes its login
 * button, checkbox and text views as public fields for the host screen to wire up. setLayout
 * stores a flag and makes taps on htmlBar toggle the checkbox. loginClickTime and isLogin are
 * public state that nothing here reads.
 */
package com.zenlevel.fyqnw.constant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;

public class WxLoginLayout extends LinearLayout {

    public Button loginBtn;
    private Context context;
    private LinearLayout htmlBar;
    public CheckBox checkbox;
    public TextView userAgreement;
    public TextView privacyPolicy;
    public TextView openTelLogin;
    public long loginClickTime = 0;
    public boolean isLogin = true;

    public WxLoginLayout(Context context) {
        super(context);
        init(context);
    }

    public WxLoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WxLoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // With a null parent, the root's layout attributes from the XML are not applied; addView
        // gives it default LinearLayout params.
        View v = LayoutInflater.from(context).inflate(R.layout.sub_wx_login, null);
        // Fields are looked up before the child is attached, so they are set as soon as
        // construction ends.
        initView(v);
        addView(v);
    }

    private void initView(View v) {

        loginBtn = v.findViewById(R.id.btn_login_wx);
        htmlBar = v.findViewById(R.id.htmlBar);
        checkbox = v.findViewById(R.id.checkbox);
        userAgreement = v.findViewById(R.id.tv_yhxy);
        privacyPolicy = v.findViewById(R.id.tv_yszc);
        openTelLogin = v.findViewById(R.id.login_tel);

    }

    public void setLayout(boolean isLogin) {

        this.isLogin = isLogin;

        // Calling setLayout again replaces this listener rather than adding a second one.
        htmlBar.setOnClickListener(view -> {
            checkbox.setChecked(!checkbox.isChecked());
        });

    }

}
