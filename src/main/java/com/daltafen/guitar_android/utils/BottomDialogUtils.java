/*
 * Builds the app's bottom sheets for picking a tone and a tempo, plus fixed-layout alert dialogs
 * for tips and for choosing an avatar source. Selections live in static fields. The tone picker
 * writes selectedToneIndex and defaultTone, and the tempo bar and its plus and minus buttons write
 * currentProgress; each confirm button then reports these through its listener. Every bottom sheet
 * goes through showBottomSheet, which first dismisses the sheet shown before it. Each kind of
 * alert dialog is kept in its own static field, and the previous one is dismissed before a new one
 * is built.
 */
package com.daltafen.guitar_android.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.DialogBottomSpeedBinding;
import com.daltafen.guitar_android.databinding.DialogBottomToneBinding;
import com.daltafen.guitar_android.page.fragment.BannerClickListener;
import com.daltafen.guitar_android.view.ChordPickerView;
import com.daltafen.guitar_android.view.RoundProgressBar;
import com.daltafen.guitar_android.view.dialog.AlertDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BottomDialogUtils {
    /**
     * Tone index last chosen in a tone sheet's picker; together with defaultTone it is what that
     * sheet's confirm reports. Because it is static, it keeps its value from one sheet to the
     * next.
     */
    public static int selectedToneIndex;
    public static String defaultTone = "C";
    /**
     * Last tone picked in the home page's tone sheet; its confirm sends this index.
     */
    public static int selectedChordIndex;
    public static String selectedChordName;
    /**
     * Tempo in BPM shared by every speed sheet. It starts at the opening bpm. The buttons change
     * it in whole steps, clamped to 40..180, and the bar's listener may set fractional values.
     * Confirm truncates it to int.
     */
    public static float currentProgress = 0f;
    /**
     * The tip dialog currently built, shared by showTipDialog and showTipDialogWithTitle so that
     * either one replaces the other.
     */
    public static AlertDialog tipDialog;
    public static AlertDialog avatarDialog;
    public static AlertDialog pendingDialog;
    /**
     * Most recently shown bottom sheet. It is held weakly so this static field does not keep a
     * sheet or its context reachable after the sheet is gone.
     */
    public static WeakReference<BottomSheetDialog> currentBottomSheetRef;

    /**
     * Fixes the bar range at 40 to 180 BPM. bpm is shown as given, so callers should pass a value
     * in that range. It is also the value the dialog's buttons step from and confirm reports.
     */
    public static void setupBpmProgressBar(Context context, RoundProgressBar progressBar, int bpm) {
        currentProgress = bpm;
        progressBar.setMaxProgress(180);
        progressBar.setMinProgress(40);
        progressBar.setMinText("40");
        progressBar.setMinTextSize(32);
        progressBar.setMaxText("180");
        progressBar.setMaxTextSize(32);
        progressBar.setProgress(bpm);
        progressBar.setArcBgColor(ContextCompat.getColor(context, R.color.gray_29));
        progressBar.setProgressColor(ContextCompat.getColor(context, R.color.purple));
        progressBar.setFirstText("BPM");
        progressBar.setFirstTextSize(42);
        progressBar.setSecondText(String.valueOf(bpm));
        progressBar.setSecondTextSize(72);
        progressBar.setMinTextColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * Dismisses only a dialog that is showing, so null or already closed dialogs are ignored. A
     * dismiss that throws is logged as a warning instead of propagating.
     */
    public static void dismissAlertDialog(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Log.w("BottomDialogUtils", "dismissAlertDialog: " + e.getMessage());
            }
        }
    }

    public static void showToneDialog(Context context, int selectedIndex, final OnSettingToneConfirmListener listener) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogBg);
        DialogBottomToneBinding binding = DialogBottomToneBinding.inflate(LayoutInflater.from(context));

        // Cancel only closes the sheet and calls no listener, but the static tone fields keep
        // whatever the picker last wrote.
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Confirm reports the static selection fields, which the picker sets below.
        binding.tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onToneConfirmed(selectedToneIndex, defaultTone);
            }
            dialog.dismiss();
        });

        binding.chordView.setOnChordSelectedListener((index, tone) -> {
            selectedToneIndex = index;
            defaultTone = tone;
        });
        // Set after the listener, so the static fields start from selectedIndex and an untouched
        // confirm reports the highlighted tone.
        binding.chordView.setSelectedIndex(selectedIndex);

        dialog.setContentView(binding.getRoot());
        // Runs once the sheet is shown, when its views exist, and clears the container's
        // background. If no view with that id is found, the background is left as it is.
        dialog.setOnShowListener(d -> {
            BottomSheetDialog bottomSheet = (BottomSheetDialog) d;
            FrameLayout container = bottomSheet.findViewById(com.daltafen.guitar_android.R.id.container);
            if (container != null) {
                container.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            }
        });

        showBottomSheet(dialog);
    }

    /**
     * Opens the tempo sheet. Confirm reports the BPM as a whole number, so a bar value of 96.7 is
     * sent as 96.
     */
    public static void showSpeedDialog(Context context, int bpm, final OnSettingSpeedConfirmListener listener) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogBg);
        DialogBottomSpeedBinding binding = DialogBottomSpeedBinding.inflate(LayoutInflater.from(context));

        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Reports currentProgress: the initial bpm until the buttons or the bar change it.
        binding.tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm((int) currentProgress);
            }
            dialog.dismiss();
        });

        RoundProgressBar progressBar = binding.rpbSpeed;
        // 0 means no tempo has been set yet, so the sheet opens at 40. Any other value is shown
        // unchanged: 200 shows 200, and the first press of add then clamps it to min(180, 201) =
        // 180.
        int initialBpm = (bpm == 0) ? 40 : bpm;
        setupBpmProgressBar(context, progressBar, initialBpm);

        binding.btnReduction.setOnClickListener(v -> {
            // The int cast drops any fraction the bar left, so 72.6 becomes 72 and then 71. At 40
            // the value stays at max(40, 39) = 40.
            int newValue = Math.max(40, (int) currentProgress - 1);
            currentProgress = newValue;
            binding.rpbSpeed.setProgress(newValue);
            binding.rpbSpeed.setSecondText(String.valueOf(newValue));
        });
        binding.btnAdd.setOnClickListener(v -> {
            int newValue = Math.min(180, (int) currentProgress + 1);
            currentProgress = newValue;
            binding.rpbSpeed.setProgress(newValue);
            binding.rpbSpeed.setSecondText(String.valueOf(newValue));
        });

        // Registered after the initial setProgress above; later changes of the bar reach
        // currentProgress.
        progressBar.setOnProgressChangedListener(new RoundProgressBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(float currentProgressValue) {
                Log.d("Progress", "Current progress: " + currentProgressValue);
                currentProgress = currentProgressValue;
            }

            @Override
            public void onStartTrackingTouch() {
                Log.d("Progress", "Start tracking touch");
            }

            @Override
            public void onStopTrackingTouch() {
                Log.d("Progress", "Stop tracking touch");
            }
        });

        dialog.setContentView(binding.getRoot());
        dialog.setOnShowListener(d -> {
            BottomSheetDialog bottomSheet = (BottomSheetDialog) d;
            FrameLayout container = bottomSheet.findViewById(com.daltafen.guitar_android.R.id.container);
            if (container != null) {
                container.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            }
        });

        showBottomSheet(dialog);
    }

    /**
     * Shows a non-cancelable tip with a message and cancel and confirm buttons, replacing any tip
     * dialog still open.
     */
    public static void showTipDialog(Context context, String content, final OnDialogConfirmListener listener) {
        dismissAlertDialog(tipDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.applyDefaultStyle();
        builder.setContentView(R.layout.dialog_tip_base);
        builder.params.cancelable = false;
        builder.setWidth(SizeUtils.dp2px(context, 320));
        builder.setText(R.id.tv_content, content);
        // The lambdas read the static tipDialog only when clicked. Any newer tip dialog dismisses
        // this one before replacing the field, so a click on this dialog finds itself there.
        builder.setOnClickListener(R.id.tv_cancel, v -> tipDialog.dismiss());
        builder.setOnClickListener(R.id.tv_confirm, v -> {
            // Dismiss comes before the callback. If the listener opens another tip dialog,
            // tipDialog then points to the new one, and dismissing after the call would close that
            // one instead.
            tipDialog.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        tipDialog = builder.create();
        tipDialog.show();
    }

    /**
     * Same flow as showTipDialog, but on the dialog_tip_plus layout with a title.
     */
    public static void showTipDialogWithTitle(Context context, String title, String content, final OnDialogConfirmListener listener) {
        dismissAlertDialog(tipDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.applyDefaultStyle();
        builder.setContentView(R.layout.dialog_tip_plus);
        builder.params.cancelable = false;
        builder.setWidth(SizeUtils.dp2px(context, 320));
        builder.setText(R.id.tv_title, title);
        builder.setText(R.id.tv_content, content);
        builder.setOnClickListener(R.id.tv_cancel, v -> tipDialog.dismiss());
        builder.setOnClickListener(R.id.tv_confirm, v -> {
            tipDialog.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        tipDialog = builder.create();
        tipDialog.show();
    }

    public static void showAvatarDialog(Context context, final OnAvatarListener listener) {
        dismissAlertDialog(avatarDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.applyDefaultStyle();
        builder.setContentView(R.layout.dialog_white);
        // Cancelable, unlike the tip dialogs; closing the dialog that way calls neither listener
        // method.
        builder.params.cancelable = true;
        builder.setWidth(SizeUtils.dp2px(context, 280));
        // Each choice dismisses the dialog before calling the listener, as the tip dialogs do.
        builder.setOnClickListener(R.id.tv_take_picture, v -> {
            avatarDialog.dismiss();
            if (listener != null) {
                listener.onTakePicture();
            }
        });
        builder.setOnClickListener(R.id.tv_album, v -> {
            avatarDialog.dismiss();
            if (listener != null) {
                listener.onSelectAlbum();
            }
        });
        avatarDialog = builder.create();
        avatarDialog.show();
    }

    /**
     * Tempo sheet whose confirm passes the chosen BPM together with isPlaying. isPlaying is the
     * value captured when the sheet was opened and is not read again at confirm.
     */
    public static void showSpeedDialogForFragment(FragmentActivity activity, boolean isPlaying, int bpm, final BannerClickListener listener) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogBg);
        DialogBottomSpeedBinding binding = DialogBottomSpeedBinding.inflate(LayoutInflater.from(activity));

        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDispatchPlay((int) currentProgress, isPlaying);
            }
            dialog.dismiss();
        });

        RoundProgressBar progressBar = binding.rpbSpeed;
        int initialBpm = (bpm == 0) ? 40 : bpm;
        setupBpmProgressBar(activity, progressBar, initialBpm);

        binding.btnReduction.setOnClickListener(v -> {
            int newValue = Math.max(40, (int) currentProgress - 1);
            currentProgress = newValue;
            binding.rpbSpeed.setProgress(newValue);
            binding.rpbSpeed.setSecondText(String.valueOf(newValue));
        });
        binding.btnAdd.setOnClickListener(v -> {
            int newValue = Math.min(180, (int) currentProgress + 1);
            currentProgress = newValue;
            binding.rpbSpeed.setProgress(newValue);
            binding.rpbSpeed.setSecondText(String.valueOf(newValue));
        });

        progressBar.setOnProgressChangedListener(new RoundProgressBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(float currentProgressValue) {
                Log.d("Progress", "Current progress: " + currentProgressValue);
                currentProgress = currentProgressValue;
            }

            @Override
            public void onStartTrackingTouch() {
                Log.d("Progress", "Start tracking touch");
            }

            @Override
            public void onStopTrackingTouch() {
                Log.d("Progress", "Stop tracking touch");
            }
        });

        dialog.setContentView(binding.getRoot());
        dialog.setOnShowListener(d -> {
            BottomSheetDialog bottomSheet = (BottomSheetDialog) d;
            FrameLayout container = bottomSheet.findViewById(com.daltafen.guitar_android.R.id.container);
            if (container != null) {
                container.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            }
        });

        showBottomSheet(dialog);
    }

    /**
     * Makes dialog the single tracked sheet: dismisses the previous one if it is still alive and
     * showing, then tracks and shows the new one.
     */
    public static void showBottomSheet(BottomSheetDialog dialog) {
        // Works on a local copy of the field. If the referenced sheet has been collected, get()
        // returns null and nothing is dismissed.
        Reference<BottomSheetDialog> previousRef = currentBottomSheetRef;
        if (previousRef != null) {
            BottomSheetDialog prevDialog = previousRef.get();
            if (prevDialog != null && prevDialog.isShowing()) {
                try {
                    prevDialog.dismiss();
                } catch (Exception e) {
                    Log.w("BottomDialogUtils", "dismissCurrentBottomSheet: " + e.getMessage());
                }
            }
            currentBottomSheetRef = null;
        }
        
        currentBottomSheetRef = new WeakReference<>(dialog);
        // Set here, so any dismiss listener set on this dialog earlier is replaced by
        // DialogReferenceClearListener.
        dialog.setOnDismissListener(new DialogReferenceClearListener(dialog));
        dialog.show();
    }

    public interface OnToneConfirmListener {
    }

    public interface OnConfirmListener {
    }

    public interface OnSpeedConfirmListener {
    }

    public interface OnDialogConfirmListener {
        void onConfirm();
    }

    public interface OnAvatarListener {
        void onTakePicture();

        void onSelectAlbum();
    }

    public interface OnMediaListener {
        // Take a photo
        void onStop();

        // Record a video
        void onReset();

        // Pick from the album
        void onStart();
    }

    public interface OnMonophonicConfirmListener {
    }

    public interface OnSettingSpeedConfirmListener {
        /**
         * speed is whole BPM: the truncated currentProgress.
         */
        void onConfirm(int speed);
    }

    public interface OnSettingToneConfirmListener {
        void onToneConfirmed(int index, String  tone);
    }
}
