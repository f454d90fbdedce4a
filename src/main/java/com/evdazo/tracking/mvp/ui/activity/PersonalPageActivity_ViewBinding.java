/*
 * Binds the profile page's header views to the activity's fields by id and casts each one to its
 * widget type, and Utils throws when a view is absent. No click listeners are set here, since the
 * activity attaches them itself in initData. unbind clears the activity's fields and may run only
 * once.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

public class PersonalPageActivity_ViewBinding implements Unbinder {
  private PersonalPageActivity target;

  @UiThread
  public PersonalPageActivity_ViewBinding(PersonalPageActivity target, View source) {
    this.target = target;

    target.mBgHeadImg = Utils.findRequiredViewAsType(source, R.id.bg_head_img, "field 'mBgHeadImg'", ImageView.class);
    target.mUserLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'mUserLogo'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", TextView.class);
    target.mConcern = Utils.findRequiredViewAsType(source, R.id.concern, "field 'mConcern'", TextView.class);
    target.mCollectionCount = Utils.findRequiredViewAsType(source, R.id.collection_count, "field 'mCollectionCount'", TextView.class);
    target.mFoucsCount = Utils.findRequiredViewAsType(source, R.id.foucs_count, "field 'mFoucsCount'", TextView.class);
    target.mFansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'mFansCount'", TextView.class);
  }

  /**
   * Only field references are released here, because this binding attached no listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above instead of nulling the
    // fields again.
    this.target = null;

    target.mBgHeadImg = null;
    target.mUserLogo = null;
    target.mNickname = null;
    target.mSign = null;
    target.mConcern = null;
    target.mCollectionCount = null;
    target.mFoucsCount = null;
    target.mFansCount = null;
  }
}
