package com.elravan.kit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elravan.cleanmaster.R;

/**
 * A row of codeLength frames showing a numeric code. The code is the text of getInputView(), a
 * hidden EditText: it can be typed with the soft keyboard (setShowKeyboard(true)) or set by a key
 * pad. Each change is reported to the listener; onInputFinish comes when codeLength digits are in.
 * Attributes: codeLength, codeTextColor, codeTextSize, frameSize and framePadding (gap between
 * frames); frame backgrounds are select for filled frames and normal for empty ones, or
 * frameDrawableId for both (its selected state marks filled frames).
 */
public class NumberCodeView extends LinearLayout {
    private static final String PASSWORD_CHAR = "\u25cf";

    public interface OnNumberInputListener {
        void onInputIng();

        void onInputFinish(String code);
    }

    private final int codeLength;
    private final TextView[] frames;
    private final Drawable.ConstantState frameDrawable, normal, select;
    private final EditText inputView;
    private boolean passwordMode;
    private String lastCode = "";
    private OnNumberInputListener listener;

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String code = s.toString();
            // A full code that a key press could not extend comes back unchanged: not a new input.
            if (code.equals(lastCode)) {
                return;
            }
            lastCode = code;
            refresh();
            if (listener != null) {
                if (code.length() >= codeLength) {
                    listener.onInputFinish(code);
                } else {
                    listener.onInputIng();
                }
            }
        }
    };

    public NumberCodeView(Context context) {
        this(context, null);
    }

    public NumberCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberCodeView, defStyleAttr, 0);
        codeLength = a.getInt(R.styleable.NumberCodeView_codeLength, 4);
        int textColor = a.getColor(R.styleable.NumberCodeView_codeTextColor, Color.BLACK);
        float textSize = a.getDimension(R.styleable.NumberCodeView_codeTextSize, 20 * getResources().getDisplayMetrics().scaledDensity);
        int frameSize = a.getDimensionPixelSize(R.styleable.NumberCodeView_frameSize, (int) (40 * density));
        int framePadding = a.getDimensionPixelSize(R.styleable.NumberCodeView_framePadding, (int) (8 * density));
        frameDrawable = constantState(a.getDrawable(R.styleable.NumberCodeView_frameDrawableId));
        normal = constantState(a.getDrawable(R.styleable.NumberCodeView_normal));
        select = constantState(a.getDrawable(R.styleable.NumberCodeView_select));
        a.recycle();

        frames = new TextView[codeLength];
        for (int i = 0; i < codeLength; i++) {
            TextView frame = new TextView(context);
            frame.setGravity(Gravity.CENTER);
            frame.setTextColor(textColor);
            frame.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            LayoutParams lp = new LayoutParams(frameSize, frameSize);
            lp.leftMargin = i == 0 ? 0 : framePadding;
            addView(frame, lp);
            frames[i] = frame;
        }
        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        inputView.setCursorVisible(false);
        inputView.setBackground(null);
        addView(inputView, new LayoutParams(0, 0));
        inputView.addTextChangedListener(watcher);
        setShowKeyboard(true);
        refresh();
    }

    private static Drawable.ConstantState constantState(Drawable drawable) {
        return drawable == null ? null : drawable.getConstantState();
    }

    private void refresh() {
        String code = getInputCode();
        for (int i = 0; i < codeLength; i++) {
            boolean filled = i < code.length();
            frames[i].setText(filled ? (passwordMode ? PASSWORD_CHAR : String.valueOf(code.charAt(i))) : "");
            frames[i].setSelected(filled);
            Drawable.ConstantState state = filled ? (select != null ? select : frameDrawable) : (normal != null ? normal : frameDrawable);
            frames[i].setBackground(state == null ? null : state.newDrawable(getResources()));
        }
    }

    /**
     * Digits show as dots.
     */
    public void setPasswordMode() {
        passwordMode = true;
        refresh();
    }

    /**
     * With true, a tap on the view opens the soft keyboard for the code; with false the code comes
     * only through getInputView().setText (a key pad).
     */
    public void setShowKeyboard(boolean show) {
        inputView.setShowSoftInputOnFocus(show);
        inputView.setFocusableInTouchMode(show);
        if (show) {
            setOnClickListener(v -> {
                inputView.requestFocus();
                imm().showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
            });
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
    }

    private InputMethodManager imm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public TextView getInputView() {
        return inputView;
    }

    public String getInputCode() {
        return inputView.getText().toString();
    }

    public void setOnNumberInputListener(OnNumberInputListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the code.
     */
    public void reset() {
        inputView.setText("");
    }

    /**
     * Stops reporting input and closes the keyboard.
     */
    public void release() {
        inputView.removeTextChangedListener(watcher);
        listener = null;
        imm().hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
