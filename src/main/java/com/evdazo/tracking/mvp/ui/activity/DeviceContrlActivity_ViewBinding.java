/*
 * Binds the device-control screen's widgets and click targets into DeviceContrlActivity and undoes
 * that binding in unbind. The constructor looks up each view by id in the given source view,
 * stores ten of them in the activity's fields, and attaches a debouncing click listener to eleven
 * of them. Every listener forwards to the activity's single onClick with the clicked view as its
 * only argument. unbind clears the activity fields and detaches the listeners, and may run only
 * once per binding.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.ui.view.AutoPlayGallery;

public class DeviceContrlActivity_ViewBinding implements Unbinder {
  private DeviceContrlActivity target;

  /**
   * Each of these fields keeps a clicked view after construction, because unbind must remove that
   * view's listener even where the activity has no field for it.
   */
  private View llNaviView;

  private View llOpenAppView;

  private View llSplitScreenView;

  private View ivPlayView;

  private View ivPlayPrevView;

  private View ivPlayNextView;

  private View ivMenuView;

  private View ivHomeView;

  private View ivBack1View;

  private View ivVolumeView;

  private View ivLightView;

  /**
   * Must run on the UI thread. Each lookup throws at once if the layout lacks the id, and the
   * description string names the field or method that needed it in that error.
   */
  @UiThread
  public DeviceContrlActivity_ViewBinding(final DeviceContrlActivity target, View source) {
    this.target = target;

    View view;
    // The two seek bars are only stored in the activity; no listener is attached here.
    target.sbVolume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'sbVolume'", AppCompatSeekBar.class);
    target.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sbBrightness'", AppCompatSeekBar.class);
    // This view serves both as the activity field and as a click target, so it is fetched untyped
    // once, then cast for the field and kept in llNaviView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_navi, "field 'llNavi' and method 'onClick'");
    target.llNavi = Utils.castView(view, R.id.ll_navi, "field 'llNavi'", LinearLayout.class);
    llNaviView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_app, "field 'llOpenApp' and method 'onClick'");
    target.llOpenApp = Utils.castView(view, R.id.ll_open_app, "field 'llOpenApp'", LinearLayout.class);
    llOpenAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_split_screen, "field 'llSplitScreen' and method 'onClick'");
    target.llSplitScreen = Utils.castView(view, R.id.ll_split_screen, "field 'llSplitScreen'", LinearLayout.class);
    llSplitScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The gallery and the direction icon are bound only as fields, with no click handling.
    target.mAutoPlayGallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'mAutoPlayGallery'", AutoPlayGallery.class);
    target.iv_ctrl_direct = Utils.findRequiredViewAsType(source, R.id.iv_ctrl_direct, "field 'iv_ctrl_direct'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    // iv_play is stored as a plain View, so it is assigned without the cast the LinearLayout
    // fields go through.
    target.iv_play = view;
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_music_name = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tv_music_name'", TextView.class);
    target.tv_music_album = Utils.findRequiredViewAsType(source, R.id.tv_music_album, "field 'tv_music_album'", TextView.class);
    // From here on the views have no field in the activity; they are only click targets, kept in
    // this class for unbind.
    view = Utils.findRequiredView(source, R.id.iv_play_prev, "method 'onClick'");
    ivPlayPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_next, "method 'onClick'");
    ivPlayNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onClick'");
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClick'");
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_1, "method 'onClick'");
    ivBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume, "method 'onClick'");
    ivVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light, "method 'onClick'");
    ivLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Marked CallSuper, so any subclass override has to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceContrlActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing on the
    // listener views below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target before the views keeps a repeat call on the exception path above.
    this.target = null;

    target.sbVolume = null;
    target.sbBrightness = null;
    target.llNavi = null;
    target.llOpenApp = null;
    target.llSplitScreen = null;
    target.mAutoPlayGallery = null;
    target.iv_ctrl_direct = null;
    target.iv_play = null;
    target.tv_music_name = null;
    target.tv_music_album = null;
    // Detaching each listener before dropping the reference stops the views from calling onClick
    // on the activity after unbind.
    llNaviView.setOnClickListener(null);
    llNaviView = null;
    llOpenAppView.setOnClickListener(null);
    llOpenAppView = null;
    llSplitScreenView.setOnClickListener(null);
    llSplitScreenView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivPlayPrevView.setOnClickListener(null);
    ivPlayPrevView = null;
    ivPlayNextView.setOnClickListener(null);
    ivPlayNextView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    ivBack1View.setOnClickListener(null);
    ivBack1View = null;
    ivVolumeView.setOnClickListener(null);
    ivVolumeView = null;
    ivLightView.setOnClickListener(null);
    ivLightView = null;
  }
}
