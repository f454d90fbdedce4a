// Stand-in for Umeng push's answer callback: whether a registration or alias call was done, and its message.
package com.umeng.message;

public interface PushCallback {

    void onResult(boolean success, String message);
}
