/*
 * Handles a tap in a chord or drum style list. It builds a three-byte command from the tapped
 * position and the listener's mode, stores the style's display name in one of the activity's
 * last-selection fields, marks the position selected in the adapter and sends the bytes over BLE.
 * The adapter passed in must match the kind: ChordStyleAdapter for kind 0, DrumAdapter otherwise.
 */
package com.daltafen.guitar_android.page.device;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.adapter.ChordStyleAdapter;
import com.daltafen.guitar_android.adapter.DrumAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 风格列表项点击监听器
 * Kind 0: 和弦风格列表项点击 → 更新当前风格并发送 BLE 数据
 * 其他:   鼓风格列表项点击 → 更新当前风格并发送 BLE 数据
 */
public final class StyleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final int kind;
    public final StyleSettingActivity activity;
    /**
     * mode picks the command's first bytes and which activity field receives the style name.
     */
    public final int mode;
    public final BaseQuickAdapter adapter;

    public StyleItemClickListener(StyleSettingActivity activity, int mode, BaseQuickAdapter baseQuickAdapter, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.mode = mode;
        this.adapter = baseQuickAdapter;
    }

    @Override
    public final void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        StyleSettingActivity styleActivity;
        byte[] byteArray;
        switch (this.kind) {
            case 0:
                ChordStyleAdapter chordStyleAdapter = (ChordStyleAdapter) this.adapter;
                styleActivity = this.activity;
                // 位置 11 之后的风格编号跳过 8 个
                if (i <= 11) {
                    byte b = (byte) i;
                    byteArray = new byte[]{(byte) (this.mode == 1 ? 241 : 240), 2, b};
                } else {
                    byte b2 = (byte) (i + 8);
                    byteArray = new byte[]{(byte) (this.mode == 1 ? 241 : 240), 2, b2};
                }
                // The entry's name holds a string resource id, which getString turns into text.
                Object styleName = ((Map) ((ArrayList) styleActivity.chordDataList).get(i)).get("name");
                String string = styleActivity.getString(((Integer) styleName).intValue());
                if (mode == 1) {
                    styleActivity.lastSongPath = string;
                } else {
                    styleActivity.lastImagePath = string;
                }
                chordStyleAdapter.setSelectedPosition(i);
                styleActivity.bleCore.sendBLEData(byteArray);
                return;
            default:
                DrumAdapter drumAdapter = (DrumAdapter) this.adapter;
                styleActivity = this.activity;
                // Starts as {240, 3, 0}: mode 2 changes the second byte to 1, mode 1 changes the
                // first to 241, and any other mode keeps both. Example: mode 0 at position 2 sends
                // {240, 3, 42}.
                byte[] byteArray2 = new byte[]{(byte) 240, (byte) 3, 0};
                if (mode == 2) {
                    byteArray2[1] = (byte) 1;
                } else if (mode == 1) {
                    byteArray2[0] = (byte) 241;
                }
                byteArray2[2] = (byte) (i + 40);
                Object styleName2 = ((Map) ((ArrayList) styleActivity.drumDataList).get(i)).get("name");
                String string2 = styleActivity.getString(((Integer) styleName2).intValue());
                // Mode 2 writes the name to both fields; a mode outside 0 to 2 still sends the
                // command but stores no name.
                if (mode == 0) {
                    styleActivity.lastFileName = string2;
                } else if (mode == 1) {
                    styleActivity.lastFileId = string2;
                } else if (mode == 2) {
                    styleActivity.lastFileName = string2;
                    styleActivity.lastFileId = string2;
                }
                drumAdapter.setSelectedPosition(i);
                styleActivity.bleCore.sendBLEData(byteArray2);
                return;
        }
    }
}
