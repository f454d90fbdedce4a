package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.NonNull;

import b.g.a.b.i.e_2;
import b.g.a.b.i.k_2;

class UserInfoCompleteListener implements e_2<Void> {
  final UserInfoActivity activity;

  UserInfoCompleteListener(UserInfoActivity activity) {
    this.activity=activity;
  }

  /**
   * Runs on every completion, success or failure. The task result is never read.
   */
  @Override public void onComplete(@NonNull k_2<Void> task) {
    activity.loadUserInfo();
  }
}
