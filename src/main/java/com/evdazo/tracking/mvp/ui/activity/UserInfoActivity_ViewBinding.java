/*
 * Binds UserInfoActivity's fields to its layout views and turns taps on four views into calls to
 * save, changeProfile, changeNickname and logout. Each lookup fails with a message naming the
 * field or method when the id is missing or the view type differs. The clickable views are kept in
 * their own fields so that unbind can detach their listeners. unbind nulls all seven activity
 * fields and may be called only once.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
	private UserInfoActivity target;

	/**
	 * These are kept only so unbind can remove the click listeners. quitView has no matching
	 * activity field.
	 */
	private View rightTextView;
	private View lineHeadimgView;
	private View lineNicknameView;
	private View quitView;

	@UiThread
	public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'save'");
		target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
		rightTextView = view;
		// DebouncingOnClickListener ignores a tap that follows another one immediately, so a quick
		// double tap does not start save twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.save();
			}
		});
		target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.line_headimg, "field 'mLineHeadimg' and method 'changeProfile'");
		target.mLineHeadimg = Utils.castView(view, R.id.line_headimg, "field 'mLineHeadimg'", LinearLayout.class);
		lineHeadimgView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.changeProfile();
			}
		});
		target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
		view = Utils.findRequiredView(source, R.id.line_nickname, "field 'mLineNickname' and method 'changeNickname'");
		target.mLineNickname = Utils.castView(view, R.id.line_nickname, "field 'mLineNickname'", LinearLayout.class);
		lineNicknameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.changeNickname();
			}
		});
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
		target.mLinePhone = Utils.findRequiredViewAsType(source, R.id.line_phone, "field 'mLinePhone'", LinearLayout.class);
		// The quit view is looked up only for its click, not stored in the activity.
		view = Utils.findRequiredView(source, R.id.quit, "method 'logout'");
		quitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.logout();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		UserInfoActivity target = this.target;
		// A second unbind finds the target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRightText = null;
		target.mHeadImg = null;
		target.mLineHeadimg = null;
		target.mNickname = null;
		target.mLineNickname = null;
		target.mTvPhone = null;
		target.mLinePhone = null;

		// Removing the listeners drops the references to the activity that the anonymous listeners
		// hold.
		rightTextView.setOnClickListener(null);
		rightTextView = null;
		lineHeadimgView.setOnClickListener(null);
		lineHeadimgView = null;
		lineNicknameView.setOnClickListener(null);
		lineNicknameView = null;
		quitView.setOnClickListener(null);
		quitView = null;
	}
}
