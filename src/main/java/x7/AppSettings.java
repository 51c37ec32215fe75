package x7;

import java.util.HashMap;

/** Holds the launcher's settings once they exist, and the shared typeface cache. */
public class AppSettings {
    public static AppSettings2 instance;
    public static final HashMap typefaceCache = new HashMap();
}
