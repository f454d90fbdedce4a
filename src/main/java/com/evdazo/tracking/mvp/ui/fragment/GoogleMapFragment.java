/*
 * Wraps a child SupportMapFragment and implements GoogleMapView, so a presenter can move the
 * camera, draw a position marker, an accuracy circle and track polylines, and reverse-geocode
 * coordinates. initData requests the map. onMapReady stores the map, fires the map-ready callback,
 * installs camera-idle and marker-click listeners, and builds a location client; that client
 * connects once location permission is granted, and onConnected can then centre on the device.
 * Most drawing methods return early until the map exists. The marker, circle and route line are
 * kept in fields and reused across calls, and clear removes everything and resets them.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.Preconditions;
import com.evdazo.atracking.R;
import com.evdazo.tracking.di.DaggerGoogleMapComponent;
import com.evdazo.tracking.di.provider.GoogleMapModule;
import com.evdazo.tracking.contract.GoogleMapScreenView;
import com.evdazo.tracking.util.AppHelper;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.mvp.model.bean.GpsInfoBean;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.presenter.GoogleMapPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import timber.log.Timber;

public class GoogleMapFragment extends BaseFragment<GoogleMapPresenter> implements GoogleMapView,
    GoogleMapScreenView, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Built in onMapReady after googleMap is set, and connected only once location permission is
     * granted. It is null before the map is ready.
     */
    private GoogleApiClient apiClient;
    private Location lastLocation;
    private GoogleMap googleMap;
    /**
     * currentMarker, accuracyCircle and routeLine are reused between calls, so updates move
     * existing map objects instead of adding new ones. clear resets all three to null.
     */
    private Marker currentMarker;
    private Circle accuracyCircle;
    /**
     * The zoom used by every camera move except zoomToBounds and moveToCurrentLocation, which uses
     * 15.
     */
    private float zoomLevel = 12.0f;
    private Polyline routeLine;
    /**
     * Gates the last-location read in onConnected. When it is false, lastLocation keeps whatever
     * it held before.
     */
    private boolean locationEnabled;

    /**
     * Package-private so GoogleMapFragmentMembersInjector can set it. It is used for the location
     * client, the geocoder and the user session.
     */
    Application application;
    private BitmapDescriptor locationIcon;
    /**
     * The track last passed to drawTrack. updateCurrentPosition redraws the route from this list.
     */
    private List<GpsInfoBean> gpsList;
    private GoogleMapView.CameraPositionListener cameraListener;
    private GoogleMapView.MapReadyCallback mapReadyCallback;
    /**
     * callbackSet becomes true once setMapReadyCallback has run. hasMapReadyCallback reports only this, not
     * whether the map has loaded.
     */
    private boolean callbackSet;
    /**
     * Cleared the first time onConnected centres the camera on a location fix, so later
     * reconnections leave the camera where it is.
     */
    private boolean firstLocate = true;

    public static GoogleMapFragment newInstance() {
        return new GoogleMapFragment();
    }

    @Override
    public void moveCamera(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        if (googleMap != null)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
    }

    @Override
    public void drawAccuracyCircle(double lat, double lng, int radius) {
        if (googleMap == null) {
            return;
        }

        LatLng latLng = new LatLng(lat, lng);
        // One circle is reused: the first call creates it and later calls only move and resize it.
        // The radius is in metres. The fill alpha of 100 out of 255 keeps the map visible
        // underneath, and a stroke width of 0 removes the outline.
        if (accuracyCircle == null) {
            accuracyCircle = googleMap.addCircle(
                    new CircleOptions()
                            .center(latLng)
                            .radius(radius)
                            .fillColor(Color.argb(100, 0, 153, 204))
                            .strokeWidth(0.0f)
            );
        } else {
            accuracyCircle.setCenter(latLng);
            accuracyCircle.setRadius(radius);
        }
    }

    @Override
    public void setZoom(float zoom) {
        this.zoomLevel = zoom;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Timber.tag(TAG).d("onConnected");

        if (locationEnabled) {
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        }

        // There are three outcomes. A fix on the first connection centres the camera and reports
        // it, a fix on a later connection does nothing, and no fix reports the current camera
        // target instead.
        if (lastLocation != null) {
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

            if (googleMap != null && firstLocate) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
                if (cameraListener != null)
                    cameraListener.onCameraPositionChanged(lastLocation.getLatitude(), lastLocation.getLongitude());
                firstLocate = false;
            }
        } else {
            // googleMap is non-null here because apiClient, whose connection triggers this
            // callback, is built only in onMapReady after the map is stored.
            CameraPosition cameraPosition = googleMap.getCameraPosition();
            if (cameraListener != null)
                cameraListener.onCameraPositionChanged(cameraPosition.target.latitude, cameraPosition.target.longitude);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Timber.tag(TAG).d("onConnectionFailed");
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // The ready callback runs before the listeners below are installed and before location is
        // requested.
        if (mapReadyCallback != null) {
            mapReadyCallback.onMapReady();
        }

        // Reports the camera target each time a pan or zoom finishes, as long as a listener is
        // set.
        googleMap.setOnCameraIdleListener(() -> {
            Timber.d("OnCameraIdleListener");
            if (cameraListener != null) {
                LatLng latLng = googleMap.getCameraPosition().target;
                cameraListener.onCameraPositionChanged(latLng.latitude, latLng.longitude);
            }
        });

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Builds a navigation URI to the tapped marker in walking mode. If no maps app can
                // handle it, the maps app's store page opens instead. Returning true suppresses
                // the map's default marker handling.
                Uri gmmIntentUri = Uri.parse(String.format("google.navigation:q=%1$s,%2$s&mode=w", String.valueOf(marker.getPosition().latitude), String.valueOf(marker.getPosition().longitude)));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(AppHelper.getContext().getPackageManager()) != null) {
                    startActivity(mapIntent);
                } else {
                    Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
                    Intent intentStore = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intentStore);
                }

                return true;
            }
        });

        // The client is built with the application context rather than the fragment, and it
        // registers this fragment for both connection callbacks.
        GoogleApiClient.Builder builder =
                new GoogleApiClient.Builder(application);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        apiClient = builder.build();

        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            @SuppressLint("MissingPermission")
            public void onRequestPermissionSuccess() {
                // Connecting only after coarse and fine location are granted is what leads to
                // onConnected. The my-location dot is shown but its built-in button is hidden, and
                // moveToCurrentLocation offers the same move.
                apiClient.connect();
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {

            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

            }
        },new RxPermissions(this),ArmsUtils.obtainAppComponentFromContext(mContext).rxErrorHandler(),
            Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void updateCurrentPosition(GpsInfoBean data) {
        if (googleMap == null) {
            return;
        }

        // routeLine is null until a route has been drawn here or in drawTrack, and again after
        // clear. The first update draws the marker and the whole route from gpsList, then fits the
        // camera; later updates only move the marker. gpsList must already be set by drawTrack.
        if (routeLine == null) {
            if (locationIcon == null) {
                locationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.cur_location);
            }

            currentMarker = googleMap.addMarker(new MarkerOptions().position(new LatLng(data.latitude, data.longitude)).icon(locationIcon));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(data.latitude, data.longitude), zoomLevel));

            // Creates a PolylineOptions object to store the options for a polyline.
            // A polyline is a series of line segments that form a continuous line.
            List<LatLng> polylinePoints = new ArrayList<>();
            for (GpsInfoBean gpsInfoBean : gpsList) {
                polylinePoints.add(new LatLng(gpsInfoBean.latitude, gpsInfoBean.longitude));
            }

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.width(10f);

            polylineOptions.color(getResources().getColor(R.color.mainColor));
            polylineOptions.addAll(polylinePoints);

            routeLine = googleMap.addPolyline(polylineOptions);
            // Fitting the bounds replaces the move to data made above, so the final view shows the
            // whole route.
            zoomToBounds(polylinePoints);
        } else {
            // Later updates move the existing marker without touching the route or the camera.
            LatLng latLng = new LatLng(data.latitude, data.longitude);
            currentMarker.setPosition(latLng);
        }
    }

    @Override
    public void setCameraListener(GoogleMapView.CameraPositionListener listener) {
        this.cameraListener = listener;
    }

    @Override
    public void setMapReadyCallback(GoogleMapView.MapReadyCallback listener) {
        this.mapReadyCallback = listener;
        this.callbackSet = true;
    }

    @Override
    public void drawTrack(List<GpsInfoBean> locationList) {
        // The list is stored even when the map is not ready. Nothing is drawn then, but a later
        // updateCurrentPosition can still draw the route from it.
        this.gpsList = locationList;

        if (googleMap == null) {
            return;
        }

        if (locationIcon == null) {
            locationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.cur_location);
        }

        // The list must be non-empty, because get(0) throws on an empty one. Earlier markers and
        // lines stay on the map, since nothing is cleared first.
        currentMarker = googleMap.addMarker(new MarkerOptions().position(new LatLng(gpsList.get(0).latitude, gpsList.get(0).longitude)).icon(locationIcon));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gpsList.get(0).latitude, gpsList.get(0).longitude), zoomLevel));

        List<LatLng> polylinePoints = new ArrayList<>();
        for (GpsInfoBean gpsInfoBean : gpsList) {
            polylinePoints.add(new LatLng(gpsInfoBean.latitude, gpsInfoBean.longitude));
        }

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(10f);

        polylineOptions.color(getResources().getColor(R.color.mainColor));
        polylineOptions.addAll(polylinePoints);

        routeLine = googleMap.addPolyline(polylineOptions);
        zoomToBounds(polylinePoints);
    }

    @Override
    public void drawTrackFromSet(TreeSet<GpsInfoBean> locationSet) {
        if (googleMap == null) {
            return;
        }

        // Unlike drawTrack, this clears the map first and draws no marker. routeLine is not
        // stored, so it stays null after clear and the next updateCurrentPosition draws its own
        // route. An empty set makes first() throw NoSuchElementException.
        clear();
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationSet.first().latitude, locationSet.first().longitude), zoomLevel));

        List<LatLng> polylinePoints = new ArrayList<>();
        // Points follow the TreeSet's ordering, and the line is 12 wide, against 10 in drawTrack.
        for (GpsInfoBean gpsInfoBean : locationSet) {
            polylinePoints.add(new LatLng(gpsInfoBean.latitude, gpsInfoBean.longitude));
        }

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.mainColor));
        polylineOptions.width(12f);
        polylineOptions.addAll(polylinePoints);
        googleMap.addPolyline(polylineOptions);

        zoomToBounds(polylinePoints);
    }

    @Override
    public Observable<String> reverseGeocode(double lat, double lng) {
        // The geocoder lookup is blocking and runs on whichever thread subscribes, at the moment
        // it subscribes. It emits one string.
        return Observable.create(e -> {
            Geocoder geocoder = new Geocoder(application);
            StringBuilder builder = new StringBuilder();
            try {
                List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
                if (addressList != null && !addressList.isEmpty()) {
                    Address address = addressList.get(0);
                    for (int i = 0; i < address.getMaxAddressLineIndex() + 1; i++) {
                        builder.append(i == 0 ? address.getAddressLine(i) : ("\n" + address.getAddressLine(i)));
                    }
                }
            } catch (IOException error) {
                error.printStackTrace();
            }

            e.onNext(builder.toString());
        });
    }

    public void zoomToBounds(List<LatLng> locations) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng loc : locations) {
            builder.include(loc);
        }
        // The screen width and height are passed as the map size, so the bounds can be applied
        // before layout; the padding is 2 px. An empty list makes the builder throw, and this
        // method assumes the map is ready.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), DeviceUtils.getScreenWidth(mContext),
            DeviceUtils.getScreenHeight(mContext), 2));
    }

    @Override
    public void setLocationEnabled(boolean enabled) {
        this.locationEnabled = enabled;
    }

    @Override
    public void updateDeviceMarker(double lat, double lng) {
        if (googleMap == null) return;

        LatLng latLng = new LatLng(lat, lng);

        UserInfoBean userInfo = UserSession.getUserInfo(application);
        if (userInfo == null) return;
        String markerTitle;
        // A longer ID is cut to its last six characters, so ABCD123456 gives Device_123456. IDs of
        // six characters or fewer are used whole.
        if (userInfo.deviceId.length() > 6) {
            markerTitle = "Device_" + userInfo.deviceId.substring(userInfo.deviceId.length() - 6);
        } else {
            markerTitle = "Device_" + userInfo.deviceId;
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        // The title is set only when the marker is created. Moving an existing marker, including
        // one left by drawTrack, keeps its old title.
        if (currentMarker == null) {
            currentMarker = googleMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.cur_location)).title(markerTitle));
        } else {
            currentMarker.setPosition(latLng);
        }
    }

    @Override
    public void clear() {
        if (googleMap != null) {
            googleMap.clear();
        }
        // The references are reset even when the map is null, so the next draw creates fresh
        // objects and updateCurrentPosition redraws the route.
        currentMarker = null;
        accuracyCircle = null;
        routeLine = null;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // A suspended connection is reconnected right away.
        apiClient.connect();
    }

    @Override
    public boolean hasMapReadyCallback() {
        return this.callbackSet;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws before any snackbar is shown.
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
    }

    @Override
    public void onDestroy() {
        // Disconnects only a client that was built and is connected, and does so before the
        // superclass tears down.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }

        super.onDestroy();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The layout from initView must contain a SupportMapFragment with id map. onMapReady is
        // called back once the map is ready.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
            .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_google_map, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the component with a module that wraps this fragment, then injects it.
        // application stays null unless injection sets it.
        DaggerGoogleMapComponent
            .builder()
            .appComponent(appComponent)
            .googleMapModule(new GoogleMapModule(this))
            .build()
            .inject(this);
    }

    @Override
    public void moveToCurrentLocation() {
        // apiClient is non-null whenever googleMap is set, since both are assigned in onMapReady.
        // The move uses zoom 15 rather than zoomLevel and does not change firstLocate.
        if(googleMap != null && apiClient.isConnected()) {
            this.lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (lastLocation != null) {
                LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                if (googleMap != null)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
            }
        }
    }
}
