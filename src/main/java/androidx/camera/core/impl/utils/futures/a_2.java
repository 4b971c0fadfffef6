package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;

// Resolver that hands the future, executor and timeout to Futures together with the completer.
public final class a_2 implements CallbackToFutureAdapter.Resolver {

    public final ListenableFuture a;
    public final ScheduledExecutorService b;
    public final long c;

    /**
     * Parameters arrive in the reverse order of the fields: the timeout is stored in c, the
     * executor in b and the future in a.
     */
    public a_2(long timeout, ScheduledExecutorService scheduledExecutorService,
            ListenableFuture listenableFuture) {
        a = listenableFuture;
        b = scheduledExecutorService;
        c = timeout;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ScheduledExecutorService scheduledExecutorService = b;
        long j = c;
        // The completer follows a timeout future built from a; the returned text is the
        // adapter's description tag.
        Futures.propagate(Futures.makeTimeoutFuture(j, scheduledExecutorService, a), completer);
        return "TimeoutFuture[" + a + "]";
    }
}
