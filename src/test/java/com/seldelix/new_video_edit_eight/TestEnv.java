package com.seldelix.new_video_edit_eight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.utils.DoubleUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.lelechenyu.zsy.R;

import example.mediahost.ContentServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** What the tests share: the content-server stand-in, the main looper, clips made with ffmpeg, screen text. */
final class TestEnv {
    private TestEnv() {
    }

    /** The content-server stand-in on a free loopback port for each test, with the app's requests pointed at it. */
    static final class Server extends ExternalResource {
        private ContentServer server;

        @Override
        protected void before() throws Exception {
            serve(null);
        }

        @Override
        protected void after() {
            server.stop();
        }

        /** Serves the given data file from now on (null: the stand-in's own). */
        void serve(Path data) throws Exception {
            if (server != null) {
                server.stop();
            }
            server = data == null ? ContentServer.start(0) : ContentServer.start(0, data);
            System.setProperty("vtb.server", server.baseUrl());
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, letting background threads work. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the action, waits for the toast it leads to, and returns that toast's text. */
    static String toastAfter(Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor("toast", () -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Starts the screen with the intent its own startActivity(...) builds, from a plain host, as the tools tab does. */
    static <T extends Activity> T open(Class<T> type, Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    /** Clicks save in an editor's title bar, then OK on the confirm dialog. */
    static void confirmSave(Activity screen) {
        screen.findViewById(R.id.iv_title_right).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("点击确定开始保存", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Every shown text under the view, in tree order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first shown TextView under the view whose text is the given one. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The device's part of picking: storage granted, a MediaStore listing the clips, the clock past the
     * picker's double-tap guard. Call before the click that opens the picker.
     */
    static void offerClips(File... clips) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        MediaStoreProvider.clips.clear();
        MediaStoreProvider.clips.addAll(java.util.Arrays.asList(clips));
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The guard's last tap outlives a test in this JVM, while each test's clock starts anew.
        java.lang.reflect.Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
    }

    /** On the picker that the owner has just started: ticks the clip at the position and confirms. */
    static void pick(Activity owner, int position) {
        TestEnv.idle();
        Intent started = shadowOf(owner).getNextStartedActivity();
        ActivityController<PictureSelectorSupporterActivity> screen =
                Robolectric.buildActivity(PictureSelectorSupporterActivity.class, started).setup();
        PictureSelectorSupporterActivity picker = screen.get();
        View decor = picker.getWindow().getDecorView();
        RecyclerView[] grid = new RecyclerView[1];
        waitFor("picker grid", () -> {
            grid[0] = decor.findViewById(com.luck.picture.lib.R.id.recycler);
            return grid[0] != null && grid[0].getAdapter() instanceof PictureImageGridAdapter
                    && grid[0].getChildCount() > position;
        });
        grid[0].getChildAt(position).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        idle();
        decor.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        idle();
        screen.pause().stop().destroy();
    }

    /** A 3 s 320x240 clip with sound, made with the machine's ffmpeg. */
    static File makeClip(File dir, String name) throws Exception {
        File out = new File(dir, name);
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc2=size=320x240:rate=30:duration=3", "-f", "lavfi",
                "-i", "sine=duration=3", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest",
                out.getAbsolutePath());
        return out;
    }

    /** The host's MediaMetadataRetriever answers for the clip what ffprobe reads from it. */
    static void feedRetriever(File clip) throws Exception {
        String path = clip.getAbsolutePath();
        String[] wh = probe(clip, "stream=width,height").replaceAll("[a-z]+=", "").split("\\s+");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, wh[0]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, wh[1]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        String bitrate = run("ffprobe", "-v", "error", "-show_entries", "format=bit_rate,duration", "-of",
                "default=noprint_wrappers=1", path);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE,
                bitrate.replaceAll("(?s).*bit_rate=(\\d+).*", "$1"));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf((long) (1000 * Double.parseDouble(bitrate.replaceAll("(?s).*duration=([0-9.]+).*", "$1")))));
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
    }

    /** Output of ffprobe for one entry, e.g. "format=duration" or "stream=width,height". */
    static String probe(File file, String entries) throws Exception {
        return run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries, "-of",
                "default=noprint_wrappers=1", file.getAbsolutePath()).trim();
    }

    static String run(String... argv) throws Exception {
        Process p = new ProcessBuilder(argv).redirectErrorStream(true)
                .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
        String text = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new AssertionError(String.join(" ", argv) + "\n" + text);
        }
        return text;
    }
}
