/*
 * Binds UserAgreementActivity's web view and progress bar fields to the views with ids webview and
 * progressbar. It fails if either view is missing or has the wrong type. unbind clears both fields
 * and may run only once.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;
import com.evdazo.tracking.widget.WebProgress;
import com.evdazo.tracking.widget.X5WebView;

public class UserAgreementActivity_ViewBinding implements Unbinder {
	private UserAgreementActivity target;

	@UiThread
	public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
		this.target = target;

		target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mX5WebView'", X5WebView.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", WebProgress.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UserAgreementActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared first, so a second unbind call fails the null check above with
		// IllegalStateException.
		this.target = null;

		target.mX5WebView = null;
		target.mProgressBar = null;
	}
}
