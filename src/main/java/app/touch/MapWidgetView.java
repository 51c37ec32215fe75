package app.touch;

import android.content.Context;
import android.widget.RelativeLayout;

/** A map widget: TouchWidgetHandler type 0 stores the last down x here and opens the map app. */
public final class MapWidgetView extends RelativeLayout {
    public float touchX;

    public MapWidgetView(Context context) {
        super(context);
    }
}
