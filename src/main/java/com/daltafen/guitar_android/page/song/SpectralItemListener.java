package com.daltafen.guitar_android.page.song;

import android.view.View;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.DialogRenameSpectralBinding;
import com.daltafen.guitar_android.model.song.SpectralListResponse;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.dialog.AlertController;
import com.daltafen.guitar_android.view.dialog.AlertDialog;

/**
 * Handles clicks on controls for one spectral set in MySheetMusicActivity. Type 0 stores the set's
 * collect id as pendingName and opens the avatar picker, whose crop result then edits the cover;
 * any other type opens a rename dialog prefilled with the current name.
 */
public final class SpectralItemListener implements View.OnClickListener {

    public final int type;
    public final SpectralListResponse.Data data;
    public final MySheetMusicActivity activity;
    public SpectralItemListener(MySheetMusicActivity activity, SpectralListResponse.Data data, int type) {
        this.type = type;
        this.activity = activity;
        this.data = data;
    }
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // pendingName must be set before the picker opens, since the crop callback sends
                // the edit only when it is non-null.
                this.activity.pendingName = String.valueOf(this.data.getCollectId());
                BottomDialogUtils.showAvatarDialog(this.activity, new MySheetMusicAvatarListener(this.activity));
                break;
            default:
                String collectId = String.valueOf(this.data.getCollectId());
                String name = this.activity.spectralMoreBinding.tvName.getText().toString();
                DialogRenameSpectralBinding renameSpectralBinding = DialogRenameSpectralBinding.inflate(this.activity.getLayoutInflater());
                renameSpectralBinding.etNickname.setText(name);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.activity);
                builder.applyDefaultStyle();
                AlertController.AlertParams params = builder.params;
                params.contentView = renameSpectralBinding.getRoot();
                params.layoutResId = 0;
                // Set not cancelable, leaving the cancel and confirm buttons as the way out.
                params.cancelable = false;
                builder.setWidth(SizeUtils.dp2px(this.activity.activity, 320.0f));
                builder.setOnClickListener(R.id.tv_cancel, new SheetMusicActionClickListener(this.activity, 2));
                // The confirm listener receives the rename binding and the collect id captured
                // above.
                builder.setOnClickListener(R.id.tv_confirm, new SheetMusicDialogClickListener(this.activity, renameSpectralBinding, 1, collectId));
                // Stored on the activity in alertDialog2, replacing any dialog held there before.
                this.activity.alertDialog2 = builder.create();
                this.activity.alertDialog2.show();
                break;
        }
    }
}
