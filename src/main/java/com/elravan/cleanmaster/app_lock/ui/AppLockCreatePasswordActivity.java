/*
 * Lets the user create an app-lock password as a pattern (3) or a number (2), in one of two modes
 * chosen by the "lockType" extra. When the three-argument start sets a type, only that type is
 * shown, and success returns RESULT_OK with that type. Without a type (the guide flow), the menu
 * switches between the two types. Success then turns the lock on, starts the foreground lock
 * service and opens PasswordQuestionActivity with the completion target. The type chosen last is
 * stored through LockTypeController and shared across visits.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.ui.lock.CreateLockTypeController;
import com.elravan.cleanmaster.app_lock.ui.lock.LockTypeController;
import com.elravan.cleanmaster.app_lock.ui.lock.OnUnLockStateChangeListener;
import com.elravan.cleanmaster.notification.ForegroundService;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.base.BaseApplication;
import com.z048.common.utils.MmkvUtil;

public class AppLockCreatePasswordActivity extends BaseActivity {

	@BindView(R.id.backView)
	BackTitleView backTitleView;

	@BindView(R.id.menuView)
	ImageView menuView;

	@BindView(R.id.parent)
	ViewGroup rootView;
	/**
	 * Set in initView in both modes; showLockType needs it to be set first.
	 */
	LockTypeController lockTypeController;

	@Override
	public int getStatusColor() {
		return R.color.colorPrimaryDark;
	}

	@Override
	public boolean isStatusDark() {
		return !isNightMode();
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_create_password;
	}

	@Override
	public void initData() {
		Log.e("ss", "");
	}

	/**
	 * -1 means the caller asked for no fixed type.
	 */
	private int fixedLockType;


	@Override
	public void initView() {
		BaseApplication.getInstance().getLifecycleCallbacks().finishTarget(AppLockGuideActivity.class);
		backTitleView.setText(getString(R.string.home_app_lock));
		fixedLockType = getIntent().getIntExtra("lockType", -1);
		if (fixedLockType != -1) {
			//创建密码时
			menuView.setVisibility(View.GONE);
			lockTypeController = new CreateLockTypeController(this, new OnUnLockStateChangeListener() {
				@Override
				public void onUnLockFail() {
					Log.e("ss", "");
				}

				@Override
				public void onUnLockSuccess() {
					Intent intent = new Intent();
					// Returns the requested type so the caller can tell which type was created.
					intent.putExtra("lockType", fixedLockType);
					AppLockCreatePasswordActivity.this.setResult(RESULT_OK, intent);
					finish();
				}
			});
			lockTypeController.showLockType(fixedLockType);
			return;
		}
		//引导页进入
		lockTypeController = new CreateLockTypeController(this, new OnUnLockStateChangeListener() {
			@Override
			public void onUnLockFail() {
				Log.e("ss", "");
			}

			@Override
			public void onUnLockSuccess() {
				// Turns app lock on and sets "is_lock" to false. The guide reads "is_lock"
				// (default true) to choose between this screen and the self-unlock screen.
				MmkvUtil.put("app_lock_state", true);
				ForegroundService.startAppLockService();
				MmkvUtil.put("is_lock", false);
				Intent intent = new Intent(AppLockCreatePasswordActivity.this, PasswordQuestionActivity.class);
				// Forwards where to go after setup (the app list when the usage-access guide passed
				// none). "init" marks first-time setup.
				String target = getIntent().getStringExtra("completeToTarget");
				intent.putExtra("completeToTarget", target != null ? target : AppLockActivity.class.getName());
				intent.putExtra("init",true);
				startActivity(intent);
				finish();
			}
		});

		menuView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int lockType = LockTypeController.getLastValidLockType();
				// toggle between pattern (3) and number (2)
				lockType = lockType == 3 ? 2 : 3;
				showLockType(lockType);
			}
		});
		showLockType(LockTypeController.getLastValidLockType());
	}

	/**
	 * -1 (no stored type) falls back to number, 2. Any value other than 3 shows the number icon,
	 * while the controller receives the value itself. The type is stored before it is shown, so
	 * the next toggle and the next visit start from it.
	 */
	private void showLockType(int lockType) {

		if (lockType == -1) {
			lockType = 2;
		}
		int res = lockType == 3 ? R.drawable.ic_lock_pattern : R.drawable.ic_lock_number;
		LockTypeController.updateLastLockType(lockType);
		menuView.setImageResource(res);
		lockTypeController.showLockType(lockType);
	}

	/**
	 * Fixed-type mode: the result reaches the caller's onActivityResult with requestCode.
	 */
	public static void start(Activity activity, int lockType, int requestCode) {
		Intent starter = new Intent(activity, AppLockCreatePasswordActivity.class);
		starter.putExtra("lockType", lockType);
		activity.startActivityForResult(starter, requestCode);
	}

	/**
	 * Guide mode: after setup the flow returns to the caller's class. The caller is finished, with
	 * a fade.
	 */
	public static void start(Activity activity) {
		Intent starter = new Intent(activity, AppLockCreatePasswordActivity.class);
		starter.putExtra("completeToTarget", activity.getClass().getName());
		activity.startActivity(starter);
		activity.finish();
		// The platform applies this transition only when it is called right after startActivity or
		// finish.
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}


	/**
	 * Same as start(Activity), but the flow ends at AppLockActivity.
	 */
	public static void startToAppLockActivity(Activity activity) {
		Intent starter = new Intent(activity, AppLockCreatePasswordActivity.class);
		starter.putExtra("completeToTarget", AppLockActivity.class.getName());
		activity.startActivity(starter);
		activity.finish();
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

}
