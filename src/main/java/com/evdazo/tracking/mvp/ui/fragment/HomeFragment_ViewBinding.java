/*
 * Binds the home screen's views to fields of a HomeFragment and sends clicks on eleven of them to
 * its onClick method. The constructor looks up each view by resource id in the given root view and
 * assigns it to the fragment. For clickable views it also keeps the view in a private field and
 * attaches a debouncing listener. unbind reverses this: it clears every fragment field, detaches
 * each stored listener, and can be called only once per binding. The constructor must run first,
 * and unbind must come after it.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.ui.view.AutoPlayGallery;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, so a null value means the bindings have already
   * been cleared.
   */
  private HomeFragment target;

  /**
   * This and the ten View fields below hold only the clickable views, so that unbind can remove
   * their listeners later; the fragment's own fields are cleared separately.
   */
  private View viewSnapPicture;

  private View viewSnapVideo;

  private View viewMonitor;

  private View viewCarPosition;

  private View viewLocalAlbum;

  private View viewRightImg;

  private View viewDeviceBind;

  private View viewOssFile;

  private View viewTravelingTrack;

  private View viewInfoNotice;

  private View viewDeviceControl;

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws at once, and
   * the quoted description names the field or method in that error, so the layout must contain all
   * of these ids.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields take one typed lookup; views that also get a click handler are first found as a
    // View, then cast, so the same instance can be stored for unbind.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvOfflineNote = Utils.findRequiredViewAsType(source, R.id.tv_offline_note, "field 'mTvOfflineNote'", TextView.class);
    // The description names both the field and 'onClick' because this single view is used for
    // both.
    view = Utils.findRequiredView(source, R.id.ll_snap_picture, "field 'mLlSnapPicture' and method 'onClick'");
    target.mLlSnapPicture = Utils.castView(view, R.id.ll_snap_picture, "field 'mLlSnapPicture'", LinearLayout.class);
    viewSnapPicture = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the eleven listeners calls this same method and passes the tapped view as p0;
        // that view is the only thing that tells the sources apart.
        target.onClick(p0);
      }
    });
    target.mIvSnapPicture = Utils.findRequiredViewAsType(source, R.id.iv_snap_picture, "field 'mIvSnapPicture'", ImageView.class);
    target.mTvSnapCapture = Utils.findRequiredViewAsType(source, R.id.tv_snap_picture, "field 'mTvSnapCapture'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_snap_video, "field 'mLlSnapVideo' and method 'onClick'");
    target.mLlSnapVideo = Utils.castView(view, R.id.ll_snap_video, "field 'mLlSnapVideo'", LinearLayout.class);
    viewSnapVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSnapVideo = Utils.findRequiredViewAsType(source, R.id.iv_snap_video, "field 'mIvSnapVideo'", ImageView.class);
    target.mTvSnapVideo = Utils.findRequiredViewAsType(source, R.id.tv_snap_video, "field 'mTvSnapVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_monitor, "field 'mLlMonitor' and method 'onClick'");
    target.mLlMonitor = Utils.castView(view, R.id.ll_monitor, "field 'mLlMonitor'", LinearLayout.class);
    viewMonitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvMonitor = Utils.findRequiredViewAsType(source, R.id.iv_monitor, "field 'mIvMonitor'", ImageView.class);
    target.mTvMonitor = Utils.findRequiredViewAsType(source, R.id.tv_monitor, "field 'mTvMonitor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_position, "field 'mLlCarPostion' and method 'onClick'");
    target.mLlCarPostion = Utils.castView(view, R.id.ll_car_position, "field 'mLlCarPostion'", LinearLayout.class);
    viewCarPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvCarPostion = Utils.findRequiredViewAsType(source, R.id.iv_car_position, "field 'mIvCarPostion'", ImageView.class);
    target.mTvCarPostion = Utils.findRequiredViewAsType(source, R.id.tv_car_position, "field 'mTvCarPostion'", TextView.class);
    // This id is cast to RelativeLayout, not LinearLayout, so the layout element must stay a
    // RelativeLayout or the cast throws.
    view = Utils.findRequiredView(source, R.id.rl_local_album, "field 'mLlLocalAlbum' and method 'onClick'");
    target.mLlLocalAlbum = Utils.castView(view, R.id.rl_local_album, "field 'mLlLocalAlbum'", RelativeLayout.class);
    viewLocalAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvLocalAlbum = Utils.findRequiredViewAsType(source, R.id.iv_local_album, "field 'mIvLocalAlbum'", ImageView.class);
    target.mTvLocalAlbum = Utils.findRequiredViewAsType(source, R.id.tv_local_album, "field 'mTvLocalAlbum'", TextView.class);
    // AutoPlayGallery is this program's own view class and is bound like any other typed field.
    target.mAutoPlayGallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'mAutoPlayGallery'", AutoPlayGallery.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'mIvRightImg' and method 'onClick'");
    target.mIvRightImg = Utils.castView(view, R.id.right_img, "field 'mIvRightImg'", ImageView.class);
    viewRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNewFileNum = Utils.findRequiredViewAsType(source, R.id.tv_new_file_num, "field 'mTvNewFileNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_bind, "field 'mllDeviceBind' and method 'onClick'");
    target.mllDeviceBind = Utils.castView(view, R.id.ll_device_bind, "field 'mllDeviceBind'", LinearLayout.class);
    viewDeviceBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRvDeviceList'", RecyclerView.class);
    target.mTvDeviceNow = Utils.findRequiredViewAsType(source, R.id.tv_device_now, "field 'mTvDeviceNow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_oss_file, "field 'mLLOssFile' and method 'onClick'");
    target.mLLOssFile = Utils.castView(view, R.id.ll_oss_file, "field 'mLLOssFile'", LinearLayout.class);
    viewOssFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRow3 = Utils.findRequiredViewAsType(source, R.id.ll_row3, "field 'mRow3'", LinearLayout.class);
    target.mIvOssFile = Utils.findRequiredViewAsType(source, R.id.iv_oss_file, "field 'mIvOssFile'", ImageView.class);
    target.mTvOssFile = Utils.findRequiredViewAsType(source, R.id.tv_oss_file, "field 'mTvOssFile'", TextView.class);
    target.mTvInfoNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_info_notice_num, "field 'mTvInfoNoticeNum'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // These last three views get a click handler but no fragment field; only the private View
    // reference keeps them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.ll_home_traveling_track, "method 'onClick'");
    viewTravelingTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_notice, "method 'onClick'");
    viewInfoNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_contrl, "method 'onClick'");
    viewDeviceControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the first call clears anything; a second call throws instead of passing silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The local copy is taken and checked before the field is nulled, so the fields below can
    // still be cleared through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after the view hierarchy is gone.
    target.mToolbarTitle = null;
    target.mIvBack = null;
    target.mTvOfflineNote = null;
    target.mLlSnapPicture = null;
    target.mIvSnapPicture = null;
    target.mTvSnapCapture = null;
    target.mLlSnapVideo = null;
    target.mIvSnapVideo = null;
    target.mTvSnapVideo = null;
    target.mLlMonitor = null;
    target.mIvMonitor = null;
    target.mTvMonitor = null;
    target.mLlCarPostion = null;
    target.mIvCarPostion = null;
    target.mTvCarPostion = null;
    target.mLlLocalAlbum = null;
    target.mIvLocalAlbum = null;
    target.mTvLocalAlbum = null;
    target.mAutoPlayGallery = null;
    target.mIvRightImg = null;
    target.mTvNewFileNum = null;
    target.mllDeviceBind = null;
    target.mRvDeviceList = null;
    target.mTvDeviceNow = null;
    target.mLLOssFile = null;
    target.mRow3 = null;
    target.mIvOssFile = null;
    target.mTvOssFile = null;
    target.mTvInfoNoticeNum = null;
    target.mRefreshLayout = null;

    // Removing each listener breaks the link from the view back to the fragment, because the
    // anonymous listeners capture target; every stored view is non-null here, since the
    // constructor assigns all eleven or throws.
    viewSnapPicture.setOnClickListener(null);
    viewSnapPicture = null;
    viewSnapVideo.setOnClickListener(null);
    viewSnapVideo = null;
    viewMonitor.setOnClickListener(null);
    viewMonitor = null;
    viewCarPosition.setOnClickListener(null);
    viewCarPosition = null;
    viewLocalAlbum.setOnClickListener(null);
    viewLocalAlbum = null;
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
    viewDeviceBind.setOnClickListener(null);
    viewDeviceBind = null;
    viewOssFile.setOnClickListener(null);
    viewOssFile = null;
    viewTravelingTrack.setOnClickListener(null);
    viewTravelingTrack = null;
    viewInfoNotice.setOnClickListener(null);
    viewInfoNotice = null;
    viewDeviceControl.setOnClickListener(null);
    viewDeviceControl = null;
  }
}
