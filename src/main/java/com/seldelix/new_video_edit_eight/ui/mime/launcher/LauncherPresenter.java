/*
 * Declares the presenter step the launcher calls once privacy consent is present.
 */
package com.seldelix.new_video_edit_eight.ui.mime.launcher;

import com.viterbi.common.base.IBasePresenter;

public interface LauncherPresenter extends IBasePresenter {

    public void onPermissionGranted();

}
