/*
 * Connects OurGarbageCleanActivity's annotated view fields to the inflated layout through
 * ButterKnife's Utils lookups, after the base binding has bound the inherited fields. Each field
 * is found by id under the source view and cast to its declared type. unbind clears these fields
 * and then runs the base unbind.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.home.view.VGarbageGeneralScanTodoList;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.cleanmaster.widget.CleanCircleProView;

public class OurGarbageCleanActivity_ViewBinding extends BaseGarbageCleanActivity_ViewBinding {
  private OurGarbageCleanActivity target;

  public OurGarbageCleanActivity_ViewBinding(OurGarbageCleanActivity target) {
    // The decor view spans the whole window, so every id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public OurGarbageCleanActivity_ViewBinding(OurGarbageCleanActivity target, View source) {
    // The base constructor runs first, so the inherited fields are bound before these.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field from its description
    // string when the id is absent or the view has another type.
    target.backView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backView'", BackTitleView.class);
    target.centerTotal = Utils.findRequiredViewAsType(source, R.id.totalSize, "field 'centerTotal'", TextView.class);
    target.centerUnit = Utils.findRequiredViewAsType(source, R.id.unitBt, "field 'centerUnit'", TextView.class);
    target.mCenterLog = Utils.findRequiredViewAsType(source, R.id.logoView, "field 'mCenterLog'", ImageView.class);
    target.mCleanCircleProView = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCleanCircleProView'", CleanCircleProView.class);
    target.mGarbageScanTodoList = Utils.findRequiredViewAsType(source, R.id.garbageScanTodoList, "field 'mGarbageScanTodoList'", VGarbageGeneralScanTodoList.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ConstraintLayout.class);
    target.mTvCleanNumber = Utils.findRequiredViewAsType(source, R.id.clean_number, "field 'mTvCleanNumber'", TextView.class);
    target.mTvCleanTotalNumber = Utils.findRequiredViewAsType(source, R.id.clean_total_number, "field 'mTvCleanTotalNumber'", TextView.class);
    target.mTvCleaning = Utils.findRequiredViewAsType(source, R.id.cleaning_title, "field 'mTvCleaning'", TextView.class);
    target.mTvScanPath = Utils.findRequiredViewAsType(source, R.id.tv_dir, "field 'mTvScanPath'", TextView.class);
    target.mTvScanPathLabel = Utils.findRequiredViewAsType(source, R.id.tv_dir_label, "field 'mTvScanPathLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    OurGarbageCleanActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.centerTotal = null;
    target.centerUnit = null;
    target.mCenterLog = null;
    target.mCleanCircleProView = null;
    target.mGarbageScanTodoList = null;
    target.mParent = null;
    target.mTvCleanNumber = null;
    target.mTvCleanTotalNumber = null;
    target.mTvCleaning = null;
    target.mTvScanPath = null;
    target.mTvScanPathLabel = null;

    // The base unbind runs last, after this class's fields are released.
    super.unbind();
  }
}
