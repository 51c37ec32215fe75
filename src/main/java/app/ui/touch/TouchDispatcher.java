/*
 * Routes touch events for four kinds of views, chosen by type: 0 is an app icon, 1 the search bar,
 * 2 the app grid, and any other value the app list. On ACTION_DOWN, handleTouch stores the down
 * point on the view. On ACTION_UP, it asks AppUtils.isTap whether the gesture was a tap, then
 * tests the stored down point. performAction only reacts for types 2 and 3: it sets the view's
 * longPressed flag and opens the options dialog for the touched app. That flag is cleared on each
 * ACTION_DOWN and passed to isTap on release.
 */
package app.ui.touch;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import allapps.AllAppsController;
import allapps.SearchBarCallbacks;
import allapps.SearchTextWatcher;
import allapps.TouchGestureHandler;
import appgrid.AppGridView;
import applist.AppListView;
import callbacks.GridItemCallback;
import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.R;
import com.lw.innovativelauncher.customkeyboard.CustomKeyboard;

import app.core.AppContext;
import x7.AppSettings2;
import app.core.AppUtils;
import app.core.LaunchRequest;
import dialogs.AppOptionsDialog;
import model.AppEntry;
import util.ListUtils;

public final class TouchDispatcher extends TouchGestureHandler
{
    /**
     * Selects the branch in both methods and the class that view is cast to. The view must be of
     * the matching class, or the casts throw ClassCastException.
     */
    public final int type;

    public final View view;

    public TouchDispatcher(Context context, View view, int type) {
        super(context, 0);
        this.type = type;
        this.view = view;
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        switch (type) {
        case 0:
            switch (event.getAction()) {
            // Stores the down point on the icon view. The up branch tests this stored point, not
            // the release point, against the icon area.
            case MotionEvent.ACTION_DOWN:
                ((AppIconView)view).downX = event.getX();
                ((AppIconView)view).downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float x1 = event.getX();
                float y1 = event.getY();
                AppIconView appIcon = (AppIconView)view;

                // Icons keep no long-press state here, so false is passed for the flag.
                if (AppUtils.isTap(appIcon.downX, x1, appIcon.downY, y1, false, false)) {
                    AppEntry info = null;

                    // The icon is a square of iconSize, horizontalGap/2 from the left and iconTop
                    // from the top. With gap 20, size 48 and top 10, x and y must fall strictly
                    // between 10 and 58.
                    if ((appIcon.downX > (appIcon.horizontalGap / 2))
                            && (appIcon.downX < (appIcon.horizontalGap / 2 + appIcon.iconSize))
                            && (appIcon.downY > appIcon.iconTop)
                            && (appIcon.downY < appIcon.iconTop + appIcon.iconSize)) {
                        info = appIcon.app;
                    }

                    // A tap outside the icon square leaves info null, and nothing happens.
                    if (info != null) {
                        AppClickListener listener = (AppClickListener) appIcon.listener;
                        listener.onAppClick(info);
                    }
                }
                break;
            }
            break;
        case 1:
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((SearchBarView)view).downX = event.getX();
                ((SearchBarView)view).downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();

                SearchBarView searchBar = (SearchBarView)view;

                if (AppUtils.isTap(searchBar.downX, x, searchBar.downY, y, false, false)) {
                    float centerX = searchBar.downX;
                    float centerY = searchBar.downY;

                    // While search is open, only the clear and close buttons react. Otherwise the
                    // search box and the grid, list and refresh buttons are tested in that order,
                    // and the first match wins. Every rectangle test excludes its edges.
                    if (searchBar.searchOpen) {
                        if (centerX > searchBar.clearButtonRect.left && centerX < searchBar.clearButtonRect.right && centerY > searchBar.clearButtonRect.top && centerY < searchBar.clearButtonRect.bottom) {
                            // Clearing the text keeps the search open.
                            searchBar.searchField.setText("");
                        } else if (centerX > searchBar.closeButtonRect.left && centerX < searchBar.closeButtonRect.right && centerY > searchBar.closeButtonRect.top && centerY < searchBar.closeButtonRect.bottom) {
                            searchBar.closeSearch();
                        }
                    } else if (centerX > searchBar.searchBoxRect.left && centerX < searchBar.searchBoxRect.right && centerY > searchBar.searchBoxRect.top && centerY < searchBar.searchBoxRect.bottom) {
                        // Each opening creates a new EditText and adds it to the search bar before
                        // a keyboard is chosen.
                        searchBar.searchOpen = true;

                        Context context = searchBar.hostContext;
                        searchBar.searchField = new EditText(context);
                        searchBar.searchField.setBackgroundColor(Color.TRANSPARENT);
                        searchBar.searchField.setTypeface(Launcher.instance.getAppTypeface());
                        searchBar.searchField.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        searchBar.searchField.setMaxLines(1);
                        searchBar.searchField.setTextSize(14F);
                        searchBar.searchField.setPadding(searchBar.searchField.getPaddingLeft(), searchBar.searchField.getPaddingTop(), searchBar.searchField.getPaddingRight(), 0);
                        searchBar.addView(searchBar.searchField);
                        searchBar.invalidate();

                        // The custom keyboard is used only when it is available and the system
                        // keyboard setting is off. Otherwise soft input is shown if the
                        // InputMethodManager service exists.
                        if (AppUtils.isCustomKeyboardAvailable() && !AppSettings2.instance.isSystemKeyboardEnabled()) {
                            CustomKeyboard customKeyboard;
                            customKeyboard = new CustomKeyboard(Launcher.instance, context, R.xml.qwerty_layout);
                            customKeyboard.registerEditText(searchBar.searchField);
                        }
                        else {
                            searchBar.searchField.setText("");
                            searchBar.searchField.requestFocus();
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager != null) {
                                inputMethodManager.showSoftInput(searchBar.searchField, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }

                        searchBar.searchField.setText("");
                        searchBar.searchField.requestFocus();

                        SearchBarCallbacks searchListener = (SearchBarCallbacks) searchBar.listener;

                        Log.d("Morgan", "Search box searchBoxOpen");

                        AllAppsController controller = searchListener.controller;

                        // The search results start as a copy of the full loaded app list. They are
                        // shown in the search container while the regular app container is hidden.
                        controller.filteredApps = ListUtils.copyOf(AppContext.get().appListLoader.apps);

                        controller.appsContainer.setVisibility(View.INVISIBLE);
                        controller.searchContainer.setVisibility(View.VISIBLE);
                        controller.searchAdapter.setItems(controller.filteredApps);

                        // The watcher is registered last, so the earlier setText calls that clear
                        // the field do not reach it.
                        searchBar.searchField.addTextChangedListener(new SearchTextWatcher(searchListener, 0));
                    } else if (centerX > searchBar.gridButtonRect.left && centerX < searchBar.gridButtonRect.right && centerY > searchBar.gridButtonRect.top && centerY < searchBar.gridButtonRect.bottom) {
                        // Acts only when the current type differs. It updates the launcher's and
                        // bar's type, saves the type in preferences, and rebuilds the list.
                        if (!Launcher.instance.getAppListType().equals("GRID_TYPE")) {
                            Launcher.instance.appListType = searchBar.listType = "GRID_TYPE";
                            Launcher.instance.prefs.putString(R.string.pref_key__selected_app_list_type, "GRID_TYPE");

                            SearchBarCallbacks mListener = (SearchBarCallbacks) searchBar.listener;
                            Log.d("Morgan", "Grid button clicked");
                            mListener.controller.rebuildList();

                            searchBar.invalidate();
                        }
                    } else if (centerX > searchBar.listButtonRect.left && centerX < searchBar.listButtonRect.right && centerY > searchBar.listButtonRect.top && centerY < searchBar.listButtonRect.bottom) {
                        // Same as the grid branch, but for the list type.
                        if (!Launcher.instance.getAppListType().equals("LIST_TYPE")) {
                            Launcher.instance.appListType = searchBar.listType = "LIST_TYPE";
                            Launcher.instance.prefs.putString(R.string.pref_key__selected_app_list_type, "LIST_TYPE");

                            SearchBarCallbacks mListener = (SearchBarCallbacks) searchBar.listener;
                            Log.d("Morgan", "List button clicked");
                            mListener.controller.rebuildList();

                            searchBar.invalidate();
                        }
                    } else if (centerX > searchBar.refreshButtonRect.left && centerX < searchBar.refreshButtonRect.right && centerY > searchBar.refreshButtonRect.top && centerY < searchBar.refreshButtonRect.bottom) {
                        Log.d("Morgan", "Refresh button clicked");
                        SearchBarCallbacks mListener = (SearchBarCallbacks) searchBar.listener;
                        // Shows the loading view, then asks the shared app list loader to reload.
                        mListener.controller.loadingView.setVisibility(View.VISIBLE);

                        AppContext.get().appListLoader.reload();
                    }
                }
                break;
            }
            break;
        case 2:
            switch (event.getAction()) {
            // longPressed is cleared on each new touch, so an earlier long press does not affect
            // this gesture.
            case MotionEvent.ACTION_DOWN:
                ((AppGridView)view).downX = event.getX();
                ((AppGridView)view).downY = event.getY();
                ((AppGridView)view).longPressed = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();

                AppGridView appGrid = (AppGridView)view;
                if (AppUtils.isTap(appGrid.downX, x, appGrid.downY, y, appGrid.longPressed, false)) {
                    // touchedPosition maps the stored touch point to an index. Indexes outside
                    // apps give a null entry, and nothing is launched.
                    int pos = AppGridView.touchedPosition(appGrid);

                    AppEntry info = (pos < 0 || pos >= appGrid.apps.size()) ? null :
                        (AppEntry) appGrid.apps.get(pos);

                    if (info != null) {
                        GridItemCallback arg = (GridItemCallback) appGrid.listener;
                        // getClass only dereferences the listener, throwing NullPointerException
                        // if it is null. The app is then launched directly through AppUtils.
                        arg.getClass();
                        // The request carries the entry's package, class and label, and null is
                        // passed as the second launch argument.
                        LaunchRequest request = new LaunchRequest();
                        request.packageName = info.packageName;
                        request.className = info.className;
                        request.label = info.label;
                        AppUtils.launchApp(request, null);
                    }
                }

                break;
            }
            break;
        // Any type other than 0, 1 or 2 treats the view as an AppListView. This includes type 3,
        // which performAction also uses for the list.
        default:
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((AppListView)view).downX = event.getX();
                ((AppListView)view).downY = event.getY();
                ((AppListView)view).longPressed = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                AppListView appList = (AppListView)view;

                if (AppUtils.isTap(appList.downX, x, appList.downY, y, appList.longPressed, false)) {

                    int pos = AppListView.touchedPosition(appList);

                    AppEntry info = (pos < 0 || pos >= appList.apps.size()) ? null :
                        (AppEntry) appList.apps.get(pos);

                    // Unlike the grid, a list tap goes to the listener's onAppClick instead of
                    // launching directly.
                    if (info != null) {
                        AppClickListener listener = (AppClickListener) appList.listener;
                        listener.onAppClick(info);
                    }
                }
                break;
            }
            break;
        }
    }

    @Override
    public final void performAction() {
        // Only types 2 and 3 react. Types 0, 1 and any others do nothing.
        switch (type) {
        case 2:
            ((AppGridView)view).longPressed = true;
            int pos = AppGridView.touchedPosition((AppGridView)view);
            AppEntry info = (pos < 0 || pos >= ((AppGridView)view).apps.size()) ? null:
                    (AppEntry) ((AppGridView) view).apps.get(pos);
            if (info != null) {
                GridItemCallback arg = (GridItemCallback) ((AppGridView)view).listener;
                arg.getClass();
                // prepareDialog runs before showDialog. The dialog is built with argument 1 and
                // the app's package, class and label, and shown under the tag APP_LIST_DIALOG.
                AppUtils.prepareDialog();
                AppUtils.showDialog(new AppOptionsDialog(1).withApp(info.packageName, info.className, info.label), "APP_LIST_DIALOG");
            }
            break;
        case 3:
            ((AppListView)view).longPressed = true;
            int pos2 = AppListView.touchedPosition((AppListView)view);
            AppEntry info2 = (pos2 < 0 || pos2 >= ((AppListView)view).apps.size()) ? null :
                    (AppEntry) ((AppListView)view).apps.get(pos2);

            if (info2 != null) {
                AppClickListener arg = (AppClickListener) ((AppListView)view).listener;
                arg.getClass();
                AppUtils.prepareDialog();
                AppUtils.showDialog(new AppOptionsDialog(1).withApp(info2.packageName, info2.className, info2.label),
                    "APP_LIST_DIALOG");
            }
            break;
        default:
            break;
        }
    }
}
