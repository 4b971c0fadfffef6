/*
 * Runs a firmware upgrade from start to finish. A simulated guitar is connected, the Mine tab's
 * device row offers the update, and the dialog's start button sends the firmware fetched from the
 * backend to the guitar. The OTA states are recorded from just before the start, so they must run
 * start, working, then an end with code 0. The bytes the guitar received must equal the firmware
 * file on disk.
 */
package com.daltafen.guitar_android.view.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.otaplus.OTAViewModel;
import com.daltafen.guitar_android.otaplus.ota.OTAEnd;
import com.daltafen.guitar_android.otaplus.ota.OTAStart;
import com.daltafen.guitar_android.otaplus.ota.OTAWorking;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.device.ScanActivityTest;
import com.daltafen.guitar_android.page.fragment.MineFragment;
import com.jieli.otasdk.data.model.ota.OTAState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import guitar.Guitar;

public class FirmwareUpgradeDialogTest extends AppTestCase {

    @Test
    public void newerFirmwareIsDownloadedAndSentToTheGuitar() throws Exception {
        Guitar guitar = Guitar.install("Guitar N1", "AA:BB:CC:DD:EE:04");
        MainActivity main = ScanActivityTest.connect(guitar);
        main.binding.bnvMainBottom.setSelectedItemId(R.id.menu_mine);
        settle();
        MineFragment mine = null;
        // Finds the Mine tab's fragment among the activity's fragments once the tab switch has
        // settled.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        RecyclerView devices = mine.binding.rvMyDevice;
        // A RecyclerView binds no rows until it is measured and laid out, so the device row at
        // position 0 exists only after these two calls.
        devices.measure(0, 0);
        devices.layout(0, 0, 1080, 1920);
        View update = devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_update_firmware);
        assertEquals(View.VISIBLE, update.getVisibility());
        update.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<OTAState> states = new ArrayList<>();
        // Taken from the activity's ViewModelProvider; the states recorded are those the upgrade
        // posts to that activity-scoped instance.
        new ViewModelProvider(main).get(OTAViewModel.class).getOtaStateMLD().observeForever(states::add);

        dialog.findViewById(R.id.tv_start_upgrade).performClick();
        // settleFor(3) gives the download and the transfer time to finish. The first working state
        // must report progress strictly inside 0..100, so at least one mid-transfer update was
        // posted.
        ScanActivityTest.settleFor(3);

        assertTrue(states.get(0) instanceof OTAStart);
        float progress = ((OTAWorking) states.get(1)).getProgress();
        assertTrue(progress > 0 && progress < 100);
        assertEquals(0, ((OTAEnd) states.get(states.size() - 1)).getCode());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/host/backend/data/files/firmware_N1_5.bin")), guitar.firmware.toByteArray());
        assertEquals(main.getString(R.string.upgrade_success), ((TextView) dialog.findViewById(R.id.tv_status)).getText().toString());
    }
}
