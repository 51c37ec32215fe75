package app.coroutines;

/**
 * Marker for a context state handed through SwitchFunction2.
 */
public interface ContextState {
}
