package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 type
 * in a method signature, and the SDK 35 jar that the tests run on does not have it.
 */
public final class WallpaperDescription {
}
