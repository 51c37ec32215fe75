/*
 * Builds and owns the whole home screen. onCreate stores the activity in the static instance,
 * measures the real screen, reads the theme and list settings, starts the app-list reload, and
 * builds the home layout and the app drawer into one WorkspacePager. That pager sits under a
 * SlidingUpPanelLayout whose second child is a dimmed background with a host frame for panels.
 * Afterwards it starts the clock loop on the main looper and begins ad initialization and the
 * consent form. Other classes reach the activity through instance and call back into it through
 * onAppsLoaded, handleGesture, onAdsInitialized and refreshUi.
 */
package com.lw.innovativelauncher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.lw.innovativelauncher.customkeyboard.CustomKeyboardView1;
import com.lw.innovativelauncher.utils.CustomViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import allapps.AllAppsController;
import app.callbacks.AdInitListener;
import app.callbacks.ClockUpdater;
import app.callbacks.ConsentDismissListener;
import app.callbacks.InterstitialLoadCallback;
import app.callbacks.LauncherActionTask;
import app.callbacks.LauncherHolder;
import app.callbacks.PanelStateHandler;
import app.callbacks.WallpaperLoadCallback;
import app.config.AppConstants;
import app.core.AppContext;
import app.core.AppUtils;
import app.core.LauncherRegistry;
import app.draw.HomeLayoutBuilder;
import app.music.MusicPlayerHolder;
import app.music.MusicPlayerView;
import app.option.OptionsToggleFragment;
import app.pager.WorkspacePager;
import app.ui.touch.AppClickListener;
import model.AppEntry;
import x7.AppSettings2;

/**
 * The home screen activity. The workspace pager holds the home screen (page 0) and the app drawer
 * (page 1); the sliding panel above it hosts the panels that gestures open.
 */
public class Launcher extends Activity {
    /**
     * Request code matched in onActivityResult when the wallpaper picker returns.
     */
    public static final int PICK_WALLPAPER = 7;
    public static final String INTERSTITIAL_UNIT = "launcher-interstitial";

    /**
     * Static, so that code without a context can reach the activity; it is only valid after
     * onCreate has run.
     */
    public static Launcher instance;
    public static Context appContext;
    public static Handler clockHandler;
    public static int lastDay = -1, lastHour = -1, lastMinute = -1, tickCount;
    public static boolean wifiState, mobileDataState, airplaneModeState, bluetoothEnabled;
    public static final HashMap loadedIcons = new HashMap();

    public AppSettings2 prefs;
    public int screenWidth, screenHeight, margin;
    public String themeColor, appListType;
    public int iconPackNo = -1;
    public List<AppEntry> appList;
    public LauncherRegistry viewRegistry;
    public CustomViewPager viewPager;
    public WorkspacePager workspacePager;
    public AllAppsController allApps;
    public RelativeLayout container;
    public SlidingUpPanelLayout slidingPanel;
    public FrameLayout panelHost;
    public View panelBackground, openPanelView, mainLayout;
    public Object activePanel;
    public Dialog openDialog;
    public String openDialogTag;
    public float panelOffset;
    public InterstitialAd interstitialAd;
    public boolean adLoading, clockEnabled;
    public final AtomicBoolean adsRequested = new AtomicBoolean();
    public ConsentManager consentManager;
    public Runnable clockRunnable;

    /** The consent state of the ad service. */
    public static final class ConsentManager {
        public ConsentInformation consentInformation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything is built, because code such as AppGridView's constructor reads
        // Launcher.instance.
        instance = this;
        appContext = getApplicationContext();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The shared spacing unit: a 1080-pixel-wide screen gives a margin of 20.
        margin = screenWidth / 54;

        prefs = new AppSettings2(this);
        new AppContext(this, prefs);
        // Stored as hex without '#'; the drawing code adds the '#' before parsing, so "00E5FF"
        // becomes "#00E5FF".
        themeColor = prefs.getString(R.string.pref_key__theme_color, "00E5FF");
        appListType = prefs.getString(R.string.pref_key__selected_app_list_type, "GRID_TYPE");
        viewRegistry = new LauncherRegistry();
        // The new list comes back through onAppsLoaded, which may be before allApps exists.
        AppContext.get().appListLoader.reload();

        HomeLayoutBuilder builder = new HomeLayoutBuilder(this, this, prefs);
        builder.musicHolder = new MusicPlayerHolder(new MusicPlayerView(this));
        RelativeLayout home = builder.buildLayout();
        home.setOnTouchListener(new LauncherActionTask(this, this, 0));
        allApps = new AllAppsController(this);
        // One object in two fields: page 0 is the home layout and page 1 is the drawer's root
        // view, and handleGesture turns pages through viewPager.
        viewPager = workspacePager = new WorkspacePager(this, home, allApps.rootView);

        container = new RelativeLayout(this);
        container.addView(viewPager, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        FrameLayout panel = new FrameLayout(this);
        panelBackground = new View(this);
        // Black with an alpha of E6, drawn behind the open panel; it starts fully transparent.
        panelBackground.setBackgroundColor(Color.parseColor("#E6000000"));
        panelBackground.setAlpha(0f);
        panelBackground.setOnTouchListener(new LauncherActionTask(new LauncherHolder(this), this, 1));
        panel.addView(panelBackground, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        panelHost = new FrameLayout(this);
        panel.addView(panelHost, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        slidingPanel = new SlidingUpPanelLayout(this);
        // With a height of 0 the collapsed panel takes no space, so only the first child, the
        // workspace container, shows until the panel is expanded.
        slidingPanel.setPanelHeight(0);
        slidingPanel.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        slidingPanel.addView(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final PanelStateHandler panelStateHandler = new PanelStateHandler(this, container);
        // Only state changes are forwarded, to PanelStateHandler; slide offsets are ignored.
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                panelStateHandler.onPanelStateChanged(newState);
            }
        });
        mainLayout = slidingPanel;
        // The sliding panel is the root of the window, so the panel can cover the workspace.
        setContentView(mainLayout);

        // The clock runs on the main looper, so ClockUpdater may touch views directly;
        // clockEnabled is the flag that onDestroy clears.
        clockHandler = new Handler(Looper.getMainLooper());
        clockRunnable = new ClockUpdater(this);
        clockEnabled = true;
        clockHandler.post(clockRunnable);

        // Ad initialization and the consent form start last, once the content view is in place.
        MobileAds.initialize(this, new AdInitListener(this, 0));
        consentManager = new ConsentManager();
        consentManager.consentInformation = UserMessagingPlatform.getConsentInformation(this);
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new ConsentDismissListener());
    }

    @Override
    protected void onDestroy() {
        clockEnabled = false;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancelled pick or a result without data is ignored.
        if (requestCode == PICK_WALLPAPER && resultCode == RESULT_OK && data != null) {
            new WallpaperLoadCallback(this, new AppClickListener(this)).load(this, data.getData());
        }
    }

    /** The app-list loader's new list: kept for the home and shown in the drawer. */
    public final void onAppsLoaded(List<AppEntry> apps) {
        appList = apps;
        // The loader can answer before onCreate has created allApps; in that case the list is only
        // stored.
        if (allApps != null) {
            allApps.onAppsLoaded();
        }
    }

    /** Back closes the sliding panel while it is not collapsed; otherwise it does what it always does. */
    @Override
    public void onBackPressed() {
        // Back leaves the activity as usual only while the panel is collapsed; otherwise it acts
        // as gesture 3.
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            super.onBackPressed();
        } else {
            handleGesture(3);
        }
    }

    /** 1 and 4 turn the workspace to the next and previous page, 2 opens the options, 3 and 5 close the sliding panel. */
    public final void handleGesture(int code) {
        // Codes 3 and 5, like any code not listed, fall to the default branch, which closes the
        // overlay only when the panel is not collapsed.
        switch (code) {
            case 1:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case 4:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case 2:
                AppUtils.showPanel(OptionsToggleFragment.open(this), "OPTIONS");
                break;
            default:
                if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    AppUtils.closeOverlay();
                }
                break;
        }
    }

    public final void onWidgetGesture(int code) {
        handleGesture(code);
    }

    public final void onAdsInitialized() {
        // adLoading is set before the request goes out, so a repeated call while it is true starts
        // no second load.
        if (!adLoading) {
            adLoading = true;
            InterstitialAd.load(this, INTERSTITIAL_UNIT, new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
        }
    }

    public final void onWidgetClick() {
        // Nothing happens until InterstitialLoadCallback has stored a loaded ad.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    /** Gives the home widgets and the keyboards the theme colour. */
    public final void refreshUi() {
        // Both receivers take the theme colour as hex without '#'.
        viewRegistry.setColor(themeColor);
        CustomKeyboardView1.setColor(themeColor);
    }

    public final void refreshStatusViews() {
        viewRegistry.refreshStatusViews();
    }

    /**
     * Static, and reads instance, so it needs onCreate to have run.
     */
    public static void refreshWidgets() {
        instance.viewRegistry.refreshWidgets();
    }

    public final String getThemeColor() {
        return themeColor;
    }

    public final String getThemeName() {
        return AppConstants.themeName;
    }

    public final Typeface getThemeTypeface() {
        return Typeface.DEFAULT;
    }

    public final Typeface getAppTypeface() {
        return Typeface.DEFAULT;
    }

    public final String getAppListType() {
        return appListType;
    }

    public final String getIconPackType() {
        // iconPackNo starts at -1, and only a positive number counts as an icon pack; 0 and -1
        // both give "SYSTEM".
        return iconPackNo > 0 ? "PACK" : "SYSTEM";
    }

    public final String getDefaultIconPackType() {
        return "SYSTEM";
    }

    public final int getIconOverlayAlpha() {
        return 0;
    }
}
