/*
 * Lets the user create or edit a circular geofence on a map, or view a collision location
 * read-only, depending on the intent extras passed to start. The map, the radius wheel and the
 * camera listener share the latitude, longitude and radius fields. Camera moves refresh the
 * coordinates, look up an address and redraw the circle. The wheel redraws the circle at a new
 * radius. save hands these fields to FencePresenter, which calls back through the FenceView
 * methods: showAddress for the address text and showSuccess after a successful save. The view
 * fields are filled by FenceActivity_ViewBinding.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.evdazo.atracking.R;
import com.evdazo.tracking.di.DaggerFenceComponent;
import com.evdazo.tracking.di.FenceComponent;
import com.evdazo.tracking.event.FenceChangedEvent;
import com.evdazo.tracking.contract.FenceView;
import com.evdazo.tracking.util.ProgressDialogs;
import com.evdazo.tracking.util.ToastUtils;
import com.evdazo.tracking.mvp.model.bean.CollisionLogBean;
import com.evdazo.tracking.mvp.model.bean.FenceBean;
import com.evdazo.tracking.mvp.model.bean.WarningFenceBean;
import com.evdazo.tracking.mvp.presenter.FencePresenter;
import com.evdazo.tracking.mvp.ui.fragment.GoogleMapView;
import com.evdazo.tracking.mvp.ui.fragment.MapControllerFactory;
import com.evdazo.tracking.widget.WheelView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import timber.log.Timber;

public class FenceActivity extends BaseActivity<FencePresenter> implements FenceView {
    private GoogleMapView mapFragment;
    private ProgressDialog loadingDialog;
    TextView mRightText;
    EditText mEtName;
    TextView mTvLocation;
    ImageView mIvMyLocation;
    TextView mTvCancel;
    TextView mTvConfirm;
    WheelView mWv;
    TextView mTvName;
    ImageView mIvCenter;
    LinearLayout mLlFenceArea;
    TextView mToolbarTitle;

    /**
     * Map center as last reported by the camera listener; both stay 0 until that listener fires,
     * and save sends whatever they hold.
     */
    private double latitude, longitude;
    /**
     * Radius in meters; the starting 100 matches the first wheel option, "100M".
     */
    private int radius = 100;
    private FenceBean fence;
    private CollisionLogBean collisionLog;
    /**
     * 0 selects the editable fence mode; any other value hides the name and area controls and sets
     * the collision toolbar title.
     */
    private byte pageType = 0;

    /**
     * Places the fence, the collision log and the page type into the intent; initData reads them
     * back under the same keys.
     */
    public static void start(Context context, FenceBean fence, CollisionLogBean collisionLog, byte pageType) {
        Intent intent = new Intent(context, FenceActivity.class);
        intent.putExtra("fence", fence);
        intent.putExtra("collisionLog", collisionLog);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    /**
     * A blank name stops the save with a toast; otherwise a null fence means a new fence is added,
     * and an existing one is updated under its id.
     */
    private void save() {
        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, getString(R.string.name_can_not_empty));
            return;
        }

        if (fence == null) {
            mPresenter.addFence(name, mTvLocation.getText().toString(), radius, latitude, longitude);
        } else {
            mPresenter.updateFence(fence.id, name, mTvLocation.getText().toString(), radius, latitude, longitude);
        }
    }

    @Override
    public void showSuccess() {
        // FenceListActivity subscribes to this event and reloads its list, then this screen
        // closes.
        EventBus.getDefault().post(new FenceChangedEvent());
        finish();
    }

    @Override
    public void showAddress(String address) {
        mTvLocation.setText(address);
    }

    @Override
    public void showFences(List<FenceBean> fences) {

    }

    @Override
    public void showFenceDeleted(int position) {

    }

    @Override
    public void showWarningFences(List<WarningFenceBean> fences) {
    }

    /**
     * Builds 20 meter options in steps of 50 (i = 0 gives "100M", i = 19 gives "1050M"), then four
     * kilometer options, 24 in total.
     */
    public List<String> getRadiusOptions() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 20; i++)
            items.add((100 + i * 50) + "M");

        items.add("3KM");
        items.add("5KM");
        items.add("10KM");
        items.add("15KM");

        return items;
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // fence is read as a Serializable and collisionLog as a Parcelable; either may be null,
        // and pageType defaults to 0.
        fence = (FenceBean) getIntent().getSerializableExtra("fence");
        collisionLog = getIntent().getParcelableExtra("collisionLog");
        pageType = getIntent().getByteExtra("pageType", (byte) 0);

        mapFragment = MapControllerFactory.create(R.id.map, getSupportFragmentManager());
        mapFragment.setZoom(15.0F);
        loadingDialog = ProgressDialogs.createBuilder(this).build();

        List<String> items = getRadiusOptions();
        // The wheel items are set before the map-ready callback, which looks up the fence's radius
        // in the same list.
        mWv.setItems(items);
        mWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String item) {
                Timber.d("index = " + position + ",item = " + item);
                // Turns a label into meters: "3KM" drops its last two characters and multiplies by
                // 1000 to get 3000, while "250M" drops one character to get 250.
                radius = item.contains("KM") ? Integer.parseInt(item.substring(0, item.length() - 2)) * 1000 : Integer.parseInt(item.substring(0, item.length() - 1));
                mapFragment.drawAccuracyCircle(latitude, longitude, radius);
            }
        });
        // Runs once the map is ready, so drawing and camera moves are not attempted before the map
        // can take them.
        mapFragment.setMapReadyCallback(() -> {
            if (fence != null) {
                mEtName.setText(fence.name);
                double lat = fence.latitude;
                double lng = fence.longitude;
                radius = fence.radius;
                mapFragment.drawAccuracyCircle(lat, lng, fence.radius);
                mapFragment.moveCamera(lat, lng);
                // Rebuilds the label from the saved radius: 5000 gives "5KM" and 250 gives "250M";
                // a radius with no matching label gives index -1.
                int index = items.indexOf(fence.radius >= 3000 ? fence.radius / 1000 + "KM" : fence.radius + "M");
                mWv.setSeletion(index);
            }

            if (collisionLog != null) {
                // A collision log shows its position as a device marker and fetches its address,
                // whatever the page type.
                mPresenter.fetchAddress(collisionLog.getLat(), collisionLog.getLng(), mapFragment);
                mapFragment.updateDeviceMarker(collisionLog.getLat(), collisionLog.getLng());
            }
        });

        if (pageType == 0) {
            // The location layer is enabled only when adding a new fence; editing starts at the
            // fence's saved position.
            mapFragment.setLocationEnabled(fence == null);
            mRightText.setVisibility(View.VISIBLE);
            // The name field gets the emoji filter only in edit mode.
            mEtName.setFilters(new InputFilter[]{
                    emojiFilter
            });
            // Each camera stop stores the new center, requests its address and redraws the circle
            // with the current radius.
            mapFragment.setCameraListener((lat, lng) -> {
                latitude = lat;
                longitude = lng;
                Timber.d("latitude = " + lat + ",longitude =` " + lng);
                mPresenter.fetchAddress(lat, lng, mapFragment);
                mapFragment.drawAccuracyCircle(latitude, longitude, radius);
            });
        } else {
            mTvName.setVisibility(View.GONE);
            mEtName.setVisibility(View.GONE);
            mIvCenter.setVisibility(View.GONE);
            mLlFenceArea.setVisibility(View.GONE);
        }
    }

    // Rejects input containing emoji or symbol characters
    InputFilter emojiFilter = new InputFilter() {
        // The filter rejects any input that matches one of these character ranges.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // If the inserted text has a match anywhere, returning "" drops the whole insertion;
            // returning null accepts it unchanged.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fence;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with the app component and this view, then injects
        // mPresenter.
        FenceComponent.Builder builder = DaggerFenceComponent.builder();
        builder.appComponent(appComponent);
        builder.view(this);
        builder.build().inject(this);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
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
    public void onStart() {
        super.onStart();
        // The title is set on every start from pageType, which initData has already read.
        mToolbarTitle.setText(pageType == 0 ? R.string.electronic_fence : R.string.collision_reminder);
    }

    /**
     * Called by the click listeners that FenceActivity_ViewBinding attaches to the location button
     * and the right-hand toolbar text.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_my_location:
                mapFragment.moveToCurrentLocation();
                break;
            case R.id.right_text:
                save();
                break;
        }
    }
}
