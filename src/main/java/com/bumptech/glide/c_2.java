package com.bumptech.glide;

import android.content.Context;
import android.os.Process;

/** Permission check: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
public final class c_2 {
    public static int f(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
