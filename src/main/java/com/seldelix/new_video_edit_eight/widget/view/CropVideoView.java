package com.seldelix.new_video_edit_eight.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * Shows the video fitted into the view, turned and mirrored as set, with the crop box drawn over
 * it. The box is the whole frame, or with a fixed ratio a:b the largest centred a:b box inside it.
 * The frame is the picture as the save sees it: the file's own rotation applied, then the turn
 * set here.
 */
public class CropVideoView extends FrameLayout {

    private final TextureView textureView;
    private final Paint boxPaint = new Paint();
    private final Paint shadePaint = new Paint();
    /** Size of the picture with the file's own rotation applied. */
    private int videoWidth;
    private int videoHeight;
    private int videoRotation;
    private int flipX = 1;
    private int flipY = 1;
    private boolean fixedAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;

    public CropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    /** Renders the player's video in this view. */
    public void setPlayer(Player player) {
        player.setVideoTextureView(textureView);
    }

    /** The file's frame size and its rotation metadata (degrees). */
    public void setVideoInfo(int width, int height, int rotation) {
        boolean turned = rotation % 180 != 0;
        videoWidth = turned ? height : width;
        videoHeight = turned ? width : height;
        requestLayout();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        invalidate();
    }

    /** Turns the preview; negative degrees turn it anticlockwise. */
    public void setVideoRotation(int degrees) {
        videoRotation = degrees;
        applyTransform();
    }

    /** 1 or -1: -1 mirrors the picture left to right. */
    public void setVideoScaleX(int scale) {
        flipX = scale;
        applyTransform();
    }

    /** 1 or -1: -1 mirrors the picture top to bottom. */
    public void setVideoScaleY(int scale) {
        flipY = scale;
        applyTransform();
    }

    /**
     * The crop box in frame pixels: left/top are the x/y offset, right/bottom the box's width and
     * height (even, as the encoder needs).
     */
    public Rect getCropRect() {
        int fw = frameWidth();
        int fh = frameHeight();
        int w = fw;
        int h = fh;
        if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
            h = fw * aspectY / aspectX;
            if (h > fh) {
                h = fh;
                w = fh * aspectX / aspectY;
            }
        }
        w -= w % 2;
        h -= h % 2;
        return new Rect((fw - w) / 2, (fh - h) / 2, w, h);
    }

    private boolean isTurned() {
        return videoRotation % 180 != 0;
    }

    private int frameWidth() {
        return isTurned() ? videoHeight : videoWidth;
    }

    private int frameHeight() {
        return isTurned() ? videoWidth : videoHeight;
    }

    /** Screen pixels per frame pixel, with the turned frame fitted into the view. */
    private float fitScale() {
        return Math.min((float) getWidth() / frameWidth(), (float) getHeight() / frameHeight());
    }

    private void applyTransform() {
        textureView.setRotation(videoRotation);
        // The view mirrors before it turns; after a quarter turn, mirroring across the screen's
        // other axis gives the same picture as the save (turn, then mirror).
        textureView.setScaleX(isTurned() ? flipY : flipX);
        textureView.setScaleY(isTurned() ? flipX : flipY);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        float scale = Math.min((float) getMeasuredWidth() / frameWidth(), (float) getMeasuredHeight() / frameHeight());
        // Sized unturned; the turn then makes it fill the fitted frame.
        textureView.measure(MeasureSpec.makeMeasureSpec(Math.round(videoWidth * scale), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(videoHeight * scale), MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() == 0) {
            return;
        }
        float scale = fitScale();
        float left = (getWidth() - frameWidth() * scale) / 2;
        float top = (getHeight() - frameHeight() * scale) / 2;
        Rect crop = getCropRect();
        RectF box = new RectF(left + crop.left * scale, top + crop.top * scale,
                left + (crop.left + crop.right) * scale, top + (crop.top + crop.bottom) * scale);
        canvas.drawRect(0, 0, getWidth(), box.top, shadePaint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, shadePaint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, shadePaint);
        canvas.drawRect(box, boxPaint);
    }
}
