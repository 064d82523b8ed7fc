/*
 * A login result callback that also lets the auth flow show and hide a loading state.
 */
package com.elravan.kit.auth;

public interface AuthOperatorCallback<D> extends AuthResultCallback<D> {
    void showLoading();

    void hideLoading();
}
