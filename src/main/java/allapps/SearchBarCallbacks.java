package allapps;

import android.view.View;

import app.ui.touch.SearchBarListener;

/** The drawer's search bar listener: closing the search shows the apps again. */
public final class SearchBarCallbacks implements SearchBarListener {
    public final AllAppsController controller;

    public SearchBarCallbacks(AllAppsController controller) {
        this.controller = controller;
    }

    @Override
    public void onSearchClosed() {
        controller.appsContainer.setVisibility(View.VISIBLE);
        controller.searchContainer.setVisibility(View.GONE);
    }
}
