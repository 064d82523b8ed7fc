/*
 * Builds the list of alternative unlock options for the lock screen's menu. getSortData decides
 * from three inputs: fingerprint support, the observer's current finger focus, and the last valid
 * lock type. Each entry's tag identifies the choice: 1 fingerprint, 2 pattern, 3 number, 4 forgot.
 * When fingerprint is supported, setFingerFocusChangeObserver must be called before getSortData.
 * dismiss hides the view and drops the observer.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.AppLockConstants;
import com.elravan.cleanmaster.app_lock.LockPatternUtils;
import com.elravan.cleanmaster.app_lock.ui.OnFingerFocusChangeObserver;
import com.elravan.cleanmaster.app_lock.ui.lock.LockTypeController;
import com.elravan.cleanmaster.entity.mediacollecter.FileSort;
import com.z048.common.utils.MmkvUtil;

import java.util.ArrayList;
import java.util.List;

public class UnLockTypeSortView extends BaseSortView {


    /**
     * Fixed at construction; when false, only the forgot entry can appear.
     */
    boolean supportFingerprint;


    public UnLockTypeSortView(@NonNull Context context, boolean supportFingerprint) {
        super(context);
        this.supportFingerprint = supportFingerprint;
    }

    @Override
    public List<FileSort> getSortData(int selByte) {

        int lastValidLockType = LockTypeController.getLastValidLockType();

        List<FileSort> sorts = new ArrayList<>();

        // While the fingerprint has focus, the list offers the stored fallback: number when the
        // last type is 3 and a password is saved, pattern when it is 2 and a pattern is saved.
        // Otherwise it offers fingerprint, marked selected when selByte is 1.
        if (supportFingerprint) {
            if (fingerFocusChangeObserver.currentFingerFocus()) {
                String password = MmkvUtil.getString("lock_number_pwd");
                //Check is set number lock
                if (lastValidLockType == 3 && !TextUtils.isEmpty(password)) {
                    FileSort numberLock = new FileSort(2, R.string.number_lock,
                            getContext().getDrawable(R.drawable.ic_lock_number), false);
                    numberLock.setTag(3);
                    sorts.add(numberLock);
                }

                boolean exisPattern = new LockPatternUtils(getContext()).savedPatternExists();
                if (lastValidLockType == 2 && exisPattern) {
                    FileSort patternLock = new FileSort(1, R.string.pattern_lock,
                            getContext().getDrawable(R.drawable.ic_lock_pattern), false);
                    patternLock.setTag(2);
                    sorts.add(patternLock);
                }

            } else {
                FileSort finger = new FileSort(0, R.string.fingerprint_lock,
                        getContext().getDrawable(R.drawable.ic_lock_finger), selByte == 1);
                finger.setTag(1);
                sorts.add(finger);
            }
        }

        // The forgot entry needs a saved answer and a last lock type of 2 or 3; for example type 3
        // gives forgot_password, while type 1 maps to 0 and adds nothing.
        boolean setAnswer = AppLockConstants.isSetAnswer();
        int forgot = getForgot(lastValidLockType);
        if (setAnswer && forgot != 0) {
            FileSort forgotPwd = new FileSort(0, forgot,
                    getContext().getDrawable(R.drawable.ic_lock_forgot_pwd), false);
            forgotPwd.setTag(4);
            sorts.add(forgotPwd);
        }

        return sorts;
    }

    /**
     * Choosing an option here stores nothing; the call only logs.
     */
    @Override
    protected void saveSelect(FileSort sort) {
        Log.e("ff", "");
    }

    private OnFingerFocusChangeObserver fingerFocusChangeObserver;

    public void setFingerFocusChangeObserver(OnFingerFocusChangeObserver observer) {
        fingerFocusChangeObserver = observer;
    }

    /**
     * After dismiss, a new observer must be set before getSortData is called again with
     * fingerprint support.
     */
    public void dismiss(View view) {
        super.hideSortView(view);
        fingerFocusChangeObserver = null;
    }

    /**
     * Maps 2 to the forgot-pattern text and 3 to the forgot-password text; any other value returns
     * 0, which getSortData reads as no entry.
     */
    private int getForgot(int selectLock) {
        int res = 0;
        if (selectLock == 2) {
            res = R.string.forgot_pattern_psd;
        } else if (selectLock == 3) {
            res = R.string.forgot_password;
        }
        return res;
    }

}
