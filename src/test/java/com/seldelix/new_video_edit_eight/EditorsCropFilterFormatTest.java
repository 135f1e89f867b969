/*
 * Robolectric tests that drive the crop, filter and format screens through their views and check
 * what a save leaves: one database row whose name and time fit the written file, and that file's
 * size, frame rate, duration, container or colour as read back with ffprobe. A failure is checked
 * as a toast with the screen left open and no row. One test points the ffmpeg.path property at a
 * shell script that logs its arguments, so the filter chains for each turn and flip state can be
 * compared.
 */
package com.seldelix.new_video_edit_eight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.dao.DatabaseManager;
import com.seldelix.new_video_edit_eight.entitys.VideoEntity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.FilterActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.FormatActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.VideoCroppingActivity;
import com.seldelix.new_video_edit_eight.widget.view.CropVideoView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Crop to a ratio with rotate and flips, filter looks and export, format conversion. */
@RunWith(RobolectricTestRunner.class)
public class EditorsCropFilterFormatTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // Runs after every test, so a test that pointed ffmpeg.path at the logging script leaves
        // later tests with the property unset.
        System.clearProperty("ffmpeg.path");
    }

    /** Waits for the screen to close after saving; the one new row names the written file. */
    private static File saved(Activity screen) {
        TestEnv.waitFor("save", screen::isFinishing);
        List<VideoEntity> rows = DatabaseManager.getInstance(screen).getVideoDao().getAll();
        // Exactly one row: nothing may have been saved earlier in the same test, or the count and
        // rows.get(0) would no longer point at this save.
        assertEquals(1, rows.size());
        File out = new File(rows.get(0).getPath());
        assertTrue(out.length() > 0);
        // The row's name is the file name with its last extension cut, e.g. out.mkv gives out; a
        // name with no dot is kept whole.
        assertEquals(out.getName().replaceAll("\\.[^.]*$", ""), rows.get(0).getName());
        assertTrue(rows.get(0).getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private VideoCroppingActivity cropScreen(File clip) {
        return TestEnv.open(VideoCroppingActivity.class,
                h -> VideoCroppingActivity.startActivity(h, clip.getAbsolutePath(), "cropping_region"));
    }

    /** 4:3, a left turn and a left-right flip give a 240x180 file from a 320x240 clip, and a row. */
    @Test
    public void cropRotateFlipSavesTurnedCrop() throws Exception {
        VideoCroppingActivity crop = cropScreen(TestEnv.makeClip(tmp.getRoot(), "a.mp4"));
        crop.findViewById(R.id.radiobutton_one).performClick();
        crop.findViewById(R.id.r4).performClick();
        crop.findViewById(R.id.radiobutton_two).performClick();
        // The rotate buttons are clicked only after this confirms that radiobutton_two made their
        // panel visible.
        assertTrue(crop.findViewById(R.id.ll_rotate).isShown());
        crop.findViewById(R.id.iv_rotate_01).performClick();
        crop.findViewById(R.id.iv_rotate_04).performClick();
        TestEnv.confirmSave(crop);
        File out = saved(crop);
        // After the left turn the frame is 240x320. With 4:3, getCropRect gives h = 240*3/4 = 180,
        // which is not above 320, and w = 240, so the file is 240x180 rather than the unturned
        // 320x240.
        assertEquals("width=240\nheight=180", TestEnv.probe(out, "stream=width,height"));
        // list() gives null when upend is not a directory, so this line also needs the folder to
        // exist.
        assertEquals(0, new File(out.getParentFile(), "upend").list().length); // the turned temp file is gone
    }

    /** A crop or a conversion of a clip damaged after opening fails: its toast shows, the screen stays, no row. */
    @Test
    public void failedCropOrConversionSavesNothing() throws Exception {
        File clip = TestEnv.makeClip(tmp.getRoot(), "a.mp4");
        TestEnv.feedRetriever(clip);
        feedExtractor(clip, 30);
        Activity crop = cropScreen(clip);
        Activity format = TestEnv.open(FormatActivity.class, h -> FormatActivity.startActivity(h, clip.getName(), clip.getPath(), "Format"));
        // The file is overwritten with 4096 zero bytes only after both screens have opened, so the
        // fault shows up when the save processes the file.
        Files.write(clip.toPath(), new byte[4096]);
        for (Activity screen : new Activity[] {crop, format}) {
            // toastAfter runs the save and gives back the toast text, and each screen is matched
            // with its own failure message.
            assertEquals(screen == crop ? "处理失败：视频裁剪" : "格式播放处理失败，请重试", TestEnv.toastAfter(() -> TestEnv.confirmSave(screen)));
            assertFalse(screen.isFinishing());
        }
        assertEquals(0, DatabaseManager.getInstance(crop).getVideoDao().getAll().size());
    }

    /** A clip whose metadata has no bitrate opens on the format screen with the 500kbs fallback. */
    @Test
    public void formatFallsBackTo500kbsWithoutBitrate() throws Exception {
        File clip = TestEnv.makeClip(tmp.getRoot(), "a.mp4");
        TestEnv.feedRetriever(clip);
        // Registered after feedRetriever, so null is the last bitrate value stored for this path.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, null);
        FormatActivity format = TestEnv.open(FormatActivity.class, h -> FormatActivity.startActivity(h, clip.getName(), clip.getPath(), "Format"));
        assertEquals("500kbs", text(format, R.id.tv_04));
    }

    /** Rule: each ratio button's crop box on a 320x240 frame (left, top, width, height); r1 frees it again. */
    @Test
    public void ratioButtonsSetTheCropBox() throws Exception {
        VideoCroppingActivity crop = cropScreen(TestEnv.makeClip(tmp.getRoot(), "a.mp4"));
        crop.findViewById(R.id.radiobutton_one).performClick();
        CropVideoView view = crop.findViewById(R.id.mCropVideoView);
        int[] buttons = {R.id.r2, R.id.r3, R.id.r4, R.id.r5, R.id.r6, R.id.r1};
        // Each Rect is left, top, width, height, as getCropRect builds it. For r2 the square is
        // capped by the height, h = w = 240, so left = (320-240)/2 = 40. For r5 the even width 134
        // gives left = (320-134)/2 = 93. For r6 h = 180 gives top = (240-180)/2 = 30.
        Rect[] boxes = {new Rect(40, 0, 240, 240), new Rect(70, 0, 180, 240), new Rect(0, 0, 320, 240),
                new Rect(93, 0, 134, 240), new Rect(0, 30, 320, 180), new Rect(0, 0, 320, 240)};
        for (int i = 0; i < buttons.length; i++) {
            crop.findViewById(buttons[i]).performClick();
            assertEquals("button " + i, boxes[i], view.getCropRect());
        }
    }

    /**
     * Rule: what ffmpeg gets for each turn/flip state (r = turn left, v = upside down, h = left-right):
     * the turn pass's -vf, then the crop of the turned file (or of the clip when nothing is turned).
     */
    @Test
    public void turnsAndFlipsReachTheFfmpegFilter() throws Exception {
        File clip = TestEnv.makeClip(tmp.getRoot(), "a.mp4");
        File log = tmp.newFile("argv.log");
        File fake = tmp.newFile("ffmpeg.sh");
        // The script appends each call's arguments to argv.log as one line and writes no video.
        Files.writeString(fake.toPath(), "#!/bin/sh\necho \"$*\" >> " + log + "\n");
        assertTrue(fake.setExecutable(true));
        System.setProperty("ffmpeg.path", fake.getPath());
        // The letters map to buttons in the loop below. Three left turns equal one right turn, so
        // rrr expects a single transpose=1 and two turns a transpose=1 pair. Four turns, or two
        // mirrors, leave no turn pass and crop the clip directly.
        String[][] cases = {{"", "crop=320:240:0:0:exact=0"}, {"r", "transpose=2 crop=240:320:0:0:exact=0"},
                {"rr", "transpose=1,transpose=1 crop=320:240:0:0:exact=0"}, {"rrr", "transpose=1 crop=240:320:0:0:exact=0"},
                {"rrrr", "crop=320:240:0:0:exact=0"}, {"v", "vflip crop=320:240:0:0:exact=0"},
                {"h", "hflip crop=320:240:0:0:exact=0"}, {"rhv", "transpose=2,hflip,vflip crop=240:320:0:0:exact=0"},
                {"hh", "crop=320:240:0:0:exact=0"}};
        for (String[] c : cases) {
            // The log is emptied for each case, so runs holds only this case's calls.
            Files.writeString(log.toPath(), "");
            VideoCroppingActivity crop = cropScreen(clip);
            for (char k : c[0].toCharArray()) {
                int id = k == 'r' ? R.id.iv_rotate_01 : k == 'v' ? R.id.iv_rotate_03 : R.id.iv_rotate_04;
                crop.findViewById(id).performClick();
            }
            TestEnv.confirmSave(crop);
            TestEnv.waitFor("crop pass", crop::isFinishing);
            List<String> runs = Files.readAllLines(log.toPath());
            StringBuilder vf = new StringBuilder();
            for (String run : runs) {
                // Keeps each run's -vf argument and joins them with spaces. The greedy pattern
                // takes the last -vf on a line, and a line with no -vf stays whole.
                vf.append(vf.length() > 0 ? " " : "").append(run.replaceAll(".* -vf (\\S+) .*", "$1"));
            }
            assertEquals(c[0], c[1], vf.toString());
            // The turn pass's last argument is its output path, which the crop run must read.
            String turned = runs.get(0).replaceAll(".* ", "");
            // With one run there was no turn pass, so the crop reads the clip itself.
            assertTrue(c[0], runs.get(runs.size() - 1).contains("-i " + (runs.size() == 1 ? clip.getPath() : turned) + " "));
        }
    }

    /** The 14 looks listed by name; a tap selects one; save exports with it (grey here) and records it. */
    @Test
    public void filterListsLooksAndExportsTheChosenOne() throws Exception {
        File clip = TestEnv.makeClip(tmp.getRoot(), "a.mp4");
        TestEnv.feedRetriever(clip);
        // Registers the path with ShadowMediaPlayer as 3000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FilterActivity filter = TestEnv.open(FilterActivity.class, h -> FilterActivity.startActivity(h, clip.getPath(), "filter"));
        ViewGroup looks = filter.findViewById(R.id.ll_effect_container);
        // Fourteen children and fourteen distinct names together show that no look is listed
        // twice.
        HashSet<String> names = new HashSet<>(TestEnv.texts(looks));
        assertEquals(14, looks.getChildCount());
        assertEquals(14, names.size());
        assertTrue(names.contains("灰度"));
        looks.getChildAt(1).performClick();
        TestEnv.idle();
        looks.getChildAt(12).performClick();
        TestEnv.idle();
        int chosen = looks.getChildAt(12).findViewById(R.id.tv).getLayoutParams().height;
        // Selecting look 1 and then look 12 checks that the selection moves: the chosen label must
        // end up more than twice as tall as the one it left.
        assertTrue(chosen > 2 * looks.getChildAt(1).findViewById(R.id.tv).getLayoutParams().height);
        TestEnv.confirmSave(filter);
        File out = saved(filter);
        // The clip starts with colour (mean saturation above 50) and the export is near grey
        // (below 1).
        assertTrue(saturation(clip) > 50);
        assertTrue(saturation(out) < 1);
    }

    /** Mean colour saturation of the first frame. */
    private static double saturation(File video) throws Exception {
        // ffprobe reads the file through a lavfi movie source with signalstats. -read_intervals
        // %+#1 stops after one frame, and csv=p=0 prints the bare SATAVG number.
        return Double.parseDouble(TestEnv.run("ffprobe", "-v", "error", "-f", "lavfi", "-i", "movie=" + video + ",signalstats",
                "-read_intervals", "%+#1", "-show_entries", "frame_tags=lavfi.signalstats.SATAVG", "-of", "csv=p=0").trim());
    }

    /** The device's media extractor reports the clip's video track with its frame rate. */
    private static void feedExtractor(File clip, int fps) {
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 320, 240);
        // The size is fixed at 320x240 whatever the file's real size is; the fps comes from the
        // caller.
        video.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()), video, new byte[0]);
    }

    /** Shows the clip's facts; another video is picked; new size/fps/bitrate/format; the file has them. */
    @Test
    public void formatShowsPicksChoosesAndConverts() throws Exception {
        File clip = TestEnv.makeClip(tmp.getRoot(), "a.mp4");
        File other = new File(tmp.getRoot(), "b.mp4");
        // A 1 s, 160x120 copy of the clip, so picking it visibly changes the shown size and limits
        // the output to about 1 s.
        TestEnv.run("ffmpeg", "-i", clip.getPath(), "-t", "1", "-vf", "scale=160:120", other.getPath());
        for (File f : new File[] {clip, other}) {
            TestEnv.feedRetriever(f);
            feedExtractor(f, 30);
        }
        FormatActivity format = TestEnv.open(FormatActivity.class,
                h -> FormatActivity.startActivity(h, clip.getName(), clip.getPath(), "Format"));
        // The probe gives bit_rate=N in bits per second. Keeping the digits and dividing by 1000
        // with truncation gives the kbs shown, e.g. 123456 becomes 123kbs.
        String kbps = TestEnv.probe(clip, "format=bit_rate").replaceAll("\\D", "");
        assertEquals(Arrays.asList(clip.getPath(), "320x240", "30", Integer.parseInt(kbps) / 1000 + "kbs", "mp4"),
                Arrays.asList(text(format, R.id.tv_01), text(format, R.id.tv_02), text(format, R.id.tv_03),
                        text(format, R.id.tv_04), text(format, R.id.tv_05)));

        TestEnv.offerClips(other);
        format.findViewById(R.id.con_01).performClick();
        TestEnv.pick(format, 0);
        assertEquals(other.getPath(), text(format, R.id.tv_01));
        assertEquals("160x120", text(format, R.id.tv_02));

        int[] rows = {R.id.con_02, R.id.con_03, R.id.con_04, R.id.con_05};
        // con_02 to con_05 are clicked in order with these indexes; the last pick, 1, is MKV in
        // the format list checked below.
        int[] choice = {0, 1, 0, 1};
        for (int i = 0; i < rows.length; i++) {
            format.findViewById(rows[i]).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice[i]);
            TestEnv.idle();
        }
        // The latest dialog is still the format one, opened by the last row clicked.
        CharSequence[] formats = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        assertEquals("[MP4, MKV, MOV, AVI, FLV, 3GP]", Arrays.toString(formats));
        assertEquals("640x480 60 500kbs mkv", text(format, R.id.tv_02) + " " + text(format, R.id.tv_03) + " "
                + text(format, R.id.tv_04) + " " + text(format, R.id.tv_05));
        ((TextView) format.findViewById(R.id.et_name)).setText("转换");
        TestEnv.confirmSave(format);
        File out = saved(format);
        assertEquals("转换.mkv", out.getName());
        assertEquals("width=640\nheight=480\nr_frame_rate=60/1", TestEnv.probe(out, "stream=width,height,r_frame_rate"));
        // About 1 s, the length of the picked copy, with 0.2 s of slack.
        assertEquals(1.0, Double.parseDouble(TestEnv.probe(out, "format=duration").replaceAll("[^0-9.]", "")), 0.2);
        assertEquals("format_name=matroska,webm", TestEnv.probe(out, "format=format_name"));
    }
}
