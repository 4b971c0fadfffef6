package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;

import com.daltafen.guitar_android.databinding.DialogStylePackBinding;
import com.daltafen.guitar_android.page.song.compose.ComposeChordEditorActivity;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

/**
 * One object serves three interfaces; which methods are meaningful depends on what the caller
 * stored in values, labels and binding.
 */
public final class h implements CallbackToFutureAdapter.Resolver, CancellationSignal.OnCancelListener,
        BottomDialogUtils.OnSettingToneConfirmListener {

    public final Object values;
    public final Object labels;
    public final Object binding;
    public final int kind;

    public h(Object obj, Object obj2, int i, Object obj3) {
        kind = i;
        values = obj;
        labels = obj2;
        binding = obj3;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The surface processors' internal GL-init lambdas have no public equivalent.
        return null;
    }

    @Override
    public void onToneConfirmed(int i, String str) {
        // values and labels are one-element arrays used as out-parameters, so the caller can read the chosen
        // values once the dialog confirms.
        int[] nameHolder = (int[]) values;
        String[] toneHolder = (String[]) labels;
        DialogStylePackBinding dialogStylePackBinding = (DialogStylePackBinding) binding;
        nameHolder[0] = i;
        toneHolder[0] = str;
        dialogStylePackBinding.tvToneValue.setText(str);
    }

    @Override
    public void onCancel() {
        // FragmentTransitionSupport's internal cancel lambda has no public equivalent.
    }
}
