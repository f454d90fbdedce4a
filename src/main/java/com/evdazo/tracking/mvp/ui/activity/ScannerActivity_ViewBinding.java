/*
 * Connects ScannerActivity's fields to views in the given root: the scanner view, the prompt text,
 * the flashlight icon and the right-hand text button. Clicks on the flashlight icon are routed
 * through a debouncing listener to onLightClick.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  private View flashlightView;

  @UiThread
  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    this.target = target;

    View view;
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ZXingScannerView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    // The flashlight view is kept separately in flashlightView so unbind can remove its listener
    // after the activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_flashlight, "field 'mIvFlashlight' and method 'onLightClick'");
    target.mIvFlashlight = Utils.castView(view, R.id.iv_flashlight, "field 'mIvFlashlight'", ImageView.class);
    flashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLightClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerActivity target = this.target;
    // Bindings can be cleared only once; target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerView = null;
    target.mTvText = null;
    target.mIvFlashlight = null;
    target.mTvRight = null;

    // Detaching the click listener drops the anonymous class's reference to the activity.
    flashlightView.setOnClickListener(null);
    flashlightView = null;
  }
}
