package com.elravan.cleanmaster.app_lock;

import android.content.Context;
import android.text.TextUtils;

import com.elravan.cleanmaster.BuildConfig;
import com.z048.common.utils.AESUtils;
import com.z048.common.utils.MmkvUtil;

/**
 * The app's own package, and the security question with its answer. The question is kept by its
 * Password enum name; the answer is kept encrypted with the package name as key, like the PIN.
 */
public class AppLockConstants {
    public static final String APP_PACKAGE_NAME = BuildConfig.APPLICATION_ID;

    private static final String KEY_QUESTION = "lock_password_question";
    private static final String KEY_ANSWER = "lock_password_answer";

    public static boolean isSetAnswer() {
        return !TextUtils.isEmpty(MmkvUtil.getString(KEY_ANSWER));
    }

    /**
     * The stored Password enum name, or null when no question was saved.
     */
    public static String getQuestion() {
        return MmkvUtil.getString(KEY_QUESTION);
    }

    public static void saveQuestion(String question) {
        MmkvUtil.put(KEY_QUESTION, question);
    }

    public static void saveAnswer(String answer, Context context) {
        MmkvUtil.put(KEY_ANSWER, AESUtils.encrypt(answer, context.getPackageName()));
    }

    /**
     * Compares with the stored answer, case and spaces included. False when none is stored.
     */
    public static boolean checkAnswerQuestion(String answer, Context context) {
        String saved = AESUtils.decrypt(MmkvUtil.getString(KEY_ANSWER), context.getPackageName());
        return saved != null && saved.equals(answer);
    }
}
