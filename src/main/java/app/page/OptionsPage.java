/*
 * Lets a panel rebuild its content in place through reload().
 */
package app.page;

public interface OptionsPage {
    void reload();
}
