package app.keyboard;

import android.widget.CompoundButton;

import com.lw.innovativelauncher.R;

import java.util.HashMap;

import app.base.BaseThemeFragment;
import app.option.OptionsToggleFragment;
import app.page.OptionsPage;
import x7.AppSettings;

/**
 * Modes 0 and 2 show or hide a toggle view and save the default-keyboard preference. Mode 1 and
 * any other mode reload an options page.
 */
public final class KeyboardSwitchListener implements CompoundButton.OnCheckedChangeListener {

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

                // In this mode target must also be a ToggleHolder, or the cast throws.
                ToggleHolder helper_i = (ToggleHolder) target;

                if (isChecked) {

                    // toggleView is removed only while container is its parent. It is added back
                    // when the switch is off.
                    if (helper_i.toggleView.getParent() == helper_i.container) {
                        helper_i.container.removeView(helper_i.toggleView);
                    }

                } else {

                    helper_i.container.addView(helper_i.toggleView);
                }

                // The preference stores the new checked state after the view has been updated.
                helper_i.settings.save(R.string.pref_key__use_default_keyboard, isChecked);

                break;
            }
            case 1: {

                // In this mode target must be an OptionsToggleFragment.
                OptionsPage helper_i = (OptionsToggleFragment) target;

                if (isChecked) {

                    helper_i.reload();

                } else {

                    helper_i.reload();

                    // The shared typeface cache is cleared only when the switch is turned off, and
                    // only if it has been created.
                    HashMap typefaceCache_i = AppSettings.typefaceCache;

                    if (typefaceCache_i != null) {
                        typefaceCache_i.clear();
                    }

                }

                break;
            }
            case 2: {

                ToggleHolder helper_i = (ToggleHolder) target;

                if (isChecked) {

                    if (helper_i.toggleView.getParent() == helper_i.container) {
                        helper_i.container.removeView(helper_i.toggleView);
                    }

                } else {

                    helper_i.container.addView(helper_i.toggleView);
                }

                helper_i.settings.save(R.string.pref_key__use_default_keyboard, isChecked);

                break;
            }
            default: {

                OptionsPage helper_i = (OptionsToggleFragment) target;

                if (isChecked) {

                    helper_i.reload();

                } else {

                    helper_i.reload();

                    HashMap typefaceCache_i = AppSettings.typefaceCache;

                    if (typefaceCache_i != null) {
                        typefaceCache_i.clear();
                    }

                }

                break;
            }
        }

    }
}
