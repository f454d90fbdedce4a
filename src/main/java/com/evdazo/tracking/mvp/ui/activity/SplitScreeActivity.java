/*
 * Lets the user pick a left and a right app from the apps that support split screen, then sends
 * open or close split-screen commands for that pair through the shared NettyTcpClient. Taps reach
 * onClick, which opens the picker, swaps the two apps or toggles split. sendSplitCommand shows a
 * loading dialog and sends a CmdCtrl that carries both apps. The device reply comes back through
 * onMessage, which is registered in initData and removed in onDestroy. On a zero cmdResult,
 * onMessage sets the shared flag through setSplitState, and refreshViews then redraws the screen
 * from that flag and the two app fields.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.view.popup.AppListPopup;
import com.evdazo.tracking.mvp.ui.fragment.WifiFragment;
import com.evdazo.tracking.socket.AppInfo;
import com.evdazo.tracking.socket.CarSmartServiceMessageHandler;
import com.evdazo.tracking.socket.CmdCtrl;
import com.evdazo.tracking.socket.CmdCtrlEnum;
import com.evdazo.tracking.socket.NettyTcpClient;
import com.evdazo.tracking.socket.WifiContacts;
import com.evdazo.tracking.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking two apps and asking the device, through the socket client, to open or close
 * split screen with them. The split state is the static DeviceContrlActivity.splitScreenOpen flag,
 * so it is shared with that screen. This screen changes it only after the device replies.
 */
public class SplitScreeActivity extends BaseActivity implements View.OnClickListener , CarSmartServiceMessageHandler.MessageListener {


    /**
     * SplitScreeActivity_ViewBinding assigns these view fields and sets them back to null in its
     * unbind().
     */
    ImageView iv_split_demo;
    TextView tv_split_screen;
    LinearLayout ll_app_left;
    LinearLayout ll_app_right;

    /**
     * Each slot shows either the add icon when it is empty, or the app icon and the switch icon
     * when an app is set, as refreshViews decides.
     */
    ImageView iv_app_left_add;
    ImageView iv_icon_app_left;
    ImageView iv_switch_app_left;

    ImageView iv_app_right_add;
    ImageView iv_icon_app_right;
    ImageView iv_switch_app_right;

    ImageView iv_switch_app;

    /**
     * Taken from the singleton when the activity is constructed, so every split command goes
     * through the same client instance.
     */
    NettyTcpClient nettyClient = NettyTcpClient.getInstance();



    /**
     * Either side may be null. The picker keeps the two sides from holding equal apps, and an open
     * command needs both of them to be set.
     */
    private AppInfo leftApp;
    private AppInfo rightApp;

    /**
     * Created on the first showAppPicker call and reused after that, so its app list is built only
     * once.
     */
    AppListPopup appPicker;
    /**
     * Created on the first showLoadingWithMessage call and reused; each call replaces its text.
     */
    private MaterialDialog loadingDialog;

    /**
     * Called from onMessage after the device confirms a command. The redraw is posted with
     * runOnUiThread so views are touched on the UI thread, whichever thread delivered the reply.
     */
    private void setSplitState(boolean open){
        if(open) {
            DeviceContrlActivity.splitScreenOpen = true;
        }else {
            DeviceContrlActivity.splitScreenOpen = false;
        }
        runOnUiThread(() -> {
            refreshViews();
        });
    }

    /**
     * left selects the slot to fill: true fills the left slot and false fills the right slot.
     */
    private void showAppPicker(boolean left) {
        if(appPicker == null) {
            appPicker = new AppListPopup(this);
            List<AppInfo> apps = new ArrayList<>();
            // Only apps with supportSplit are offered, taken from WifiFragment.appList when the
            // popup is first built. Later changes to that list do not reach an existing popup.
            for(AppInfo app : WifiFragment.appList) {
                if(app.supportSplit) {
                    apps.add(app);
                }
            }
            appPicker.setAppList(apps);
        }
        // The listener is set again on every call, so the captured left flag matches the slot that
        // was just tapped.
        appPicker.setListener(new AppListPopup.OnAppSelectListener() {
            @Override
            public void onAppSelected(AppInfo app) {
                // An app that already sits in the other slot is moved rather than copied. For
                // example, with left A and right B, picking B for the left slot clears right and
                // sets left to B.
                if(left) {
                    if(app.equals(rightApp)) {
                        rightApp = null;
                    }
                    leftApp = app;
                } else {
                    if(app.equals(leftApp)) {
                        leftApp = null;
                    }
                    rightApp = app;
                }
                // While split is open, a complete pair is sent again as an open command, and the
                // redraw waits for the device reply through setSplitState. While split is closed,
                // only the views are redrawn.
                if(DeviceContrlActivity.splitScreenOpen) {
                    if(leftApp != null && rightApp != null) {
                        sendSplitCommand(true);
                    }
                } else {
                    refreshViews();
                }

                appPicker.dismiss();
            }
        });
        appPicker.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.BOTTOM,0,0);
    }

    /**
     * The both-apps check applies only to open. A close command is sent with whatever the two
     * fields hold.
     */
    private void sendSplitCommand(boolean open) {
        if(open && (leftApp == null || rightApp == null)) {
            ToastUtils.showToast(this, getString(R.string.please_select_app));
            return;
        }

        // The dialog stays up until onMessage receives a non-null message.
        showLoadingWithMessage(open ? getString(R.string.on_open_split) : getString(R.string.on_close_split));
        // 2010: 开启分屏, 2011: 关闭分屏
        CmdCtrl ctrl = new CmdCtrl(open ? CmdCtrlEnum.CMD_OPEN_SPLIT_SCREEN : CmdCtrlEnum.CMD_CLOSE_SPLIT_SCREEN, 0, "");
        // The list always has two entries, left first and then right, so the order of the entries
        // tells the device the side of each app.
        ctrl.apps = new ArrayList<>();
        ctrl.apps.add(leftApp);
        ctrl.apps.add(rightApp);

        // Only the message is sent here. splitScreenOpen changes later, in onMessage, and only
        // when the reply reports success.
        nettyClient.sendMessage(ctrl.toString());
    }

    /**
     * Draws every view from splitScreenOpen, leftApp and rightApp alone, so it can be called after
     * any change.
     */
    private void refreshViews() {
        iv_split_demo.setSelected(DeviceContrlActivity.splitScreenOpen);
        tv_split_screen.setSelected(DeviceContrlActivity.splitScreenOpen);
        tv_split_screen.setText(DeviceContrlActivity.splitScreenOpen ? R.string.close_split : R.string.split_screen);


        if(leftApp != null) {
            iv_app_left_add.setVisibility(View.GONE);
            iv_icon_app_left.setVisibility(View.VISIBLE);
            // The thumbnail URL is URL_APP_THUMB followed directly by the package name.
            ImageLoader.getInstance().displayImage(WifiContacts.URL_APP_THUMB + leftApp.packageName, iv_icon_app_left);
            iv_switch_app_left.setVisibility(View.VISIBLE);
        } else {
            iv_app_left_add.setVisibility(View.VISIBLE);
            iv_icon_app_left.setVisibility(View.GONE);
            iv_switch_app_left.setVisibility(View.GONE);
        }

        if(rightApp != null) {
            iv_app_right_add.setVisibility(View.GONE);
            iv_icon_app_right.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(WifiContacts.URL_APP_THUMB + rightApp.packageName, iv_icon_app_right);
            iv_switch_app_right.setVisibility(View.VISIBLE);
        } else {
            iv_app_right_add.setVisibility(View.VISIBLE);
            iv_icon_app_right.setVisibility(View.GONE);
            iv_switch_app_right.setVisibility(View.GONE);
        }

        // Swapping is allowed only when both slots hold an app.
        iv_switch_app.setEnabled(leftApp != null && rightApp != null);

    }

    /**
     * The views are redrawn at once. If split is open, the swapped pair is also sent, so with left
     * A and right B the screen shows B and A and an open command carries [B, A].
     */
    private void swapApps() {
        AppInfo temp = leftApp;
        leftApp = rightApp;
        rightApp = temp;
        refreshViews();

        if(DeviceContrlActivity.splitScreenOpen) {
            sendSplitCommand(true);
        }
    }

    /**
     * The builder's content is used only the first time the dialog is built. setContent applies
     * the message on every later call.
     */
    public void showLoadingWithMessage(String message) {
        if(loadingDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(message);
            builder.progress(true, 0);
            loadingDialog = builder.build();
        }
        loadingDialog.setContent(message);
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog has never been created.
     */
    public void hideLoading() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Registered before any command can be sent, so that every reply reaches onMessage.
        // onDestroy removes the listener.
        CarSmartServiceMessageHandler.getInstance().registerMessageListener(this);
        setTitle(R.string.split_screen);

        // The first app in DeviceContrlActivity.appList whose isOpen is set becomes the left app.
        // The right slot starts empty.
        for(AppInfo app : DeviceContrlActivity.appList) {
            if(app.isOpen) {
                leftApp = app;
                break;
            }
        }

        // Draws the starting state before any user input.
        refreshViews();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout whose view ids SplitScreeActivity_ViewBinding looks up.
        return R.layout.activity_split_screen;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_split_screen:
                // Toggles split: while splitScreenOpen is true this sends close, otherwise it
                // sends open.
                sendSplitCommand(!DeviceContrlActivity.splitScreenOpen);
                break;
            case R.id.ll_app_left:
                showAppPicker(true);
                break;
            case R.id.ll_app_right:
                showAppPicker(false);
                break;
            case R.id.iv_switch_app:
                swapApps();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the handler from calling onMessage on this activity once it is destroyed.
        CarSmartServiceMessageHandler.getInstance().unRegisterMessageListener(this);
    }

    @Override
    public void onMessage(CmdCtrl result) {
        // A null message is ignored, and the loading dialog stays up.
        if(result == null) {
            return;
        }
        // Every non-null message closes the dialog, including messages whose cmd is neither of the
        // two split commands.
        hideLoading();
        switch (result.cmd) {
            case CmdCtrlEnum.CMD_OPEN_SPLIT_SCREEN:
                // A cmdResult of 0 means success. Any other value shows result.msg and leaves the
                // flag unchanged.
                if(result.cmdResult == 0) {
                    setSplitState(true);
                } else {
                    ToastUtils.showToast(this, result.msg);
                }
                break;
            case CmdCtrlEnum.CMD_CLOSE_SPLIT_SCREEN:
                if(result.cmdResult == 0) {
                    setSplitState(false);
                } else {
                    ToastUtils.showToast(this, result.msg);
                }
                break;
        }
    }

    /**
     * Left empty, because this screen uses no injected presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }
}
