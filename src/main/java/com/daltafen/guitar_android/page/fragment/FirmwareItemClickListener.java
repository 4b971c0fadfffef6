/*
 * Opens the firmware upgrade dialog when a child view of a firmware list item is tapped. First it
 * settles which firmware record to use: the fragment's own firmwareData wins, and the static
 * FirmwareCheckHelper.firmwareInfo is used only as a fallback. Either way, that static field ends
 * up null, so a pending result is consumed once. It then builds a FirmwareUpgradeDialog by hand:
 * it gets the OTAViewModel from the activity, creates and shows an AlertDialog from a layout,
 * looks up its views after showing, and attaches the button listeners and an OTA state observer.
 * Upgrade callbacks are sent to a ScanResultCallback bound to the same fragment.
 */
package com.daltafen.guitar_android.page.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.LastFirmwareResponse;
import com.daltafen.guitar_android.otaplus.OTAViewModel;
import com.daltafen.guitar_android.utils.FirmwareCheckHelper;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.dialog.AlertDialog;
import com.daltafen.guitar_android.view.dialog.BackKeyListener;
import com.daltafen.guitar_android.view.dialog.FirmwareUpgradeDialog;
import com.daltafen.guitar_android.view.dialog.UpgradeClickListener;
import com.daltafen.guitar_android.view.dialog.UpgradeStateObserver;

public final class FirmwareItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MineFragment fragment;

    public FirmwareItemClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // A detached fragment has no host activity to show a dialog in, so the click is ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        // Clearing FirmwareCheckHelper.firmwareInfo in both branches matters because
        // MineDataObserver shows the update entry whenever that field is non-null. A consumed
        // result would otherwise keep the entry visible.
        if (fragment.firmwareData == null) {
            if (FirmwareCheckHelper.firmwareInfo != null) {
                fragment.firmwareData = FirmwareCheckHelper.firmwareInfo;
                FirmwareCheckHelper.firmwareInfo = null; // Clear after use
            } else {
                // Neither source has data, so the user gets a "firmware info not ready" toast and
                // no dialog opens.
                fragment.showToast("固件信息未就绪");
                return;
            }
        } else {
            FirmwareCheckHelper.firmwareInfo = null;
        }
        if (fragment.getActivity() == null) {
            return;
        }
        // The host must be an AppCompatActivity; any other activity type makes this cast throw
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
        FirmwareUpgradeDialog dialog = new FirmwareUpgradeDialog(activity);
        // The dialog reports its upgrade events to a ScanResultCallback that holds the same
        // fragment.
        dialog.upgradeListener = new ScanResultCallback(fragment);
        LastFirmwareResponse.DataBean firmwareData = fragment.firmwareData;
        // A finishing or destroyed activity gets no dialog; the dialog object built above is
        // simply dropped.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.firmwareData = firmwareData;
            dialog.firmwareFile = null;
            // The ViewModelProvider is scoped to the activity, so the dialog shares the activity's
            // single OTAViewModel instance.
            dialog.otaViewModel = new ViewModelProvider(activity).get(OTAViewModel.class);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.useDefaultStyle();
            builder.setContentView(R.layout.dialog_firmware_upgrade);
            // With cancelable off, the dialog does not close on its own; back-key presses reach
            // the BackKeyListener attached below instead.
            builder.params.cancelable = false;
            // The width is given as 320 dp, converted to pixels for this activity.
            builder.setWidth(SizeUtils.dp2px(activity, 320.0F));
            dialog.alertDialog = builder.create();
            dialog.alertDialog.setOnKeyListener(new BackKeyListener(dialog));
            dialog.alertDialog.show();
            // All view lookups happen after show(), on the dialog's inflated content.
            dialog.tvTitle = (TextView) dialog.alertDialog.getView(R.id.tv_title);
            dialog.tvVersionInfo = (TextView) dialog.alertDialog.getView(R.id.tv_version_info);
            dialog.tvDescription = (TextView) dialog.alertDialog.getView(R.id.tv_description);
            dialog.layProgress = (LinearLayout) dialog.alertDialog.getView(R.id.lay_progress);
            dialog.progressBar = (ProgressBar) dialog.alertDialog.getView(R.id.progress_bar);
            dialog.tvStatus = (TextView) dialog.alertDialog.getView(R.id.tv_status);
            dialog.tvStartUpgrade = (TextView) dialog.alertDialog.getView(R.id.tv_start_upgrade);
            dialog.tvLater = (TextView) dialog.alertDialog.getView(R.id.tv_later);
            dialog.layButtons = (LinearLayout) dialog.alertDialog.getView(R.id.lay_buttons);
            dialog.laySuccessIcon = (LinearLayout) dialog.alertDialog.getView(R.id.lay_success_icon);
            dialog.tvUpgradeTip = (TextView) dialog.alertDialog.getView(R.id.tv_upgrade_tip);
            // The version line keeps its layout text when no firmware record is present.
            if (firmwareData != null) {
                dialog.tvVersionInfo.setText(activity.getString(R.string.new_firmware_version, firmwareData.getVersion()));
            }
            // One UpgradeClickListener class serves both buttons. The second argument tells them
            // apart: 1 for tv_later, 0 for tv_start_upgrade.
            dialog.tvLater.setOnClickListener(new UpgradeClickListener(dialog, 1));
            dialog.tvStartUpgrade.setOnClickListener(new UpgradeClickListener(dialog, 0));
            // The observer is tied to the activity's lifecycle, so it stays registered after the
            // dialog closes and is removed only when the activity is destroyed.
            dialog.otaViewModel.getOtaStateMLD().observe(activity, new UpgradeStateObserver(dialog, 1));
        }
    }
}
