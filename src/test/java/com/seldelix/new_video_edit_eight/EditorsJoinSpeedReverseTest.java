/*
 * Robolectric tests for the join, speed and reverse screens. Each test drives a screen's views and
 * saves, then checks the one new database row and the written file with ffprobe: its duration,
 * whether it has sound and, for reverse, the order of its frames. Other cases feed files that
 * ffmpeg cannot process as asked and expect a failure toast, a screen left open and no new row.
 */
package com.seldelix.new_video_edit_eight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.dao.DatabaseManager;
import com.seldelix.new_video_edit_eight.entitys.VideoEntity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.UpendActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.VideoMontageActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.VideoSpeedActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Join, change speed, reverse; each saves a new file and records it. */
@RunWith(RobolectricTestRunner.class)
public class EditorsJoinSpeedReverseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Clicks save, confirms, waits for the screen to close; returns the one new row, its file checked. */
    private VideoEntity save(Activity screen) {
        int before = DatabaseManager.getInstance(app).getVideoDao().getAll().size();
        TestEnv.confirmSave(screen);
        TestEnv.waitFor("save", screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<VideoEntity> rows = DatabaseManager.getInstance(app).getVideoDao().getAll();
        assertEquals(before + 1, rows.size());
        // The new row is taken at index before, which assumes getAll lists rows in the order they
        // were added.
        VideoEntity row = rows.get(before);
        File out = new File(row.getPath());
        assertTrue(out.getPath(), out.length() > 0);
        // Only a .mp4 ending is cut, so these saves must write .mp4 files for the name to match.
        assertEquals(out.getName().replaceAll("\\.mp4$", ""), row.getName());
        assertTrue(row.getTime(), row.getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        return row;
    }

    private static double seconds(String path) throws Exception {
        // The duration= prefix is dropped before the seconds are parsed.
        return Double.parseDouble(TestEnv.probe(new File(path), "format=duration").replace("duration=", ""));
    }

    private static boolean hasAudio(String path) throws Exception {
        // Any stream line with codec_type=audio counts as sound.
        return TestEnv.run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", path).contains("audio");
    }

    @Test
    public void joinAddsPickedClipsUpToFourAndSavesTheirSum() throws Exception {
        File a = TestEnv.makeClip(tmp.getRoot(), "a.mp4");
        File b = TestEnv.makeClip(tmp.getRoot(), "b.mp4");
        TestEnv.feedRetriever(a);
        TestEnv.feedRetriever(b);
        VideoMontageActivity join = TestEnv.open(VideoMontageActivity.class,
                c -> VideoMontageActivity.startActivity(c, a.getPath(), "montage"));
        // Saving with only the opening clip must be refused by its toast while the screen stays
        // open.
        join.findViewById(R.id.iv_title_right).performClick();
        assertEquals("请选择至少2个视频", ShadowToast.getTextOfLatestToast());
        assertFalse(join.isFinishing());

        TestEnv.offerClips(a, b);
        // Three picks of b (index 1 of the offered a, b) plus the opening clip make the four
        // items; a fifth add is refused.
        for (int i = 0; i < 3; i++) {
            join.findViewById(R.id.ic_add).performClick();
            TestEnv.pick(join, 1);
        }
        assertEquals(4, ((RecyclerView) join.findViewById(R.id.recycler)).getAdapter().getItemCount());
        join.findViewById(R.id.ic_add).performClick();
        assertEquals("最多可拼接4个视频", ShadowToast.getTextOfLatestToast());

        VideoEntity row = save(join);
        // Four 3 s clips, a and then b three times, add up to 12 s.
        assertEquals(12.0, seconds(row.getPath()), 0.3);
        assertTrue(hasAudio(row.getPath()));
    }

    /**
     * Each call opens a fresh screen and saves once, so three calls add three rows.
     */
    private double speedSave(File clip, int progress) throws Exception {
        VideoSpeedActivity screen = TestEnv.open(VideoSpeedActivity.class,
                c -> VideoSpeedActivity.startActivity(c, clip.getPath(), "shifting"));
        SeekBar bar = screen.findViewById(R.id.seekBar);
        bar.setProgress(progress);
        // setProgress from code does not call onStopTrackingTouch, so it is called here as the end
        // of a drag would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        return seconds(save(screen).getPath());
    }

    /** The bar's steps: 0 is 0.5× (3 s → 6 s), 50 is 2× (1.5 s), 100 is clamped to the last, 3× (1 s). */
    @Test
    public void speedFromTheBarSetsTheDuration() throws Exception {
        File clip = TestEnv.makeClip(tmp.getRoot(), "a.mp4");
        assertEquals(6.0, speedSave(clip, 0), 0.15);
        assertEquals(1.5, speedSave(clip, 50), 0.15);
        assertEquals(1.0, speedSave(clip, 100), 0.15);
    }

    /** Video only (rb1, checked at first) drops the sound, rb2 keeps it; both start with the input's last picture. */
    @Test
    public void reverseVideoOnlyOrWithAudio() throws Exception {
        File clip = TestEnv.makeClip(tmp.getRoot(), "a.mp4");
        // Read once; every reversed output is compared with these input frames.
        byte[] in = frames(clip.getPath());
        for (int rb : new int[] {R.id.rb1, R.id.rb2}) {
            UpendActivity screen = TestEnv.open(UpendActivity.class, c -> UpendActivity.startActivity(c, clip.getPath(), "upend"));
            screen.findViewById(rb).performClick();
            String out = save(screen).getPath();
            assertEquals(rb == R.id.rb2, hasAudio(out));
            assertEquals(3.0, seconds(out), 0.15);
            byte[] rev = frames(out);
            // in.length - 768 is where the input's last frame starts. The reversed file's first
            // frame must be more than four times closer to it than to the input's first frame.
            assertTrue(out, diff(rev, in, in.length - 768) * 4 < diff(rev, in, 0));
        }
    }

    /** Saving ends in a failure toast; the screen stays and no row is added. */
    private void saveFails(Activity screen, String toast) {
        int before = DatabaseManager.getInstance(app).getVideoDao().getAll().size();
        assertEquals(toast, TestEnv.toastAfter(() -> TestEnv.confirmSave(screen)));
        assertFalse(screen.isFinishing());
        assertEquals(before, DatabaseManager.getInstance(app).getVideoDao().getAll().size());
    }

    /**
     * A failed ffmpeg run is a failure: speed of a clip without sound, reverse of a damaged file, a join with a
     * clip that is not H.264 (its remux fails), a join of clips with MP3 sound (the join itself fails).
     */
    @Test
    public void failedFfmpegRunsSaveNothing() throws Exception {
        File a = TestEnv.makeClip(tmp.getRoot(), "a.mp4");
        File silent = new File(tmp.getRoot(), "silent.mp4");
        File mpeg4 = new File(tmp.getRoot(), "mpeg4.mp4");
        File mp3 = new File(tmp.getRoot(), "mp3.mp4");
        // Three variants of a are made: one with no audio stream, one with the video re-encoded to
        // MPEG-4 Part 2, and one with the sound re-encoded to MP3. Each keeps its other stream as
        // it is.
        TestEnv.run("ffmpeg", "-i", a.getPath(), "-an", "-c", "copy", silent.getPath());
        TestEnv.run("ffmpeg", "-i", a.getPath(), "-c:v", "mpeg4", "-c:a", "copy", mpeg4.getPath());
        TestEnv.run("ffmpeg", "-i", a.getPath(), "-c:v", "copy", "-c:a", "libmp3lame", mp3.getPath());
        saveFails(TestEnv.open(VideoSpeedActivity.class, c -> VideoSpeedActivity.startActivity(c, silent.getPath(), "shifting")),
                "视频变速处理失败，请重试");

        File damaged = tmp.newFile("damaged.mp4");
        // 4096 zero bytes hold no readable container, so the reverse run has nothing to decode.
        Files.write(damaged.toPath(), new byte[4096]);
        saveFails(TestEnv.open(UpendActivity.class, c -> UpendActivity.startActivity(c, damaged.getPath(), "upend")),
                "处理失败：视频倒放");

        // Each join opens with pair[0] and adds pair[1]; pick takes index 0 because only pair[1]
        // is offered.
        for (File[] pair : new File[][] {{a, mpeg4}, {mp3, mp3}}) {
            TestEnv.feedRetriever(pair[0]);
            TestEnv.feedRetriever(pair[1]);
            VideoMontageActivity join = TestEnv.open(VideoMontageActivity.class,
                    c -> VideoMontageActivity.startActivity(c, pair[0].getPath(), "montage"));
            TestEnv.offerClips(pair[1]);
            join.findViewById(R.id.ic_add).performClick();
            TestEnv.pick(join, 0);
            saveFails(join, "视频拼接失败,请检查视频格式是否为MP4,AVI,MOV,3GP,MKV等常用格式");
        }
    }

    /** Every frame as a 32x24 grey picture (768 bytes each), one after another. */
    private byte[] frames(String path) throws Exception {
        File raw = tmp.newFile();
        // -y lets ffmpeg overwrite the empty file that newFile has just made. 32x24 gray gives one
        // byte per pixel, so 768 bytes per frame.
        TestEnv.run("ffmpeg", "-y", "-i", path, "-s", "32x24", "-pix_fmt", "gray", "-f", "rawvideo", raw.getPath());
        return Files.readAllBytes(raw.toPath());
    }

    /** How far x's first picture is from y's picture at the offset. */
    private static long diff(byte[] x, byte[] y, int at) {
        long sum = 0;
        for (int i = 0; i < 768; i++) {
            // & 0xff reads each byte as 0 to 255 rather than as a signed value; the sum tops out
            // at 768*255 = 195840.
            sum += Math.abs((x[i] & 0xff) - (y[at + i] & 0xff));
        }
        return sum;
    }
}
