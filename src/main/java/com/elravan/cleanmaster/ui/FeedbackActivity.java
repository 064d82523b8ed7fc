/*
 * The submit button runs submit. Text that is empty after trimming only shows a prompt. Otherwise
 * the message is sent as a plain-text ACTION_SEND intent, and the system lets the user pick the
 * app. The screen closes only when an app accepts the intent.
 */
package com.elravan.cleanmaster.ui;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.elravan.cleanmaster.BuildConfig;
import com.elravan.cleanmaster.R;
import com.elravan.kit.base.ToolBarActivity;

/**
 * Feedback form (settings, and RateDialog below five stars). The text, the optional contact
 * address and the app/device versions are handed to a mail or messaging app chosen by the user.
 */
public class FeedbackActivity extends ToolBarActivity {
    @BindView(R.id.edit_input)
    EditText editInput;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        setTitle(R.string.setting_feedback);
        btnSubmit.setOnClickListener(v -> submit());
    }

    void submit() {
        // Trimmed, so input made only of spaces or line breaks counts as empty.
        String content = editInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.enter_feedback_content, Toast.LENGTH_SHORT).show();
            return;
        }
        // The layout is: the message, a blank line, the contact line (empty if left blank), then
        // the device model, the Android release, the package name and the version name on the last
        // line.
        String text = content + "\n\n" + editEmail.getText().toString().trim()
                + "\n" + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + ", " + getPackageName() + " " + BuildConfig.VERSION_NAME;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.setting_feedback));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(intent);
            // Means another app was opened, not that the message was actually sent.
            Toast.makeText(this, R.string.feedback_succeed, Toast.LENGTH_SHORT).show();
            finish();
        } catch (Exception e) {
            Toast.makeText(this, R.string.request_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
