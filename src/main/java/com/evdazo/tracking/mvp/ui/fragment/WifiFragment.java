/*
 * Drives a remote-control screen for a device reached over Wi-Fi. It takes the host from the Wi-Fi
 * DHCP gateway, builds a line-based Netty string pipeline and connects over TCP. Once connected it
 * sends an auth command, then a heartbeat every five seconds. Taps, clicks and seek-bar drags
 * become CmdCtrl commands sent through NettyTcpClient. Replies come back through the
 * CarSmartServiceMessageHandler listener into onMessage, which dispatches by command code to
 * handlers that update the music text, the play button, the seek bars and the shared app list.
 * Attempts start when the fragment becomes visible or resumes after a confirmed disconnect; the
 * connecting and connected flags decide whether to try and which error dialog to show.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.util.ConnectionManager;
import com.evdazo.tracking.util.ToastUtils;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.view.popup.AppListPopup;
import com.evdazo.tracking.view.popup.LightPopup;
import com.evdazo.tracking.view.popup.VoicePopup;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.activity.DeviceNaviActivity;
import com.evdazo.tracking.mvp.ui.activity.SplitScreeActivity;
import com.evdazo.tracking.mvp.ui.view.AutoPlayGallery;
import com.evdazo.tracking.socket.AppInfo;
import com.evdazo.tracking.socket.CarSmartServiceMessageHandler;
import com.evdazo.tracking.socket.CmdCtrl;
import com.evdazo.tracking.socket.CmdCtrlEnum;
import com.evdazo.tracking.socket.CmdInfo;
import com.evdazo.tracking.socket.ConnectCallback;
import com.evdazo.tracking.socket.NettyTcpClient;
import com.evdazo.tracking.socket.StringToCmdHandler;
import com.evdazo.tracking.socket.WifiContacts;

import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.Delimiters;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.CharsetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the listener for decoded replies and as the click handler for the control views;
 * onClick picks the action by view id.
 */
public class WifiFragment extends BaseFragment implements CarSmartServiceMessageHandler.MessageListener, View.OnClickListener {

    /**
     * onMessage uses these as case labels, so each must resolve to a compile-time constant. The
     * same code is used for an outgoing command and to recognise the reply to it.
     */
    private static final int CMD_HEARTBEAT = CmdCtrlEnum.CMD_HEART;
    private static final int CMD_CONNECT = CmdCtrlEnum.CMD_AUTH;
    private static final int CMD_APP_SYNC = CmdCtrlEnum.CMD_APP_LIST;
    private static final int CMD_OPEN_APP = CmdCtrlEnum.CMD_APP_OPEN;
    private static final int CMD_MUSIC_PREV = CmdCtrlEnum.CMD_PLAY_PREV;
    private static final int CMD_MUSIC_NEXT = CmdCtrlEnum.CMD_PLAY_NEXT;
    private static final int CMD_VOLUME_SET = CmdCtrlEnum.CMD_VOLUME;
    private static final int CMD_BRIGHTNESS_SET = CmdCtrlEnum.CMD_BRIGHTNESS;
    private static final int CMD_MUSIC_PLAY = CmdCtrlEnum.CMD_PLAY_PLAY;
    private static final int CMD_MUSIC_PAUSE = CmdCtrlEnum.CMD_PLAY_PAUSE;
    private static final int CMD_HARD_BUTTON = CmdCtrlEnum.CMD_COMMON_BUTTON;

    /** Key codes sent to the head unit. */
    private static final class ButtonCode {
        /**
         * Plain Android KeyEvent codes, passed unchanged in CmdCtrl.buttonCode with a
         * CMD_HARD_BUTTON command.
         */
        static final int HOME = KeyEvent.KEYCODE_HOME;
        static final int BACK = KeyEvent.KEYCODE_BACK;
        static final int UP = KeyEvent.KEYCODE_DPAD_UP;
        static final int DOWN = KeyEvent.KEYCODE_DPAD_DOWN;
        static final int LEFT = KeyEvent.KEYCODE_DPAD_LEFT;
        static final int RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;
        static final int ENTER = KeyEvent.KEYCODE_ENTER;
        static final int MENU = KeyEvent.KEYCODE_MENU;
    }

    /**
     * The volume and brightness seek bars hold the range last reported by the device, and they
     * seed each popup's range when that popup is first built.
     */
    TextView tv_music_name;
    TextView tv_music_album;
    LinearLayout llOpenApp;
    LinearLayout llSplitScreen;
    ImageView iv_ctrl_direct;
    View iv_play;
    AutoPlayGallery mAutoPlayGallery;
    LinearLayout llNavi;
    AppCompatSeekBar sbVolume;
    VoicePopup volumePopup;
    AppCompatSeekBar sbBrightness;
    LightPopup brightnessPopup;

    /**
     * Starts as the shared singleton; reconnectIfNeeded swaps in a new instance before each
     * connection attempt. Several sends call NettyTcpClient.getInstance() instead of using this
     * field.
     */
    NettyTcpClient tcpClient = NettyTcpClient.getInstance();

    private MaterialDialog loadingDialog;
    /**
     * Stays null until showAppList first runs.
     */
    private AppListPopup appListPopup;
    private GestureDetector gestureDetector;
    /**
     * connectDevice replaces this with a new instance on each attempt; onDestroy unregisters from
     * whichever instance is current at that point.
     */
    private CarSmartServiceMessageHandler messageHandler = CarSmartServiceMessageHandler.getInstance();

    /**
     * Heartbeat loop bound to the looper of the thread that constructs the fragment. Each what=1
     * message sends a heartbeat and then queues the next one, so one pending message keeps the
     * loop alive. onConnected starts the loop and connectFailed ends it.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            CmdCtrl cmd = new CmdCtrl(CMD_HEARTBEAT, 0, "");
            NettyTcpClient.getInstance().sendMessage(cmd.toString());
            // Rescheduling from inside the handler keeps a steady 5000 ms period; in this class,
            // removeMessages(1) is the only thing that breaks the chain.
            this.sendEmptyMessageDelayed(1, 5000);
        }
    };

    private AppListPopup.OnAppSelectListener appSelectListener = new AppListPopup.OnAppSelectListener() {
        @Override
        public void onAppSelected(AppInfo app) {
            // A selection in the app popup goes straight to openApp, which ignores apps already
            // marked open.
            openApp(app);
        }
    };

    private ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public void connectFailed(Throwable throwable) {
            // The failure callback may arrive off the main thread, so the dialogs are posted to
            // the UI thread. connected is read when the runnable runs and chooses between the
            // first-attempt error dialog and the lost-connection dialog.
            getActivity().runOnUiThread(() -> {
                if (!connected){
                    //连接车机失败
                    if (!getActivity().isFinishing()){
                        try {
                            showConnectError();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                } else{
                    //已连接，但连接断开
                    showDisconnected();
                }
            });
            // These resets run at once on the callback's thread, before the posted dialog appears.
            // The heartbeat stops and connecting is cleared, so a later reconnectIfNeeded can try
            // again.
            pollHandler.removeMessages(1);
            connecting = false;
            ConnectionManager.getInstance().setConnecting(getContext(), false);
        }

        @Override
        public void onConnected() {
            // Authenticates first. The auth field carries the stored deviceId, or an empty string
            // when there is no user info or no deviceId, so the auth message is sent either way.
            CmdCtrl ctrl = new CmdCtrl(CMD_CONNECT, 0, "");
            ctrl.cmdInfo = new CmdInfo();
            UserInfoBean userInfoBean = UserSession.getUserInfo(getContext());
            ctrl.cmdInfo.auth = userInfoBean != null && userInfoBean.deviceId != null ? userInfoBean.deviceId : "";
            tcpClient.sendMessage(ctrl.toString());
            // From here on, a failure takes the disconnect branch in connectFailed instead of
            // showing the connect error.
            connected = true;
            // The first heartbeat follows five seconds after the auth message.
            pollHandler.sendEmptyMessageDelayed(1, 5000);
            connecting = false;
        }
    };

    /**
     * Set by onConnected; picks the dialog that connectFailed shows.
     */
    boolean connected = false;
    /**
     * Set when the user confirms the disconnected dialog and used up by the next onResume.
     */
    private boolean reconnectPending = false;
    /**
     * Holds the current connect-error dialog, so a new one replaces it and a successful auth reply
     * can dismiss it.
     */
    private AlertDialog errorDialog = null;
    /**
     * Keeps attempts from overlapping: reconnectIfNeeded sets it and both connectCallback methods
     * clear it.
     */
    private boolean connecting = false;

    /**
     * Splits the direction pad into a 3x3 grid using integer thirds of its size. The middle row
     * and column send ENTER or arrows, and the four corner cells send nothing.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            float eventX = e.getX();
            float eventY = e.getY();
            int width = iv_ctrl_direct.getWidth();
            int height = iv_ctrl_direct.getHeight();
            // Example: a 300x300 pad has thresholds at 100 and 200. A tap at (150, 50) sends UP,
            // one at (250, 150) sends RIGHT and one at (50, 50) sends nothing. The comparisons are
            // strict, so a tap exactly at x=100 falls in no branch.
            if (eventX > width / 3 && eventX < width * 2 / 3){
                if (eventY > height / 3 && eventY < height * 2 / 3){
                    sendButtonCode(ButtonCode.ENTER);
                } else if (eventY < height / 3){
                    sendButtonCode(ButtonCode.UP);
                } else if (eventY > height * 2 / 3){
                    sendButtonCode(ButtonCode.DOWN);
                }
            } else if (eventX < width / 3){
                if (eventY > height / 3 && eventY < height * 2 / 3){
                    sendButtonCode(ButtonCode.LEFT);
                }
            } else if (eventX > width * 2 / 3){
                if (eventY > height / 3 && eventY < height * 2 / 3){
                    sendButtonCode(ButtonCode.RIGHT);
                }
            }
            // Reports the tap as handled even when no code was sent.
            return true;
        }
    };

    /**
     * An app already marked open sends nothing. Otherwise a loading dialog opens, which
     * handleAppOpen hides when the reply arrives, and the command carries this single app in its
     * apps list.
     */
    private void openApp(AppInfo app) {
        if (app.isOpen) {
            return;
        }
        showLoading(getString(R.string.open_app_format, app.name));
        CmdCtrl cmd = new CmdCtrl(CMD_OPEN_APP, 0, "");
        cmd.apps = new ArrayList<>();
        cmd.apps.add(app);
        tcpClient.sendMessage(cmd.toString());
    }

    private void sendButtonCode(int buttonCode) {
        CmdCtrl cmd = new CmdCtrl(CMD_HARD_BUTTON, 0, "");
        cmd.buttonCode = buttonCode;
        NettyTcpClient.getInstance().sendMessage(cmd);
    }

    /**
     * A nonzero cmdResult is treated as failure in every handler here, with msg shown as the toast
     * text.
     */
    private void handleAppSync(CmdCtrl cmdCtrl) {
        hideLoading();
        if (cmdCtrl.cmdResult != 0) {
            ToastUtils.showToast(getContext(), cmdCtrl.msg);
        } else {
            // appList is cleared and refilled in place rather than reassigned, so it stays the
            // same list object that showAppList gives the popup. A null or empty apps list leaves
            // it empty.
            appList.clear();
            if (cmdCtrl.apps != null && !cmdCtrl.apps.isEmpty()) {
                appList.addAll(cmdCtrl.apps);
            }
            ToastUtils.showToast(getContext(), getString(R.string.sync_app_success));
        }
    }

    private void handleAppOpen(CmdCtrl cmdCtrl) {
        hideLoading();
        if (cmdCtrl.cmdResult != 0) {
            ToastUtils.showToast(getContext(), cmdCtrl.msg);
        } else {
            try {
                // Single pass over the list. An app marked open is closed, and the app matching
                // the reply's first packageName is marked open; each changed entry is pushed to
                // the popup. Example: [A open, B, C] with reply B leaves A closed, B open and C
                // untouched.
                for (int i = 0; i < appList.size(); i++) {
                    AppInfo appInfo = appList.get(i);
                    if (appInfo.isOpen) {
                        appInfo.isOpen = false;
                    } else if (appInfo.packageName.equals(cmdCtrl.apps.get(0).packageName)) {
                        appInfo.isOpen = true;
                    } else {
                        continue;
                    }
                    appListPopup.notifyAppChanged(appInfo);
                }
            } catch (Exception e) {
                //ignore
            }
            // Exceptions from the loop, such as a reply without apps, are swallowed, and the
            // success toast and dismissal still run.
            ToastUtils.showToast(getContext(), getString(R.string.open_app_success));
            // Replies reach every registered screen, so this may answer an app the remote screen
            // opened while this tab never showed its popup.
            if (appListPopup != null) {
                appListPopup.dismiss();
            }
        }
    }

    private void handleConnectResult(CmdCtrl cmdCtrl) {
        // The auth reply may arrive on the network thread, so UI work is posted to the main
        // thread. On success, any connect-error dialog left from an earlier attempt is closed.
        getActivity().runOnUiThread(() -> {
            if (cmdCtrl.cmdResult != 0) {
                ToastUtils.showToast(getContext(), cmdCtrl.msg);
            } else {
                if (errorDialog != null){
                    errorDialog.dismiss();
                }
                ToastUtils.showToast(getContext(), getString(R.string.connect_success));
            }
        });
    }

    /**
     * Handles replies whose code has no dedicated handler, and prev/next replies that carry no
     * music info.
     */
    private void handleOperateResult(CmdCtrl cmdCtrl) {
        if (cmdCtrl.cmdResult != 0) {
            ToastUtils.showToast(getContext(), cmdCtrl.msg);
        } else {
            ToastUtils.showToast(getContext(), getString(R.string.operate_success));
        }
    }

    /**
     * A reply without brightness is ignored. setMin exists only from API 26, so older devices keep
     * the bar's own minimum.
     */
    private void handleBrightness(CmdCtrl cmdCtrl) {
        if (cmdCtrl.brightness == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sbBrightness.setMin(cmdCtrl.brightness.min);
        }
        sbBrightness.setMax(cmdCtrl.brightness.max);
        sbBrightness.setProgress(cmdCtrl.brightness.cur);
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The listener holds the reply object. When a drag ends it writes the new value
                // into that object and sends it back, so the outgoing command keeps the reply's
                // cmd code, min and max.
                cmdCtrl.brightness.cur = seekBar.getProgress();
                tcpClient.sendMessage(cmdCtrl.toString());
            }
        });
    }

    /**
     * For prev/next replies that carry music info, the titles are set here and again in
     * handlePlayingState. With cmdResult 0 the play button then shows as playing.
     */
    private void handleMusicInfo(CmdCtrl cmdCtrl) {
        if (cmdCtrl.musicInfo == null) {
            handleOperateResult(cmdCtrl);
        } else {
            tv_music_name.setText(cmdCtrl.musicInfo.title);
            tv_music_album.setText(cmdCtrl.musicInfo.album);
            handlePlayingState(cmdCtrl);
        }
    }

    private void handlePausedState(CmdCtrl cmdCtrl) {
        // The selected state of iv_play means playing; onClick reads it to decide between pause
        // and play.
        if (cmdCtrl.cmdResult == 0) {
            //更改为暂停状态图片
            iv_play.setSelected(false);
            if (cmdCtrl.musicInfo != null) {
                tv_music_name.setText(cmdCtrl.musicInfo.title);
                tv_music_album.setText(cmdCtrl.musicInfo.album);
            }
        } else {
            ToastUtils.showToast(getContext(), cmdCtrl.msg);
        }
    }

    private void handlePlayingState(CmdCtrl cmdCtrl) {
        // Same as handlePausedState, except it sets the button to playing.
        if (cmdCtrl.cmdResult == 0) {
            //更改为播放状态图片
            iv_play.setSelected(true);
            if (cmdCtrl.musicInfo != null) {
                tv_music_name.setText(cmdCtrl.musicInfo.title);
                tv_music_album.setText(cmdCtrl.musicInfo.album);
            }
        } else {
            ToastUtils.showToast(getContext(), cmdCtrl.msg);
        }
    }

    private void handleVolume(CmdCtrl cmdCtrl) {
        // Only the first volume entry drives the bar. When a drag ends, that entry's cur is
        // updated and the whole reply is sent back, so any other entries go out unchanged.
        if (cmdCtrl.volumes != null && !cmdCtrl.volumes.isEmpty()){
            CmdCtrl.Volume volume = cmdCtrl.volumes.get(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sbVolume.setMin(volume.min);
            }
            sbVolume.setMax(volume.max);
            sbVolume.setProgress(volume.cur);
            sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    volume.cur = seekBar.getProgress();
                    tcpClient.sendMessage(cmdCtrl.toString());
                }
            });
        }
    }

    private void connectDevice() {
        ConnectionManager.getInstance().setConnecting(getContext(), true);
        // getGatewayIp returns null when no gateway is known, and that null is then used as the
        // host and inside the thumbnail URL.
        WifiContacts.BASE_IP = getGatewayIp();
        WifiContacts.URL_APP_THUMB = "http://" + WifiContacts.BASE_IP + ":3333?cmd=2005&packageName=";
        tcpClient.setHost(WifiContacts.BASE_IP);
        tcpClient.setPort(8859);
        tcpClient.setOnConnectCallback(connectCallback);
        // connectDevice runs again on every reconnect, so the handler list is cleared before it is
        // rebuilt.
        tcpClient.clearChannelHandler();
        // A new handler is registered each time; onDestroy unregisters only from the latest one.
        messageHandler = CarSmartServiceMessageHandler.getNewInstance();
        messageHandler.registerMessageListener(this);
        // Handlers are added in the order inbound bytes must pass through them: idle detection at
        // 600 seconds for reads, writes and both; line framing; UTF-8 strings; then CmdCtrl
        // objects handed to messageHandler.
        tcpClient.addChannelHandler(new IdleStateHandler(600, 600, 600));
        // Netty's lineDelimiter matches both CRLF and LF; 4096000 is the largest frame length in
        // bytes.
        tcpClient.addChannelHandler(new DelimiterBasedFrameDecoder(4096000, Delimiters.lineDelimiter()));
        tcpClient.addChannelHandler(new StringDecoder(CharsetUtil.UTF_8));
        tcpClient.addChannelHandler(new StringEncoder(CharsetUtil.UTF_8));
        tcpClient.addChannelHandler(new StringToCmdHandler());
        tcpClient.addChannelHandler(messageHandler);
        tcpClient.connect();
    }

    private void showAppList() {
        // The popup is built once and given the static appList; every call shows it again at the
        // bottom of the activity's root view.
        if (appListPopup == null) {
            appListPopup = new AppListPopup(getContext());
            appListPopup.setAppList(appList);
            appListPopup.setListener(appSelectListener);
        }
        appListPopup.showAtLocation(getActivity().getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Closes the connecting spinner and any earlier error dialog so only one is on screen. Confirm
     * disconnects through ConnectionManager, and cancel drops the stored reference.
     */
    private synchronized void showConnectError() {
        hideLoading();
        if (errorDialog != null){
            errorDialog.dismiss();
            errorDialog = null;
        }
        errorDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.notice)
                .setMessage(R.string.connect_device_error)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ConnectionManager.getInstance().disconnect(getContext());
                    }
                }).setNegativeButton(R.string.cancel, (dialogInterface, which) -> {
                    errorDialog.dismiss();
                    errorDialog = null;
                }).show();
    }

    private void showDisconnected() {
        // This dialog is not kept in a field, so a later successful auth does not close it. On
        // confirm, the reconnect waits for the next onResume instead of starting at once.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.notice)
                .setMessage(R.string.device_disconnected)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ConnectionManager.getInstance().disconnect(getContext());
                        // 标记重连
                        reconnectPending = true;
                    }
                }).setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void showBrightnessPopup() {
        // The range and progress are copied from sbBrightness only when the popup is first built.
        // The command sent on release holds a new Brightness with only cur set.
        if (brightnessPopup == null){
            brightnessPopup = new LightPopup(getContext());
            brightnessPopup.setMaxProgress(sbBrightness.getMax());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                brightnessPopup.setMinProgress(sbBrightness.getMin());
            }
            brightnessPopup.setProgress(sbBrightness.getProgress());
            brightnessPopup.setSeekListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    CmdCtrl ctrl = new CmdCtrl(CMD_BRIGHTNESS_SET, 0, "");
                    ctrl.brightness = new CmdCtrl.Brightness();
                    ctrl.brightness.cur = seekBar.getProgress();
                    tcpClient.sendMessage(ctrl.toString());
                }
            });
        }
        brightnessPopup.showAtLocation(getActivity().getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
    }

    private void showVolumePopup() {
        // Built once from sbVolume's range at that moment. On release it sends a single Volume
        // entry with only cur set.
        if (volumePopup == null){
            volumePopup = new VoicePopup(getContext());
            volumePopup.setMaxProgress(sbVolume.getMax());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                volumePopup.setMinProgress(sbVolume.getMin());
            }
            volumePopup.setProgress(sbVolume.getProgress());
            volumePopup.setSeekListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    CmdCtrl ctrl = new CmdCtrl(CMD_VOLUME_SET, 0, "");
                    ctrl.volumes = new ArrayList<>();
                    CmdCtrl.Volume volume = new CmdCtrl.Volume();
                    volume.cur = seekBar.getProgress();
                    ctrl.volumes.add(volume);
                    tcpClient.sendMessage(ctrl.toString());
                }
            });
        }
        volumePopup.showAtLocation(getActivity().getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
    }

    // Converts an IPv4 address stored low byte first into dotted form.
    public String formatIp(int ip) {
        int shifted8 = ip >>> 8;
        int shifted16 = shifted8 >>> 8;
        return (ip & 255) + "." + (shifted8 & 255) + "." + (shifted16 & 255) + "." + (255 & (shifted16 >>> 8));
    }

    public void showLoading(String content) {
        // The dialog is built once and reused; each call shows it with its own text.
        if (loadingDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
            builder.content(content);
            builder.progress(true, 0);
            loadingDialog = builder.build();
        }
        loadingDialog.setContent(content);
        loadingDialog.show();
    }

    /**
     * Does nothing if no loading dialog was ever built.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Nothing is injected; the fragment gets its collaborators from singletons and fields.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching, because the fragment host adds it to the
        // container itself.
        return inflater.inflate(R.layout.activity_device_contrl, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        // The touch listener returns true so that it receives the whole event sequence. The
        // detector needs the up event to fire onSingleTapUp.
        iv_ctrl_direct.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onClick(View v) {
        CmdCtrl ctrl;
        switch (v.getId()) {
            case R.id.ll_open_app:
                showAppList();
                break;
            case R.id.ll_split_screen:
                startActivity(new Intent(getContext(), SplitScreeActivity.class));
                break;
            case R.id.iv_back_1:
                sendButtonCode(ButtonCode.BACK);
                break;
            case R.id.iv_home:
                sendButtonCode(ButtonCode.HOME);
                break;
            case R.id.iv_menu:
                sendButtonCode(ButtonCode.MENU);
                break;
            case R.id.iv_volume:
                showVolumePopup();
                break;
            case R.id.iv_light:
                showBrightnessPopup();
                break;
            case R.id.ll_navi:
                startActivity(new Intent(getContext(), DeviceNaviActivity.class));
                break;
            case R.id.iv_play:
                // A selected button means music is playing, so a tap sends pause; otherwise it
                // sends play. The reply updates the selection.
                ctrl = new CmdCtrl(v.isSelected() ? CMD_MUSIC_PAUSE : CMD_MUSIC_PLAY, 0, "");
                NettyTcpClient.getInstance().sendMessage(ctrl);
                break;
            case R.id.iv_play_prev:
                //发上一首
                ctrl = new CmdCtrl(CMD_MUSIC_PREV, 0, "");
                NettyTcpClient.getInstance().sendMessage(ctrl);
                break;
            case R.id.iv_play_next:
                //发下一首
                ctrl = new CmdCtrl(CMD_MUSIC_NEXT, 0, "");
                NettyTcpClient.getInstance().sendMessage(ctrl);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the current client and unregisters from the current handler; both may be
        // replacements made by reconnectIfNeeded.
        tcpClient.disConnect();
        messageHandler.unRegisterMessageListener(this);
    }

    @Override
    public void onMessage(CmdCtrl cmdCtrl) {
        // A null message is dropped. Prev and next share one handler because both replies may
        // carry the new track's info.
        if (cmdCtrl == null) {
            return;
        }
        switch (cmdCtrl.cmd) {
            case CMD_CONNECT:
                handleConnectResult(cmdCtrl);
                break;
            case CMD_APP_SYNC:
                handleAppSync(cmdCtrl);
                break;
            case CMD_OPEN_APP:
                handleAppOpen(cmdCtrl);
                break;
            case CMD_VOLUME_SET:
                handleVolume(cmdCtrl);
                break;
            case CMD_MUSIC_PLAY:
                handlePlayingState(cmdCtrl);
                break;
            case CMD_MUSIC_PAUSE:
                handlePausedState(cmdCtrl);
                break;
            case CMD_BRIGHTNESS_SET:
                handleBrightness(cmdCtrl);
                break;
            case CMD_MUSIC_NEXT:
            case CMD_MUSIC_PREV:
                handleMusicInfo(cmdCtrl);
                break;
            // Any code without its own case, including hard-button replies, only shows a result
            // toast.
            default:
                handleOperateResult(cmdCtrl);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reconnect happens here only after the user confirmed the disconnected dialog, and the
        // flag is cleared after the attempt.
        if (reconnectPending) {
            reconnectIfNeeded();
            reconnectPending = false;
        }
    }

    /**
     * The flag check and set are synchronized, so two callers cannot both start an attempt. A new
     * client is created before connectDevice attaches the pipeline and callback to it.
     */
    public synchronized void reconnectIfNeeded() {
        if (connecting) {
            return;
        }
        connecting = true;
        if (!tcpClient.isConnected()) {
            showLoading(getString(R.string.on_connect_device));
            tcpClient = NettyTcpClient.getNewInstance();
            connectDevice();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes the visible page, it tries to connect unless an attempt
        // is already running.
        if (isVisibleToUser) {
            reconnectIfNeeded();
        }
    }

    public String getGatewayIp() {
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // Returns null when there is no DHCP info or the gateway is 0. Otherwise the int is low
        // byte first, which is the order formatIp expects.
        if (dhcpInfo == null || dhcpInfo.gateway == 0) {
            return null;
        }
        return formatIp(dhcpInfo.gateway);
    }

    /**
     * Static, so the synced list outlives each fragment instance and is shared by all of them;
     * handleAppSync refills it and handleAppOpen flips its open flags.
     */
    public static List<AppInfo> appList = new ArrayList<>();
}
