package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;

// Resolver that hands the future, executor and timeout to Futures together with the completer.
public final class a_2 implements CallbackToFutureAdapter.Resolver {

    public final ListenableFuture future;
    public final ScheduledExecutorService executor;
    public final long timeout;

    /** Parameters arrive in the reverse order of the fields. */
    public a_2(long timeout, ScheduledExecutorService scheduledExecutorService,
            ListenableFuture listenableFuture) {
        future = listenableFuture;
        executor = scheduledExecutorService;
        this.timeout = timeout;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The completer follows a timeout future built from future; the returned text is the
        // adapter's description tag.
        Futures.propagate(Futures.makeTimeoutFuture(timeout, executor, future), completer);
        return "TimeoutFuture[" + future + "]";
    }
}
