package l5;

/**
 * A home widget that shows the date.
 */
public interface DateWidget {
    void updateDate();
}
