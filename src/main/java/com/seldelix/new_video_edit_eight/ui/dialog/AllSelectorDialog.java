/*
 * Reuses the parent dialog's tap handling and bottom-of-screen placement, putting the
 * dialog_all_selector layout in place of the parent's menu in initView.
 */
package com.seldelix.new_video_edit_eight.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.databinding.DialogAllSelectorBinding;

/**
 * The history's bottom menu: rename, delete, and delete all.
 */
public class AllSelectorDialog extends SendSelectorDialog {

    public AllSelectorDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        DialogAllSelectorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_all_selector, null, false);
        // itemClickListener closes the dialog before forwarding the tap, so the caller's handler
        // runs after dismissal.
        binding.setOnCLickListener(itemClickListener);
        // Applies the listener at once rather than on the next frame, before the view is shown.
        binding.executePendingBindings();
        setMenuView(binding.getRoot());
    }
}
