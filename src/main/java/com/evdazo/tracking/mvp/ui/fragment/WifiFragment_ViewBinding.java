/*
 * Binds WifiFragment's views and click handling to an inflated layout with Butter Knife. The
 * constructor looks up each required view in source and stores the typed references in the
 * fragment's fields. It puts a debouncing click listener on eleven views, and all of them call
 * target.onClick; it keeps those views in its own fields. unbind reverses this once: it nulls the
 * fragment's fields, removes each listener and drops the stored views. A second unbind call
 * throws. The constructor is annotated for the UI thread and has to run before the fragment uses
 * any bound field.
 */
package com.evdazo.tracking.mvp.ui.fragment;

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

public class WifiFragment_ViewBinding implements Unbinder {
  /**
   * A non-null target marks the binding as live; unbind sets it to null to detect a repeat call.
   */
  private WifiFragment target;

  /**
   * These view fields exist only so unbind can remove listeners, including from views such as
   * prev, next, menu, home, back, volume and light that have no field in the fragment.
   */
  private View viewNavi;

  private View viewOpenApp;

  private View viewSplitScreen;

  private View viewPlay;

  private View viewPlayPrev;

  private View viewPlayNext;

  private View viewLight;

  private View viewMenu;

  private View viewHome;

  private View viewBack;

  private View viewVolume;

  @UiThread
  public WifiFragment_ViewBinding(final WifiFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.sbVolume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'sbVolume'", AppCompatSeekBar.class);
    target.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sbBrightness'", AppCompatSeekBar.class);
    // The lookup and the cast are done in two steps because the same view serves as both the
    // fragment field and the click source.
    view = Utils.findRequiredView(source, R.id.ll_navi, "field 'llNavi' and method 'onClick'");
    target.llNavi = Utils.castView(view, R.id.ll_navi, "field 'llNavi'", LinearLayout.class);
    viewNavi = view;
    // The debouncing listener ignores a click that arrives before an earlier debounced click has
    // been reset, so rapid taps on bound views reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every control shares one handler, which gets the clicked view and can tell which control
        // fired by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_app, "field 'llOpenApp' and method 'onClick'");
    target.llOpenApp = Utils.castView(view, R.id.ll_open_app, "field 'llOpenApp'", LinearLayout.class);
    viewOpenApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_split_screen, "field 'llSplitScreen' and method 'onClick'");
    target.llSplitScreen = Utils.castView(view, R.id.ll_split_screen, "field 'llSplitScreen'", LinearLayout.class);
    viewSplitScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAutoPlayGallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'mAutoPlayGallery'", AutoPlayGallery.class);
    target.iv_ctrl_direct = Utils.findRequiredViewAsType(source, R.id.iv_ctrl_direct, "field 'iv_ctrl_direct'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    // iv_play is stored as a plain View, so no cast check is made here.
    target.iv_play = view;
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_music_name = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tv_music_name'", TextView.class);
    target.tv_music_album = Utils.findRequiredViewAsType(source, R.id.tv_music_album, "field 'tv_music_album'", TextView.class);
    // Only a listener is set and no fragment field is assigned, so the error text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_play_prev, "method 'onClick'");
    viewPlayPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_next, "method 'onClick'");
    viewPlayNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onClick'");
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClick'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_1, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume, "method 'onClick'");
    viewVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Binding order doesn't matter, because each lookup is independent of the others.
    view = Utils.findRequiredView(source, R.id.iv_light, "method 'onClick'");
    viewLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiFragment target = this.target;
    // A second unbind reaches here with target already null and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the binding counts as finished even if a later
    // step throws.
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view hierarchy once that
    // hierarchy is torn down.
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

    // Each anonymous listener holds the fragment, so removing it breaks the link from the view
    // back to the fragment.
    viewNavi.setOnClickListener(null);
    viewNavi = null;
    viewOpenApp.setOnClickListener(null);
    viewOpenApp = null;
    viewSplitScreen.setOnClickListener(null);
    viewSplitScreen = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewPlayPrev.setOnClickListener(null);
    viewPlayPrev = null;
    viewPlayNext.setOnClickListener(null);
    viewPlayNext = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVolume.setOnClickListener(null);
    viewVolume = null;
    viewLight.setOnClickListener(null);
    viewLight = null;
  }
}
