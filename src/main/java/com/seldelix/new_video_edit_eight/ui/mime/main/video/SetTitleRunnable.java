/*
 * Titles the progress dialog on the UI thread when the rotate pass begins.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.video;

class SetTitleRunnable implements Runnable{
    final CropHandleListener listener;
    SetTitleRunnable(CropHandleListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.consumer.videoActivity.builder.setTitle("正在视频旋转");
    }
}
