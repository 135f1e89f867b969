/*
 * Takes one progress value from the rotate pass and puts it on the activity's progress dialog, on
 * the UI thread.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.video;

class SetProgressRunnable implements Runnable {
    final CropHandleListener listener;
    final int progress;
    SetProgressRunnable(CropHandleListener listener,int progress){
        this.listener = listener;
        this.progress = progress;
    }
    @Override
    public void run() {
        listener.consumer.videoActivity.builder.setProgress(this.progress);
    }
}
