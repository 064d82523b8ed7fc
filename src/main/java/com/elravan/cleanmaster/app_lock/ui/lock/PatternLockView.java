/*
 * Drives a pattern lock screen in two modes chosen by createMode. In create mode each drawing
 * moves a stage machine through first choice, confirmation and save; in unlock mode each drawing
 * is checked against the saved pattern. Each finished drawing reaches onPatternDetected through
 * the LockPatternViewPattern listener set up in initLockPatternView. That method picks the next
 * LockStage and hands it to updateStage, which sets the tips, the input state and the action for
 * that stage. mUiStage and mChosenPattern carry state between drawings, and mClearPatternRunnable
 * wipes a wrong drawing after a short delay.
 */
package com.elravan.cleanmaster.app_lock.ui.lock;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.LockPatternUtils;
import com.elravan.cleanmaster.app_lock.entity.LockStage;
import com.elravan.cleanmaster.app_lock.widget.LockPatternView;
import com.elravan.cleanmaster.app_lock.widget.LockPatternViewPattern;

import java.util.ArrayList;
import java.util.List;

 public class PatternLockView extends BaseLockView {
     @BindView(R.id.btn_reset)
     TextView mBtnReset;
     @BindView(R.id.lock_pattern_view)
     LockPatternView mLockPatternView;
     private LockPatternUtils mLockPatternUtils;
    private LockPatternViewPattern mPatternViewPattern;
    /**
     * Current step of the create flow. onPatternDetected reads it to decide what a new drawing
     * means, and only updateUiStage changes it.
     */
    private LockStage mUiStage = LockStage.INTRODUCTION;

     /**
      * First valid pattern in create mode, kept until the confirmation drawing is compared with
      * it; null until such a pattern is chosen.
      */
     protected List<LockPatternView.Cell> mChosenPattern = null;
     /**
      * Posted with a 500 ms delay after a wrong or too short drawing, so the wrong display stays
      * visible briefly before the grid is wiped.
      */
     private Runnable mClearPatternRunnable = new Runnable() {
         public void run() {
            mLockPatternView.clearPattern();
         }
     };
     
    public PatternLockView(ViewGroup parent, TextView tvTip, TextView noticeView, boolean createMode, OnUnLockStateChangeListener listener) {
        super(parent, tvTip, noticeView, createMode, R.layout.include_pattern, listener);
    }

    public void helpscreen() {
        Log.e("dd", "");
    }

    public void moveToStatusTwo() {
        Log.e("dd", "");
    }


    @Override
    protected void initView() {
        // The reset button appears only while creating; tapping it goes back to the introduction
        // stage, and the next valid first choice overwrites mChosenPattern.
        if (createMode) {
            mBtnReset.setVisibility(View.VISIBLE);
            mBtnReset.setOnClickListener(v -> {
                initviewpatternlockview(v);
            });
        }
        initLockPatternView();
    }

    public void initviewpatternlockview(View view) {
        setStepOne();
    }

    /*
     * Set up the pattern view, its listener and the initial tips.
     */
     private void initLockPatternView() {
         mLockPatternUtils = new LockPatternUtils(getActivity().getApplicationContext());
         mPatternViewPattern = new LockPatternViewPattern(mLockPatternView);
        // The listener passes the current field values, so each drawing is judged against the
        // stage in force when it finishes.
        mPatternViewPattern.setPatternListener(new LockPatternViewPattern.onPatternListener() {
             @Override
             public void onPatternDetected(List pattern) {
                 PatternLockView.this.onPatternDetected(pattern, mChosenPattern, mUiStage);
             }
         });

        mLockPatternView.setOnPatternListener(mPatternViewPattern);
        mLockPatternView.setTactileFeedbackEnabled(true);
         // In unlock mode the drawing tip is skipped while frozen, so the countdown text written
         // by the controller stays in place.
         if (createMode) {
             updateTip(R.string.password_gestrue_tips);
            updateNotice(R.string.lock_pattern_notice);
         } else if (!UnlockController.isFreeze()) {
             updateTip(R.string.applock_draw_paatern);
         }
     }

     public void updateUiStage(LockStage stage) {
         mUiStage = stage;
     }

     public void updateChosenPattern(List<LockPatternView.Cell> pattern) {
         mChosenPattern = pattern;
     }
      /**
       * patternEnabled comes from the LockStage, so a stage can lock the grid against input while
       * its message is shown.
       */
      public void lockPatternViewConfiguration(boolean patternEnabled, LockPatternView.DisplayMode displayMode) {
         if (patternEnabled) {
             mLockPatternView.enableInput();
         } else {
             mLockPatternView.disableInput();
         }
         mLockPatternView.setDisplayMode(displayMode);
     }

      public  void ChoiceTooShort() {
         mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.WRONG);
         // Removing any pending clear first keeps only one clear scheduled, and the 500 ms wait
         // restarts from the latest failure.
         mLockPatternView.removeCallbacks(mClearPatternRunnable);
        mLockPatternView.postDelayed(mClearPatternRunnable, 500);
     }
      
      public void clearPattern(){
    	  mLockPatternView.clearPattern();
     }

    public  void ConfirmWrong() {
        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.WRONG);
        mLockPatternView.removeCallbacks(mClearPatternRunnable);
         mLockPatternView.postDelayed(mClearPatternRunnable, 500);
     }

    /**
     * Reached through the CHOICE_CONFIRMED stage, so mChosenPattern holds the first drawing that
     * the second one matched.
     */
    public  void ChoiceConfirmed() {
         // Save the pattern
         mLockPatternUtils.saveLockPattern(mChosenPattern);
         clearPattern();
        onSuccess();
     }
     
      /**
       * Works in two parts: first the tips and input state taken from the stage's headerMessage
       * and patternEnabled, then the stage's own action in the switch. Every call resets the
       * display mode to CORRECT, and stages that show an error set WRONG afterwards in their
       * action.
       */
      public void updateStage(LockStage stage) {
         updateUiStage(stage);
          if (stage == LockStage.CHOICE_TOO_SHORT) {
              // The too-short message is formatted with 4, the same minimum cell count that
              // onPatternDetected checks.
              updateErrorTip(getString(stage.headerMessage, 4));
          } else if (stage.headerMessage == R.string.lock_need_to_unlock_wrong) {
              updateErrorTip(R.string.lock_need_to_unlock_wrong);
              setHeaderMessage(R.string.password_gestrue_tips);
          } else {
              setHeaderMessage(stage.headerMessage);
         }
         lockPatternViewConfiguration(stage.patternEnabled, LockPatternView.DisplayMode.CORRECT);
          switch (stage) {
              case INTRODUCTION:
                  Introduction();
                  break;
              case HELP_SCREEN:
                  helpscreen();
                  break;
              case CHOICE_TOO_SHORT:
                  ChoiceTooShort();
                  break;
              case FIRST_CHOICE_VALID:
                 // A valid first choice moves straight on. The nested call sets NEED_TO_CONFIRM
                 // and clears the grid, so the confirmation is drawn on an empty grid.
                 updateStage(LockStage.NEED_TO_CONFIRM);
                  moveToStatusTwo();
                  break;
              case NEED_TO_CONFIRM:
                 clearPattern();
                  break;
              case CONFIRM_WRONG:
                  ConfirmWrong();
                  updateErrorTip(R.string.lock_need_to_unlock_wrong);
                  break;
              case CHOICE_CONFIRMED:
                  ChoiceConfirmed();
                  break;
          }
      }
     /*
      * UI 状态一 初次设置密码
      */
     public void Introduction() {
        clearPattern();
     }


    public void setStepOne() {
        updateStage(LockStage.INTRODUCTION);
         updateTip(R.string.password_gestrue_tips);
    }

     /**
      * The parameters hide the fields of the same name. Example in create mode: 3 cells at
      * INTRODUCTION give CHOICE_TOO_SHORT. 5 cells then store a copy and pass through
      * FIRST_CHOICE_VALID to NEED_TO_CONFIRM. The same 5 cells again give CHOICE_CONFIRMED and a
      * save, while a different drawing gives CONFIRM_WRONG, from which a matching drawing can
      * still confirm.
      */
     public void onPatternDetected(List<LockPatternView.Cell> pattern, List<LockPatternView.Cell> mChosenPattern, LockStage mUiStage) {
         if (createMode) {
             if (mUiStage == LockStage.NEED_TO_CONFIRM) {
                 if (mChosenPattern == null) //二次输入时发现 第一次输入的密码为null
                     throw new IllegalStateException("null chosen pattern in stage 'need to confirm");
                 if (mChosenPattern.equals(pattern)) { //判断两次输入是否相等
                     updateStage(LockStage.CHOICE_CONFIRMED);//相等提示设置成功
                 } else {
                     updateStage(LockStage.CONFIRM_WRONG);//不相等，弹出确认错误提示
                 }
             } else if (mUiStage == LockStage.CONFIRM_WRONG) {
                 if (pattern.size() < 4) {
                     if (!createMode) {
                         updateStage(LockStage.CHOICE_TOO_SHORT);//密码不能少于4位，弹出错误提示
                     } else {
                         updateStage(LockStage.CONFIRM_WRONG);//弹出确认错误提示
                     }
                 } else if (mChosenPattern.equals(pattern)) {//判断两次输入是否相等
                     updateStage(LockStage.CHOICE_CONFIRMED);//相等提示设置成功
                 } else {
                     updateStage(LockStage.CONFIRM_WRONG);//弹出确认错误提示
                 }
             } else if (mUiStage == LockStage.INTRODUCTION || mUiStage == LockStage.CHOICE_TOO_SHORT) {
                 if (pattern.size() < 4) {
                     updateStage(LockStage.CHOICE_TOO_SHORT);//密码不能少于4位，弹出错误提示
                 } else {
                     // Stores a copy, so the first choice does not change if the list passed in is
                     // altered later.
                     updateChosenPattern(new ArrayList<LockPatternView.Cell>(pattern));
                     updateStage(LockStage.FIRST_CHOICE_VALID);//设置第一次输入的密码
                 }
             } else {
                 // A drawing in any other stage, such as CHOICE_CONFIRMED, is treated as a state
                 // error.
                 throw new IllegalStateException("Unexpected stage " + mUiStage + " when " + "entering the pattern.");
             }
         } else {
             //验证输入的密码和现有的密码是否匹配
             if (mLockPatternUtils.checkPattern(pattern)) {
                 mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.CORRECT);
                 onSuccess();
             } else {
                 mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.WRONG);
                 if (pattern.size() >= 4) {
                     onFail();
                 }
                 mLockPatternView.postDelayed(mClearPatternRunnable, 500);
             }
         }
     }

    /**
     * 设置提示
     */

    public void setHeaderMessage(int header) {
        updateTip(header);
     }


     @Override
    public void setFreeze() {
        mLockPatternView.clearPattern();
        mLockPatternView.setEnabled(false);
     }

     @Override
    public void setActive() {
        mLockPatternView.setEnabled(true);
         // Brings back the drawing tip that the freeze countdown replaced.
         updateTip(R.string.applock_draw_paatern);
     }

    @Override
    public void onFail() {
        super.onFail();
        updateErrorTip(R.string.unlock_fail);
     }

    @Override
    public void onSuccess() {
        super.onSuccess();
        // After the base handling, shows the success tip that fits the mode.
        if (createMode) {
             updateSuccessTip(R.string.create_pin_success);
         } else {
             updateSuccessTip(R.string.unlock_success);
         }
     }

    @Override
    public void release() {
        Log.e("dd", "");
    }
}
