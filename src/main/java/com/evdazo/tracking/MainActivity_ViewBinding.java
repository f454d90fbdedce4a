/*
 * Connects MainActivity to its inflated layout. It looks up the pager and four radio buttons by
 * id, writes them into the activity's fields, and routes each button's click to the matching click
 * method. The four button views are also kept here so that unbind can detach their listeners and
 * drop every reference, after which a second unbind throws.
 */
package com.evdazo.tracking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;
import com.evdazo.tracking.widget.RichRadioButton;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run; that null is how a repeated unbind is detected.
   */
  private MainActivity target;

  private View homeView;

  private View wifiView;

  private View mineView;

  private View communityView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity activity, View view) {
    this.target = activity;

    // A required lookup fails with an error naming the quoted field if the id is absent or has the
    // wrong type, instead of leaving the field null.
    activity.mVp = Utils.findRequiredViewAsType(view, R.id.vp, "field 'mVp'", ViewPager.class);
    View view1 = Utils.findRequiredView(view, R.id.rb_home, "field 'mRbHome' and method 'clickHome'");
    activity.mRbHome = Utils.castView(view1, R.id.rb_home, "field 'mRbHome'", RichRadioButton.class);
    this.homeView = view1;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a rapid double tap calls clickHome once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickHome();
      }
    });
    // view1 is reused for each button; the copy saved in the matching field keeps each view
    // reachable for unbind.
    view1 = Utils.findRequiredView(view, R.id.rb_wifi, "field 'mRbWifi' and method 'clickWifi'");
    activity.mRbWifi = Utils.castView(view1, R.id.rb_wifi, "field 'mRbWifi'", RichRadioButton.class);
    this.wifiView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickWifi();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rb_mine, "field 'mRbMine' and method 'clickMine'");
    activity.mRbMine = Utils.castView(view1, R.id.rb_mine, "field 'mRbMine'", RichRadioButton.class);
    this.mineView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickMine();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rb_community, "field 'mRbCommunity' and method 'clickCommunity'");
    activity.mRbCommunity = Utils.castView(view1, R.id.rb_community, "field 'mRbCommunity'", RichRadioButton.class);
    this.communityView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickCommunity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity activity = this.target;
    if(activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    else {
      // Clearing target first means any later call throws at the check above instead of touching
      // views that were already nulled.
      this.target = null;
      activity.mVp = null;
      activity.mRbHome = null;
      activity.mRbWifi = null;
      activity.mRbMine = null;
      activity.mRbCommunity = null;
      // Listeners are detached before the views are released, so the buttons no longer hold
      // callbacks into the activity.
      this.homeView.setOnClickListener(null);
      this.homeView = null;
      this.wifiView.setOnClickListener(null);
      this.wifiView = null;
      this.mineView.setOnClickListener(null);
      this.mineView = null;
      this.communityView.setOnClickListener(null);
      this.communityView = null;
    }
  }
}
