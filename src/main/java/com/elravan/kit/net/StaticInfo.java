package com.elravan.kit.net;

import java.io.Serializable;

/**
 * The static pages of the app (HttpMethods.getStaticHtml): the privacy policy and the terms of
 * service, as HTML.
 */
public class StaticInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String privacyPolicy;
    private String termsOfService;

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getTermsOfService() {
        return termsOfService;
    }
}
