package support;

import android.graphics.Paint;

import java.util.Iterator;
import java.util.ServiceLoader;

import app.coroutines.DispatcherFactory;

public final class SupportHelpers {
    /**
     * The registered DispatcherFactory services (META-INF/services).
     */
    public static Iterator dispatcherFactoryIterator() {
        return ServiceLoader.load(DispatcherFactory.class, DispatcherFactory.class.getClassLoader()).iterator();
    }

    public static Iterator serviceIterator() {
        return dispatcherFactoryIterator();
    }

    /**
     * The cosine part of a point on a circle: cos(angle) * radius + offset.
     */
    public static double cosOffset(double angle, double radius, int offset) {
        return Math.cos(angle) * radius + offset;
    }

    /**
     * Sets the paint's style and returns a new builder holding the colour prefix.
     */
    public static StringBuilder withStyle(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }
}
