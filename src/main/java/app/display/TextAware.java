package app.display;

/**
 * A home widget that shows the battery level.
 */
public interface TextAware {
    void refreshBatteryLevel();
}
