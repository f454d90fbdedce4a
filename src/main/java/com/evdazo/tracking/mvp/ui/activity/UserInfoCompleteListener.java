/*
 * Passes the completion of a Google Task with no result value to the owning UserInfoActivity. The
 * activity then revokes Google access, whether or not the task succeeded.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class UserInfoCompleteListener implements OnCompleteListener<Void> {
  final UserInfoActivity activity;

  UserInfoCompleteListener(UserInfoActivity activity) {
    this.activity=activity;
  }

  @Override public void onComplete(@NonNull Task<Void> task) {
    activity.revokeGoogleAccess();
  }
}
