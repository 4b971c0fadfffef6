/*
 * Shows and edits the front and rear style of either the drum machine or the chord pick, chosen by
 * the intent's "type" extra (0 is drum, anything else is chord). initViews builds the two cards
 * for that mode and wires them to StyleClickListener ids. It then fills them from the BLE core's
 * cached data through updateCurrentStyleDisplay and the per-card update methods. The two picker
 * methods open a bottom-sheet grid over the constant style list, preselect the item matching the
 * device's current value, and pass clicks to StyleItemClickListener and dismissal to
 * StyleDismissListener. The cards and the pickers turn device style values into list positions
 * with the same offsets.
 */
package com.daltafen.guitar_android.page.device;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.ChordStyleAdapter;
import com.daltafen.guitar_android.adapter.DrumAdapter;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.ble.BLEData;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityStyleSettingBinding;
import com.daltafen.guitar_android.databinding.DialogBottomListBinding;
import com.daltafen.guitar_android.databinding.ItemStyleChordBigBinding;
import com.daltafen.guitar_android.databinding.ItemStyleDrumBigBinding;
import com.daltafen.guitar_android.utils.Constant;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StyleSettingActivity extends CSCBasicActivity<ActivityStyleSettingBinding> {
    /**
     * Used when the intent carries no "type" extra, so the page opens in drum mode.
     */
    private final static int DEFAULT_TYPE = 0;
    /**
     * A drum position at or above this value makes the picker scroll to the last item instead of
     * to the position itself.
     */
    private final static int DEFAULT_SIZE = 16;

    public CSCBLECore bleCore;
    public int pageType;
    /**
     * Chord styles in list-position order; the chord code converts device values into indexes of
     * this list.
     */
    public final List<Map<String, Object>> chordDataList = Constant.guitarStyles;
    public final int spanCount = 3;
    /**
     * Drum styles in list-position order, where position = device value − 0x28.
     */
    public final List<Map<String, Object>> drumDataList = Constant.drumStyles;

    /**
     * 显示鼓机样式选择弹窗
     *
     * @param type 样式类型
     */
    public final void showDrumStylePicker(int type) {
        // Both pickers refuse to open without a connection. They show a loading message until the
        // style for this slot has arrived, so the later code can read percussionStylePick[type]
        // without null checks.
        if (!bleCore.isConnected) {
            showToast(getString(R.string.please_connect_device));
            return;
        }

        if (bleCore.mBLEData == null || bleCore.mBLEData.percussionStylePick == null || bleCore.mBLEData.percussionStylePick[type] == null) {
            showToast(getString(R.string.data_loading));
            return;
        }

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogBg);
        DialogBottomListBinding binding = DialogBottomListBinding.inflate(getLayoutInflater());
        View dialogView = binding.getRoot();
        View cancelTxt = binding.cancelText;
        TextView titleTxt = binding.titleText;
        RecyclerView recyclerView = binding.recyclerView;
        View confirmTxt = binding.confirmText;

        // Cancel and confirm both use DialogDismissClickListener bound to this sheet, with ids 1
        // and 2 here and 3 and 0 in the chord picker.
        cancelTxt.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 1));
        confirmTxt.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 2));

        // type 0 is the front paddle, and any other value is the rear one.
        titleTxt.setText(type == 0 ? R.string.front_paddle_drum_machine_style_setting : R.string.rear_paddle_drum_machine_style_setting);

        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        DrumAdapter adapter = new DrumAdapter();
        adapter.submitList(drumDataList);
        // The listener gets the slot and the adapter; the last argument 1 marks the drum picker,
        // where the chord picker passes 0.
        adapter.setOnItemClickListener(new StyleItemClickListener(this, type, adapter, 1));

        recyclerView.setAdapter(adapter);

        // Device drum values start at 0x28, so 0x28 maps to position 0 and 0x2D to position 5. A
        // position of 16 or more scrolls to the last item, but the selection is still set to the
        // computed position.
        int currentDevice = bleCore.mBLEData.percussionStylePick[type].getValue();
        int adapterPosition = currentDevice - 0x28;
        if (adapterPosition >= DEFAULT_SIZE) {
            recyclerView.scrollToPosition(drumDataList.size() - 1);
        } else {
            recyclerView.scrollToPosition(adapterPosition);
        }
        adapter.setSelectedPosition(adapterPosition);

        bottomSheetDialog.setContentView(dialogView);
        // Dismiss listener id 1 here goes with drum mode; the chord picker uses 0.
        bottomSheetDialog.setOnDismissListener(new StyleDismissListener(this, 1));
        showBottomSheetSafely(bottomSheetDialog);
    }

    /**
     * 显示和弦样式选择弹窗
     *
     * @param type 0为前拨, 1为后拨
     */
    public final void showChordStylePicker(int type) {
        if (!bleCore.isConnected) {
            showToast(getString(R.string.please_connect_device));
            return;
        }

        if (bleCore.mBLEData == null || bleCore.mBLEData.pickStyle == null || bleCore.mBLEData.pickStyle[type] == null) {
            showToast(getString(R.string.data_loading));
            return;
        }

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogBg);
        DialogBottomListBinding binding = DialogBottomListBinding.inflate(getLayoutInflater());
        View dialogView = binding.getRoot();
        View cancelTxt = binding.cancelText;
        TextView titleTxt = binding.titleText;
        RecyclerView recyclerView = binding.recyclerView;
        View confirmTxt = binding.confirmText;

        cancelTxt.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 3));
        confirmTxt.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 0));

        titleTxt.setText(type == 0 ? R.string.front_paddle_style_setting : R.string.rear_paddle_style_setting);

        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        ChordStyleAdapter adapter = new ChordStyleAdapter();
        adapter.submitList(chordDataList);
        adapter.setOnItemClickListener(new StyleItemClickListener(this, type, adapter, 0));

        recyclerView.setAdapter(adapter);

        // Chord values above 0x0B are shifted down by 8 to get the list position, so 5 stays 5 and
        // 0x14 (20) becomes 12. updateChordItem uses the same rule, so both views agree.
        int currentDevice = bleCore.mBLEData.pickStyle[type].getValue();
        if (currentDevice > 0x0B) {
            currentDevice -= 8;
        }

        // The bound of 20 is checked on the converted position; at 20 or more the list scrolls to
        // its last item.
        if (currentDevice >= 20) {
            recyclerView.scrollToPosition(chordDataList.size() - 1);
        } else {
            recyclerView.scrollToPosition(currentDevice);
        }
        adapter.setSelectedPosition(currentDevice);

        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.setOnDismissListener(new StyleDismissListener(this, 0));

        showBottomSheetSafely(bottomSheetDialog);
    }

    /**
     * Refreshes the two visible cards from the cached BLE data. Without a connection or data it
     * returns, and the cards keep the titles and default images set in initViews.
     */
    public final void updateCurrentStyleDisplay() {
        Log.d("StyleSettingActivity", "updateCurrentStyleDisplay: type=" + pageType +
                ", isConnected=" + bleCore.isConnected +
                ", mBLEData=" + (bleCore.mBLEData != null));

        if (!bleCore.isConnected || bleCore.mBLEData == null) {
            Log.w("StyleSettingActivity", "updateCurrentStyleDisplay: early return - not connected or no data");
            return;
        }

        // Only the cards shown for the page mode are updated. Slot 0 is front and slot 1 is rear,
        // so each array needs at least two entries.
        if (pageType == 0) { // 鼓机模式
            Log.d("StyleSettingActivity", "updateCurrentStyleDisplay: updating drum display");
            if (bleCore.mBLEData.percussionStylePick != null) {
                Log.d("StyleSettingActivity", "updateCurrentStyleDisplay: percussionStylePick length=" + bleCore.mBLEData.percussionStylePick.length);
                updateDrumItem(0, binding.itemDrumFront); // 前鼓
                updateDrumItem(1, binding.itemDrumBack);  // 后鼓
            } else {
                Log.w("StyleSettingActivity", "updateCurrentStyleDisplay: percussionStylePick is null");
            }
        } else { // 和弦模式
            Log.d("StyleSettingActivity", "updateCurrentStyleDisplay: updating chord display");
            if (bleCore.mBLEData.pickStyle != null) {
                Log.d("StyleSettingActivity", "updateCurrentStyleDisplay: pickStyle length=" + bleCore.mBLEData.pickStyle.length);
                updateChordItem(0, binding.itemChordFront); // 前和弦
                updateChordItem(1, binding.itemChordBack);  // 后和弦
            } else {
                Log.w("StyleSettingActivity", "updateCurrentStyleDisplay: pickStyle is null");
            }
        }
    }

    /**
     * 更新和弦项目显示
     */
    public final void updateChordItem(int index, ItemStyleChordBigBinding itemBinding) {
        // Reads the chord style for one slot and shows its image, name and beat. A null slot, a
        // position outside chordDataList, or a null entry leaves the card untouched and only logs.
        BLEData.DataGroupID styleId = bleCore.mBLEData.pickStyle[index];
        if (styleId == null) {
            Log.w("StyleSettingActivity", "updateChordItemDisplay: pickStyle[" + index + "] is null");
            return;
        }

        int itemIndex = styleId.getValue();
        Log.d("StyleSettingActivity", "updateChordItemDisplay: index=" + index + ", styleId=" + styleId + ", value=" + itemIndex);

        if (itemIndex > 0x0B) {
            itemIndex = itemIndex - 8;
        }

        Log.d("StyleSettingActivity", "updateChordItemDisplay: converted position=" + itemIndex + ", chordDataList.size=" + chordDataList.size());

        if (itemIndex >= 0 && itemIndex < chordDataList.size()) {
            Map<String, Object> currentItem = chordDataList.get(itemIndex);
            if (currentItem != null) {
                // Each entry is expected to map "image", "name" and "beat" to integer resource
                // ids, which the casts unbox.
                itemBinding.ivBg.setImageResource((int) currentItem.get("image"));
                itemBinding.tvName.setText(getString((int) currentItem.get("name")));
                itemBinding.tvBeat.setText(getString((int) currentItem.get("beat")));
                Log.d("StyleSettingActivity", "updateChordItemDisplay: success - name=" + getString((int) currentItem.get("name")));
            } else {
                Log.e("StyleSettingActivity", "updateChordItemDisplay: item at position " + itemIndex + " is null");
            }
        } else {
            Log.e("StyleSettingActivity", "updateChordItemDisplay: position " + itemIndex + " out of range [0, " + chordDataList.size() + ")");
        }
    }

    /**
     * 更新鼓机项目显示
     */
    public final void updateDrumItem(int index, ItemStyleDrumBigBinding itemBinding) {
        // Same flow as updateChordItem but with the drum offset: value 0x28 gives position 0, and
        // any value below 0x28 gives a negative position that is logged as out of range.
        BLEData.DataGroupID styleId = bleCore.mBLEData.percussionStylePick[index];
        if (styleId == null) {
            Log.w("StyleSettingActivity", "updateDrumItemDisplay: percussionStylePick[" + index + "] is null");
            return;
        }

        int itemIndex = styleId.getValue() - 0x28;
        Log.d("StyleSettingActivity", "updateDrumItemDisplay: index=" + index + ", styleId=" + styleId + ", value=" + styleId.getValue() + ", position=" + itemIndex);

        if (itemIndex >= 0 && itemIndex < drumDataList.size()) {
            Map<String, Object> currentItem = drumDataList.get(itemIndex);
            if (currentItem != null) {
                itemBinding.ivBg.setImageResource((int) currentItem.get("image"));
                itemBinding.tvName.setText(getString((int) currentItem.get("name")));
                itemBinding.tvBeat.setText(getString((int) currentItem.get("beat")));
                Log.d("StyleSettingActivity", "updateDrumItemDisplay: success - name=" + getString((int) currentItem.get("name")));
            } else {
                Log.e("StyleSettingActivity", "updateDrumItemDisplay: item at position " + itemIndex + " is null");
            }
        } else {
            Log.e("StyleSettingActivity", "updateDrumItemDisplay: position " + itemIndex + " out of range [0, " + drumDataList.size() + ")");
        }
    }

    @Override
    public final void initViews() {
        // bleCore and pageType must be set first, because every other method here reads them.
        bleCore = CSCBLECore.getInstance(CSCApp.appContext);
        pageType = getIntent().getIntExtra("type", DEFAULT_TYPE);

        // The toolbar title and header image follow pageType. The header uses the Chinese artwork
        // when the system language starts with "zh", and the _en variant otherwise.
        binding.materialToolbar.setTitle(pageType == 0 ? R.string.drum_settings : R.string.chord_setting);
        // StyleClickListener ids: 0 is navigation, 1 and 2 are the drum front and rear cards, 3
        // and 4 are the chord front and rear cards.
        binding.materialToolbar.setNavigationOnClickListener(new StyleClickListener(this, 0));
        binding.ivTopStyle.setImageResource(pageType == 0 ? (Locale.getDefault().getLanguage().startsWith("zh") ? (R.mipmap.ic_style_drum_bg) : (R.mipmap.ic_style_drum_bg_en)) : (Locale.getDefault().getLanguage().startsWith("zh") ? (R.mipmap.ic_style_chord_bg) : (R.mipmap.ic_style_chord_bg_en)));

        // Only one of the drum and chord layouts is visible, and only its cards get titles,
        // backgrounds and click listeners.
        if (pageType == 0) { // 鼓机模式
            binding.layDrum.setVisibility(View.VISIBLE);
            binding.layChord.setVisibility(View.GONE);

            binding.itemDrumFront.tvTitle.setText(R.string.front_paddle_drum_machine_style);
            binding.itemDrumFront.ivBg.setImageResource(R.mipmap.ic_drum_front_bg);
            binding.itemDrumFront.getRoot().setOnClickListener(new StyleClickListener(this, 1));

            binding.itemDrumBack.tvTitle.setText(R.string.rear_paddle_drum_machine_style);
            binding.itemDrumBack.ivBg.setImageResource(R.mipmap.ic_drum_back_bg);
            binding.itemDrumBack.getRoot().setOnClickListener(new StyleClickListener(this, 2));
        } else {
            binding.layDrum.setVisibility(View.GONE);
            binding.layChord.setVisibility(View.VISIBLE);

            binding.itemChordFront.tvTitle.setText(R.string.front_pick_chord_style);
            binding.itemChordFront.ivBg.setImageResource(R.mipmap.ic_chord_front_bg);
            binding.itemChordFront.getRoot().setOnClickListener(new StyleClickListener(this, 3));

            binding.itemChordBack.tvTitle.setText(R.string.back_pick_chord_style);
            binding.itemChordBack.ivBg.setImageResource(R.mipmap.ic_chord_back_bg);
            binding.itemChordBack.getRoot().setOnClickListener(new StyleClickListener(this, 4));
        }

        // 初始化时更新当前样式显示
        updateCurrentStyleDisplay();
    }
}
