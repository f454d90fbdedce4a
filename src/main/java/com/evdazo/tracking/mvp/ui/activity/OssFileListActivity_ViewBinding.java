/*
 * Binds OssFileListActivity's bottom bar, delete and download buttons, empty label, grid, swipe
 * layout and right-hand label from its layout. The delete button, download button and right-hand
 * label all forward taps to the single onClick, which picks the action by view id. unbind nulls
 * the seven fields, detaches the three listeners, and throws if the binding was already cleared.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;
import com.evdazo.tracking.widget.BottomRefreshRecycleView;

public class OssFileListActivity_ViewBinding implements Unbinder {
  private OssFileListActivity target;

  /**
   * These three fields hold the clickable views so unbind can still reach them after the
   * activity's fields are nulled.
   */
  private View deleteView;

  private View downloadView;

  private View rightTextView;

  @UiThread
  public OssFileListActivity_ViewBinding(final OssFileListActivity target, View source) {
    this.target = target;

    View view;
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    // The description names both the field and the method, and it appears in the exception if the
    // layout lacks btn_delete.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onClick'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", ImageButton.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'mBtnDownload' and method 'onClick'");
    target.mBtnDownload = Utils.castView(view, R.id.btn_download, "field 'mBtnDownload'", ImageButton.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    // The view is cast to BottomRefreshRecycleView, whose setRefreshListener the activity uses for
    // load-more. A plain RecyclerView under this id would fail here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", BottomRefreshRecycleView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    rightTextView = view;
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
    OssFileListActivity target = this.target;
    // Throwing on a second call exposes a double unbind instead of reaching listener views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomLayout = null;
    target.mBtnDelete = null;
    target.mBtnDownload = null;
    target.mTvEmpty = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.rightText = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
