package fr.fenritix.google.api.common;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.stereotype.Component;

/**
 * Exécute un appel de service dans un autre thread.
 */
@Component
public class AsyncServiceHelper {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * @return le résultat de l'appel, ou son exception
     */
    public <T> CompletableFuture<T> makeAsyncCall(Callable<T> call) {
        CompletableFuture<T> future = new CompletableFuture<>();
        executor.execute(() -> {
            try {
                future.complete(call.call());
            } catch (Throwable t) {
                future.completeExceptionally(t);
            }
        });
        return future;
    }
}
