/*
 * Connects a MonitoringActivity to the views of its inflated layout. The constructor looks up
 * thirteen views by id and stores each in a field of the activity. It also attaches click handlers
 * to the fullscreen and picture-in-picture icons, which call onFulScreenClick and switchPip.
 * unbind reverses this by nulling the activity's fields and detaching both listeners, and it may
 * run only once.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

public class MonitoringActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private MonitoringActivity target;

  /**
   * Kept so unbind can still reach the fullscreen icon and remove its listener after the
   * activity's own field has been nulled.
   */
  private View fullscreenView;

  /**
   * Same role as fullscreenView, for the picture-in-picture icon.
   */
  private View pipView;

  @UiThread
  public MonitoringActivity_ViewBinding(final MonitoringActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing or the view has
    // another type. A layout change therefore fails at bind time rather than later.
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fullscreen, "field 'ivFullscreen' and method 'onFulScreenClick'");
    target.ivFullscreen = Utils.castView(view, R.id.iv_fullscreen, "field 'ivFullscreen'", ImageView.class);
    fullscreenView = view;
    // ButterKnife's debouncing listener drops further taps until the main thread has run its
    // re-enable step, so a fast double tap calls onFulScreenClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFulScreenClick();
      }
    });
    target.mRemoteTextureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'mRemoteTextureView'", TextureView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pip, "field 'mIvPip' and method 'switchPip'");
    target.mIvPip = Utils.castView(view, R.id.iv_pip, "field 'mIvPip'", ImageView.class);
    pipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchPip();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvNetSpeed = Utils.findRequiredViewAsType(source, R.id.tv_net_speed, "field 'tvNetSpeed'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitoringActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlVideo = null;
    target.map = null;
    target.ivFullscreen = null;
    target.mRemoteTextureView = null;
    target.toolbar = null;
    target.mIvBack = null;
    target.mIvPip = null;
    target.tvTime = null;
    target.tvWeek = null;
    target.tvNetSpeed = null;
    target.tvDeviceId = null;
    target.llTop = null;
    target.llBottom = null;

    // The anonymous listeners capture the activity, so they are detached along with the fields.
    fullscreenView.setOnClickListener(null);
    fullscreenView = null;
    pipView.setOnClickListener(null);
    pipView = null;
  }
}
