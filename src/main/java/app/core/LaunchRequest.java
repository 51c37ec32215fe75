package app.core;

/** A request to launch an app: the package, the activity class (may be null) and the label. */
public class LaunchRequest {
    public String packageName;
    public String className;
    public String label;
}
