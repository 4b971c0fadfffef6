/*
 * Acts as one callback object for several listener and function interfaces. Tab setup labels tabs
 * by position, the insets listener pads a view by the system-bar insets, chord selection writes
 * into shared static fields of BottomDialogUtils, and apply(Object) maps its argument. Library
 * loading, corner sizing, BLE results and item clicks ignore kind: names go straight to
 * System.loadLibrary, corner sizes come back unchanged, and the other two do nothing.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.otaplus.ble.interfaces.OnWriteDataCallback;
import com.daltafen.guitar_android.page.song.SearchActivity;
import com.daltafen.guitar_android.page.song.TutorialDetailActivity;
import com.daltafen.guitar_android.page.user.UserMainActivity;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.view.ChordPickerView;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jieli.jl_bt_ota.interfaces.JieLiLibLoader;

import java.util.UUID;

/**
 * One class implements many single-method interfaces. The constructor value kind picks the branch
 * each method runs, so an instance is built for one particular use.
 */
public final class c implements Function, BaseQuickAdapter.OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy, OnApplyWindowInsetsListener, ChordPickerView.OnChordSelectedListener, ShapeAppearanceModel.CornerSizeUnaryOperator, JieLiLibLoader, OnWriteDataCallback {
    /**
     * Set once by the constructor; only onConfigureTab, onChordSelected and apply(Object) read it.
     */
    public final int kind;

    public c(int i) {
        this.kind = i;
    }

    @Override
    public final void onBleResult(BluetoothDevice bluetoothDevice, UUID uuid, UUID uuid2, boolean result, byte[] data) {
        // BluetoothHelper's internal lambda has no public equivalent.
    }

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        // MaskableFrameLayout's internal lambda has no public equivalent; the size is kept.
        return cornerSize;
    }

    @Override
    public void loadLibrary(String str) {
        // System.loadLibrary maps the bare name to a platform library file and throws
        // UnsatisfiedLinkError when none is found.
        System.loadLibrary(str);
    }

    /**
     * Item clicks are ignored whatever kind holds.
     */
    @Override
    public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Kind 12 labels every tab after the first with the singer string, and any other kind uses
        // the works string. For example, kind 12 at position 1 gives tab_singer, kind 0 at
        // position 1 gives works, and position 0 gives tab_sheet_music either way.
        switch (this.kind) {
            case 12:
                int defaultPosition = SearchActivity.DEFAULT_POSITION;
                tab.setText(position == 0 ? R.string.tab_sheet_music : R.string.tab_singer);
                break;
            default:
                int defaultValue = UserMainActivity.DEFAULT_VALUE;
                if (position == 0) {
                    tab.setText(R.string.tab_sheet_music);
                    break;
                } else {
                    tab.setText(R.string.works);
                    break;
                }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int defaultIndex = TutorialDetailActivity.DEFAULT_INDEX;
        // systemBars covers both the status and navigation bars, so the content clears both.
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        // setPadding replaces whatever padding the view had before instead of adding to it.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // The insets are returned unconsumed, so they can still reach child views.
        return windowInsetsCompat;
    }

    @Override
    public void onChordSelected(int index, String chordName) {
        // Both branches store the same pair, so the result is the same for any kind. The fields
        // are static and shared by every instance, so the last selection wins.
        switch (this.kind) {
            case 15:
                BottomDialogUtils.selectedChordIndex = index;
                BottomDialogUtils.selectedChordName = chordName;
                break;
            default:
                BottomDialogUtils.selectedChordIndex = index;
                BottomDialogUtils.selectedChordName = chordName;
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Cases 0 and 1 map a List to a Void result, case 2 returns its argument, and every
        // other value needs a DynamicRange. An argument of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
            case 1:
                return null;
            case 2:
                return obj;
            default:
                return DefaultSurfaceProcessor.Factory.newInstance((DynamicRange) obj);
        }
    }
}
