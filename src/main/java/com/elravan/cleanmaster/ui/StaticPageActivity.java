/*
 * Sets the page title from the type field that BaseStaticPageActivity supplies, and returns the
 * app's own package name from getHtmlPackageName.
 */
package com.elravan.cleanmaster.ui;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.viewmodel.StaticPageViewModel;

public class StaticPageActivity extends BaseStaticPageActivity<StaticPageViewModel> {

    @Override
    public void setTitle() {
        // Type 1 shows terms of service. Any value other than 1 or 2, e.g. 0, falls through to the
        // privacy policy title.
        switch (type) {
            case 1:
                setTitle(R.string.setting_terms_of_service);
                break;
            case 2:
                // type 2 keeps the current title
                break;
            default:
                setTitle(R.string.setting_privacy_policy);
                break;
        }
    }

    @Override
    protected String getHtmlPackageName() {
        return getPackageName();
    }
}
