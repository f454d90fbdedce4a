/*
 * Plays a device's live video over an RTC engine and shows the device's position on a map. The
 * user can rotate to a full-screen layout or cycle picture-in-picture modes. initData builds the
 * dialogs and layout params, joins the engine channel and registers playCallback. It then starts a
 * one-second clock and speed tick on TimeSpeedHandler and a five-second heartbeat on its own
 * thread. openLive and closeLive ask the server through DeviceService to start or stop the stream.
 * closeLive also tears down the engine and finishes, and liveClosed keeps a later call from
 * repeating that once it has completed.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.rtc.EngineEventHandler;
import app.rtc.EngineWrapper;
import app.rtc.TextureViewSink;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.util.DateUtils;
import com.evdazo.tracking.util.ToastUtils;
import com.evdazo.tracking.util.SpeedMonitor;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.mvp.model.api.service.DeviceService;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.fragment.GoogleMapView;
import com.evdazo.tracking.mvp.ui.fragment.MapControllerFactory;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.MediaIO;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import timber.log.Timber;

public class MonitoringActivity extends BaseActivity {

	LinearLayout llTop;
	RelativeLayout rlVideo;
	LinearLayout llBottom;
	TextureView mRemoteTextureView;
	ImageView ivFullscreen;
	Toolbar toolbar;
	TextView tvTime;
	TextView tvWeek;
	TextView tvNetSpeed;
	FrameLayout map;
	TextView tvDeviceId;
	ImageView mIvBack;
	ImageView mIvPip;

	/**
	 * Created in initData around mRemoteTextureView. It serves as the local video sink and, once
	 * configured, as the remote stream's sink.
	 */
	private IVideoSink videoSink;
	private MaterialDialog loadingDialog;

	private DeviceService deviceService;
	private Context context;
	private Handler timeHandler;
	/**
	 * Original params taken from the layout, plus the smaller variants built in initLayoutParams.
	 * setFullScreen swaps between the two pairs.
	 */
	private ConstraintLayout.LayoutParams rlVideoParams;
	private ConstraintLayout.LayoutParams llBottomParams;
	private ConstraintLayout.LayoutParams rlVideoSmallParams;
	private ConstraintLayout.LayoutParams llBottomSmallParams;
	/**
	 * Single-thread scheduler for the heartbeat, shut down in onDestroy.
	 */
	private ScheduledThreadPoolExecutor heartbeatExecutor;
	/**
	 * Current orientation, true at start and updated in onConfigurationChanged.
	 */
	private boolean portrait = true;
	private GoogleMapView mapFragment;

	/**
	 * Index into pipModes of the mode last requested. switchPip advances it and onRestart reuses
	 * it.
	 */
	private int pipIndex;
	int[] pipModes = new int[]{0, 1, 2, 3, 4};

	// Updates the clock and the network speed once a second
	public static class TimeSpeedHandler extends Handler {
		SpeedMonitor speedMonitor = new SpeedMonitor();
		/**
		 * Holds the activity weakly, so queued messages do not keep a destroyed activity alive.
		 * The handler binds to the looper of the thread that creates it.
		 */
		WeakReference<MonitoringActivity> activityRef;

		TimeSpeedHandler(MonitoringActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			MonitoringActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.setTime(System.currentTimeMillis());
			activity.setNetSpeed(speedMonitor.formatSpeed(activity.getApplicationInfo().uid));
			// Reposts itself, so one initial message starts a loop. The loop runs until
			// stopTimeHandler removes the messages or the activity is collected.
			sendEmptyMessageDelayed(0, 1000);
		}
	}

	// Message 1: the preview did not start in time
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 is removed when the remote video starts, so arriving here means no video
			// came within 20 seconds. Error code 2 selects the retry dialog.
			switch (msg.what) {
				case 1: {
					hideLoading();
					showPlayError(2);
				}
				break;
			}
		}
	};
	/**
	 * Last error passed to showPlayError, read by its confirm button. It is -1 until an error
	 * occurs.
	 */
	private int errorCode = -1;

	@Override
	protected void onDestroy() {
		// Stops the heartbeat and the clock loop before closeLive, so neither keeps running while
		// the engine is torn down.
		heartbeatExecutor.shutdownNow();
		stopTimeHandler();
		// If exitPreview already completed a close, this call only hides the loading dialog.
		closeLive();

		super.onDestroy();
	}

	/**
	 * Set once the live is released. It stops onDestroy from sending a second close after
	 * exitPreview already closed.
	 */
	private volatile boolean liveClosed = false;

	private EngineEventHandler playCallback = new EngineEventHandler() {

		// state 1: start rendering the remote stream, state 4: stop rendering it
		@Override
		public void onRemoteVideoStateChanged(int uid, final int state, int reason, int elapsed) {
			// A started remote stream cancels the 20-second timeout and sets the sink to receive
			// I420 frames as byte arrays. The sink is then attached to the sending uid and the
			// loading dialog is hidden.
			if (1 == state) {
				handler.removeMessages(1);
				((TextureViewSink) videoSink).init(null);
				((TextureViewSink) videoSink).setBufferType(MediaIO.BufferType.BYTE_ARRAY);
				((TextureViewSink) videoSink).setPixelFormat(MediaIO.PixelFormat.I420);
				EngineWrapper.getInstance().setupRemoteVideo(uid, videoSink);
				hideLoading();
			} else if (4 == state) {
				EngineWrapper.getInstance().removeRemoteVideo(uid);
			}
		}

		@Override
		public void onUserOffline(int uid, int reason) {
			super.onUserOffline(uid, reason);
			// Posted to the main-looper handler, so the toast and finish run on the main thread
			// whatever thread delivers this callback.
			handler.post(() -> {
				ToastUtils.showToast(MonitoringActivity.this, getString(R.string.device_close_live));
				finish();
			});
		}

		@Override
		public void onStreamMessage(int uid, int streamId, byte[] data) {
            // The text is in the semicolon and colon form read by parseParams. Empty text is
            // ignored.
            String str = new String(data, StandardCharsets.UTF_8);
            if (!TextUtils.isEmpty(str)) {
                handleCommand(parseParams(str));
            }
        }
	};

	private void handleCommand(HashMap<String, String> params) {
		if (params == null) {
			return;
		}
		String act = params.get("ACT");
		if (act == null) {
			return;
		}
		// Example: GPS "22.5,114.1" splits into two parts, which are parsed as doubles and passed
		// in order to updateDeviceMarker. Any other part count is ignored, and so is a position
		// that arrives before the map exists.
		if ("location".equals(act)) {
			String gps = params.get("GPS");
			if (!TextUtils.isEmpty(gps)) {
				String[] coordinates = gps.split(",");
				if (coordinates.length == 2) {
					Timber.d(gps);
					if (mapFragment != null) {
						mapFragment.updateDeviceMarker(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1]));
					}
				}
			}
		} else if ("close_live".equals(act)) {
			// nothing to do
		}
	}

	/**
	 * Splits on ';', then splits each entry at its first ':' only. For example,
	 * "ACT:location;TIME:12:30" gives ACT=location and TIME=12:30. Entries without ':' are
	 * dropped, a repeated key keeps its last value, and the result is never null.
	 */
	private HashMap<String, String> parseParams(String data) {
		String[] arr = data.split(";");
		HashMap<String, String> maps = new HashMap<>();
		for (String str : arr) {
			int index = str.indexOf(":");
			if (index >= 0) {
				maps.put(str.substring(0, index), str.substring(index + 1));
			}
		}
		return maps;
	}

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_monitoring;
	}

	/**
	 * Asks the server to start streaming the device in the given mode, and any reply hides the
	 * loading dialog. ret 401 opens ThirdLoginActivity, and other non-zero codes show the server's
	 * message.
	 */
	private void openLive(int index) {
		UserInfoBean userInfoBean = UserSession.getUserInfo(context);
		if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.deviceId)) {
			hideLoading();
			ArmsUtils.snackbarText(getString(R.string.command_failed));
		} else {
			deviceService.openLive(UserSession.getAccessToken(context), userInfoBean.deviceId, index)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new ErrorHandleSubscriber<BasePageBean>(
									ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()
							) {
								@Override
								public void onNext(BasePageBean data) {
									hideLoading();
									if (data != null) {
										switch (data.ret) {
											case 0:
												break;
											case 401:
												ArmsUtils.startActivity(new Intent(context, ThirdLoginActivity.class));
												break;
											default:
												ArmsUtils.snackbarText(data.message);
												break;
										}
									}
								}
							}
					);
		}
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		context = this;

		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.content(R.string.please_later);
		builder.progress(true, 0);
		loadingDialog =  builder.build();

		// Must run before any setFullScreen call, because it captures the layout's original params
		// that portrait mode restores.
		initLayoutParams();

		mapFragment = MapControllerFactory.create(R.id.map, getSupportFragmentManager());

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		showLoading();
		deviceService = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(DeviceService.class);

		// Arms the no-video timeout, which onRemoteVideoStateChanged removes once the stream
		// starts.
		handler.sendEmptyMessageDelayed(1, 20 * 1000);
		mRemoteTextureView.setVisibility(View.VISIBLE);
		// Created before setLocalVideo and before any remote-video callback, since both use it.
		videoSink = new TextureViewSink(this, mRemoteTextureView);

		UserInfoBean userInfoBean = UserSession.getUserInfo(this);

		mIvPip.setVisibility(View.VISIBLE);

		tvWeek.setText(currentWeekday());
		tvDeviceId.setText("ID:" + userInfoBean.deviceId);

		startTimeHandler();
		// Joins the channel named after the user id, then registers playCallback so remote-video,
		// offline and stream-message events reach this activity.
		EngineWrapper.getInstance().joinChannel("" + userInfoBean.userId);
		EngineWrapper.getInstance().addHandler(playCallback);
		EngineWrapper.getInstance().setLocalVideo(videoSink, userInfoBean.userId);
		EngineWrapper.getInstance().enableVideo();

		heartbeatExecutor = new ScheduledThreadPoolExecutor(1, r -> new Thread(r, "heartbeat thread"));
		// Sends "ACT:heartbeat;TIME:<millis>" ending in CRLF, first after 5 seconds and then every
		// 5 seconds. It runs on the heartbeat thread, not the main thread.
		heartbeatExecutor.scheduleAtFixedRate(
				() -> {
					String cmd = "ACT:heartbeat" + ";TIME:" + System.currentTimeMillis() + "\r\n";
					int ret = EngineWrapper.getInstance().sendStreamMessage(cmd);
					Timber.d(cmd + "ret = " + ret);
		}, 5000, 5000, TimeUnit.MILLISECONDS);
	}

	private void showPlayError(int errorCode) {
		// Stored before the finishing check so the confirm button can read it. Only code 2 gets a
		// message and a retry.
		this.errorCode = errorCode;
		if (isFinishing()) {
			return;
		}
		String msg = "";
		if (errorCode == 2) {
			msg = getString(R.string.failed_play_preivew);
		}

		new android.support.v7.app.AlertDialog.Builder(this)
				.setTitle(R.string.notice)
				.setMessage(msg)
				.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Retry: asks the server for mode 0 and switches the engine to the channel
						// named after the device id. It then shows loading and rearms the
						// 20-second timeout.
						if (MonitoringActivity.this.errorCode == 2) {
							openLive(0);
							mRemoteTextureView.setVisibility(View.VISIBLE);
							UserInfoBean userInfoBean = UserSession.getUserInfo(context);
							EngineWrapper.getInstance().switchChannel(userInfoBean.deviceId);

							showLoading();
							handler.sendEmptyMessageDelayed(1, 20 * 1000);
						}
					}
				})
				.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).create().show();
	}

	private void startTimeHandler() {
		// One TimeSpeedHandler is reused across calls. Each call sends an immediate tick that
		// starts its one-second loop.
		if (timeHandler == null) {
			timeHandler = new TimeSpeedHandler(this);
		}
		timeHandler.sendEmptyMessage(0);
	}

	private void stopTimeHandler() {
		if (timeHandler != null) {
			// A null token removes every pending message and callback, which ends the
			// self-reposting loop.
			timeHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Stream teardown and finish happen once the server answers or fails, or at once when there is
	 * no device to close the live on.
	 */
	private void closeLive() {
		// Once a close has completed, later calls only hide the dialog. onDestroy relies on this
		// after exitPreview.
		if (liveClosed) {
			hideLoading();
			return;
		}
		UserInfoBean userInfoBean = UserSession.getUserInfo(context);
		if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.deviceId)) {
			// Does the same teardown as onNext, but locally, setting liveClosed first so later
			// calls skip it.
			liveClosed = true;
			hideLoading();
			EngineWrapper.getInstance().leaveChannel();
			EngineWrapper.getInstance().removeHandler(playCallback);
			EngineWrapper.getInstance().destroy();
			finish();
			return;
		}
		deviceService.closeLive(UserSession.getAccessToken(context), userInfoBean.deviceId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ErrorHandleSubscriber<BasePageBean>(
								ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()
						) {

							@Override
							public void onNext(BasePageBean data) {
								liveClosed = true;
								hideLoading();
								EngineWrapper.getInstance().leaveChannel();
								EngineWrapper.getInstance().removeHandler(playCallback);
								EngineWrapper.getInstance().destroy();

								finish();
							}

							@Override
							public void onError(Throwable t) {
								super.onError(t);
								// Failure runs the onNext teardown too, so the engine is released
								// and the activity finishes whether or not the server replied.
								// onNext never reads its data argument.
								onNext(null);
							}
						}
				);
	}


	/**
	 * 获取当前星期几
	 */
	private String currentWeekday() {
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, which matches getShortWeekdays, whose index 0 is
		// empty. For example, Monday gives 2 and so weeks[2].
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		String[] weeks = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
		return weeks[day];
	}

	public void showLoading() {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}


	public void setTime(long mills) {
		tvTime.setText(DateUtils.formatDateTime(mills));
	}

	/**
	 * Called with true for portrait: restores the captured params, shows the toolbar and map, and
	 * clears the window's full-screen flag. Called with false for landscape: hides them, uses the
	 * small params and sets FLAG_FULLSCREEN.
	 */
	public void setFullScreen(boolean isFullScreen) {
		ivFullscreen.setBackgroundResource(isFullScreen ? R.drawable.selector_fullscreen : R.drawable.selector_exit_fullscreen);
		toolbar.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
		map.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
		if (isFullScreen) {
			rlVideo.setLayoutParams(rlVideoParams);

			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// Clears only the full-screen bit and leaves the other window flags as they were.
			lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(lp);

			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			llTop.setBackgroundResource(R.color.live_info_bg);
			llBottom.setLayoutParams(llBottomParams);
			llBottom.setBackgroundResource(R.color.live_info_bg);

		} else {
			rlVideo.setLayoutParams(rlVideoSmallParams);
			llTop.setBackgroundResource(R.color.a34bg);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			llBottom.setLayoutParams(llBottomSmallParams);
			llBottom.setBackgroundResource(R.color.transparent);
		}
	}

	public void setNetSpeed(String speed) {
		this.tvNetSpeed.setText(speed);
	}

	@Override
	public void onBackPressed() {
		exitPreview();
	}

	private void initLayoutParams() {
		llBottomParams = (ConstraintLayout.LayoutParams) llBottom.getLayoutParams();
		// In landscape the bottom bar is 40dp tall and pinned to the video's bottom edge.
		llBottomSmallParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ArmsUtils.dip2px(this, 40));
		llBottomSmallParams.bottomToBottom = R.id.rl_video;

		rlVideoParams = (ConstraintLayout.LayoutParams) rlVideo.getLayoutParams();
		// A height of 0 is ConstraintLayout's match-constraint size.
		rlVideoSmallParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
	}

	public void onFulScreenClick() {
		// Only requests the rotation. The portrait flag and the layout change follow in
		// onConfigurationChanged.
		setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onRestart() {
		// Pairs with onStop, which leaves the channel. This requests the stream again in the
		// current pip mode, rejoins the channel and sets the local video sink.
		super.onRestart();
		showLoading();
		openLive(pipModes[pipIndex]);
		UserInfoBean userInfoBean = UserSession.getUserInfo(this);
		EngineWrapper.getInstance().joinChannel("" + userInfoBean.userId);
		EngineWrapper.getInstance().setLocalVideo(videoSink, userInfoBean.userId);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EngineWrapper.getInstance().leaveChannel();
	}


	public void exitPreview() {
		//横屏时先切换到竖屏，竖屏时关闭直播并返回

		if (!portrait) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			// Loading stays visible until the close request answers and the activity finishes.
			showLoading();
			closeLive();
		}
	}

	public void switchPip() {
		// Wraps around: index 4 becomes (4 + 1) % 5 = 0.
		pipIndex = (pipIndex + 1) % pipModes.length;
		showLoading();
		openLive(pipModes[pipIndex]);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first, non-repeated back press is routed to exitPreview. Repeats fall through
		// to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exitPreview();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any orientation other than landscape counts as portrait, including an undefined one.
		portrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
		setFullScreen(portrait);
	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {

	}

}
