package app.keyboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.innovativelauncher.R;

import app.recycler.RecyclerViewHolder;

/** A keyboard row; a tap applies that keyboard and rebinds the list so its title shows it applied. */
public class KeyboardViewHolder extends RecyclerViewHolder implements View.OnClickListener {
    public ImageView imageView;
    public TextView textView;

    public KeyboardViewHolder(LinearLayout layout) {
        super(layout);
    }

    @Override
    public void onClick(View view) {
        KeyboardAdapter adapter = (KeyboardAdapter) ((RecyclerView) itemView.getParent()).getAdapter();
        adapter.settings.setAppliedKeyboard((Integer) view.getTag(R.string.TAG_KEYBOARD_NUMBER));
        adapter.notifyDataSetChanged();
    }
}
