/*
 * Reacts to a compound button being toggled by updating the fragment it was built for, in one of
 * two ways chosen by mode. Modes 0 and 2 treat the fragment as a ToggleHolder. Checking detaches
 * its toggleView from its container, unchecking adds it back, and the checked state is saved under
 * the use-default-keyboard preference. Mode 1 and every other value treat it as an
 * OptionsToggleFragment and reload the page. Unchecking in those modes also empties the shared
 * AppSettings typeface cache.
 */
package app.keyboard;

import android.widget.CompoundButton;

import com.lw.innovativelauncher.R;

import java.util.HashMap;

import app.base.BaseThemeFragment;
import app.option.OptionsToggleFragment;
import app.page.OptionsPage;
import x7.AppSettings;

public final class KeyboardSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Cast to ToggleHolder or OptionsToggleFragment depending on mode, so a fragment of the other
     * type throws ClassCastException on the first toggle.
     */
    public final BaseThemeFragment target;
	
	public final int mode;

    public KeyboardSwitchListener(BaseThemeFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (mode) {
            case 0: {

                ToggleHolder toggleHolder = (ToggleHolder) target;

                if (isChecked) {

                    // The view is removed only while it is a child of this container, so a
                    // repeated check does nothing.
                    if (toggleHolder.toggleView.getParent() == toggleHolder.container) {
                        toggleHolder.container.removeView(toggleHolder.toggleView);
                    }

                } else {

                    toggleHolder.container.addView(toggleHolder.toggleView);
                }

                // Saved after the view change, for both checked and unchecked states.
                toggleHolder.settings.save(R.string.pref_key__use_default_keyboard, isChecked);

                break;
            }
            case 1: {

                OptionsPage page = (OptionsToggleFragment) target;

                if (isChecked) {

                    // The page reloads in both states; only unchecking also clears the typeface
                    // cache after the reload.
                    page.reload();

                } else {

                    page.reload();

                    // The cache is a static field that may be null, in which case there is nothing
                    // to clear.
                    HashMap typefaceCache = AppSettings.typefaceCache;

                    if (typefaceCache != null) {
                        typefaceCache.clear();
                    }

                }

                break;
            }
            case 2: {

                ToggleHolder toggleHolder = (ToggleHolder) target;

                if (isChecked) {

                    if (toggleHolder.toggleView.getParent() == toggleHolder.container) {
                        toggleHolder.container.removeView(toggleHolder.toggleView);
                    }

                } else {

                    toggleHolder.container.addView(toggleHolder.toggleView);
                }

                toggleHolder.settings.save(R.string.pref_key__use_default_keyboard, isChecked);

                break;
            }
            default: {

                OptionsPage toggleHolder = (OptionsToggleFragment) target;

                if (isChecked) {

                    toggleHolder.reload();

                } else {

                    toggleHolder.reload();

                    HashMap typefaceCache = AppSettings.typefaceCache;

                    if (typefaceCache != null) {
                        typefaceCache.clear();
                    }

                }

                break;
            }
        }

    }
}
