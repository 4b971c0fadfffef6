package androidx.camera.core.processing;

import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.databinding.ActivitySongPlayerBinding;
import com.daltafen.guitar_android.page.song.SongPlayerActivity;

// Runnable passing two int values to the target selected by kind.
public final class n implements Runnable {

    public final Object target;
    public final int first;
    public final int second;
    public final int kind;

    /**
     * The selector comes third in the arguments; the two ints go to first and second in order.
     */
    public n(int i, int i2, int i3, Object obj) {
        kind = i3;
        target = obj;
        first = i;
        second = i2;
    }

    @Override
    public final void run() {
        // Every case passes first before second, matching their constructor order.
        switch (kind) {
            case 0:
                ((SurfaceEdge) target).updateTransformation(first, second);
                return;
            case 1:
                // CameraController's internal lambda has no public equivalent.
                return;
            default:
                CSCBasicActivity activity = (SongPlayerActivity) target;
                ((ActivitySongPlayerBinding) activity.binding).songScrollView.scrollToNote(first, second);
                return;
        }
    }
}
