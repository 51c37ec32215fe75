package geometry;

import android.graphics.Path;

/**
 * Builds a regular polygon into its path.
 */
public final class PolygonPathBuilder {
    public final Path path = new Path();

    /**
     * Resets the path to a closed regular polygon of the given number of sides around (cx, cy);
     * the first vertex lies at angle 0, to the right of the centre.
     */
    public void build(int cx, int cy, float radius, int sides) {
        path.reset();
        for (int i = 0; i < sides; i++) {
            double angle = 2 * Math.PI * i / sides;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
