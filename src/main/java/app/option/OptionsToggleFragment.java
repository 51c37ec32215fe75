/*
 * Builds the options panel as a black ScrollView whose vertical content is filled by build().
 * open() makes a new page the launcher's active panel. reload() closes the voice controller,
 * clears the content and runs build() again, which carries the options switch's checked state
 * over. Detaching the root view unregisters the current header and closes the current voice
 * controller.
 */
package app.option;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.R;

import java.util.ArrayList;

import app.base.BaseThemeFragment;
import app.core.AppUtils;
import app.icon.LogoView;
import app.keyboard.KeyboardAdapter;
import app.keyboard.KeyboardSwitchListener;
import app.keyboard.ToggleHolder;
import app.page.OptionsPage;
import app.theme.ThemeSelector;
import app.voice.VoiceController;
import x7.AppSettings2;

/**
 * The options panel (gesture 2): theme colours, keyboards with the default-keyboard switch, the
 * options switch, the wallpaper entry and the voice assistant's mic, in one scrolling page.
 */
public final class OptionsToggleFragment extends BaseThemeFragment implements OptionsPage {
    /**
     * The list holds the numbers 1 to KEYBOARDS, and its height is sized for exactly this many
     * rows.
     */
    private static final int KEYBOARDS = 3;
    private static final String TEXT_COLOR = "FFFFFF";

    public final Launcher launcher;
    public final ScrollView rootView;
    public final LinearLayout content;
    public final int padding, width;
    public final Typeface typeface;
    public ThemePage themePage;
    public ToggleHolder toggleHolder;
    public Switch optionsSwitch;
    public VoiceController voiceController;
    public LogoView header;

    /** Builds the panel as the launcher's active panel and returns its root view, for AppUtils.showPanel. */
    public static View open(Launcher launcher) {
        OptionsToggleFragment page = new OptionsToggleFragment();
        launcher.activePanel = page;
        return page.rootView;
    }

    public OptionsToggleFragment() {
        setup();
        launcher = Launcher.instance;
        // Padding is a fortieth of the screen width, and width leaves one padding on each side: on
        // a 1080-pixel screen, padding is 27 and width is 1026.
        padding = launcher.screenWidth / 40;
        width = launcher.screenWidth - padding * 2;
        typeface = launcher.getThemeTypeface();
        rootView = new ScrollView(launcher);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(Color.BLACK);
        content = new LinearLayout(launcher);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding * 2, padding, padding * 2);
        rootView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // the header leaves the registry and the speech engine is released when the panel closes
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                launcher.viewRegistry.views.remove(header);
                voiceController.close();
            }
        });
        // build runs last, so every final field and the detach listener are set before it reads
        // them.
        build();
    }

    @Override
    public void reload() {
        // The old controller is closed here because build replaces the field, and the detach
        // listener only closes whichever controller the field holds at that time.
        voiceController.close();
        content.removeAllViews();
        build();
    }

    private void build() {
        // the framed header, with corner brackets
        launcher.viewRegistry.views.remove(header);
        header = new LogoView(width, width / 4, launcher, launcher.getThemeColor());
        header.setBackgroundColor(Color.TRANSPARENT);
        content.addView(header, new LinearLayout.LayoutParams(width, width / 4));
        launcher.viewRegistry.register(header);
        content.addView(label("Theme colour"));
        themePage = new ThemePage();
        content.addView(themePage.build(width, padding));

        content.addView(label(launcher.getString(R.string.keyboard)));
        // The switch starts from the stored setting, and the keyboard list is attached only while
        // the system keyboard is off.
        boolean systemKeyboard = AppSettings2.instance.isSystemKeyboardEnabled();
        Switch keyboardSwitch = toggle("Default keyboard", systemKeyboard);
        content.addView(keyboardSwitch);
        LinearLayout keyboardBox = new LinearLayout(launcher);
        keyboardBox.setOrientation(LinearLayout.VERTICAL);
        content.addView(keyboardBox);
        RecyclerView keyboards = new RecyclerView(launcher);
        keyboards.setLayoutManager(new LinearLayoutManager(launcher));
        ArrayList<Integer> numbers = new ArrayList<>();
        for (int i = 1; i <= KEYBOARDS; i++) {
            numbers.add(i);
        }
        // itemHeight = width: rows 35% and previews 30% of it tall (KeyboardAdapter)
        keyboards.setAdapter(new KeyboardAdapter(launcher, launcher, width, width, numbers, launcher.getPackageName(), null, Color.WHITE, typeface, AppSettings2.instance, 0));
        // With width 1026, a row is 1026 * 35 / 100 = 359, so the list is 3 * 359 = 1077 pixels
        // tall.
        keyboards.setLayoutParams(new LinearLayout.LayoutParams(width, KEYBOARDS * (width * 35 / 100)));
        if (!systemKeyboard) {
            keyboardBox.addView(keyboards);
        }
        // The list is built even when it is not attached, so ToggleHolder keeps the one view that
        // goes into or out of keyboardBox.
        toggleHolder = new ToggleHolder(keyboardBox, keyboards);
        keyboardSwitch.setOnCheckedChangeListener(new KeyboardSwitchListener(toggleHolder, 0));

        // The old switch's state is read before the field is replaced, so reload keeps the options
        // toggle as it was; on the first build, optionsSwitch is null and the toggle starts off.
        boolean optionsOn = optionsSwitch != null && optionsSwitch.isChecked();
        optionsSwitch = toggle("Options", optionsOn);
        optionsSwitch.setOnCheckedChangeListener(new KeyboardSwitchListener(this, 1));
        content.addView(optionsSwitch);

        TextView wallpaper = label(launcher.getString(R.string.wallpaper));
        // Asks for any image type; the result returns to the launcher's onActivityResult under the
        // PICK_WALLPAPER request code.
        wallpaper.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            launcher.startActivityForResult(intent, Launcher.PICK_WALLPAPER);
        });
        content.addView(wallpaper);

        content.addView(label("Voice assistant"));
        voiceController = new VoiceController(launcher);
        LinearLayout voiceRow = new LinearLayout(launcher);
        voiceRow.setGravity(Gravity.CENTER_VERTICAL);
        voiceRow.addView(voiceController.micIcon, new LinearLayout.LayoutParams(padding * 5, padding * 5));
        voiceRow.addView(voiceController.statusView);
        content.addView(voiceRow);
    }

    /**
     * Section labels get two paddings of space above and one below, styled through AppUtils in
     * white with the panel's typeface.
     */
    private TextView label(String text) {
        TextView label = new TextView(launcher);
        label.setText(text);
        label.setPadding(0, padding * 2, 0, padding);
        AppUtils.styleText(label, 16, 1f, TEXT_COLOR, typeface, 1);
        return label;
    }

    private Switch toggle(String text, boolean checked) {
        Switch toggle = new Switch(launcher);
        toggle.setText(text);
        toggle.setChecked(checked);
        toggle.setPadding(0, padding, 0, padding);
        AppUtils.styleText(toggle, 14, 1f, TEXT_COLOR, typeface, 1);
        return toggle;
    }

    /** The theme colour page: the palette as swatches; a tap applies that colour and says so. */
    public static final class ThemePage extends ThemeSelector {
        /**
         * Each cell is width / PER_ROW wide, for example 1026 / 7 = 146.
         */
        private static final int PER_ROW = 7;

        public View build(int width, int padding) {
            initViews();
            // a FrameLayout sizes the match-parent overlay to the grid it covers
            FrameLayout page = new FrameLayout(context);
            LinearLayout grid = new LinearLayout(context);
            grid.setOrientation(LinearLayout.VERTICAL);
            int cell = width / PER_ROW;
            LinearLayout row = null;
            for (int i = 0; i < colorPalette.size(); i++) {
                // A new row starts every PER_ROW swatches, so swatch 7 opens the second row;
                // because i starts at 0, row is set before its first use.
                if (i % PER_ROW == 0) {
                    row = new LinearLayout(context);
                    grid.addView(row);
                }
                final String color = (String) colorPalette.get(i);
                GradientDrawable swatch = new GradientDrawable();
                swatch.setColor(Color.parseColor("#" + color));
                swatch.setCornerRadius(cell / 4f);
                View view = new View(context);
                view.setBackground(swatch);
                view.setOnClickListener(v -> apply(color));
                // With cell 146 and padding 27, a swatch is 119 square with 13-pixel margins on
                // each side, 145 in all, so seven fit in the width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cell - padding, cell - padding);
                params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
                row.addView(view, params);
            }
            // The overlay is added after the grid, so the FrameLayout draws it over the swatches
            // while it is visible.
            page.addView(grid);
            TextView message = new TextView(context);
            message.setText(appliedText);
            message.setTextColor(Color.WHITE);
            RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            messageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            messageLayout.addView(message, messageParams);
            dimOverlay.addView(messageLayout);
            page.addView(dimOverlay);
            return page;
        }

        private void apply(String color) {
            // applying stays true only while the overlay shows; the delayed task that hides the
            // overlay after 1500 ms also clears it.
            applying = true;
            applyThemeColor(this, color);
            dimOverlay.setVisibility(View.VISIBLE);
            dimOverlay.postDelayed(() -> {
                dimOverlay.setVisibility(View.GONE);
                applying = false;
            }, 1500);
        }
    }
}
