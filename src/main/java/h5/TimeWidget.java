package h5;

/**
 * A home widget that shows the time.
 */
public interface TimeWidget {
    void updateTime();
}
