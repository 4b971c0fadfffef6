/*
 * Handles clicks on the settings screen with one class for every button, where the int given to
 * the constructor picks the action in onClick. Most cases navigate: they finish the screen, open a
 * settings page, or open the privacy policy or user agreement. One case deletes cached downloads
 * and refreshes the cache-size label. Cases 9 and 3 work as a pair: case 9 builds and shows the
 * update dialog and stores it in activity.updateDialog, and its cancel button gets a new instance
 * with type 3, which dismisses that same dialog.
 */
package com.daltafen.guitar_android.page.setting;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.DispatchClickListener;
import com.daltafen.guitar_android.databinding.ActivitySettingBinding;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.view.dialog.AlertDialog;

import java.io.File;

public final class SettingItemClickListener implements View.OnClickListener {
    /**
     * Values 0 to 11 have their own branch; any other value falls through to the default branch
     * and opens the user agreement.
     */
    public final int type;
    public final SettingActivity activity;

    public SettingItemClickListener(SettingActivity settingActivity, int i) {
        this.type = i;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                int i2 = SettingActivity.DEFAULT_INT;
                activity.finish();
                return;
            case 1:
                int i3 = SettingActivity.DEFAULT_INT;
                activity.openPrivacyPolicy();
                return;
            case 2:
                int i4 = SettingActivity.DEFAULT_INT;
                // Deletes cached .json/.mid/.txt files; the count stays -1 when deletion fails with an exception
                Context context = activity.context;
                // Also stays -1 when the context is null, and is only used in the log line after
                // the branch.
                int deletedCount = -1;
                if (context == null) {
                    Log.e("FileDownloadUtil", "Context为空，无法删除文件");
                } else {
                    try {
                        File filesDir = context.getFilesDir();
                        // A missing files dir, or a path that is not a directory, counts as
                        // nothing to delete (0) rather than as a failure.
                        if (filesDir.exists() && filesDir.isDirectory()) {
                            File[] files = filesDir.listFiles();
                            // listFiles returns null on an I/O error, so that case and an empty
                            // directory both report 0.
                            if (files != null && files.length != 0) {
                                int successCount = 0;
                                int failCount = 0;
                                for (File file : files) {
                                    // Only plain files directly inside filesDir are checked, so
                                    // subdirectories and files with other extensions are kept.
                                    if (file.isFile()) {
                                        String name = file.getName();
                                        if (name.endsWith(".json") || name.endsWith(".mid") || name.endsWith(".txt")) {
                                            // A failed delete is counted and logged but does not
                                            // stop the loop, so the result counts successes only:
                                            // 3 matching files with one failure give 2.
                                            if (file.delete()) {
                                                successCount++;
                                                Log.d("FileDownloadUtil", "删除文件成功: " + name);
                                            } else {
                                                failCount++;
                                                Log.e("FileDownloadUtil", "删除文件失败: " + name);
                                            }
                                        }
                                    }
                                }
                                Log.d("FileDownloadUtil", "删除操作完成，成功: " + successCount + "个，失败: " + failCount + "个");
                                deletedCount = successCount;
                            } else {
                                Log.d("FileDownloadUtil", "存储目录为空，没有文件可删除");
                                deletedCount = 0;
                            }
                        } else {
                            Log.w("FileDownloadUtil", "存储目录不存在或不是目录: " + filesDir.getPath());
                            deletedCount = 0;
                        }
                    } catch (SecurityException e) {
                        Log.e("FileDownloadUtil", "删除文件时权限不足: " + e.getMessage());
                        e.printStackTrace();
                    } catch (Exception e) {
                        Log.e("FileDownloadUtil", "删除文件时发生异常: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
                Log.d("SettingActivity", "onInitView: 缓存已清理 " + deletedCount);
                // Runs whatever the deletion outcome was, and the label comes from
                // FileUtils.getCacheSize rather than from deletedCount.
                activity.binding.tvClearCacheSize.setText(FileUtils.getCacheSize(activity.context));
                // The toast appears even when nothing was deleted or an exception was caught.
                activity.showToast(activity.getString(R.string.cache_cleared));
                return;
            case 3:
                // In the shown code, type 3 is attached only to the cancel button of the dialog
                // built in case 9, so updateDialog has been set by the time this runs.
                activity.updateDialog.dismiss();
                return;
            case 4:
                int i5 = SettingActivity.DEFAULT_INT;
                activity.openActivity(AboutActivity.class);
                return;
            case 5:
                int i6 = SettingActivity.DEFAULT_INT;
                // No account action happens in this listener; the tip dialog hands the
                // confirmation to AccountDeleteConfirmListener with type 2.
                BottomDialogUtils.showTipDialog(activity, activity.getString(R.string.logout_current_account_tip), new AccountDeleteConfirmListener(activity, 2));
                return;
            case 6:
                int i7 = SettingActivity.DEFAULT_INT;
                activity.openActivity(PersonalInfoActivity.class);
                return;
            case 7:
                int i8 = SettingActivity.DEFAULT_INT;
                activity.openActivity(AccountSecurityActivity.class);
                return;
            case 8:
                int i9 = SettingActivity.DEFAULT_INT;
                activity.openActivity(PrivacySettingActivity.class);
                return;
            case 9:
                // apkPath holds the download URL that SettingVersionObserver stores when the
                // server has a newer version, or null; it is passed with the activity to the
                // type-6 DispatchClickListener used by the fast-update button.
                String str = activity.apkPath;
                int i10 = 6;
                DispatchClickListener dispatchClickListener = new DispatchClickListener(i10, activity, str);
                String string = activity.getString(R.string.fix_known_bugs);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.addDefaultAnimation();
                builder.params.cancelable = true;
                builder.setText(R.id.tv_update_info, string);
                builder.setContentView(R.layout.dialog_update_app_tip);
                DisplayMetrics displayMetrics = activity.context.getApplicationContext().getResources().getDisplayMetrics();
                // Converts 300 dp to pixels with rounding: at density 2.75, 300 × 2.75 + 0.5 =
                // 825.5, and the int cast gives 825.
                builder.setWidth((int) ((displayMetrics.density * 300.0f) + 0.5f));
                builder.setOnClickListener(R.id.tv_cancel, new SettingItemClickListener(activity, 3));
                builder.setOnClickListener(R.id.tv_fast_update, dispatchClickListener);
                // Stored on the activity so that the type-3 listener wired above can dismiss it;
                // each click replaces the earlier reference.
                activity.updateDialog = builder.create();
                activity.updateDialog.show();
                return;
            case 10:
                int i11 = SettingActivity.DEFAULT_INT;
                activity.openActivity(LanguageActivity.class);
                return;
            case 11:
                int i12 = SettingActivity.DEFAULT_INT;
                activity.openActivity(FeedbackActivity.class);
                return;
            default:
                int i13 = SettingActivity.DEFAULT_INT;
                activity.openUserAgreement();
                return;
        }
    }
}
