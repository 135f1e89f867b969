/*
 * Opens the main screen, moves to its fourth tab, and works through that tab's controls in one
 * test. It flips the personalised switch and checks the stored setting, then opens the agreement,
 * privacy, about and feedback pages. Each page comes from the intent that the click started and is
 * built to read its text. The feedback form is submitted twice, once empty and once filled, to
 * check both toasts and whether the form closes.
 */
package com.seldelix.new_video_edit_eight;

import static com.seldelix.new_video_edit_eight.TestEnv.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.ui.mime.main.MainActivity;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's switch and pages. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void mineTabSwitchAndPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        TestEnv.idle();

        // The switch starts checked, and a single click must turn the setting off as CoreManager
        // stores it for this context.
        CompoundButton personalised = main.findViewById(R.id.st_gxh);
        assertTrue(personalised.isChecked());
        personalised.performClick();
        assertFalse(CoreManager.getInstance().isPersonalizedEnabled(main));

        main.findViewById(R.id.ll_mine_tiaokuan).performClick();
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertEquals("agreement", agreement.getStringExtra("type"));
        // The page is built from the started intent, so the "type" extra decides which document
        // text it shows.
        String page = texts(Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, agreement).setup().get()
                .getWindow().getDecorView()).toString();
        // The page text is passed as the failure message, so a failed check prints what was
        // actually shown.
        assertTrue(page, page.contains("用户协议") && page.contains("示例科技"));

        main.findViewById(R.id.ll_mine_yinsi).performClick();
        assertEquals("privacy", shadowOf(main).getNextStartedActivity().getStringExtra("type"));

        // About is checked by its class name, since the intent carries no type extra that the test
        // asserts on.
        main.findViewById(R.id.ll_mine_about_us).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        String aboutText = texts(Robolectric.buildActivity(AboutActivity.class, about).setup().get()
                .getWindow().getDecorView()).toString();
        assertTrue(aboutText, aboutText.contains("行星播放器") && aboutText.contains("1.0"));

        main.findViewById(R.id.ll_mine_message).performClick();
        Intent feedback = shadowOf(main).getNextStartedActivity();
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
        View decor = form.getWindow().getDecorView();
        // An empty submission only shows a toast and leaves the form open.
        TestEnv.findText(decor, "提交").performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // After text is entered, the same button shows a thanks toast and finishes the form.
        firstEditText(decor).setText("字幕太小");
        TestEnv.findText(decor, "提交").performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    /**
     * Searches depth first, children in order, and returns the first EditText found, or null when
     * the tree has none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
