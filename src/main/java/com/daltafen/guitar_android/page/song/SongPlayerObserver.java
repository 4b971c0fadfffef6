/*
 * Reacts to the song player's observed streams, with type choosing how the value is cast and
 * applied to SongPlayerActivity. Like-info, unlike and like responses (types 0, 5, 6) swap the
 * like icon and isLiked. Types 2 and 3 parse an integer string into a channel from the upper byte
 * and a key value from the low byte. Type 2 records the held note in noteStates, which type 3
 * reads to judge a press against lastSentNote. Other types warn of low battery, toggle single-tone
 * mode, start playback and load MusicXML.
 */
package com.daltafen.guitar_android.page.song;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ActivitySongPlayerBinding;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.song.SongLikeInfoResponse;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.SPUtils;

public final class SongPlayerObserver implements Observer {
    public final int type;
    public final SongPlayerActivity host;

    public SongPlayerObserver(SongPlayerActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                SongLikeInfoResponse songLikeInfoResponse = (SongLikeInfoResponse) obj;
                // A non-200 code leaves the icon and isLiked unchanged and shows no message.
                if (songLikeInfoResponse.getCode() == 200) {
                    if (songLikeInfoResponse.getData().isLiked()) {
                        host.binding.ivPlayLike.setImageResource(R.mipmap.ic_play_like_purple);
                        host.isLiked = true;
                    } else {
                        host.binding.ivPlayLike.setImageResource(R.mipmap.ic_play_like);
                        host.isLiked = false;
                    }
                } else {
                    break;
                }
                break;
            case 1:
                Integer battery = (Integer) obj;
                if (host.bleCore.isConnected) {
                    // The toast is shown only while bleCore reports a connection and the level is
                    // from 1 to 20. A level of 0 gives no warning.
                    if (battery.intValue() > 0 && battery.intValue() <= 20) {
                        host.showToast(host.getString(R.string.battery_tip));
                        break;
                    }
                } else {
                    break;
                }
                break;
            case 2:
                String noteKey = (String) obj;
                boolean[][] noteStates = this.host.noteStates;
                String[] noteNames = this.host.noteNames;
                // A non-numeric value makes Integer.parseInt throw before any state is touched.
                int parsed = Integer.parseInt(noteKey);
                int ch = (parsed >> 8) & 0xff;
                int kv = parsed & 0xff;
                // Key values pair up onto note indices: kv 1 and 2 give index 0, and kv 23 and 24
                // give index 11. For example, "517" is 0x205, giving ch 2, kv 5, index 2, pressed.
                // A kv of 0 gives (0 - 1) / 2 = 0 under integer division, so a release clears the
                // row and leaves index 0 false.
                int midiIndex = (kv - 1) / 2;
                boolean pressed = kv != 0;
                // Channels 0 to 5 and indices 0 to 11 match the 6 by 12 noteStates cells written
                // below. A kv above 24 gives an index of 12 or more and is only logged.
                if (ch >= 6 || midiIndex < 0 || midiIndex >= 12) {
                    Log.w("SongPlayerActivity", "handleKeyPress: 超出范围 ch=" + ch + " keyValue=" + midiIndex);
                } else {
                    if (midiIndex < noteNames.length) {
                        Log.d("SongPlayerActivity", "bleAdapterNotify: 当前操作的是：" + noteNames[midiIndex]);
                    }
                    // Clears the whole row first, so each channel holds at most one pressed note.
                    for (int i2 = 0; i2 < 12; i2++) {
                        noteStates[ch][i2] = false;
                    }
                    noteStates[ch][midiIndex] = pressed;
                }
                break;
            case 3:
                String notifyValue = (String) obj;
                int parsed2 = Integer.parseInt(notifyValue);
                int ch2 = (parsed2 >> 8) & 0xff;
                int kv2 = parsed2 & 0xff;
                boolean keyPressed = kv2 != 0;
                String lastNote = host.lastSentNote;
                boolean hasVibration = false;

                int openMidi = -1;
                if (lastNote != null) {
                    // The first letter found in the order C, D, E, F, G, A, B picks the column,
                    // giving indices 0 to 6. A note with none of these letters leaves openMidi at
                    // -1 and hasVibration false.
                    if (lastNote.contains("C")) {
                        openMidi = 0;
                    } else if (lastNote.contains("D")) {
                        openMidi = 1;
                    } else if (!lastNote.contains("E")) {
                        if (lastNote.contains("F")) {
                            openMidi = 3;
                        } else if (lastNote.contains("G")) {
                            openMidi = 4;
                        } else if (lastNote.contains("A")) {
                            openMidi = 5;
                        } else if (lastNote.contains("B")) {
                            openMidi = 6;
                        }
                    } else {
                        openMidi = 2;
                    }

                    if (openMidi != -1) {
                        // The press counts as right when any of the six channel rows has that
                        // column set by a type 2 event.
                        for (int j = 0; j < 6; j++) {
                            if (host.noteStates[j][openMidi]) {
                                hasVibration = true;
                                break;
                            }
                        }
                    }
                }

                // Only presses on channels 12 or 13 are judged; releases and other channels change
                // nothing.
                if (keyPressed && (ch2 == 12 || ch2 == 13)) {
                    if (hasVibration) {
                        // A right press runs PlayerRunnable type 0 on the UI thread. A wrong one
                        // passes lastSentNote to onWrongKey.
                        host.runOnUiThread(new PlayerRunnable(host, 0));
                        break;
                    } else {
                        Log.d("SongPlayerActivity", "bleAdapterNotify: 按错啦！！！！！！");
                        host.onWrongKey(host.lastSentNote, true);
                        break;
                    }
                }
                break;
            case 4:
                Boolean singleTone = (Boolean) obj;
                // Without a connection the toggle is ignored and the single_tone preference is not
                // written.
                if (this.host.bleCore.isConnected) {
                    host.runOnUiThread(new UiTaskRunnable(host, singleTone, 4));
                    SPUtils.getInstance().putBoolean("single_tone", singleTone);
                    break;
                } else {
                    break;
                }
            case 5:
                BaseResponse deleteLikeResponse = (BaseResponse) obj;
                if (deleteLikeResponse.getCode() == 200) {
                    host.binding.ivPlayLike.setImageResource(R.mipmap.ic_play_like);
                    host.isLiked = false;
                    host.showToast(host.getString(R.string.the_song_has_been_uncollected));
                    break;
                } else if (Constant.errorCodes.containsKey(deleteLikeResponse.getCode())) {
                    host.handleNetworkError(deleteLikeResponse.getCode());
                    break;
                } else {
                    break;
                }
            case 6:
                BaseResponse likeSongResponse = (BaseResponse) obj;
                if (likeSongResponse.getCode() == 200) {
                    host.binding.ivPlayLike.setImageResource(R.mipmap.ic_play_like_purple);
                    host.isLiked = true;
                    host.showToast(host.getString(R.string.successfully_collected_songs));
                    break;
                } else {
                    host.handleNetworkError(likeSongResponse.getCode());
                    break;
                }
            case 7:
                Boolean isSyncReady = (Boolean) obj;
                // Playback starts only on true; false leaves playing unchanged.
                if (isSyncReady) {
                    host.startPlayback();
                    host.playing = true;
                    break;
                }
                break;
            default:
                String musicXml = (String) obj;
                // Skips loading once the host is finishing or destroyed, or when the XML is
                // null or empty.
                if (!host.isFinishing() && !host.isDestroyed() && musicXml != null && !musicXml.isEmpty()) {
                    host.loadMusicXml(musicXml);
                    break;
                }
        }
    }
}
