/*
 * Opens a titled web page. start packs the title and address as the "title" and "url" extras, and
 * init reads them back to fill the title bar and load the WebView. A progress bar follows the load
 * and hides at 100. Both the back icon and the right-hand title button close the screen.
 */
package com.zenlevel.fyqnw.constant.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.activity.BaseActivity;

/**
 * Shows a help, agreement or privacy page in a WebView under its title.
 */
public class PrivacyActivity extends BaseActivity {

    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        StatusbarUtils.setBlackTextTransparentStatusBar(activity);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.title_right).setOnClickListener(v -> finish());
        ProgressBar progress = findViewById(R.id.progress);
        WebView webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // Any value below 100 shows the bar again, so a later navigation inside the page
                // shows its progress too.
                progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
