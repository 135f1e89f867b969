/*
 * Drives the app's start-up and main screen through Robolectric, against a content server
 * restarted for each test. The first test walks the consent dialog, the jump to the main screen
 * and its loaded home lists, then a second launch. The second test flips the tabs by their buttons
 * and checks the double back press. The third opens both documents from the dialog's links and
 * then refuses. Each later screen is built from the intent that the screen before it started, read
 * back with shadowOf.
 */
package com.seldelix.new_video_edit_eight;

import static com.seldelix.new_video_edit_eight.TestEnv.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.ui.mime.launcher.LauncherActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Consent, splash, the main screen and its tabs; back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The rule starts a new server on a free port before each test and sets the app's server URL
     * as a system property, so every test reads the same fresh data.
     */
    @Rule
    public final TestEnv.Server server = new TestEnv.Server();

    /** The start command of the README: a first launch, agreeing, down to the home tab's movies. */
    @Test
    public void firstLaunchAgreeLeadsToMainScreenWithMovies() {
        // setup() runs the activity through create, start and resume, which is when the consent
        // dialog appears on a first launch.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("[consent dialog] " + shadowOf(consent).getTitle() + " | " + shadowOf(consent).getMessage()
                + " | " + texts(consent.getWindow().getDecorView()));
        assertTrue(consent.isShowing());

        // Agreeing must both start the main screen and finish the launcher; the next assertions
        // check the two separately.
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestEnv.idle();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // The main screen is built from the launcher's own intent, so it gets whatever extras the
        // launcher put in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView featured = main.findViewById(R.id.text2);
        RecyclerView grid = main.findViewById(R.id.movieRec3);
        // The movies load in the background, so the test polls the main looper until both the
        // featured title and the grid have content before reading any counts.
        TestEnv.waitFor("home tab movies", () -> featured.getText().length() > 0 && grid.getAdapter().getItemCount() > 0);
        System.out.println("[main screen, home tab] " + texts(main.getWindow().getDecorView()));
        assertEquals(16, grid.getAdapter().getItemCount());

        // A later launch skips the dialog and goes straight on.
        ShadowAlertDialog.reset();
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // No dialog on the second launch shows that agreeing was stored, while the launcher still
        // forwards to the main screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchOnlyByTheirButtonsAndBackTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pages = main.findViewById(R.id.main_page);
        // Swiping is off, so only the buttons below can change the page.
        assertFalse(pages.isUserInputEnabled());
        // The order starts at rb_two, so every click moves away from the current page, and it ends
        // on rb_one to prove the way back to page 0.
        int[] buttons = {R.id.rb_two, R.id.rb_three, R.id.rb_my, R.id.rb_one};
        int[] expected = {1, 2, 3, 0};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            TestEnv.idle();
            assertEquals(expected[i], pages.getCurrentItem());
        }

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Both clocks are moved past the two-second window: Robolectric's clock by
        // SystemClock.sleep and the wall clock by Thread.sleep, so the test holds whichever one
        // the app reads.
        SystemClock.sleep(2100);
        Thread.sleep(2100);
        // With the window over, this press counts as a new first press and must not finish the
        // activity; the press right after it, inside the window, does.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void consentLinksOpenTheDocumentsAndRefusingExits() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        TextView agreement = TestEnv.findText(consent.getWindow().getDecorView(), "《用户协议》");
        TextView privacy = TestEnv.findText(consent.getWindow().getDecorView(), "《隐私政策》");
        agreement.performClick();
        // Each link starts the document page with a "type" extra, read here from the next started
        // intent.
        assertEquals("agreement", shadowOf(launcher).getNextStartedActivity().getStringExtra("type"));
        privacy.performClick();
        Intent page = shadowOf(launcher).getNextStartedActivity();
        assertEquals("privacy", page.getStringExtra("type"));
        UserPrivacyOrAgreementActivity shown = Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, page).setup().get();
        assertTrue(texts(shown.getWindow().getDecorView()).toString().contains("Example Corp"));

        consent.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestEnv.idle();
        assertTrue(launcher.isFinishing());
        // After refusing, no further activity was started, so the app closes instead of moving to
        // the main screen.
        assertFalse(shadowOf(launcher).getNextStartedActivity() != null);
    }
}
