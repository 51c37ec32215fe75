package allapps;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

import app.core.AppContext;
import model.AppEntry;

/** Filters the search results to the apps whose label contains the typed text, ignoring case. */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchBarCallbacks callbacks;

    /** mode 0 (the only one): label contains the text. */
    public SearchTextWatcher(SearchBarCallbacks callbacks, int mode) {
        this.callbacks = callbacks;
    }

    @Override
    public void afterTextChanged(Editable text) {
        String query = text.toString().toLowerCase();
        AllAppsController controller = callbacks.controller;
        controller.filteredApps = new ArrayList<>();
        for (AppEntry app : AppContext.get().appListLoader.apps) {
            if (app.label.toLowerCase().contains(query)) {
                controller.filteredApps.add(app);
            }
        }
        controller.searchAdapter.setItems(controller.filteredApps);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
