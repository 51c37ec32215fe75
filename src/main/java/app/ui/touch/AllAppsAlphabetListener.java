package app.ui.touch;

/**
 * Listener of an AlphabetScrollView. The scroller reaches the drawer through the implementing
 * holder (AppClickListener), whose owner is the AllAppsController.
 */
public interface AllAppsAlphabetListener {
}
