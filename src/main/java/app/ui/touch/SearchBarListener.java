package app.ui.touch;

/** Told by SearchBarView when its search closes. */
public interface SearchBarListener {
    void onSearchClosed();
}
