package com.seldelix.new_video_edit_eight.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.databinding.DialogSendSelectorBinding;
import com.seldelix.new_video_edit_eight.entitys.VideoEntity;

/**
 * Bottom menu of a saved video (rename, delete). A tap closes the menu and hands the tapped view
 * to the click listener.
 */
public class SendSelectorDialog extends Dialog {

    /** Receives the name typed in the rename dialog. */
    public interface OnRenameListener {
        void onRename(String newName);
    }

    private View.OnClickListener clickListener;

    /** Given to the menu items: closes the menu, then reports the tap. */
    protected final View.OnClickListener itemClickListener = v -> {
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    };

    public SendSelectorDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Builds the menu; call before show(). */
    public void initView() {
        DialogSendSelectorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_send_selector, null, false);
        binding.setOnCLickListener(itemClickListener);
        binding.executePendingBindings();
        setMenuView(binding.getRoot());
    }

    /** Shows root as a full-width menu at the bottom of the screen. */
    protected void setMenuView(View root) {
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /** Asks for a new name, starting from the video's name; a non-empty answer goes to listener. */
    public void showRenameDialog(VideoEntity video, Context context, OnRenameListener listener) {
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setText(video.getName());
        editText.setSelection(editText.getText().length());
        new AlertDialog.Builder(context)
                .setTitle("重命名")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> {
                    String newName = editText.getText().toString().trim();
                    if (!newName.isEmpty()) {
                        listener.onRename(newName);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
