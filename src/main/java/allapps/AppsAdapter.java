package allapps;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.innovativelauncher.Launcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;
import app.ui.touch.TouchDispatcher;
import appgrid.AppGridView;
import applist.AppListView;
import model.AppEntry;

/**
 * The drawer's items: one per alphabet section (the label's first letter, "#" for any other
 * character), each an AppGridView or AppListView of that section's apps by the current list type.
 * sections is also the AlphabetScrollView's list, so its row i scrolls to item i.
 */
public final class AppsAdapter extends RecyclerAdapter {
    public final AllAppsController controller;
    public final List<HashMap<String, Object>> sections = new ArrayList<>();

    public AppsAdapter(AllAppsController controller) {
        this.controller = controller;
    }

    public void setItems(List<AppEntry> apps) {
        TreeMap<String, List<AppEntry>> byLetter = new TreeMap<>();
        for (AppEntry app : apps) {
            String first = app.label.isEmpty() ? "#" : app.label.substring(0, 1).toUpperCase();
            byLetter.computeIfAbsent(Character.isLetter(first.charAt(0)) ? first : "#", letter -> new ArrayList<>()).add(app);
        }
        sections.clear();
        for (Map.Entry<String, List<AppEntry>> entry : byLetter.entrySet()) {
            HashMap<String, Object> section = new HashMap<>();
            section.put("SECTION_ALPHABET", entry.getKey());
            section.put("SECTION_APPS", entry.getValue());
            sections.add(section);
        }
        notifyDataSetChanged();
    }

    /** The TouchDispatcher type of the item view: 2 for the grid, 3 for the list. */
    @Override
    public int getItemViewType(int position) {
        return Launcher.instance.getAppListType().equals("LIST_TYPE") ? 3 : 2;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Context context = parent.getContext();
        AppGridView view = viewType == 3 ? new AppListView(context, controller.listener)
                : new AppGridView(context, controller.gridCallback);
        view.setOnTouchListener(new TouchDispatcher(context, view, viewType));
        return new RecyclerViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ((AppGridView) holder.itemView).setApps((List) sections.get(position).get("SECTION_APPS"));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }
}
