/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each view by id in
 * source, stores it in the fragment's fields, and installs click listeners that call the
 * fragment's handlers. Each clickable view is also kept here so that unbind can remove its
 * listener later. unbind then clears the fragment's fields and these references; it may be called
 * only once, and a second call throws.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how unbind detects that bindings were already cleared.
   */
  private MineFragment target;

  /**
   * These private references to the clickable views exist only so that unbind can remove their
   * listeners.
   */
  private View viewProfile;

  private View viewTrack;

  private View viewBindDevice;

  private View viewMyShare;

  private View viewElectronicFence;

  private View viewFenceInfo;

  private View viewAbout;

  private View viewCollisionLog;

  private View viewServicePackage;

  private View viewBankCard;

  private View viewVideoCaptureDuration;

  /**
   * Must run on the UI thread. findRequiredView throws IllegalStateException naming the field or
   * method when the id is absent from source, and castView throws when the view has another type,
   * so the layout must contain every id below.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'mIvProfile' and method 'onProfileClick'");
    target.mIvProfile = Utils.castView(view, R.id.iv_profile, "field 'mIvProfile'", ImageView.class);
    viewProfile = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables after a previous
    // click, which keeps a double tap from firing a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_track, "field 'mRlTrack' and method 'onTrackClick'");
    target.mRlTrack = Utils.castView(view, R.id.rl_track, "field 'mRlTrack'", RelativeLayout.class);
    viewTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_device, "field 'mRlBindDevice' and method 'onBindDeviceClick'");
    target.mRlBindDevice = Utils.castView(view, R.id.rl_bind_device, "field 'mRlBindDevice'", RelativeLayout.class);
    viewBindDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindDeviceClick();
      }
    });
    target.mLlFenceInfo = Utils.findRequiredViewAsType(source, R.id.ll_fence_info, "field 'mLlFenceInfo'", LinearLayout.class);
    target.mLlCollisionLog = Utils.findRequiredViewAsType(source, R.id.ll_collision_log, "field 'mLlCollisionLog'", LinearLayout.class);
    target.mTvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'mTvDeviceId'", TextView.class);
    target.mTvVideoCaptureTime = Utils.findRequiredViewAsType(source, R.id.tv_video_capture_time, "field 'mTvVideoCaptureTime'", TextView.class);
    // These rows share onClick and pass the clicked view along, so the fragment tells them apart
    // by id; the switch in onClick decides what each row does.
    view = Utils.findRequiredView(source, R.id.rl_my_share, "method 'onClick'");
    viewMyShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_electronic_fence, "method 'onClick'");
    viewElectronicFence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fence_info, "method 'onClick'");
    viewFenceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collision_log, "method 'onClick'");
    viewCollisionLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_package, "method 'onClick'");
    viewServicePackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "method 'onClick'");
    viewBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_capture_duration, "method 'onClick'");
    viewVideoCaptureDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Reads target into a local before clearing the field, so the fragment's fields can still be
    // nulled through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProfile = null;
    target.mTvUsername = null;
    target.mRlTrack = null;
    target.mRlBindDevice = null;
    target.mLlFenceInfo = null;
    target.mLlCollisionLog = null;
    target.mTvDeviceId = null;
    target.mTvVideoCaptureTime = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // fragment no longer calls into it.
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewTrack.setOnClickListener(null);
    viewTrack = null;
    viewBindDevice.setOnClickListener(null);
    viewBindDevice = null;
    viewMyShare.setOnClickListener(null);
    viewMyShare = null;
    viewElectronicFence.setOnClickListener(null);
    viewElectronicFence = null;
    viewFenceInfo.setOnClickListener(null);
    viewFenceInfo = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewCollisionLog.setOnClickListener(null);
    viewCollisionLog = null;
    viewServicePackage.setOnClickListener(null);
    viewServicePackage = null;
    viewBankCard.setOnClickListener(null);
    viewBankCard = null;
    viewVideoCaptureDuration.setOnClickListener(null);
    viewVideoCaptureDuration = null;
  }
}
