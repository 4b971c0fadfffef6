/*
 * Handles confirm clicks in several dialogs, with the action code deciding both how the host
 * activity is cast and what the payload object holds. Code 0 creates a new named collection and
 * code 1 clears the saved search history. Code 2 resolves the song's pick, tone, tempo and drum
 * settings and pushes them to the connected device over BLE. Any other code resets the lyrics font
 * size. Every branch except the last then dismisses the BottomSheetDialog passed as payload.
 */
package com.daltafen.guitar_android.page.song;

import android.util.Log;
import android.view.View;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivitySongPlayerBinding;
import com.daltafen.guitar_android.databinding.DialogPlayerControlBinding;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.ByteUtils;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Arrays;
import java.util.Map;

public final class PlayerDialogClickListener implements View.OnClickListener {

    public final int action;
    public final NetworkActivity activity;
    /**
     * A BottomSheetDialog for codes 0 to 2 and a DialogPlayerControlBinding for the default code;
     * a mismatch throws ClassCastException in the cast.
     */
    public final Object payload;

    public PlayerDialogClickListener(final NetworkActivity activity, final Object payload, final int action) {
        this.action = action;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                MySheetMusicActivity activity = (MySheetMusicActivity) this.activity;
                BottomSheetDialog dialog = (BottomSheetDialog) payload;
                String collectName = activity.addSpectralBinding.nameEditText.getText().toString().trim();
                // Trimming first means input made only of spaces counts as empty and gets the
                // toast instead of a request.
                if (collectName.isEmpty()) {
                    activity.showToast(activity.getString(R.string.please_input_spectral_name));
                } else {
                    activity.showLoadingDialog();
                    SheetMusicViewModel model = activity.viewModel;
                    // The activity's keyword is read here, before it is cleared two lines below,
                    // so the request carries the value from before the reset.
                    SongRepository.addSpectral(model.addSpectralLiveData, model.resultLiveData, collectName, activity.keyword);
                    dialog.dismiss();
                    activity.addSpectralBinding.nameEditText.setText("");
                    activity.keyword = "";
                }
                return;
            }
            case 1: {
                SearchActivity activity = (SearchActivity) this.activity;
                BottomSheetDialog dialog = (BottomSheetDialog) payload;
                int pos = SearchActivity.DEFAULT_POSITION;
                SPUtils utils = SPUtils.getInstance();
                Map map = Constant.errorCodes;
                // Stores an empty string under "history" rather than removing the key, then
                // empties the in-memory list and redraws the flow layout from it.
                utils.putString("history", "");
                activity.historyList.clear();
                activity.binding.flowLayout.setItems(activity.historyList);
                // With no records left, the delete-record row is hidden.
                activity.binding.layDeleteRecord.setVisibility(View.GONE);
                dialog.dismiss();
                return;
            }
            case 2: {
                SongPlayerActivity activity = (SongPlayerActivity) this.activity;
                BottomSheetDialog dialog = (BottomSheetDialog) payload;
                int selectedTabId = activity.selectedMenuTab;
                SongDetail.Setting setting = activity.songDetail.getSetting();
                // On tab 0 every value comes from the song's own setting; on other tabs an
                // activity field overrides it when non-null, e.g. tab 1 with lastSongPath null
                // still falls back to setting.getFrontPickStyle().
                String frontPickName = selectedTabId == 0 ? setting.getFrontPickStyle() :
                        (activity.lastSongPath == null ? setting.getFrontPickStyle() : activity.lastSongPath);
                Integer frontPickStyle = Constant.getStyleCode(frontPickName);
                String backPickName = selectedTabId == 0 ? setting.getBackPickStyle() :
                        (activity.lastImagePath == null ? setting.getBackPickStyle() : activity.lastImagePath);
                Integer backPickStyle = Constant.getStyleCode(backPickName);
                String keyName = selectedTabId == 0 ? setting.getTone() :
                        (activity.sourcePath == null ? setting.getTone() : activity.sourcePath);
                // indexOf returns -1 when the normalized key is not among the note names, and
                // (byte) -1 goes out as 0xFF in the tone command.
                int selectedTone = Arrays.asList(Constant.noteNames).indexOf(CSCBasicActivity.normalizeFragment(keyName));
                // A uiScale of 0 is treated as unset, so the song's own tempo is used on any tab.
                activity.tempo = (selectedTabId == 0 || activity.uiScale == 0) ?
                        setting.getTempo() : (int) activity.uiScale;
                // The status bar shows the key name and tempo before the commands go out.
                activity.binding.layDeviceStatus.toneText.setText(keyName);
                activity.binding.layDeviceStatus.beatText.setText(String.valueOf(activity.tempo));
                String drumFrontName = selectedTabId == 0 ? setting.getFrontDrumStyle() :
                        (activity.lastFileName == null ? setting.getFrontDrumStyle() : activity.lastFileName);
                Integer frontDrumStyle = Constant.getDrumCode(drumFrontName);
                String drumBackName = selectedTabId == 0 ? setting.getBackDrumStyle() :
                        (activity.lastFileId == null ? setting.getBackDrumStyle() : activity.lastFileId);
                Integer backDrumStyle = Constant.getDrumCode(drumBackName);
                String stylePlay = "setUsedStyle: tone: " + selectedTone + " tempo: " + activity.tempo +
                        " frontPickStyle: " + frontPickStyle + " backPickStyle: " + backPickStyle + " frontDrumStyle: " + frontDrumStyle +
                        " backDrumStyle: " + backDrumStyle;
                Log.d("SongPlayerActivity", stylePlay);
                // Push pick styles, tone, tempo and drum styles to the device
                activity.bleCore.sendBLEData(ByteUtils.buildLevelCommand(frontPickStyle, true));
                activity.bleCore.sendBLEData(ByteUtils.buildLevelCommand(backPickStyle, false));
                activity.bleCore.sendBLEData(new byte[]{(byte) 0xF0, (byte) 0x0006, (byte) selectedTone});
                // The cast keeps only the low 8 bits, so a tempo of 200 is sent as the unsigned
                // byte 200 and one of 300 as 44.
                activity.bleCore.sendBLEData(new byte[]{(byte) 0xF0, (byte) 0x0007, (byte) activity.tempo});
                activity.bleCore.sendBLEData(ByteUtils.buildChannelCommand(frontDrumStyle, true));
                activity.bleCore.sendBLEData(ByteUtils.buildChannelCommand(backDrumStyle, false));
                // Dismissal comes after all six writes have been handed to bleCore.
                dialog.dismiss();
                return;
            }
            default: {
                CSCBasicActivity activity = (SongPlayerActivity) this.activity;
                DialogPlayerControlBinding dialog = (DialogPlayerControlBinding) payload;
                int type = SongPlayerActivity.INITIAL_FLAG;
                // Reset the lyrics font size to its default
                SPUtils.getInstance().remove("fontSize");
                // The slider and the lyrics view are both set to 16 here, so the screen matches at
                // once without waiting for a reload.
                dialog.slider.setValue(16.0F);
                ((ActivitySongPlayerBinding) activity.binding).songPickerView.setLyricsTextSize(16.0F);
            }
        }
    }
}
