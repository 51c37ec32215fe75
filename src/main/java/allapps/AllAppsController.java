package allapps;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.R;
import com.lw.innovativelauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.core.AppUtils;
import app.icon.LogoView;
import app.ui.touch.AlphabetScrollView;
import app.ui.touch.AppClickListener;
import app.ui.touch.SearchBarView;
import app.ui.touch.TouchDispatcher;
import callbacks.GridItemCallback;
import model.AppEntry;

/**
 * The app drawer (page 1 of the workspace): the search bar on top; below it the apps, one
 * RecyclerView item per alphabet section with the AlphabetScrollView's strip over its right
 * edge; the search results in their place while searching; and the loading view over both
 * while the app list reloads.
 */
public final class AllAppsController {
    public final View rootView;
    public final SearchBarView searchBar;
    public final View appsContainer, searchContainer, loadingView;
    public final AlphabetScrollView alphabetView;
    public final WrapContentGridLayoutManager layoutManager;
    public final AppsAdapter appsAdapter, searchAdapter;
    /** Listener of the list rows and of the alphabet strip: f is this controller, f(app) launches app. */
    public final AppClickListener listener = new AppClickListener(this);
    public final GridItemCallback gridCallback = new GridItemCallback();
    public List<AppEntry> filteredApps = new ArrayList<>();

    public AllAppsController(Launcher launcher) {
        LinearLayout root = new LinearLayout(launcher);
        root.setOrientation(LinearLayout.VERTICAL);
        rootView = root;

        searchBar = new SearchBarView(launcher, new SearchBarCallbacks(this));
        searchBar.setOnTouchListener(new TouchDispatcher(launcher, searchBar, 1));
        root.addView(searchBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, launcher.screenWidth / 8));
        FrameLayout body = new FrameLayout(launcher);
        // the launcher's frame behind the apps
        LogoView frame = new LogoView(launcher, launcher.screenWidth, launcher.screenHeight - launcher.screenWidth / 8, launcher.getThemeColor());
        frame.setBackgroundColor(Color.TRANSPARENT);
        body.addView(frame);
        launcher.viewRegistry.register(frame);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        alphabetView = new AlphabetScrollView(launcher);
        alphabetView.rightPadding = launcher.screenWidth / 12;
        alphabetView.drawArea = new Rect();
        alphabetView.letterBounds = new Rect();
        alphabetView.bubbleBounds = new RectF();
        alphabetView.bubblePath = new Path();
        alphabetView.selectedLetter = "";
        alphabetView.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        alphabetView.letterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        alphabetView.letterPaint.setTextSize(launcher.screenWidth / 30f);
        alphabetView.selectedLetterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        alphabetView.selectedLetterPaint.setTextSize(launcher.screenWidth / 6f);
        alphabetView.selectedLetterPaint.setColor(Color.WHITE);
        alphabetView.selectedLetterPaint.setTextAlign(Paint.Align.CENTER);
        alphabetView.setOnAllAppsAlphabetListener(listener);
        alphabetView.setOnTouchListener(alphabetView);

        layoutManager = new WrapContentGridLayoutManager(launcher, 1);
        appsAdapter = new AppsAdapter(this);
        RecyclerView apps = new RecyclerView(launcher);
        apps.setLayoutManager(layoutManager);
        apps.setAdapter(appsAdapter);
        apps.setPadding(0, 0, alphabetView.rightPadding, 0);
        // The strip lies over the apps; touches left of it fall through to them.
        FrameLayout appsFrame = new FrameLayout(launcher);
        appsFrame.addView(apps);
        appsFrame.addView(alphabetView);
        appsContainer = appsFrame;
        body.addView(appsContainer);

        searchAdapter = new AppsAdapter(this);
        RecyclerView results = new RecyclerView(launcher);
        results.setLayoutManager(new LinearLayoutManager(launcher));
        results.setAdapter(searchAdapter);
        results.setVisibility(View.GONE);
        searchContainer = results;
        body.addView(searchContainer);

        loadingView = AppUtils.createLoadingView(launcher.screenWidth / 2, launcher.margin,
                launcher.getString(R.string.please_wait), "#80000000", "#" + launcher.getThemeColor());
        loadingView.setVisibility(View.GONE);
        body.addView(loadingView);

        rebuildList();
    }

    /** Fills the drawer from the loaded apps, as grid or list by the current list type. */
    public void rebuildList() {
        appsAdapter.setItems(AppContext.get().appListLoader.apps);
        alphabetView.setAlphabetList(appsAdapter.sections);
    }

    /** The app list was (re)loaded: shows it and hides the loading view. */
    public void onAppsLoaded() {
        rebuildList();
        loadingView.setVisibility(View.GONE);
    }
}
