package app.refresh;

/**
 * A home widget that redraws itself on refresh().
 */
public interface Refreshable {
    void refresh();
}
