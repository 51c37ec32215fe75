package app.coroutines;

public final class ServiceLoaderSettings {
    public static int mode;
}
