/*
 * Hosts VideoDetailFragment for one resource and offers its uploader a way to delete it. initData
 * reads resourceid, fileType and userId from the intent, places the fragment, and shows a more
 * icon only when the stored user's id equals userId. Tapping the icon gives a logged-in user a
 * one-item delete list, and sends anyone else to ThirdLoginActivity. deleteResource calls the
 * community service on an io thread and handles the reply on the main thread. Success finishes
 * with RESULT_OK, 401 logs out and opens login, and any other code shows the server message.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.mvp.model.api.param.BaseResourceParmWithToken;
import com.evdazo.tracking.mvp.model.api.service.CommunityService;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.fragment.VideoDetailFragment;
import com.evdazo.tracking.util.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class VideoDetailActivity extends BaseActivity implements VideoDetailFragment.VideoDetailCallback, View.OnClickListener {
	/**
	 * -1 when the intent lacks the resourceid extra.
	 */
	private int resourceId;
	private String fileType;
	private VideoDetailFragment fragment;
	private ImageView rightImageView;

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {

	}

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_video_detail;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		resourceId = getIntent().getIntExtra("resourceid", -1);
		fileType = getIntent().getStringExtra("fileType");
		int userId = getIntent().getIntExtra("userId", -1);

		// The fragment replaces whatever is in the framework's content container.
		fragment = VideoDetailFragment.newInstance(resourceId, fileType);
		getSupportFragmentManager().beginTransaction()
				.replace(com.jess.arms.R.id.content, fragment)
				.commit();
		UserInfoBean userInfo = UserSession.getUserInfo(this);
		// The icon stays hidden when no user is stored or the stored id differs from the intent's
		// userId.
		if (userInfo == null || userInfo.userId != userId) {
			return;
		}
		rightImageView = findViewById(R.id.right_img);
		rightImageView.setImageResource(R.mipmap.more_orange);
		rightImageView.setVisibility(View.VISIBLE);
		rightImageView.setOnClickListener(this);
	}

	private void showDeleteDialog() {
		// The list holds the delete entry only when the fragment allows deletion; otherwise the
		// dialog shows no items.
		List<String> records = new ArrayList<>();
		if (fragment.canDelete()) {
			records.add(getString(R.string.action_delete));
		}
		new AlertDialog.Builder(this)
				.setItems(records.toArray(new String[records.size()]), (dialog, which) -> {
					// Index 0 can only be the delete entry, because it is the only item ever
					// added.
					if (which == 0) {
						deleteResource();
					}
				})
				.create()
				.show();
	}

	@Override
	public void onFragmentEvent(String data) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("9522", "onRestart");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.right_img:
				// Login is checked again at tap time, since the session may have ended after
				// initData.
				if (UserSession.isLoggedIn(this)) {
					showDeleteDialog();
				} else {

					startActivity(new Intent(this, ThirdLoginActivity.class));
				}
				break;
			default:
				break;
		}
	}

	private void deleteResource() {
		final BaseResourceParmWithToken baseResourceParmWithToken = new BaseResourceParmWithToken();
		baseResourceParmWithToken.resourceId = resourceId;
		// The request carries the resource id from the intent and the session's access token.
		baseResourceParmWithToken.access_token = UserSession.getAccessToken(this);
		// ErrorHandleSubscriber sends stream errors to the app's rxErrorHandler, so onNext handles
		// only server replies.
		ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(CommunityService.class)
				.deleteResource(baseResourceParmWithToken)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ErrorHandleSubscriber<BasePageBean>(ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {

					@Override
					public void onNext(BasePageBean value) {
						// For example, ret 0 means the resource is deleted, 401 means the token
						// was rejected, and any other value is shown as value.message.
						switch (value.ret) {
							case 0:
								ArmsUtils.snackbarText(getString(R.string.deleted_success));
								Intent resultIntent = new Intent();
								resultIntent.putExtra("key_delete", true);
								// A caller that started this screen for a result can read
								// key_delete=true and drop the deleted item.
								setResult(RESULT_OK, resultIntent);
								finish();
								break;
							case 401:
								UserSession.logout(VideoDetailActivity.this);
								startActivity(new Intent(VideoDetailActivity.this, ThirdLoginActivity.class));
								break;
							default:
								ArmsUtils.snackbarText(value.message);
								break;
						}
					}
				});
	}
}
