package dispatch;

/**
 * Runs blocks of work on some thread of its choice.
 */
public abstract class CoroutineDispatcher {
    public abstract void dispatch(Runnable block);
}
