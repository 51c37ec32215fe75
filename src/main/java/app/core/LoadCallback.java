package app.core;

/** Told when the app-list loader has finished a scan. */
public interface LoadCallback {
    void onLoaded(Object apps);
}
