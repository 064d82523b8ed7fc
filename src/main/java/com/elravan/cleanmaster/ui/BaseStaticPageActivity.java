/*
 * Loads the static page texts once, caches them for the whole process and shows the one chosen by
 * the type extra in a WebView. initView reads type before the subclass's setTitle runs. initData
 * either shows the cached info or observes the view model and calls getHtml, caching an answer
 * only when it is not null.
 */
package com.elravan.cleanmaster.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.cleanmaster.viewmodel.StaticPageViewModel;
import com.elravan.kit.base.ToolBarActivity;
import com.elravan.kit.net.StaticInfo;

/**
 * Shows one of the app's static pages (type 0 privacy policy, 1 terms of service) from the server
 * (StaticPageViewModel.getHtml), kept in Constant.mStaticInfo for the rest of the process. The
 * page's "{package}" placeholders become getHtmlPackageName().
 */
public abstract class BaseStaticPageActivity<VM extends StaticPageViewModel> extends ToolBarActivity<VM> {
    protected int type;

    @BindView(R.id.webView)
    WebView webView;

    public static void startStaticPage(Context context, int type) {
        Intent intent = new Intent(context, StaticPageActivity.class);
        intent.putExtra("type", type);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sets the toolbar title for type.
     */
    public abstract void setTitle();

    protected abstract String getHtmlPackageName();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra gives 0.
        type = getIntent().getIntExtra("type", 0);
        setTitle();
    }

    @Override
    public void initData() {
        if (Constant.mStaticInfo != null) {
            showPage(Constant.mStaticInfo);
            return;
        }
        mViewModel.getMutableLiveData().observe(this, info -> {
            // A null answer only shows a toast and is not cached, so the next opening requests the
            // pages again.
            if (info == null) {
                Toast.makeText(this, R.string.request_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            Constant.mStaticInfo = info;
            showPage(info);
        });
        mViewModel.getHtml();
    }

    private void showPage(StaticInfo info) {
        // Type 1 picks the terms, while 0 and any other value pick the privacy policy; a null text
        // leaves the page blank.
        String html = type == 1 ? info.getTermsOfService() : info.getPrivacyPolicy();
        if (html == null) return;
        webView.loadDataWithBaseURL(null, html.replace("{package}", getHtmlPackageName()),
                "text/html", "utf-8", null);
    }
}
