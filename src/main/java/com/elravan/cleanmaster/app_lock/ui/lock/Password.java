/*
 * Fixed set of password-protection questions. Each holds its label, read from the application's
 * strings when the enum first loads, so the application instance must exist by then. Lookups work
 * by constant name or by label, and both return LUCKY_NUM when nothing matches, including on null
 * input.
 */
package com.elravan.cleanmaster.app_lock.ui.lock;

import com.elravan.cleanmaster.CustomApplication;
import com.elravan.cleanmaster.R;

public enum Password {
    LUCKY_NUM(CustomApplication.getInstance().getString(R.string.password_protection_content1)),
    FAVORITE_MOVIE(CustomApplication.getInstance().getString(R.string.password_protection_content2)),
    BEST_FRIEND(CustomApplication.getInstance().getString(R.string.password_protection_content3)),
    FAVORITE_SONG(CustomApplication.getInstance().getString(R.string.password_protection_content4));

    String showName;

    Password(String msg) {
        this.showName = msg;
    }

    public String getShowName() {
        return showName;
    }

    public static Password getPassword(String name) {
        for (Password password : Password.values()) {
            if (password.name().equals(name)) {
                return password;
            }
        }
        return LUCKY_NUM;
    }

    /**
     * Matches the exact label text as it was loaded, so a label stored in another language matches
     * nothing and yields LUCKY_NUM.
     */
    public static String getPasswordName(String showName) {
        for (Password password : Password.values()) {
            if (password.showName.equals(showName)) {
                return password.name();
            }
        }
        return LUCKY_NUM.name();
    }
}
