package androidx.camera.core.processing;

import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.databinding.ActivitySongPlayerBinding;
import com.daltafen.guitar_android.page.song.SongPlayerActivity;

// Runnable passing two int values to the target selected by a.
public final class n implements Runnable {

    public final Object d;
    public final int b;
    public final int c;
    public final int a;

    /**
     * The selector comes third in the arguments but lands in a; the two ints go to b and c in
     * order.
     */
    public n(int i, int i2, int i3, Object obj) {
        a = i3;
        d = obj;
        b = i;
        c = i2;
    }

    @Override
    public final void run() {
        int i = a;
        int i2 = c;
        int i3 = b;
        Object obj = d;
        // Every case passes b before c, matching their constructor order.
        switch (i) {
            case 0:
                ((SurfaceEdge) obj).updateTransformation(i3, i2);
                return;
            case 1:
                // CameraController's internal lambda has no public equivalent.
                return;
            default:
                CSCBasicActivity activity = (SongPlayerActivity) obj;
                ((ActivitySongPlayerBinding) activity.binding).songScrollView.scrollToNote(i3, i2);
                return;
        }
    }
}
