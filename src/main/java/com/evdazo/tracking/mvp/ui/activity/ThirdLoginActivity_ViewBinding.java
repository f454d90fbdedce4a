/*
 * Connects ThirdLoginActivity to its inflated layout. The constructor finds views by id, stores
 * those that have fields on the activity, and routes clicks on eight views to the activity's
 * onClick. unbind() sets the stored fields to null and removes all eight listeners.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

/**
 * Binds the views and click handlers of {@link ThirdLoginActivity}.
 */
public class ThirdLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind() to mark the binding as released, so a second unbind() throws.
   */
  private ThirdLoginActivity target;

  /**
   * Each stores a clickable view so that its listener can be removed in unbind().
   */
  private View viewIcTwitter;

  private View viewIvFackbook;

  private View viewIvGoogle;

  private View viewIvWechat;

  private View viewIvQq;

  private View viewLogin;

  private View viewTvResetPassword;

  private View viewTvSignIn;

  /**
   * Assigns the view fields of target from source by id. Clicks on eight views go to
   * target.onClick, which branches on the view id. Four of these views have a field on target. The
   * other four (iv_qq, login, tv_reset_password, tv_sign_in) are held only here, so their
   * listeners can be removed in unbind().
   */
  @UiThread
  public ThirdLoginActivity_ViewBinding(final ThirdLoginActivity target, View source) {
    this.target = target;

    View view;
    // The text argument names the field and method in the error that is raised when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ic_twitter, "field 'ic_twitter' and method 'onClick'");
    target.ic_twitter = Utils.castView(view, R.id.ic_twitter, "field 'ic_twitter'", ImageView.class);
    viewIcTwitter = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled, which keeps a double tap from starting two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fackbook, "field 'iv_fackbook' and method 'onClick'");
    target.iv_fackbook = Utils.castView(view, R.id.iv_fackbook, "field 'iv_fackbook'", ImageView.class);
    viewIvFackbook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google, "field 'iv_google' and method 'onClick'");
    target.iv_google = Utils.castView(view, R.id.iv_google, "field 'iv_google'", ImageView.class);
    viewIvGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'iv_wechat' and method 'onClick'");
    target.iv_wechat = Utils.castView(view, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    viewIvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views take no clicks, so they are looked up and cast in one call.
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_use_app = Utils.findRequiredViewAsType(source, R.id.tv_use_app, "field 'tv_use_app'", TextView.class);
    target.et_passWord = Utils.findRequiredViewAsType(source, R.id.et_passWord, "field 'et_passWord'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    // iv_qq has no field on the activity. The view is kept only here, for its listener.
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
    viewIvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "method 'onClick'");
    viewTvResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "method 'onClick'");
    viewTvSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared first, which marks this binding as released.
    this.target = null;

    // After this, any activity code that reads these fields gets null, including the reads of
    // tv_use_app, et_email and et_passWord.
    target.ic_twitter = null;
    target.iv_fackbook = null;
    target.iv_google = null;
    target.iv_wechat = null;
    target.ll_email = null;
    target.tv_use_app = null;
    target.et_passWord = null;
    target.et_email = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    viewIcTwitter.setOnClickListener(null);
    viewIcTwitter = null;
    viewIvFackbook.setOnClickListener(null);
    viewIvFackbook = null;
    viewIvGoogle.setOnClickListener(null);
    viewIvGoogle = null;
    viewIvWechat.setOnClickListener(null);
    viewIvWechat = null;
    viewIvQq.setOnClickListener(null);
    viewIvQq = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewTvResetPassword.setOnClickListener(null);
    viewTvResetPassword = null;
    viewTvSignIn.setOnClickListener(null);
    viewTvSignIn = null;
  }
}
