/*
 * LiveData observer for the verify activity whose kind picks the payload. Key-press strings update
 * the activity's string-by-key keyStates grid. Silicone-paddle strings check whether the key for
 * the last sent note is held on any string, then advance or resend. A Boolean shows or hides the
 * score and restarts at the first note. Both string paths do nothing until noteFound is set, which
 * the Boolean path arranges by posting step 2 after the init commands. Each string is parsed as a
 * decimal integer whose high and low bytes carry separate fields.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.databinding.ActivityComposeVerifyBinding;

public final class VerifyStateObserver implements Observer {

    public final ComposeVerifyActivity activity;
    public final int kind; // 0=按键数据, 1=硅胶数据, 其他=校验开关

    public VerifyStateObserver(ComposeVerifyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 1:
                String command = (String) obj;
                if (command != null) {
                    if (activity.noteFound) {
                        int value;
                        try {
                            value = Integer.parseInt(command);
                        } catch (NumberFormatException e) {
                            Log.e("ComposeVerifyActivity", "handleSiliconePaddle: 无效数据 " + command);
                            return;
                        }
                        // Example: 3073 is 0x0C01, giving type 12 and padId 1, which goes on to
                        // the key check.
                        int type = (value >> 8) & 0xff;
                        int padId = value & 0xff;
                        // A padId of 0 or any type other than 12 or 13 is ignored without
                        // resending.
                        if (padId != 0 && (type == 12 || type == 13)) {
                            String note = activity.lastNote;
                            if (note != null) {
                                // 将音名转换为索引 (0-6)
                                int keyIndex = -1;
                                // Letters are tested in the order C, D, E, F, G, A, B and the
                                // first one found wins, so only the letter counts, not accidentals
                                // or octave.
                                if (note.contains("C")) {
                                    keyIndex = 0;
                                } else if (note.contains("D")) {
                                    keyIndex = 1;
                                } else if (note.contains("E")) {
                                    keyIndex = 2;
                                } else if (note.contains("F")) {
                                    keyIndex = 3;
                                } else if (note.contains("G")) {
                                    keyIndex = 4;
                                } else if (note.contains("A")) {
                                    keyIndex = 5;
                                } else if (note.contains("B")) {
                                    keyIndex = 6;
                                }
                                if (keyIndex != -1) {
                                    // 检查所有 6 条弦中是否有按下该位置的按键
                                    for (int stringIndex = 0; stringIndex < 6; stringIndex++) {
                                        // Any of the six strings holding that key counts as a hit,
                                        // and the advance runs on the UI thread as step 3.
                                        if (activity.keyStates[stringIndex][keyIndex]) {
                                            activity.runOnUiThread(new VerifyActivityRunnable(activity, 3));
                                            return;
                                        }
                                    }
                                }
                            }
                            // Reached when no string holds the key, the note has none of those
                            // letters, or lastNote is null: the same note is sent again.
                            activity.sendNote(activity.lastNote);
                        }
                    }
                } else {
                    int i2 = ComposeVerifyActivity.defaultFlag;
                    return;
                }
                return;
            case 0:
                String command2 = (String) obj;
                if (command2 == null) {
                    int i3 = ComposeVerifyActivity.defaultFlag;
                    return;
                }
                if (activity.noteFound) {
                    boolean[][] keys = activity.keyStates;
                    try {
                        int value2 = Integer.parseInt(command2);
                        // Example: 770 is 0x0302, giving string 3, num 2 and key (2 - 1) / 2 = 0,
                        // pressed; num 0 also gives key 0, because Java integer division
                        // truncates, but with pressed false, so that string's row is cleared.
                        int string = (value2 >> 8) & 0xff;
                        int num = value2 & 0xff;
                        int key = (num - 1) / 2;
                        boolean pressed = num != 0;

                        // Masking keeps string and num in 0..255 and key is never negative, so
                        // only upper bounds matter; num 25 or more gives key 12 or above and is
                        // dropped.
                        if (string < 6 && key >= 0 && key < 12) {
                            // The whole row is cleared first, so each string holds at most one
                            // pressed key.
                            for (int i4 = 0; i4 < 12; i4++) {
                                keys[string][i4] = false;
                            }
                            keys[string][key] = pressed;
                            return;
                        }
                        return;
                    } catch (NumberFormatException e2) {
                        Log.e("ComposeVerifyActivity", "handleKeyPress: 无效数据 " + command2);
                        return;
                    }
                }
                return;
            default:
                Boolean result = (Boolean) obj;
                int i5 = ComposeVerifyActivity.defaultFlag;
                if (result) {
                    activity.binding.songScrollView.setVisibility(View.VISIBLE);
                    activity.binding.songPickerView.selectNote(0, 0);
                    // The scroll to the start is posted rather than run directly, so it runs after
                    // the visibility change is handled.
                    activity.binding.songScrollView.post(new VerifyActivityRunnable(activity, 1));
                    if (activity.songDetail != null) {
                        activity.sendInitCommands(activity.songDetail);
                    }
                    // noteFound is set only when this posted task runs, so device input arriving
                    // before then is ignored by both string paths.
                    activity.binding.getRoot().post(new VerifyActivityRunnable(activity, 2));
                    return;
                } else {
                    // Turning verification off only hides the score; keyStates and noteFound are
                    // left as they are.
                    activity.binding.songScrollView.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
