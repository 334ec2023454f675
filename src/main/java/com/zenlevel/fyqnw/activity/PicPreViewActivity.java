/*
 * Shows one picture: start passes a PicInfo extra, and init loads its path into the layout's image
 * view through GlideEngine.
 */
package com.zenlevel.fyqnw.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.bean.PicInfo;
import com.zenlevel.fyqnw.engine.GlideEngine;

public class PicPreViewActivity extends BaseActivity{

    public static void start(Activity activity, PicInfo picInfo) {
        Intent intent = new Intent(activity, PicPreViewActivity.class);
        intent.putExtra("picInfo", picInfo);
        activity.startActivity(intent);
    }
    @Override
    protected void init() {
        ImageView imageView = findViewById(R.id.img);
        // Reads the PicInfo that start put under the same key.
        PicInfo picInfo = (PicInfo) getIntent().getSerializableExtra("picInfo");
        GlideEngine.createGlideEngine().loadImage(context,picInfo.getPath(),imageView);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_pre_view;
    }
}
