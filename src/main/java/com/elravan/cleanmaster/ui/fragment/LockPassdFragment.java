/*
 * Runs a four-digit passcode screen laid over the host activity's content, in one of two modes. If
 * a stored passcode exists, each full entry is checked against it, and a match removes the
 * fragment. Otherwise the user enters a code, presses Next, and enters it again to confirm;
 * pressing the button again writes it through LockBoxHelper. Keypad presses arrive at onNumberKey,
 * which fills or clears slot TextViews in mLinear or mLinearAgain. The current label of mBtNext
 * tells onNumberKey which stage it is in. Each typed digit shows briefly and is masked 350 ms
 * later by callbacks posted to a shared Handler, which are cleared before the fragment removes
 * itself.
 */
package com.elravan.cleanmaster.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.LockBoxHelper;
import com.elravan.cleanmaster.holder.KeyboardViewHolder;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.widget.NineDividerItemDecoration;
import com.elravan.kit.base.BaseFragment;
import com.elravan.kit.base.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The passcode length is the child count of the slot rows, but the digit lists are also capped at
 * four, so layouts with more than four slots could never be completed.
 */
public class LockPassdFragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    /**
     * These are the twelve keypad values in display order; a three-column grid lays them out as
     * four rows.
     */
    int[] ints = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, -2, 0, -1};
    @BindView(R.id.textView15)
    TextView mTvTitle;
    @BindView(R.id.next)
    Button mBtNext;
    @BindView(R.id.previous)
    Button mBtPrevious;
    @BindView(R.id.linear)
    LinearLayout mLinear;
    @BindView(R.id.again_linear)
    LinearLayout mLinearAgain;
    /**
     * A masked slot holds circle, and an empty slot holds line, so comparing a slot's text with
     * line tells whether it is filled.
     */
    final String circle = "\u25cf";
    final String line = "\u4e00";
    /**
     * Rebuilt from passdList after every first-stage key; this is the value written when the
     * confirmation is accepted.
     */
    String currentPassd = "";
    /**
     * Holds the stored passcode cut to four characters; when it is empty, the fragment is in
     * set-passcode mode instead of verify mode.
     */
    String localPassd;
    List<Integer> passdList = new ArrayList<>();
    /**
     * Holds the confirmation-stage digits, compared position by position with passdList.
     */
    List<Integer> surePassdList = new ArrayList<>();
    /**
     * Runs the delayed masking callbacks; they are cleared before removal so none run against a
     * removed fragment.
     */
    Handler handler = new Handler();

    Vibrator vibrator;

    /**
     * The context must be an AppCompatActivity; the fragment is added over android.R.id.content,
     * and the commit goes ahead even after the state is saved.
     */
    public static LockPassdFragment addFragment(Context context) {
        LockPassdFragment lockPassdFragment = new LockPassdFragment();
        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().add(android.R.id.content, lockPassdFragment).commitAllowingStateLoss();
        return lockPassdFragment;
    }

    public static void remove(Context context, LockPassdFragment lockPassdFragment) {
        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().remove(lockPassdFragment).commitAllowingStateLoss();
    }

    /**
     * True only after initView has loaded a non-empty stored passcode; it selects verify mode.
     */
    boolean existPassd() {
        return !TextUtils.isEmpty(localPassd);
    }

    @Override
    public void initView(View view) {
        localPassd = LockBoxHelper.existPassd();

        // For example, a stored "123456" becomes "1234", matching the four digits the lists can
        // hold.
        if (!TextUtils.isEmpty(localPassd) && localPassd.length() > 4) {
            localPassd = localPassd.substring(0, 4);
        }

        // Verify mode needs no Next button, because unlocking happens automatically when the
        // fourth digit matches.
        if (existPassd()) {
            mBtNext.setVisibility(View.GONE);
        }

        vibrator = (Vibrator) getActivity().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < ints.length; i++) {
            list.add(ints[i]);
        }
        mRecyclerView.addItemDecoration(new NineDividerItemDecoration(getActivity(), 3));
        RecyclerViewAdapter<KeyboardViewHolder, Integer> adapter = new RecyclerViewAdapter<KeyboardViewHolder, Integer>(list) {
        };

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(adapter);
        // Key presses reach onNumberKey through the CheckCountCallback stored as the
        // RecyclerView's tag, not through the adapter itself.
        mRecyclerView.setTag((CheckCountCallback) (o, isChecked) -> onNumberKey((Integer) o, isChecked));
        mBtNext.setOnClickListener(v -> onNextClick(v));
        mBtPrevious.setOnClickListener(v -> onPreviousClick(v));
    }

    /**
     * A checked value of true appends number, and false deletes the last digit. The first branch
     * serves the first entry and verify mode; the else branch serves the confirmation stage.
     */
    public void onNumberKey(Integer number, boolean checked) {
        vibrator.vibrate(50);
        if (getString(R.string.next).equals(mBtNext.getText().toString())) {
            int childCount = mLinear.getChildCount();
            // A delete with no digits, or a digit once every slot is filled, is ignored before any
            // slot changes.
            if (!checked && passdList.isEmpty())
                return;

            if (checked && passdList.size() >= mLinear.getChildCount()) {
                return;
            }

            if (!checked) {
                // A delete clears the last filled slot by scanning backwards for the first text
                // that is not the placeholder.
                for (int i = childCount - 1; i >= 0; i--) {
                    TextView tv = (TextView) mLinear.getChildAt(i);
                    if (!line.equals(tv.getText().toString())) {
                        tv.setText(line);
                        break;
                    }
                }
            } else {
                // A digit goes into the first empty slot and shows as typed until hideDigit masks
                // it 350 ms later.
                for (int i = 0; i < childCount; i++) {
                    TextView tv = (TextView) mLinear.getChildAt(i);
                    if (line.equals(tv.getText().toString())) {
                        tv.setText(number + "");
                        handler.postDelayed(() -> hideDigit(tv), 350);
                        break;
                    }
                }
            }

            if (checked && passdList.size() < 4)
                passdList.add(number);
            else if (!checked) {
                if (passdList.size() > 0) {
                    passdList.remove(passdList.size() - 1);
                }
            }

            // For example, passdList [1, 0, 2] gives "102".
            currentPassd = "";
            for (Integer s : passdList) {
                currentPassd += s;
            }

            // Next is enabled only when every slot is filled.
            mBtNext.setEnabled(passdList.size() == childCount);

            // In set mode, nothing is compared here; comparison waits for the confirmation stage.
            if (!existPassd())
                return;

            if (currentPassd.length() == childCount) {
                // On a match, pending mask callbacks are dropped and the fragment removes itself;
                // on a mismatch, the title shows the wrong-password text.
                if (currentPassd.equals(localPassd)) {
                    handler.removeCallbacksAndMessages(null);
                    remove(getActivity(), this);
                } else {
                    mTvTitle.setText(getString(R.string.wrong_password));
                }
            } else if (mTvTitle.getText().toString().equals(getString(R.string.wrong_password))) {
                mTvTitle.setText(getString(R.string.enter_password));
            }
        } else {
            // While the mismatch text is shown, new digits are refused, but a delete restores the
            // prompt. For example, with first entry 1234 and confirmation 1 5, the check fails;
            // deleting the 5 resets the title, and the loop below finds [1] consistent.
            if (!checked && mTvTitle.getText().toString().equals(getString(R.string.enter_password_mismatch))) {
                mTvTitle.setText(getString(R.string.enter_password_again));
            }
            if (checked && mTvTitle.getText().toString().equals(getString(R.string.enter_password_mismatch))) {
                return;
            }

            if (!checked && surePassdList.isEmpty()) {
                return;
            }

            if (checked && surePassdList.size() >= mLinearAgain.getChildCount()) {
                return;
            }

            if (!checked) {
                for (int i = mLinearAgain.getChildCount() - 1; i >= 0; i--) {
                    TextView tv = (TextView) mLinearAgain.getChildAt(i);
                    if (!line.equals(tv.getText().toString())) {
                        tv.setText(line);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < mLinearAgain.getChildCount(); i++) {
                    TextView tv = (TextView) mLinearAgain.getChildAt(i);
                    if (line.equals(tv.getText().toString())) {
                        tv.setText(number + "");
                        handler.postDelayed(() -> hideDigitAgain(tv), 350);
                        break;
                    }
                }
            }

            if (checked && surePassdList.size() < 4)
                surePassdList.add(number);
            else if (!checked) {
                if (surePassdList.size() > 0) {
                    surePassdList.remove(surePassdList.size() - 1);
                }
            }

            // Each confirmation digit is compared with the first-stage digit at the same index.
            // passdList is full here, because Next was only enabled once every slot was filled.
            for (int i = 0; i < surePassdList.size(); i++) {
                if (surePassdList.get(i) != passdList.get(i)) {
                    mTvTitle.setText(getString(R.string.enter_password_mismatch));
                    break;
                }
            }

            // Sure can be pressed only when every confirmation slot is filled and no mismatch is
            // showing.
            mBtNext.setEnabled(surePassdList.size() == mLinearAgain.getChildCount()
                    && !mTvTitle.getText().toString().equals(getString(R.string.enter_password_mismatch)));
        }
    }

    /**
     * Runs 350 ms after the digit was typed. It does nothing once the activity is gone, and it
     * leaves a slot alone if the digit was deleted in the meantime.
     */
    public void hideDigit(TextView textView) {
        if (getActivity() == null || getActivity().isDestroyed()) return;
        if (!line.equals(textView.getText().toString()))
            textView.setText(circle);
    }

    public void hideDigitAgain(TextView textView) {
        if (getActivity() != null && !getActivity().isDestroyed())
            if (!line.equals(textView.getText().toString()))
                textView.setText(circle);
    }

    /**
     * The button label decides the action. The first click moves to the confirmation row with the
     * button relabelled sure; the second saves currentPassd, which the confirmation has matched
     * digit by digit.
     */
    public void onNextClick(View view) {
        if (getString(R.string.next).equals(mBtNext.getText().toString())) {
            mTvTitle.setText(getString(R.string.enter_password_again));
            mBtNext.setEnabled(false);
            mBtNext.setText(getString(R.string.sure));
            mBtPrevious.setVisibility(View.VISIBLE);
            mLinear.setVisibility(View.INVISIBLE);
            mLinearAgain.setVisibility(View.VISIBLE);
        } else {
            LockBoxHelper.writePassd(currentPassd);
            handler.removeCallbacksAndMessages(null);
            remove(getActivity(), this);
        }
    }

    /**
     * view is mBtPrevious. Going back wipes only the confirmation; passdList stays full, so Next
     * can be re-enabled at once.
     */
    public void onPreviousClick(View view) {
        for (int i = 0; i < mLinearAgain.getChildCount(); i++) {
            TextView tv = (TextView) mLinearAgain.getChildAt(i);
            tv.setText(line);
        }
        view.setVisibility(View.GONE);
        surePassdList.clear();
        mBtNext.setEnabled(true);
        mBtNext.setText(getString(R.string.next));
        mTvTitle.setText(getString(R.string.enter_password));
        mLinear.setVisibility(View.VISIBLE);
        mLinearAgain.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_lock_passd;
    }
}
