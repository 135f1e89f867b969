package com.seldelix.new_video_edit_eight.ui.mime.launcher;

import com.viterbi.common.base.IView;

/**
 * Called to leave the launcher; LauncherActivity shows a splash ad first.
 */
public interface LauncherView extends IView {

    public void toMain();

}
