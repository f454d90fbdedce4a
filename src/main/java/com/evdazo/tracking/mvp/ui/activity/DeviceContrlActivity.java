/*
 * Drives a remote device over TCP from the phone. On resume, if the client is not connected, it
 * builds a fresh Netty client aimed at the WiFi gateway, wires a line-based string pipeline ending
 * in a message handler, and authenticates once connected. Replies come back through onMessage,
 * which routes each command type to a handler that updates the play button, track text, brightness
 * and volume bars, the shared app list or a toast. User input travels the other way: clicks, taps
 * on the direction pad and seek bar releases each build a CmdCtrl and send it.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.base.TripleStringBean;
import com.evdazo.tracking.view.popup.AppListPopup;
import com.evdazo.tracking.view.popup.LightPopup;
import com.evdazo.tracking.view.popup.VoicePopup;
import com.evdazo.tracking.util.ToastUtils;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.util.ConnectionManager;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.adapter.NewsGalleryAdapter;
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

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

public class DeviceContrlActivity extends BaseActivity implements CarSmartServiceMessageHandler.MessageListener, View.OnClickListener {

    AutoPlayGallery mAutoPlayGallery;
    private NewsGalleryAdapter galleryAdapter = null;
    /**
     * Static, so the synced list outlives this activity instance; handleAppList clears and refills
     * it in place, and handleOpenAppResult flips the isOpen flags on its entries.
     */
    public static List<AppInfo> appList = new ArrayList<>();
    public static boolean splitScreenOpen = false;
    /**
     * Starts as the shared instance; onResume swaps in a new one whenever it is not connected, and
     * the reply-driven sends below go through this field.
     */
    NettyTcpClient tcpClient = NettyTcpClient.getInstance();
    /**
     * Replaced by a new instance in connectToDevice, which registers this activity on that
     * instance again.
     */
    private CarSmartServiceMessageHandler messageHandler = CarSmartServiceMessageHandler.getInstance();
    View iv_play;
    TextView tv_music_name, tv_music_album;
    LinearLayout llOpenApp, llSplitScreen, llNavi;
    AppCompatSeekBar sbBrightness, sbVolume;
    private AppListPopup appPicker;
    /**
     * Forwards the app picked in the popup to launchApp.
     */
    private AppListPopup.OnAppSelectListener appSelectListener = app -> launchApp(app);
    private GestureDetector gestureDetector;
    ImageView iv_ctrl_direct;
    LightPopup brightnessPopup;
    VoicePopup volumePopup;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_device_contrl;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Also on a connection the WiFi tab already made, for which onResume connects nothing.
        messageHandler.registerMessageListener(this);
        initGallery();
        // Taps on the direction pad are mapped to key codes by the third of the view they land in
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                float x = e.getX();
                float y = e.getY();
                int viewWidth = iv_ctrl_direct.getWidth();
                int viewHeight = iv_ctrl_direct.getHeight();
                // The thirds use integer division. On a 300 by 300 pad the cuts fall at 100 and
                // 200: a tap at (150, 50) sends DPAD_UP and one at (150, 150) sends ENTER. Taps in
                // a corner, or exactly on a cut, match no branch and send nothing.
                if (x > viewWidth / 3 && x < viewWidth * 2 / 3 && y > viewHeight / 3 && y < viewHeight * 2 / 3) {
                    sendKeyCode(KeyEvent.KEYCODE_ENTER);
                } else if (x > viewWidth / 3 && x < viewWidth * 2 / 3 && y < viewHeight / 3) {
                    sendKeyCode(KeyEvent.KEYCODE_DPAD_UP);
                } else if (x > viewWidth / 3 && x < viewWidth * 2 / 3 && y > viewHeight * 2 / 3) {
                    sendKeyCode(KeyEvent.KEYCODE_DPAD_DOWN);
                } else if (x < viewWidth / 3 && y > viewHeight / 3 && y < viewHeight * 2 / 3) {
                    sendKeyCode(KeyEvent.KEYCODE_DPAD_LEFT);
                } else if (x > viewWidth * 2 / 3 && y > viewHeight / 3 && y < viewHeight * 2 / 3) {
                    sendKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT);
                }

                // Returns true so the tap counts as handled whether or not a key was sent.
                return true;
            }

        };
        gestureDetector = new GestureDetector(this, gestureListener);
        // Returning true from onTouch claims the whole gesture, so the detector also receives the
        // move and up events that follow the down event, which it needs to report a single tap.
        iv_ctrl_direct.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Fills gallery slots 0 to 2 from saved files; a slot whose file cannot be read is left as the
     * adapter built it.
     */
    private void initGallery() {
        galleryAdapter = new NewsGalleryAdapter(this);
        mAutoPlayGallery.setAdapter(galleryAdapter);
        for (int i = 0; i < 3; i++) {
            refreshGalleryItem(i);
        }
    }

    private void refreshGalleryItem(int index) {
        TripleStringBean adv = readAdvData(index);
        // readAdvData gives null for a missing or unreadable file, so that slot is skipped.
        if (adv == null) return;
        if (galleryAdapter == null) return;
        galleryAdapter.setItem(adv, index);
    }

    /**
     * Deserializes one TripleStringBean from the app-private file named advdata plus the index,
     * such as advdata1. A missing file raises FileNotFoundException, an IOException, and a stored
     * class that cannot be loaded raises ClassNotFoundException; both are logged and the method
     * returns null.
     */
    private TripleStringBean readAdvData(int index) {
        FileInputStream fileInputStream = null;
        ObjectInputStream ois = null;
        try {
            fileInputStream = openFileInput("advdata" + index);
            ois = new ObjectInputStream(fileInputStream);
            return (TripleStringBean) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The key code travels in buttonCode as a standard Android KeyEvent value, such as
     * KEYCODE_BACK or KEYCODE_DPAD_UP.
     */
    private void sendKeyCode(int keyCode) {
        // 2014: key event on the device
        CmdCtrl cmdCtrl = new CmdCtrl(CmdCtrlEnum.CMD_COMMON_BUTTON, 0, "");
        cmdCtrl.buttonCode = keyCode;
        NettyTcpClient.getInstance().sendMessage(cmdCtrl);
    }

    /**
     * Becomes true once the auth request has been sent. connectFailed reads it to tell a first
     * failed connect from a later dropped connection.
     */
    boolean connected = false;
    /**
     * Handed to the client in connectToDevice. onConnected authenticates and connectFailed picks
     * which dialog to show.
     */
    private ConnectCallback connectCallback = new ConnectCallback() {

        @Override
        public void onConnected() {
            // 2001: connect and authenticate with the user's device id
            CmdCtrl cmdCtrl = new CmdCtrl(CmdCtrlEnum.CMD_AUTH, 0, "");
            cmdCtrl.cmdInfo = new CmdInfo();
            // Falls back to an empty auth string when no user is stored or the user has no device
            // id.
            String authCode = "";
            UserInfoBean userInfoBean = UserSession.getUserInfo(DeviceContrlActivity.this);
            if (userInfoBean != null && userInfoBean.deviceId != null) {
                authCode = userInfoBean.deviceId;
            }
            cmdCtrl.cmdInfo.auth = authCode;
            tcpClient.sendMessage(cmdCtrl.toString());
            connected = true;
        }

        @Override
        public void connectFailed(Throwable cause) {
            // Dialogs must be built on the UI thread. A finishing activity gets no connect error
            // dialog, and an exception while showing that dialog is only logged.
            runOnUiThread(() -> {
                if (!connected) {
                    if (!isFinishing()) {
                        try {
                            showConnectErrorDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showDisconnectedDialog();
                }
            });
        }

    };

    /**
     * Routes each reply by its cmd value. Previous and next share one handler because both replies
     * can carry track info. Any command not listed, such as a key press, falls through to the
     * generic success or error toast.
     */
    @Override
    public void onMessage(CmdCtrl cmdCtrl) {
        if (cmdCtrl == null) return;
        switch (cmdCtrl.cmd) {
            case CmdCtrlEnum.CMD_AUTH: // connect
                handleConnectResult(cmdCtrl);
                break;
            case CmdCtrlEnum.CMD_APP_LIST: // app list
                handleAppList(cmdCtrl);
                break;
            case CmdCtrlEnum.CMD_APP_OPEN: // open app
                handleOpenAppResult(cmdCtrl);
                break;
            case CmdCtrlEnum.CMD_PLAY_PREV: // previous track
            case CmdCtrlEnum.CMD_PLAY_NEXT: // next track
                handleMusicInfo(cmdCtrl);
                break;
            case CmdCtrlEnum.CMD_VOLUME: // volume
                handleVolume(cmdCtrl);
                break;
            case CmdCtrlEnum.CMD_BRIGHTNESS: // brightness
                handleBrightness(cmdCtrl);
                break;
            case CmdCtrlEnum.CMD_PLAY_PLAY: // play
                handlePlayStateResult(cmdCtrl);
                break;
            case CmdCtrlEnum.CMD_PLAY_PAUSE: // pause
                handlePlayPauseResult(cmdCtrl);
                break;
            default:
                handleOperateResult(cmdCtrl);
                break;
        }
    }

    /**
     * As in the other result handlers, cmdResult 0 means success. A successful pause clears the
     * play button's selected state, which onClick reads to choose play or pause next; otherwise
     * the device's msg is toasted.
     */
    private void handlePlayPauseResult(CmdCtrl cmdCtrl) {
        if (cmdCtrl.cmdResult == 0) {
            iv_play.setSelected(false);
        } else {
            ToastUtils.showToast(this, cmdCtrl.msg);
        }
    }

    /**
     * Success marks the play button selected, meaning playing, so the next tap on it sends pause.
     */
    private void handlePlayStateResult(CmdCtrl cmdCtrl) {
        if (cmdCtrl.cmdResult == 0) {
            iv_play.setSelected(true);
        } else {
            ToastUtils.showToast(this, cmdCtrl.msg);
        }
    }

    /**
     * Takes min, max and current brightness from the reply. setMin exists only from API 26, so
     * older devices keep a minimum of 0. The listener is replaced on each reply. When the user
     * lets go, it writes the new value into this same reply object and sends it back whole, so min
     * and max travel with it.
     */
    private void handleBrightness(CmdCtrl cmdCtrl) {
        if (cmdCtrl.brightness == null) return;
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
                cmdCtrl.brightness.cur = seekBar.getProgress();
                tcpClient.sendMessage(cmdCtrl.toString());
            }
        });
    }

    /**
     * Uses only the first volume entry; an absent or empty list leaves the bar unchanged.
     * Releasing the bar writes the value into that entry and resends the whole received command,
     * so any other entries go back as they came.
     */
    private void handleVolume(CmdCtrl cmdCtrl) {
        if (cmdCtrl.volumes == null || cmdCtrl.volumes.isEmpty()) return;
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

    /**
     * A previous or next reply without musicInfo gets the generic result toast. With musicInfo,
     * the title and album are shown and the reply is handled as a play reply, so success also
     * marks the button as playing.
     */
    private void handleMusicInfo(CmdCtrl cmdCtrl) {
        if (cmdCtrl.musicInfo == null) {
            handleOperateResult(cmdCtrl);
        } else {
            tv_music_name.setText(cmdCtrl.musicInfo.title);
            tv_music_album.setText(cmdCtrl.musicInfo.album);
            handlePlayStateResult(cmdCtrl);
        }
    }

    /**
     * An app already flagged open is not requested again. Otherwise a loading dialog names the
     * app, and an open request carrying just that app is sent; handleOpenAppResult hides the
     * dialog.
     */
    private void launchApp(AppInfo app) {
        if (app.isOpen) return;
        showLoading(getString(R.string.open_app_format, app.name));
        CmdCtrl cmdCtrl = new CmdCtrl(CmdCtrlEnum.CMD_APP_OPEN, 0, "");
        cmdCtrl.apps = new ArrayList<>();
        cmdCtrl.apps.add(app);
        tcpClient.sendMessage(cmdCtrl.toString());
    }

    private void handleOpenAppResult(CmdCtrl cmdCtrl) {
        hideLoading();
        if (cmdCtrl.cmdResult == 0) {
            try {
                // Clears the flag of the app that was open and sets it on the app whose package
                // matches the first app in the reply; continue skips every other entry, so only
                // changed entries are pushed to the picker. With A open and B picked, A becomes
                // false, B becomes true, and both are refreshed.
                for (int i = 0; i < appList.size(); i++) {
                    AppInfo appInfo = appList.get(i);
                    if (appInfo.isOpen) {
                        appInfo.isOpen = false;
                    } else if (appInfo.packageName.equals(cmdCtrl.apps.get(0).packageName)) {
                        appInfo.isOpen = true;
                    } else {
                        continue;
                    }
                    appPicker.notifyAppChanged(appInfo);
                }
            } catch (Exception e) {

            }
            ToastUtils.showToast(this, getString(R.string.open_app_success));
            // The picker closes only on success, so after an error the user can pick again.
            appPicker.dismiss();
        } else {
            ToastUtils.showToast(this, cmdCtrl.msg);
        }
    }

    /**
     * Replaces the shared list only on success. A successful reply with no apps leaves the list
     * empty but still shows the success toast. A failure keeps the old list and toasts the
     * device's msg.
     */
    private void handleAppList(CmdCtrl cmdCtrl) {
        hideLoading();
        String msg = getString(R.string.sync_app_success);
        if (cmdCtrl.cmdResult == 0) {
            appList.clear();
            if (cmdCtrl.apps != null && !cmdCtrl.apps.isEmpty()) {
                appList.addAll(cmdCtrl.apps);
            }
        } else {
            msg = cmdCtrl.msg;
        }
        ToastUtils.showToast(this, msg);
    }

    /**
     * A refused authentication toasts the reason and closes the screen; otherwise the toast just
     * confirms the connection.
     */
    private void handleConnectResult(CmdCtrl cmdCtrl) {
        runOnUiThread(() -> {
            if (cmdCtrl.cmdResult != 0) {
                ToastUtils.showToast(this, cmdCtrl.msg);
                finish();
            } else {
                ToastUtils.showToast(this, getString(R.string.connect_success));
            }
        });
    }

    /**
     * Fallback for any reply without its own handler; it uses the device's msg only when cmdResult
     * is not 0.
     */
    private void handleOperateResult(CmdCtrl cmdCtrl) {
        String msg = getString(R.string.operate_success);
        if (cmdCtrl.cmdResult != 0) {
            msg = cmdCtrl.msg;
        }
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes whichever client the field holds now and detaches from the current message
        // handler.
        tcpClient.disConnect();
        messageHandler.unRegisterMessageListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a client that is not connected is replaced, so returning to the screen keeps a live
        // connection.
        if (!tcpClient.isConnected()) {
            showLoading(getString(R.string.on_connect_device));
            tcpClient = NettyTcpClient.getNewInstance();
            connectToDevice();
        }
    }

    /**
     * Points the client at the WiFi gateway's address, which also prefixes the app thumbnail URL
     * that ends awaiting a package name. The handler list is cleared before it is rebuilt, so
     * repeated connects do not stack duplicates. Order matters: inbound bytes are split into
     * lines, decoded as UTF-8, turned into commands by StringToCmdHandler and then delivered to
     * messageHandler, while StringEncoder lets the client write plain strings.
     */
    private void connectToDevice() {
        WifiContacts.BASE_IP = getGatewayIp();
        WifiContacts.URL_APP_THUMB = "http://" + WifiContacts.BASE_IP + ":3333?cmd=2005&packageName=";
        tcpClient.setHost(WifiContacts.BASE_IP);
        tcpClient.setPort(8859);
        tcpClient.setOnConnectCallback(connectCallback);
        tcpClient.clearChannelHandler();
        messageHandler = CarSmartServiceMessageHandler.getNewInstance();
        messageHandler.registerMessageListener(this);
        // Idle timeouts of 600 seconds each for reads, writes and both together.
        tcpClient.addChannelHandler(new IdleStateHandler(600, 600, 600));
        // A frame may hold up to 4096000 bytes before its line ending; Delimiters.lineDelimiter
        // matches both \r\n and \n.
        tcpClient.addChannelHandler(new DelimiterBasedFrameDecoder(4096000, Delimiters.lineDelimiter()));
        tcpClient.addChannelHandler(new StringDecoder(CharsetUtil.UTF_8));
        tcpClient.addChannelHandler(new StringEncoder(CharsetUtil.UTF_8));
        tcpClient.addChannelHandler(new StringToCmdHandler());
        tcpClient.addChannelHandler(messageHandler);
        tcpClient.connect();
    }

    /**
     * Reads the int from its lowest byte up, one octet per byte, so 0x04030201 becomes 1.2.3.4.
     */
    public String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }


    /**
     * Reads the gateway from the WiFi DHCP info. It returns null when there is no DHCP info or the
     * gateway is 0, and connectToDevice uses the result as it comes.
     */
    public String getGatewayIp() {
        DhcpInfo dhcpInfo = ((WifiManager) this.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
        if (dhcpInfo != null && (dhcpInfo.gateway != 0)) {
            return intToIp(dhcpInfo.gateway);
        }
        return null;
    }

    MaterialDialog loadingDialog;

    /**
     * The dialog is built once; later calls show that same dialog with their msg.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(msg);
            builder.progress(true, 0);
            loadingDialog = builder.build();
        }
        loadingDialog.setContent(msg);
        loadingDialog.show();
    }

    /**
     * Does nothing when no loading dialog has been built yet.
     */
    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Ids not listed do nothing. Music and key buttons send commands to the device, while the
        // split screen and navigation items only open another screen.
        switch (view.getId()) {
            case R.id.ll_open_app:
                showAppPicker();
                break;
            case R.id.iv_play:
                // 2013 pauses while playing, 2012 starts playback
                CmdCtrl cmdCtrl = new CmdCtrl(view.isSelected() ? CmdCtrlEnum.CMD_PLAY_PAUSE : CmdCtrlEnum.CMD_PLAY_PLAY, 0, "");
                NettyTcpClient.getInstance().sendMessage(cmdCtrl);
                break;
            case R.id.ll_split_screen:
                intent = new Intent(this, SplitScreeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_navi:
                intent = new Intent(this, DeviceNaviActivity.class);
                startActivity(intent);
                break;
            // Next and previous replies come back to handleMusicInfo, which refreshes the track
            // text.
            case R.id.iv_play_next:
                cmdCtrl = new CmdCtrl(CmdCtrlEnum.CMD_PLAY_NEXT, 0, "");
                NettyTcpClient.getInstance().sendMessage(cmdCtrl);
                break;
            case R.id.iv_play_prev:
                cmdCtrl = new CmdCtrl(CmdCtrlEnum.CMD_PLAY_PREV, 0, "");
                NettyTcpClient.getInstance().sendMessage(cmdCtrl);
                break;
            case R.id.iv_back_1:
                sendKeyCode(KeyEvent.KEYCODE_BACK);
                break;
            case R.id.iv_menu:
                sendKeyCode(KeyEvent.KEYCODE_MENU);
                break;
            case R.id.iv_home:
                sendKeyCode(KeyEvent.KEYCODE_HOME);
                break;
            case R.id.iv_light:
                showBrightnessPopup();
                break;
            case R.id.iv_volume:
                showVolumePopup();
                break;
        }
    }

    /**
     * The popup is built once and copies the volume bar's min, max and current value only at that
     * point. On release it sends a fresh volume command whose single entry carries just cur;
     * sbVolume itself is not updated here.
     */
    private void showVolumePopup() {
        if (volumePopup == null) {
            volumePopup = new VoicePopup(this);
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
                    CmdCtrl ctrl = new CmdCtrl(CmdCtrlEnum.CMD_VOLUME, 0, "");
                    ctrl.volumes = new ArrayList<>();
                    CmdCtrl.Volume volume = new CmdCtrl.Volume();
                    volume.cur = seekBar.getProgress();
                    ctrl.volumes.add(volume);
                    tcpClient.sendMessage(ctrl.toString());
                }
            });
        }
        volumePopup.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Built once from the brightness bar's range and value, like the volume popup. When the user
     * lets go, it sends a new brightness command with only cur set.
     */
    private void showBrightnessPopup() {
        if (brightnessPopup == null) {
            brightnessPopup = new LightPopup(this);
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
                    CmdCtrl ctrl = new CmdCtrl(CmdCtrlEnum.CMD_BRIGHTNESS, 0, "");
                    ctrl.brightness = new CmdCtrl.Brightness();
                    ctrl.brightness.cur = seekBar.getProgress();
                    tcpClient.sendMessage(ctrl.toString());
                }
            });
        }
        brightnessPopup.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shown when an established connection fails. Confirm asks ConnectionManager to reconnect this
     * activity; cancel closes it.
     */
    private void showDisconnectedDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.notice)
                .setMessage(R.string.device_disconnected)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConnectionManager.getInstance().reconnect(DeviceContrlActivity.this);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> finish())
                .show();
    }


    /**
     * Shown when the first connection attempt fails; it offers the same choice as the disconnect
     * dialog, reconnect or close.
     */
    private void showConnectErrorDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.notice)
                .setMessage(R.string.connect_device_error)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConnectionManager.getInstance().reconnect(DeviceContrlActivity.this);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> finish())
                .show();
    }

    /**
     * Built once around the shared appList and the select listener, then shown at the bottom of
     * the window on every call.
     */
    private void showAppPicker() {
        if (appPicker == null) {
            appPicker = new AppListPopup(this);
            appPicker.setAppList(appList);
            appPicker.setListener(appSelectListener);
        }
        appPicker.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
    }

}
