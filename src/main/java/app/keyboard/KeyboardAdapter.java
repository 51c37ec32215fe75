/*
 * Builds the RecyclerView rows that show numbered keyboard choices, each as a preview image above
 * a title. onCreateViewHolder lays out a vertical row with the image first and the title second,
 * and wraps it in one of two holder types chosen by mode; onBindViewHolder reads those two
 * children back through the holder. Bitmaps come from the shared PreviewCache under the key
 * "<item>_keyboard". On a cache miss a PreviewLoadTask is started with this adapter and the same
 * image size used in the layout. The title marks the item that equals the keyboard the settings
 * report as applied.
 */
package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.R;

import app.cache.PreviewCache;
import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;
import app.theme.KeyboardPreviewHolder;

import java.util.ArrayList;

import x7.AppSettings2;
import app.core.AppUtils;
import app.util.PreviewLoadTask;

public final class KeyboardAdapter extends RecyclerAdapter {

    // 0 uses KeyboardViewHolder, any other value KeyboardPreviewHolder
    public final int mode;
    /**
     * Raw list whose elements go both into a string key and through an int cast when binding, so
     * each element must be an Integer.
     */
    public final ArrayList items;
    public final int textColor, itemWidth, itemHeight;
    public final String packageName, fontName;
    public final Typeface typeface;
    public final Context context;
    public final Activity activity;
    public final AppSettings2 settings;
    public final PreviewCache previewCache;

    /**
     * The first argument is kept as context and used for views and resources; the second is kept
     * as activity and passed on to preview tasks. PreviewCache.init() runs each time an adapter is
     * constructed, against the one shared cache instance.
     */
    public KeyboardAdapter(Launcher activity, Launcher launcher, int itemWidth, int itemHeight, ArrayList items, String packageName, String fontName, int textColor, Typeface typeface, AppSettings2 settings, int mode) {

        this.mode = mode;
        this.activity = launcher;
        this.context = activity;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.items = items;
        this.fontName = fontName;
        this.packageName = packageName;
        this.textColor = textColor;
        this.typeface = typeface;
        this.settings = settings;
        previewCache = PreviewCache.getInstance();
        previewCache.init();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {

        final LinearLayout layout = new LinearLayout(context);
        // The row is the full itemWidth by 35% of itemHeight. With itemWidth 300 and itemHeight
        // 400 that is 300 by 140, and the image below takes 300 by 120, leaving about 20 for the
        // title.
        layout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth * 100 / 100, itemHeight * 35 / 100));
        layout.setOrientation(LinearLayout.VERTICAL);

        final ImageView image = new ImageView(context);
        image.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth * 100 / 100, itemHeight * 30 / 100));
        // One percent of itemWidth, so 3 pixels for a width of 300; integer division gives 0 for
        // widths below 100.
        int padding = itemWidth / 100;
        image.setPadding(padding, padding, padding, padding);
        layout.addView(image);

        final TextView title = new TextView(context);
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setGravity(Gravity.LEFT);
        AppUtils.setTextStyle(title, 15, textColor, fontName, typeface, Typeface.NORMAL);
        // only the preview layout gets a top padding on the title
        int topPadding = mode == 0 ? 0 : padding;
        // Reassigned only after topPadding has captured the 1% value above. The title's left inset
        // is 2% of itemWidth, which is 6 pixels for a width of 300.
        padding = itemWidth * 2 / 100;
        title.setPadding(padding, topPadding, 0, 0);

        layout.addView(title);

        if (mode == 0) {

            KeyboardViewHolder viewHolder = new KeyboardViewHolder(layout);

            // The child indices follow the addView order above, with 0 as the image and 1 as the
            // title; reordering those views would break these casts.
            viewHolder.imageView = (ImageView) layout.getChildAt(0);
            viewHolder.textView = (TextView) layout.getChildAt(1);

            // The holder itself receives clicks on the whole row.
            layout.setOnClickListener(viewHolder);

            return viewHolder;
        }

        KeyboardPreviewHolder previewHolder = new KeyboardPreviewHolder(layout);

        previewHolder.imageView = (ImageView) layout.getChildAt(0);
        previewHolder.textView = (TextView) layout.getChildAt(1);

        layout.setOnClickListener(previewHolder);

        return previewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        final ImageView imageView;
        final TextView textView;

        if (mode == 0) {
            final KeyboardViewHolder viewHolder = (KeyboardViewHolder) holder;
            imageView = viewHolder.imageView;
            textView = viewHolder.textView;
        } else {
            final KeyboardPreviewHolder previewHolder = (KeyboardPreviewHolder) holder;
            imageView = previewHolder.imageView;
            textView = previewHolder.textView;
        }

        // The holder's current adapter position is used instead of the position argument. It can
        // be -1 (RecyclerView.NO_POSITION) when the holder has no position, and the range check
        // below skips that case.
        int adapterPosition = holder.getAdapterPosition();

        if (items != null && (adapterPosition >= 0 && adapterPosition < items.size())) {

            // For item 3 the key is "3_keyboard", and the same string is handed to the load task
            // on a miss.
            String key = items.get(adapterPosition) + "_keyboard";
            Bitmap bitmap = previewCache.getBitmap(key);

            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {

                // The placeholder stays until a bitmap is delivered. Each miss starts a new task,
                // sized exactly like the image view built in onCreateViewHolder.
                imageView.setImageResource(R.drawable.ic_loading);

                PreviewLoadTask task = new PreviewLoadTask(this, itemWidth * 100 / 100, itemHeight * 30 / 100, context, activity, packageName, 0);
                task.execute(key);

            }

            String title;
            // The element is cast to int, so a non-Integer element throws ClassCastException here.
            // When keyboard 3 is applied, item 3's title reads the keyboard string, a space, "3",
            // a dash and the applied string; for other items the dash and suffix are left off.
            if (settings.getAppliedKeyboard() == (int) items.get(adapterPosition)) {
                title = context.getResources().getString(R.string.keyboard) + " " + items.get(adapterPosition) + "-" + context.getResources().getString(R.string.applied);
            } else {
                title = context.getResources().getString(R.string.keyboard) + " " + items.get(adapterPosition);
            }

            textView.setText(title);

            // Stores the item on the row view under TAG_KEYBOARD_NUMBER, replacing the tag left by
            // any earlier binding of this recycled view.
            holder.itemView.setTag(R.string.TAG_KEYBOARD_NUMBER, items.get(adapterPosition));

        }

    }

    @Override
    public int getItemCount() {
        // Counts every element of items, the same range onBindViewHolder accepts.
        return items.size();
    }

}
