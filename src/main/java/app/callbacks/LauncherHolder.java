package app.callbacks;

import android.content.Context;

/** Wraps the launcher in `context` for the gesture tasks that are not owned by it directly. */
public final class LauncherHolder {
    public final Context context;

    public LauncherHolder(Context context) {
        this.context = context;
    }
}
