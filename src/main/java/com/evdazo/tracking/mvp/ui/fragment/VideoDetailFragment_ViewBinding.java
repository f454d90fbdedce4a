/*
 * Looks up nine views in a fragment's layout and stores them in that fragment's fields, then
 * clears them again. The constructor resolves each id against the given root view, and Butter
 * Knife's Utils lookup throws if a view is missing or of the wrong type. Calling unbind releases
 * the fragment and nulls the same fields, and it may run only once per binding.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;
import com.evdazo.tracking.widget.BottomRefreshRecycleView;

public class VideoDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as cleared.
   */
  private VideoDetailFragment target;

  @UiThread
  public VideoDetailFragment_ViewBinding(VideoDetailFragment target, View source) {
    this.target = target;

    // The field name and id differ here: content_list is filled from R.id.reply_list.
    target.content_list = Utils.findRequiredViewAsType(source, R.id.reply_list, "field 'content_list'", BottomRefreshRecycleView.class);
    // Looked up without a type, so it is stored as a plain View.
    target.reply_layout = Utils.findRequiredView(source, R.id.reply_layout, "field 'reply_layout'");
    target.et_write_comments = Utils.findRequiredViewAsType(source, R.id.et_write_comments, "field 'et_write_comments'", EditText.class);
    target.et_replycontent = Utils.findRequiredViewAsType(source, R.id.et_replycontent, "field 'et_replycontent'", EditText.class);
    target.btn_like_bottom = Utils.findRequiredViewAsType(source, R.id.btn_like_bottom, "field 'btn_like_bottom'", ImageView.class);
    target.btn_share_bottom = Utils.findRequiredViewAsType(source, R.id.btn_share_bottom, "field 'btn_share_bottom'", ImageView.class);
    target.btn_send_reply = Utils.findRequiredViewAsType(source, R.id.btn_send_reply, "field 'btn_send_reply'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.bottom_layout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to this layout's views.
    target.content_list = null;
    target.reply_layout = null;
    target.et_write_comments = null;
    target.et_replycontent = null;
    target.btn_like_bottom = null;
    target.btn_share_bottom = null;
    target.btn_send_reply = null;
    target.refreshlayout = null;
    target.bottom_layout = null;
  }
}
