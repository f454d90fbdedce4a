/*
 * Lets the signed-in user view and edit a profile: nickname, round avatar and user name, all taken
 * from the stored session. Edits stay on screen until save passes the chosen avatar path and the
 * current nickname text to the presenter. The presenter answers through the UserInfoView methods
 * for messages, loading, navigation and closing. A new avatar comes from the picture selector
 * under request code 188 and is previewed at once. logout clears the login, signs out of Google,
 * removes the OAuth grant for the last platform and starts MainActivity.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evdazo.atracking.R;
import com.evdazo.tracking.MainActivity;
import com.evdazo.tracking.app.LoginManger;
import com.evdazo.tracking.base.GoogleSignInHolder;
import com.evdazo.tracking.contract.UserInfoView;
import com.evdazo.tracking.di.UserInfoComponentImpl;
import com.evdazo.tracking.di.provider.UserInfoModule;
import com.evdazo.tracking.app.imageloader.ImageRequest;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.presenter.UserInfoPresenter;
import com.evdazo.tracking.util.UserSession;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import log.core.Logger;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter>
		implements UserInfoView {

	/**
	 * Bound by UserInfoActivity_ViewBinding. Taps on the right text, avatar row, nickname row and
	 * quit button call save, changeProfile, changeNickname and logout.
	 */
	TextView mRightText;
	ImageView mHeadImg;
	LinearLayout mLineHeadimg;
	TextView mNickname;
	LinearLayout mLineNickname;
	TextView mTvPhone;
	LinearLayout mLinePhone;
	/**
	 * Injected by the component built in setupActivityComponent.
	 */
	@Inject
	ImageLoader imageLoader;
	/**
	 * Holds the cropped image path set in onActivityResult; it stays null until a cropped image is
	 * picked, and save then sends null.
	 */
	private String avatarPath;
	/**
	 * Built in initData and used by showLoading and hideLoading, so those must not run before
	 * initData.
	 */
	private MaterialDialog loadingDialog;

	/**
	 * Listener passed to the OAuth removal in logout; each callback only logs.
	 */
	private UMAuthListener authListener = new UMAuthListener() {
		/**
		 * @desc 授权开始的回调
		 * @param platform 平台名称
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {
			Logger.print("onStart=" + platform.getName());
		}

		/**
		 * @desc 授权成功的回调
		 * @param platform 平台名称
		 * @param action 行为序号
		 * @param data 用户资料返回
		 */
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			Logger.print("onComplete=" + data);
		}

		/**
		 * @desc 授权失败的回调
		 * @param platform 平台名称
		 * @param action 行为序号
		 * @param t 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Logger.print("onError=" + platform.getName());
		}

		/**
		 * @desc 授权取消的回调
		 * @param platform 平台名称
		 * @param action 行为序号
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Logger.print("onCancel=" + platform.getName());
		}
	};

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		// Builds the component with this activity as the view and injects this activity's @Inject
		// fields, such as imageLoader.
		UserInfoComponentImpl //如找不到该类,请编译一下项目
				.builder()
				.appComponent(appComponent)
				.userInfoModule(new UserInfoModule(this))
				.build()
				.inject(this);
	}

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_user_info;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// The indeterminate progress dialog is built before the user check, so showLoading and
		// hideLoading work even when no user is stored.
		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.content(R.string.please_later);
		builder.progress(true, 0);
		loadingDialog = builder.build();
		UserInfoBean userInfo = UserSession.getUserInfo(this);
		// With no stored user the fields stay empty and the save text stays hidden.
		if (userInfo == null) {
			return;
		}
		mRightText.setVisibility(View.VISIBLE);
		mNickname.setText(userInfo.nickName);
		mTvPhone.setText(userInfo.userName);
		// With no portrait the layout's default head image remains.
		if (TextUtils.isEmpty(userInfo.portrait)) {
			return;
		}
		String portrait = userInfo.portrait;
		if (TextUtils.isEmpty(portrait)) {
			portrait = LoginManger.getIconUrl();
		}
		// Loads the portrait, cropped to a circle, into mHeadImg.
		ImageRequest.Builder requestBuilder = ImageRequest.builder();
		requestBuilder.url(portrait);
		requestBuilder.isCircle(true);
		requestBuilder.imageView(mHeadImg);
		imageLoader.loadImage(UserInfoActivity.this, requestBuilder.build());
	}

	/**
	 * Revokes this app's Google access; the result is only logged, and the listener is tied to
	 * this activity's lifecycle.
	 */
	final void revokeGoogleAccess() {
		GoogleSignInHolder.getInstance().getSignInClient().revokeAccess()
				.addOnCompleteListener(UserInfoActivity.this, new OnCompleteListener<Void>() {
					@Override
					public void onComplete(@NonNull Task<Void> task) {
						Log.d(getClass().toString(), task.toString());
					}
				});
	}

	public void save() {
		// Sends avatarPath (or null) together with the nickname now on screen, which may be an
		// unsaved edit from changeNickname.
		mPresenter.modifyUserInfo(avatarPath, mNickname.getText().toString());
	}

	public void changeNickname() {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(UserInfoActivity.this);
		builder.title(R.string.set_nickname);
		// The dialog is pre-filled with the current nickname, and false disallows empty input. The
		// entered text only updates the view until save is called.
		builder.input(getString(R.string.please_input_nickname), mNickname.getText(), false, new MaterialDialog.InputCallback() {
			@Override
			public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
				mNickname.setText(input);
			}
		});
		builder.build().show();
	}

	public void changeProfile() {
		// Allows one image, with cropping, a three-column grid, preview and a circular dim layer;
		// the result arrives in onActivityResult under code 188.
		PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
				.openGallery(PictureMimeType.ofImage());
		pictureSelectionModel.maxSelectNum(1);
		pictureSelectionModel.enableCrop(true);
		pictureSelectionModel.imageSpanCount(3);
		pictureSelectionModel.previewImage(true);
		pictureSelectionModel.circleDimmedLayer(true);
		pictureSelectionModel.forResult(188);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick leaves avatarPath and the shown image unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case 188:
				List<LocalMedia> choose = PictureSelector.obtainMultipleResult(data);
				// maxSelectNum(1) limits the result to one item, so the first entry is the chosen
				// image.
				LocalMedia localMedia = choose.get(0);
				// Only a cropped image is accepted; its path becomes avatarPath and is shown as a
				// circle until save sends it.
				if (localMedia.isCut()) {
					avatarPath = localMedia.getCutPath();
					ImageRequest.Builder requestBuilder = ImageRequest.builder();
					requestBuilder.url(avatarPath);
					requestBuilder.isCircle(true);
					requestBuilder.imageView(mHeadImg);
					imageLoader.loadImage(UserInfoActivity.this, requestBuilder.build());
				}
				break;
		}
	}

	@Override
	public void showMessage(@NonNull String message) {
		Preconditions.checkNotNull(message);
		ArmsUtils.snackbarText(message);
	}

	@Override
	public void launchActivity(@NonNull Intent intent) {
		Preconditions.checkNotNull(intent);
		ArmsUtils.startActivity(intent);
	}

	@Override
	public void killMyself() {
		finish();
	}

	@Override
	public void showLoading() {
		loadingDialog.show();
	}

	@Override
	public void hideLoading() {
		loadingDialog.dismiss();
	}

	public void logout() {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.content(R.string.log_out_confirm);
		// These steps run only after the user confirms, and the local login is cleared first.
		builder.onPositive((dialog, which) -> {
			LoginManger.logOut(this);
			// Signs out of Google only when a sign-in client exists; the result goes to
			// UserInfoCompleteListener.
			if (GoogleSignInHolder.getInstance().getSignInClient() != null) {
				GoogleSignInHolder.getInstance().getSignInClient().signOut()
						.addOnCompleteListener(this, new UserInfoCompleteListener(this));
			}
			// Removes the OAuth grant for the platform LoginManger recorded last, converted to a
			// SHARE_MEDIA value.
			UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.convertToEmun(LoginManger.getLastPlatform()), authListener);
			UserSession.startActivity(this, MainActivity.class);
		});
		builder.positiveText(R.string.confirm);
		builder.negativeText(R.string.cancel);
		builder.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Deletes the picture selector's cache directory, which holds the crop output, when the
		// screen is destroyed.
		PictureFileUtils.deleteCacheDirFile(this);
	}


}
