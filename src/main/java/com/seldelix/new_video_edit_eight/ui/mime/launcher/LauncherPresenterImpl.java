package com.seldelix.new_video_edit_eight.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

/**
 * Leaves the launcher once privacy consent is known.
 */
public class LauncherPresenterImpl extends BasePresenter<LauncherView> implements LauncherPresenter {

    public LauncherPresenterImpl(LauncherView view) {
        super(view);
    }

    @Override
    public void onPermissionGranted() {
        view.toMain();
    }
}
