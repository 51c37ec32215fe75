package app.ui.touch;

/**
 * Listener of an AlphabetScrollView. The scroller reaches the drawer through the implementing
 * holder (t_2), whose f is the AllAppsController.
 */
public interface AllAppsAlphabetListener {
}
