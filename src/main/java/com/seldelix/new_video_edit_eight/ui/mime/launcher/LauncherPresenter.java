package com.seldelix.new_video_edit_eight.ui.mime.launcher;

import com.viterbi.common.base.IPresenter;

/**
 * Called once privacy consent is known, from the stored flag or the dialog.
 */
public interface LauncherPresenter extends IPresenter {

    public void onPermissionGranted();

}
