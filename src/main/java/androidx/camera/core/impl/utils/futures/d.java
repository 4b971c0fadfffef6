package androidx.camera.core.impl.utils.futures;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.Timebase;
import androidx.camera.video.Recorder;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

// Runnable whose action is chosen by mode: 0 forwards to Futures, otherwise to Recorder.
public final class d implements Runnable {

    /**
     * c, d and e change type with the mode: completer, value and future when it is 0; recorder,
     * surface request and timebase when it is 1.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    public final boolean b;
    public final int mode;

    public d(CallbackToFutureAdapter.Completer completer, Object obj, boolean z,
            ListenableFuture listenableFuture) {
        mode = 0;
        c = completer;
        d = obj;
        b = z;
        e = listenableFuture;
    }

    public d(Recorder recorder, SurfaceRequest surfaceRequest, Timebase timebase,
            boolean z) {
        mode = 1;
        c = recorder;
        d = surfaceRequest;
        e = timebase;
        b = z;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Futures' internal timeout lambda has no public equivalent.
                return;
            // Any mode other than 0 lands here, so these casts hold only for objects built by the
            // second constructor.
            default:
                Object obj = c;
                Object obj2 = d;
                Object obj3 = e;
                ((Recorder) obj).onSurfaceRequested((SurfaceRequest) obj2, (Timebase) obj3, b);
                return;
        }
    }
}
