/*
 * Picks a destination on a Google map and sends a navigation command to the device over the shared
 * TCP client. A destination comes from the Places autocomplete box or a map tap; either way it
 * sets selectedLatLng, moves the single marker and shows the bottom bar. Once location permission
 * is granted, the GoogleApiClient connects and onConnected saves the last known location. The
 * navigate button sends that location and the destination as a CMD_NAVI command and shows a
 * loading dialog. The loading dialog stays up until onMessage receives a CMD_NAVI reply.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evdazo.atracking.R;
import com.evdazo.tracking.socket.CarSmartServiceMessageHandler;
import com.evdazo.tracking.socket.CmdCtrl;
import com.evdazo.tracking.socket.CmdCtrlEnum;
import com.evdazo.tracking.socket.CmdInfo;
import com.evdazo.tracking.socket.NettyTcpClient;
import com.evdazo.tracking.util.ToastUtils;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.List;
import timber.log.Timber;

public class DeviceNaviActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, CarSmartServiceMessageHandler.MessageListener {
    @BindView(R.id.et_search)
    AppCompatEditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.tv_navi)
    TextView tv_navi;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    private GoogleMap googleMap;
    private GoogleApiClient apiClient;
    /**
     * The destination; set by a place choice or a map tap and read by startNavi and
     * updateLocationMarker.
     */
    private LatLng selectedLatLng;
    private Application mApplication;
    private MaterialDialog loadingDialog;
    /**
     * Set only in onConnected; stays null until permission is granted and the client has
     * connected, which blocks startNavi.
     */
    private Location lastLocation;
    private Marker locationMarker;
    /**
     * Shared singleton connection; replies do not come back through it but through the
     * CarSmartServiceMessageHandler listener.
     */
    private NettyTcpClient tcpClient;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_device_navi;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mApplication = getApplication();

        // Places is initialized only once per process, with the maps key from resources.
        if (!Places.isInitialized()) {
            Places.initialize(this, getString(R.string.google_maps_key));
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map is delivered later to onMapReady, so googleMap may still be null when the first
        // place is chosen.
        mapFragment.getMapAsync(this);
        tcpClient = NettyTcpClient.getInstance();
        // Registers this screen for device replies; onDestroy removes it.
        CarSmartServiceMessageHandler.getInstance().registerMessageListener(this);
        // Initialize the AutocompleteSupportFragment.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        // LAT_LNG has to be requested, or the chosen place has no coordinates and onPlaceSelected
        // returns early.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.NAME, Place.Field.LAT_LNG));

        // Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(@NonNull Place place) {
                Timber.d("Place: " + place.getName() + ", " + place.getId());
                if (place.getLatLng() == null) {
                    return;
                }
                selectedLatLng = place.getLatLng();
                // Without a ready map the destination is still saved, but the camera and marker
                // are not updated.
                if (googleMap != null) {
                    // Zoom 16 matches the zoom onConnected uses for the user's own position.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 16.0F));
                    updateLocationMarker();
                }
                // The bottom bar, with its navigate and cancel buttons, appears for every place
                // that has coordinates.
                ll_bottom.setVisibility(View.VISIBLE);
            }


            @Override
            public void onError(@NonNull Status status) {
                Timber.d("An error occurred: " + status);
            }
        });
        Places.createClient(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel only hides the bar; selectedLatLng and the marker remain.
                ll_bottom.setVisibility(View.GONE);
                break;
            case R.id.iv_clear:
                et_search.setText("");
                break;
            case R.id.tv_navi:
                startNavi();
                break;
            default:
        }
    }

    private void startNavi() {
        // Navigation needs the device's last known position, so nothing is sent before onConnected
        // has stored one.
        if (lastLocation == null) {
            ToastUtils.showToast(this, getString(R.string.request_location_fail));
            return;
        }
        // The dialog stays up until a CMD_NAVI reply reaches onMessage.
        showLoading(getString(R.string.start_navi));
        CmdCtrl cmdCtrl = new CmdCtrl(CmdCtrlEnum.CMD_NAVI, 0, "");
        cmdCtrl.cmdInfo = new CmdInfo();
        cmdCtrl.cmdInfo.naviInfo = new CmdInfo.NaviInfo();
        // The command carries the destination in point and the current position in location.
        cmdCtrl.cmdInfo.naviInfo.point = selectedLatLng;
        cmdCtrl.cmdInfo.naviInfo.location = lastLocation == null ? null : new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        // The command is sent as the text CmdCtrl.toString produces.
        tcpClient.sendMessage(cmdCtrl.toString());
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Turns on the my-location button and zoom controls for the map.
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);

        // The client is built with the application context, with this activity as its callback
        // target, but it connects only after permission is granted.
        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient
                .Builder(mApplication);
        apiClientBuilder.addConnectionCallbacks(this);
        apiClientBuilder.addOnConnectionFailedListener(this);
        apiClientBuilder.addApi(LocationServices.API);
        apiClient = apiClientBuilder.build();
        // A tap anywhere on the map sets the destination just as a place choice does.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                selectedLatLng = latLng;
                updateLocationMarker();
                ll_bottom.setVisibility(View.VISIBLE);
            }
        });
        // Asks for both coarse and fine location; only success leads to a connection and a current
        // position.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onRequestPermissionSuccess() {
                        // connect leads to onConnected, which loads lastLocation.
                        apiClient.connect();
                        googleMap.setMyLocationEnabled(true);
                        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    }

                    @Override
                    public void onRequestPermissionFailure(@NonNull List<String> permissions) {

                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(@NonNull List<String> permissions) {

                    }
                }, new RxPermissions(this),
                ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler(),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Keeps one destination marker: the first call adds it with the location icon, and later calls
     * just move it. The map has to be ready.
     */
    private void updateLocationMarker() {
        if (locationMarker == null) {
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.location);
            locationMarker = googleMap.addMarker(
                    new MarkerOptions()
                            .position(selectedLatLng)
                            .icon(icon));
        } else {
            locationMarker.setPosition(selectedLatLng);
        }
    }

    public void showLoading(String text) {
        // The dialog is built on the first call and reused, so its content stays the text passed
        // that first time; later calls only show it again.
        if (loadingDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(text);
            builder.progress(true, 0);
            loadingDialog = builder.build();
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open loading dialog and disconnects the location client, if one was built,
        // before the activity goes away.
        hideLoading();
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onDestroy();
        CarSmartServiceMessageHandler.getInstance().unRegisterMessageListener(this);
    }

    @Override
    public void onMessage(CmdCtrl cmdCtrl) {
        // Replies for other commands are ignored here.
        if (cmdCtrl.cmd == CmdCtrlEnum.CMD_NAVI) {
            hideLoading();
            // A cmdResult of 0 shows the success text; any other value shows the message the reply
            // carries.
            ToastUtils.showToast(this, cmdCtrl.cmdResult== 0 ? getString(R.string.navi_success) : cmdCtrl.msg);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        //获取当前的位置
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (lastLocation != null) {
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            if (googleMap != null) {
                // Moves the camera at once to the user's position at zoom 16.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16.0F);
                googleMap.moveCamera(cameraUpdate);
            }
        }else {
            googleMap.stopAnimation();
        }


    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects after any suspension, whatever the cause.
        apiClient.connect();
    }
}
