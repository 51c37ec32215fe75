/*
 * Supplies a coroutine dispatcher that runs each dispatched block on the main thread by posting it
 * to a Handler bound to the main looper; the factory list argument is not used.
 */
package app.coroutines;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The program's registered DispatcherFactory: its dispatcher posts work to the main looper.
 */
public final class MainLooperDispatcherFactory implements DispatcherFactory {
    @Override
    public CoroutineDispatcher createDispatcher(List allFactories) {
        // One Handler is created per createDispatcher call and shared by every dispatch of the
        // dispatcher it returns.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new CoroutineDispatcher() {
            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
                handler.post(block);
            }
        };
    }

    @Override
    public String errorHint() {
        return "The main looper is not available";
    }

    @Override
    public int priority() {
        return 0;
    }
}
