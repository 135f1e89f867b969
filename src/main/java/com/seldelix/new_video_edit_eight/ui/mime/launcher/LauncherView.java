/*
 * Declares the view callback that leads from the launcher to the main screen.
 */
package com.seldelix.new_video_edit_eight.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {

    public void toMain();

}
