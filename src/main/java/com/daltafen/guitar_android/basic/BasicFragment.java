/*
 * Base fragment that inflates its ViewBinding by reflection and offers helpers for toasts,
 * navigation, song playback, a loading dialog and server error codes. The host activity is stored
 * in onAttach and cleared in onDetach, and each helper that uses it does nothing while it is null.
 * onCreateView reads the subclass's binding type argument and calls its static inflate.
 * onViewCreated then calls initViews, so subclasses set up views there with the binding ready, and
 * onDestroyView drops the binding again.
 */
package com.daltafen.guitar_android.basic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.setting.WebActivity;
import com.daltafen.guitar_android.page.song.SongPlayerActivity;
import com.daltafen.guitar_android.page.user.LoginActivity;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SecureSPUtils;
import com.daltafen.guitar_android.view.dialog.AlertDialog;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class BasicFragment<T extends ViewBinding> extends Fragment {
    public AppCompatActivity activity;
    public T binding;
    public Dialog loadingDialog;
    public AlertDialog alertDialog;
    /**
     * Refers to the same list object as Constant.drumStyles, not a copy.
     */
    public final List items = Constant.drumStyles;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only a direct subclass that names the type, e.g. extends BasicFragment<SomeBinding>,
        // yields a ParameterizedType. For a deeper subclass the binding stays null and the default
        // Fragment view is returned.
        Type superClass = this.getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            try {
                Class<?> aClass = (Class<?>)((ParameterizedType) superClass).getActualTypeArguments()[0];
                // Generated binding classes have a static inflate(LayoutInflater), so invoke takes
                // a null receiver. The container passed to onCreateView is not used.
                Method inflateMethod = aClass.getMethod("inflate", LayoutInflater.class);
                binding = (T) inflateMethod.invoke(null, getLayoutInflater());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return binding != null ? binding.getRoot() : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped and stays null until the next onCreateView.
        binding = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        activity = null;
    }

    public abstract void initViews();

    public final void showToast(CharSequence sequence) {
        if (activity != null) {
            Toast.makeText(activity, sequence, Toast.LENGTH_SHORT).show();
        }
    }

    public final void startPage(@NonNull Class<?> c) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, c));
        }
    }

    public final void startPageWithExtras(@NonNull Class<?> c, @NonNull Bundle bundle) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, c).putExtras(bundle));
        }
    }

    public final void openWeb(String title, String url) {
        if (activity != null) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }

    public final void playSong(String filePath, String fileName, String fileId, boolean isLike) {
        // A null or empty path only shows the loading message and opens nothing.
        if (filePath == null) {
            showToast(getString(R.string.song_loading));
            return;
        }
        if (filePath.isEmpty()) {
            showToast(getString(R.string.song_loading));
            return;
        }
        Bundle bundle = new Bundle();
        String metaJson = FileUtils.readFileContent(filePath);
        // midi is true only when the file text is non-empty and contains "metadata". A null read
        // or any other content gives false.
        boolean midi = (metaJson != null && !metaJson.isEmpty()) && metaJson.contains("metadata");
        bundle.putString("filePath", filePath);
        bundle.putString("fileName", fileName);
        bundle.putString("fileId", fileId);
        bundle.putBoolean("midi", midi);
        bundle.putBoolean("isLike", isLike);
        startPageWithExtras(SongPlayerActivity.class, bundle);
    }

    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Nulling the field lets the next showLoading build a fresh dialog instead of reusing a
        // dismissed one.
        loadingDialog = null;
    }

    public final void showLoading() {
        if (loadingDialog == null) {
            // requireContext throws IllegalStateException if the fragment is not attached.
            loadingDialog = new Dialog(requireContext(), R.style.loading_dialog);
        }
        // Content, cancelability and transparent background are applied on every call, also when
        // an existing dialog is reused.
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.show();
    }

    public final void handleErrorCode(int errorCode) {
        // Code 2 clears the login flag, token and user_no, then, while attached, opens the login
        // page in a new task. It returns before the message lookup.
        if (errorCode == 2) {
            SPUtils.getInstance().putBoolean("isLogin", false);
            SecureSPUtils.getInstance().remove("token");
            SecureSPUtils.getInstance().remove("user_no");
            if (activity != null) {
                showToast(activity.getString(R.string.token_login_again));
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
            return;
        }
        try {
            // Other codes map through Constant.errorCodes to a string resource. An unknown code,
            // such as one missing from the map, or a null entry shows the generic server-error
            // text. Any exception during the lookup falls back to the same text.
            if (Constant.errorCodes.containsKey(errorCode)) {
                Integer integer = (Integer) Constant.errorCodes.get(errorCode);
                if (integer == null) integer = R.string.network_error_sever_error;
                showToast(getString(integer));
            } else {
                showToast(getString(R.string.network_error_sever_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.network_error_sever_error));
        }
    }

    public interface OnDialogDismissListener {

    }
}
