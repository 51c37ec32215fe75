package app.coroutines;

import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A service (META-INF/services) that makes the main dispatcher. MainDispatcherLoader uses the
 * factory with the highest priority.
 */
public interface DispatcherFactory {
    CoroutineDispatcher createDispatcher(List allFactories);

    String errorHint();

    int priority();
}
