/*
 * Drives a PIN lock screen made of ten digit buttons, a delete key, a reset key and a
 * NumberCodeView that collects the code. Digit and delete taps edit the NumberCodeView text, and a
 * finished code arrives in onInputFinish. In unlock mode the code is compared with the stored PIN,
 * which is read from MMKV under lock_number_pwd and decrypted with the package name as key. In
 * create mode the first code is kept in firstPassword, and a second matching code is encrypted and
 * stored. firstPasswordNow marks which of the two create entries is expected, and reset puts both
 * fields back to their starting values.
 */
package com.elravan.cleanmaster.app_lock.ui.lock;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.widget.NumberCodeView;
import com.z048.common.utils.AESUtils;
import com.z048.common.utils.MmkvUtil;

public class PinLockView extends BaseLockView{
    @BindView(R.id.delete)
    View deleteView;
    @BindView(R.id.number0)
    TextView number0;
    @BindView(R.id.number1)
     TextView number1;
    @BindView(R.id.number2)
     TextView number2;
    @BindView(R.id.number3)
     TextView number3;
    @BindView(R.id.number4)
     TextView number4;
    @BindView(R.id.number5)
     TextView number5;
    @BindView(R.id.number6)
     TextView number6;
    @BindView(R.id.number7)
     TextView number7;
    @BindView(R.id.number8)
     TextView number8;
    @BindView(R.id.number9)
     TextView number9;
    @BindView(R.id.numberCodeView)
     NumberCodeView numberCodeView;
    @BindView(R.id.reset)
     View resetView;

    Vibrator vibrator;
    /**
     * Holds the first entry in create mode; in unlock mode it also holds the entry being checked.
     */
    private String firstPassword;
    /**
     * True while the next finished code is the first create entry, and false while the repeat is
     * awaited.
     */
    private boolean firstPasswordNow;
    View.OnClickListener numberOnclick;

    public PinLockView(ViewGroup parent, TextView tvTip, TextView noticeView, boolean createMode, OnUnLockStateChangeListener listener) {
        super(parent,tvTip,noticeView,createMode,R.layout.include_pin,listener);
        this.createMode = createMode;
        firstPasswordNow = true;
        vibrator=(Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
     }

    @Override
    public void initView() {
        // Starts from an empty code and the enter-PIN tip, which is left out while frozen.
        reset();
        numberCodeView.setPasswordMode();
        // The on-screen digit buttons below feed the input in place of the system keyboard.
        numberCodeView.setShowKeyboard(false);
        numberCodeView.setOnNumberInputListener(new NumberCodeView.OnNumberInputListener() {
             @Override
             public void onInputIng() {
                 Log.e("ss", "");
             }

             @Override
             public void onInputFinish(String s) {
                 // Unlock mode: each finished code is checked at once, and the two-step create
                 // logic below is skipped.
                 if(!createMode){
                    firstPassword = s;
                    validPin();
                     return;
                 }

                // Example: entering 1234 stores it and asks for it again. A second 1234 calls
                // createPinSuccess, while 1243 shows the mismatch tip and keeps 1234 as the first
                // entry.
                if(firstPasswordNow){
                    firstPasswordNow = false;
                    firstPassword = s;
                    numberCodeView.reset();
                    updateTip(R.string.enter_password_again);
                 }else {
                     if(firstPassword.equals(s)){
                          createPinSuccess(firstPassword);
                     }else {
                         passwordNotMatch();
                     }
                 }
             }
         });

        numberOnclick = new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Adds the tapped button's label to the current code, so "12" followed by button
                 // 3 gives "123"; NumberCodeView reports the finished code through onInputFinish.
                 numberCodeView.getInputView().setText(numberCodeView.getInputCode() + ((TextView) v).getText());
             }
         };
        number0.setOnClickListener(numberOnclick);
         number1.setOnClickListener(numberOnclick);
         number2.setOnClickListener(numberOnclick);
         number3.setOnClickListener(numberOnclick);
         number4.setOnClickListener(numberOnclick);
         number5.setOnClickListener(numberOnclick);
         number6.setOnClickListener(numberOnclick);
         number7.setOnClickListener(numberOnclick);
         number8.setOnClickListener(numberOnclick);
         number9.setOnClickListener(numberOnclick);
         deleteView.setOnClickListener(v -> {
             String code = numberCodeView.getInputCode();
             // With null or empty input there is nothing to delete; otherwise the last character
             // is cut, so "123" becomes "12".
             if (code == null || code.length() <= 0) {
                 return;
             }
             numberCodeView.getInputView().setText(code.substring(0, code.length() - 1));
         });
         resetView.setOnClickListener(v -> {
                 reset();
         });
    }

    @Override
    public void release() {
        if (numberCodeView != null) {
            numberCodeView.release();
        }
    }

    public void validPin() {
        // createPinSuccess encrypts with the package name as key, and the same key is used here,
        // so the stored value decrypts back to the PIN set there.
        if (firstPassword.equals(AESUtils.decrypt(MmkvUtil.getString("lock_number_pwd"), getContext().getPackageName()))) {
             onSuccess();
         } else {
            onFail();
         }
     }

    @Override
    public void onSuccess() {
        super.onSuccess();
        // In create mode, createPinSuccess has already set the success tip.
        if (!createMode) {
            updateSuccessTip(R.string.unlock_success);
         }
     }

    @Override
    public void onFail() {
        super.onFail();
        // Clearing the input after a failure lets the next attempt start from an empty code.
        numberCodeView.reset();
        updateErrorTip(R.string.unlock_fail);
    }

    /**
     * Disables all twelve controls, the ten digits plus reset and delete, while frozen; setActive
     * enables each one again.
     */
    public void setFreeze() {
        number0.setEnabled(false);
        number1.setEnabled(false);
        number2.setEnabled(false);
        number3.setEnabled(false);
        number4.setEnabled(false);
        number5.setEnabled(false);
        number6.setEnabled(false);
        number7.setEnabled(false);
        number8.setEnabled(false);
        number9.setEnabled(false);
        resetView.setEnabled(false);
        deleteView.setEnabled(false);
     }

    public void setActive() {
        // reset runs first, so the screen comes back with an empty code and the enter-PIN tip.
        reset();
        number0.setEnabled(true);
        number1.setEnabled(true);
        number2.setEnabled(true);
        number3.setEnabled(true);
        number4.setEnabled(true);
        number5.setEnabled(true);
        number6.setEnabled(true);
        number7.setEnabled(true);
        number8.setEnabled(true);
        number9.setEnabled(true);
        resetView.setEnabled(true);
        deleteView.setEnabled(true);
     }


    public void passwordNotMatch() {
        updateErrorTip(R.string.enter_password_mismatch);
    }

    public  void createPinSuccess(String password) {
        updateSuccessTip(R.string.create_pin_success);
       // Stored under the key that validPin reads, so later unlocks are checked against this PIN.
       MmkvUtil.put("lock_number_pwd", AESUtils.encrypt(password,getContext().getPackageName()));
       onSuccess();
     }

    public void reset() {
        firstPasswordNow = true;
         firstPassword = "";
        numberCodeView.reset();
         if (!UnlockController.isFreeze()) {
             updateTip(R.string.lock_enter_pin_code);
         }
        if (createMode) {
             updateNotice(R.string.lock_pin_notice);
         }
     }
}
