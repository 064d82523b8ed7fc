/*
 * Full-screen dialog for an Activity, built from the dialog_photo_clean layout. It maps its cancel
 * and ok views to R.id.cancel and R.id.ok and keeps the base class's ok handling.
 */
package com.elravan.cleanmaster.ui.home.garbage;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.dialog.FullScreenDialog;

public class PhotoCleanDialog extends FullScreenDialog<TextView, String> {

	public PhotoCleanDialog(Activity activity) {
		super(activity, R.layout.dialog_photo_clean);
	}

	@Override
	protected void onOkClick(View okView) {
		super.onOkClick(okView);
	}

	@Override
	protected int getCancelViewId() {
		return R.id.cancel;
	}

	@Override
	protected int getOkViewId() {
		return R.id.ok;
	}
}
