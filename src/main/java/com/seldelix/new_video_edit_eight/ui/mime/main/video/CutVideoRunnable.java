/*
 * Runs on the UI thread after a rotate pass succeeds. It stores the rotated file as tempPath, so
 * the crop's result handler deletes it, and then crops it.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.video;

class CutVideoRunnable implements Runnable{
    final CropHandleListener listener;

    CutVideoRunnable(CropHandleListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.consumer.videoActivity.dialog.dismiss();
        listener.consumer.videoActivity.tempPath = listener.outputPath;
        listener.consumer.videoActivity.cutVideo(listener.outputPath);
    }
}
