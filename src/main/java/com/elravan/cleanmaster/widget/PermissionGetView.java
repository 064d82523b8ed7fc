/*
 * Shows a panel asking for storage permission, with the title filled in from the app name. Tapping
 * the agree button builds a PermissionChecker from the hosting Activity, the storage permission
 * set and an Intent for EndnowActivity, then requests the permissions.
 */
package com.elravan.cleanmaster.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.EndnowActivity;
import com.elravan.kit.permission.PermissionChecker;
import com.z048.common.utils.PermissionsUtils;

public class PermissionGetView extends ConstraintLayout {

    TextView mTv;

    public PermissionGetView(Context context) {
        this(context, null);
    }

    public PermissionGetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionGetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_permission_get, this);
        // The background and clickable flag make the panel cover and consume taps meant for views
        // below it.
        setBackgroundColor(getResources().getColor(R.color.color200));
        setClickable(true);
        mTv = findViewById(R.id.title);
        mTv.setText(getContext().getString(R.string.permission_title, getContext().getString(R.string.app_name)));
        findViewById(R.id.argee).setOnClickListener(v -> {
            // The cast requires the view to be inflated with an Activity context.
            new PermissionChecker((Activity) getContext(), PermissionsUtils.STORAGE_PERMISSIONS, new Intent(getContext(), EndnowActivity.class)).request();
        });
    }
}
