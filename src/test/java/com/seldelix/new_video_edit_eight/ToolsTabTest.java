/*
 * Drives the app's tools tab, its history list and the player screen with Robolectric: activities
 * are built from real intents, rows are clicked, and dialogs are answered through shadows. Each
 * check then reads the started intents, the visible texts, the toasts, the files in the temporary
 * folder and the rows of the shared video database. The helpers share one pattern: `save` writes a
 * clip file and inserts its row; `menu` opens a row's menu and clicks an action; `answer` or
 * `confirm` then presses the dialog's positive button. After every UI step, `TestEnv.idle()` runs
 * the pending work before anything is checked. Rows saved after a list is built show only once
 * that list reloads, which is why one test pauses and resumes the screen or switches tabs.
 */
package com.seldelix.new_video_edit_eight;

import static com.seldelix.new_video_edit_eight.TestEnv.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.dao.DatabaseManager;
import com.seldelix.new_video_edit_eight.dao.VideoDao;
import com.seldelix.new_video_edit_eight.entitys.VideoEntity;
import com.seldelix.new_video_edit_eight.ui.mime.main.MainActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.FilterActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.FormatActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.HisVideoListActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.UpendActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.VideoCroppingActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.VideoMontageActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.VideoShowActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.VideoSpeedActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.function.UnaryOperator;

/** The tools tab (saved videos, tool buttons), the history list and playing a saved video. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {
    /**
     * Both permissions are denied, granted and checked together; `answerStorage` compares them in
     * this order against the names the prompt asks for.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Every clip, and every file renamed from it, lives in this per-test folder, so file existence
     * checks start from an empty directory.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public final TestEnv.Server server = new TestEnv.Server();

    @Test
    public void toolsTabListsRenamesAndDeletesSavedVideos() throws Exception {
        // Rows come back from `getAll` in insertion order, so position 0 is "a" and position 1 is
        // "b".
        File a = save("a");
        save("b");
        MainActivity main = toolsTab();
        RecyclerView list = main.findViewById(R.id.splsRec);
        assertEquals(2, list.getAdapter().getItemCount());
        // The date shows because `save` stores the fixed time "2024-05-01" on every row.
        assertTrue(texts(list).containsAll(List.of("a", "b", "2024-05-01")));
        // `zwtit` is the empty-list placeholder; it is hidden while the list has rows.
        assertEquals(View.GONE, main.findViewById(R.id.zwtit).getVisibility());

        menu(list, 0, R.id.tv_cmm);
        answer("旅行");
        // A rename moves the file to the new name in the same folder and keeps the ".mp4"
        // extension, so "a.mp4" becomes "旅行.mp4".
        File renamed = new File(tmp.getRoot(), "旅行.mp4");
        assertTrue(renamed.exists() && !a.exists());
        // The row is updated in place: it keeps position 0 and gets both the new name and the new
        // path.
        assertEquals("旅行", dao().getAll().get(0).getName());
        assertEquals(renamed.getPath(), dao().getAll().get(0).getPath());
        assertTrue(texts(list).contains("旅行"));
        assertEquals("重命名成功", ShadowToast.getTextOfLatestToast());

        // Position 0 is now the renamed row; nothing is deleted until `confirm` presses the
        // positive button.
        menu(list, 0, R.id.tv_delete);
        confirm();
        assertEquals(List.of("b"), names());
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(texts(list).contains("旅行"));
    }

    /** Each tool button asks for storage (refused: nothing opens), then picks a clip and opens its tool with it. */
    @Test
    public void toolButtonsAskStorageThenPickAndOpenTheirTool() throws Exception {
        File clip = TestEnv.makeClip(tmp.getRoot(), "clip.mp4");
        MainActivity main = toolsTab();
        TestEnv.offerClips(clip);
        // Denying first makes the first click show the system prompt instead of opening the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        main.findViewById(R.id.spbs).performClick();
        answerStorage(main, false);
        // `answerStorage` already took the prompt intent, so an empty queue here means a refusal
        // opened nothing.
        assertNull(shadowOf(main).peekNextStartedActivity());

        // The two arrays are parallel: `buttons[i]` must open `tools[i]`. `spbs` comes last so it
        // is also tried after the grant.
        int[] buttons = {R.id.sppj, R.id.spdf, R.id.spcj, R.id.splj, R.id.gszh, R.id.spbs};
        Class<?>[] tools = {VideoMontageActivity.class, UpendActivity.class, VideoCroppingActivity.class,
                FilterActivity.class, FormatActivity.class, VideoSpeedActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Only the first click prompts, because the grant stays in effect. With the prompt
            // consumed inside `answerStorage`, the next started intent is always the tool.
            if (i == 0) {
                answerStorage(main, true);
            }
            // Index 0 is the one clip offered above.
            TestEnv.pick(main, 0);
            Intent tool = shadowOf(main).getNextStartedActivity();
            assertEquals(tools[i].getName(), tool.getComponent().getClassName());
            // The tools do not all use the same extra key: some pass "videoPath", others
            // "EXTRA_VIDEO_FILE_PATH". Either way, the value must be the clip's absolute path.
            String path = tool.hasExtra("videoPath") ? tool.getStringExtra("videoPath")
                    : tool.getStringExtra("EXTRA_VIDEO_FILE_PATH");
            assertEquals(clip.getAbsolutePath(), path);
        }
    }

    @Test
    public void historyListsPlaysRenamesDeletesAndClearsAll() throws Exception {
        File a = save("a");
        save("b");
        save("c");
        MainActivity main = toolsTab();
        main.findViewById(R.id.see_more).performClick();
        // Building from the intent that main started keeps whatever extras the history screen is
        // given.
        HisVideoListActivity his = Robolectric.buildActivity(HisVideoListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = his.findViewById(R.id.videoRec);
        assertTrue(texts(his.getWindow().getDecorView()).containsAll(List.of("历史记录", "a", "b", "c")));
        assertEquals(View.GONE, his.findViewById(R.id.zwtit).getVisibility());

        // A row click plays its video: `VideoShowActivity` gets the row's path and name as extras.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(his).getNextStartedActivity();
        assertEquals(VideoShowActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(a.getAbsolutePath(), play.getStringExtra("path"));
        assertEquals("a", play.getStringExtra("name"));

        menu(list, 0, R.id.tv_cmm);
        answer("海边");
        assertTrue(new File(tmp.getRoot(), "海边.mp4").exists() && !a.exists());
        assertEquals("海边", dao().getAll().get(0).getName());
        assertTrue(texts(list).contains("海边"));

        // After the rename the order is 海边, b, c, so position 1 deletes "b".
        menu(list, 1, R.id.tv_delete);
        confirm();
        assertEquals(List.of("海边", "c"), names());
        assertEquals(2, list.getAdapter().getItemCount());

        // Clear-all is offered in every row's menu; position 0 is used only to open one.
        menu(list, 0, R.id.tv_all_delete);
        confirm();
        assertEquals(List.of(), names());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, his.findViewById(R.id.zwtit).getVisibility());
        assertEquals("已全部清空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedVideoPlaysWithItsPathAndTitle() throws Exception {
        File clip = save("旅行");
        RecyclerView list = toolsTab().findViewById(R.id.splsRec);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The list's context is the `MainActivity`, cast so its shadow can return the started
        // intent.
        Intent play = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        VideoShowActivity show = Robolectric.buildActivity(VideoShowActivity.class, play).setup().get();
        JZVideoPlayerStandard player = show.findViewById(R.id.mJC);
        // The player is fed from the intent's extras: the URL is the clip's path and the title is
        // the saved name.
        assertEquals(clip.getAbsolutePath(), player.getCurrentUrl());
        assertEquals("旅行", player.titleTextView.getText().toString());
    }

    /** Renaming to a taken name adds _1, _2 before the extension (both lists); empty lists show the placeholder. */
    @Test
    public void renameNeverOverwritesAndEmptyListsShowPlaceholder() throws Exception {
        MainActivity main = toolsTab();
        // With no rows saved, both lists start with the placeholder shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.zwtit).getVisibility());
        main.findViewById(R.id.see_more).performClick();
        ActivityController<HisVideoListActivity> his = Robolectric.buildActivity(HisVideoListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        assertEquals(View.VISIBLE, his.get().findViewById(R.id.zwtit).getVisibility());

        save("a");
        save("b");
        File c = save("c");
        // The history screen was built before these rows existed; pausing and resuming it makes it
        // show them.
        his.pause().resume();
        TestEnv.idle();
        menu(his.get().findViewById(R.id.videoRec), 0, R.id.tv_cmm);
        // "c.mp4" is taken, so renaming row 0 ("a") to "c" moves its file to "c_1.mp4".
        answer("c");
        his.pause();
        // Switching away from the tools tab and back makes the tools list show the rows saved
        // after main was built.
        main.findViewById(R.id.rb_one).performClick();
        TestEnv.idle();
        main.findViewById(R.id.rb_three).performClick();
        TestEnv.idle();
        // Row 1 ("b") is renamed to "c" too. With "c.mp4" and "c_1.mp4" both taken, its file
        // becomes "c_2.mp4".
        menu(main.findViewById(R.id.splsRec), 1, R.id.tv_cmm);
        answer("c");
        String dir = tmp.getRoot() + "/";
        // The original "c.mp4" is never overwritten.
        assertTrue(c.exists());
        assertEquals(dir + "c_1.mp4", dao().getAll().get(0).getPath());
        assertEquals(dir + "c_2.mp4", dao().getAll().get(1).getPath());
        assertTrue(new File(dir + "c_1.mp4").exists() && new File(dir + "c_2.mp4").exists());
        // Only the path gets the suffix; every row keeps the typed name "c".
        assertEquals(List.of("c", "c", "c"), names());
    }

    /** The name a saving tool records: the last path part without its last extension. */
    @Test
    public void savedNameIsFileNameWithoutExtension() {
        List<UnaryOperator<String>> tools = List.of(UpendActivity::getFileNameFromPath,
                FilterActivity::getFileNameFromPath, VideoMontageActivity::getFileNameFromPath,
                VideoCroppingActivity::getFileNameFromPath, VideoSpeedActivity::getFileNameFromPath,
                FormatActivity::getFileNameFromPath);
        for (UnaryOperator<String> name : tools) {
            // Only the last extension is cut: "视频变速_2024.v2.mp4" gives "视频变速_2024.v2". A path with
            // no extension gives its whole last part, and an empty path gives null.
            assertEquals("视频变速_2024.v2", name.apply("/sdcard/Movies/视频变速_2024.v2.mp4"));
            assertEquals("clip", name.apply("/a/clip"));
            assertNull(name.apply(""));
        }
    }

    /**
     * Used for both delete and clear-all: it presses the positive button of the newest alert
     * dialog, then idles so the list and database update before the caller checks them.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestEnv.idle();
    }

    /**
     * Row names in `getAll` order, so a test can check both which rows remain and their order.
     */
    private static List<String> names() {
        return dao().getAll().stream().map(VideoEntity::getName).collect(java.util.stream.Collectors.toList());
    }

    /** The user answers the system's storage prompt, which must be showing. */
    private static void answerStorage(MainActivity main, boolean grant) {
        // Idling first lets the click's permission request start, so the prompt intent is queued.
        TestEnv.idle();
        // Taking the prompt off the queue here lets later calls to `getNextStartedActivity` see
        // only the tool.
        Intent prompt = shadowOf(main).getNextStartedActivity();
        // Extra key of the system permission-request intent; the same key carries the names back
        // in the result.
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        assertEquals(List.of(STORAGE), List.of(prompt.getStringArrayExtra(names)));
        if (grant) {
            // Granting on the shadow application makes later permission checks pass, so later
            // buttons skip the prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        // 0 is `PackageManager.PERMISSION_GRANTED` and -1 is `PERMISSION_DENIED`, one per
        // requested permission.
        int answer = grant ? 0 : -1;
        // Delivers the prompt's result to the activity, as if the user had answered the system
        // dialog.
        shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra(names, STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {answer, answer}));
        TestEnv.idle();
    }

    private static void menu(RecyclerView list, int position, int action) {
        // The row must be laid out, or `findViewHolderForAdapterPosition` returns null.
        // `videoMore` is the row's menu button, and `action` is clicked in the dialog it opens.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.videoMore).performClick();
        TestEnv.idle();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        TestEnv.idle();
    }

    private static void answer(String name) {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(name);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestEnv.idle();
    }

    /**
     * Writes `name + ".mp4"` into the temp folder and inserts a row pointing at it. It does not
     * touch lists already shown, and the returned file lets callers check whether it still exists.
     */
    private File save(String name) throws Exception {
        File clip = TestEnv.makeClip(tmp.getRoot(), name + ".mp4");
        VideoEntity row = new VideoEntity();
        row.setName(name);
        row.setPath(clip.getAbsolutePath());
        row.setTime("2024-05-01");
        dao().insert(row);
        return clip;
    }

    private static VideoDao dao() {
        // The same database instance the activities use, which is why changes made through the UI
        // show up in these rows.
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getVideoDao();
    }

    private static MainActivity toolsTab() {
        // `setup()` runs create, start and resume. Tab three is then clicked and idled, so the
        // saved-videos list is filled before it is returned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_three).performClick();
        TestEnv.idle();
        return main;
    }
}
