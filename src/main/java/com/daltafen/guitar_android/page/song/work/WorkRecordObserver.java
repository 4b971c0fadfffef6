/*
 * One androidx Observer class serves three streams, and the mode picks which one. Mode 0 parses
 * key-press values into the per-string fret grid activity.fretStates. Mode 1 takes paddle events
 * and checks that grid at the column of the current note's letter: a pressed fret there advances
 * the song through WorkRecordTask action 1 on the UI thread, and otherwise the current note is
 * sent again. Any other mode reads a Boolean; when it is true, the song settings are applied and
 * action 2 is posted, which sets unusedFlag. Modes 0 and 1 act only while unusedFlag is true.
 */
package com.daltafen.guitar_android.page.song.work;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.databinding.ActivityWorkRecordBinding;
import com.daltafen.guitar_android.model.song.SongDetail;

/**
 * This is a raw Observer, so each mode casts t to the type it expects, and a value of any other
 * type throws ClassCastException.
 */
public final class WorkRecordObserver implements Observer {
    public final int mode;
    public final WorkRecordActivity activity;

    public WorkRecordObserver(WorkRecordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.mode) {
            case 0:
                String string = (String) t;
                if (string != null) {
                    if (activity.unusedFlag) {
                        boolean[][] gridStates = activity.fretStates;

                        int hexNumber;
                        try {
                            // The value is parsed as decimal; its high byte is the string and its
                            // low byte the fret code. For example 770 (0x0302) gives string 3 and
                            // code 2, which is fret 0, active.
                            hexNumber = Integer.parseInt(string);
                        } catch (NumberFormatException e) {
                            Log.e("RecordWork", "handleKeyPress: 无效数据 " + string);
                            return;
                        }

                        int stringNumber = (hexNumber >> 8) & 0xFF;
                        int fretNumber = hexNumber & 0xFF;
                        // Codes pair up: 1 and 2 give fret 0, 3 and 4 give fret 1, 23 and 24 give
                        // fret 11, and 25 or more is rejected. Code 0 truncates to fret 0 with
                        // active false, which just clears the string's row.
                        int fret = (fretNumber - 1) / 2;
                        boolean active = fretNumber != 0;

                        // The mask keeps stringNumber from going negative. The row is cleared
                        // first, so each string holds at most one pressed fret.
                        if (stringNumber < 6 && fret >= 0 && fret < 12) {
                            for (int w = 0; w < 12; w++) {
                                gridStates[stringNumber][w] = false;
                            }
                            gridStates[stringNumber][fret] = active;
                        }
                    }
                } else {
                    String[] REQUIRED_PERMISSIONS = WorkRecordActivity.REQUIRED_PERMISSIONS;
                }

                break;
            case 1:
                String string2 = (String) t;
                if (string2 != null) {
                    if (activity.unusedFlag) {
                        int hexNumber,stringNumber;
                        try {
                            hexNumber = Integer.parseInt(string2);
                            stringNumber = (hexNumber >> 8) & 0xFF;
                            // Only events with a non-zero low byte and a high byte of 12 or 13
                            // pass; for example 3073 (0x0C01) passes.
                            if ((hexNumber & 0xFF) == 0 || stringNumber != 12 && stringNumber != 13){
                                return;
                            }
                        } catch (NumberFormatException e) {
                            Log.e("RecordWork", "handleSiliconePaddle: 无效数据 " + string2);
                            return;
                        }
                        String note = activity.currentNote;
                        int w = -1;
                        if (note != null) {
                            // The column comes from the first letter that contains() finds,
                            // checked in the order C, D, E, F, G, A, B. For example "A" maps to 5,
                            // and a note with none of these letters leaves w at −1.
                            if (note.contains("C")) {
                                w = 0;
                            } else if (note.contains("D")) {
                                w = 1;
                            } else if (note.contains("E")) {
                                w = 2;
                            } else if (note.contains("F")) {
                                w = 3;
                            } else if (note.contains("G")) {
                                w = 4;
                            } else if (note.contains("A")) {
                                w = 5;
                            } else if (note.contains("B")) {
                                w = 6;
                            }
                        }

                        if (w != -1) {
                            // Any string pressed at that column advances the song and returns. If
                            // none is pressed, or no column was found, the current note is sent
                            // again.
                            for (int n = 0; n < 6; n++) {
                                if (activity.fretStates[n][w]) {
                                    activity.runOnUiThread(new WorkRecordTask(activity, 1));
                                    return;
                                }
                            }
                        }
                        activity.sendNote(activity.currentNote);
                    }
                } else {
                    String[] REQUIRED_PERMISSIONS = WorkRecordActivity.REQUIRED_PERMISSIONS;
                }

                break;
            default:
                // t must be a non-null Boolean here, because it is unboxed without a check.
                Boolean bool = (Boolean) t;
                String[] REQUIRED_PERMISSIONS = WorkRecordActivity.REQUIRED_PERMISSIONS;

                if (bool.booleanValue()) {
                    SongDetail songDetail = activity.songDetail;
                    if (songDetail != null) {
                        // The settings are applied at once, while the flag is set later, when the
                        // posted task runs on the root view's queue.
                        activity.applySongSettings(songDetail);
                        activity.binding.getRoot().post(new WorkRecordTask(activity, 2));
                    }
                }

        }
    }
}
