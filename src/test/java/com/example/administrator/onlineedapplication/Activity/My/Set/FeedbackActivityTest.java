/*
 * Checks the feedback screen from settings. Sending text while logged in shows a success dialog,
 * and confirming it closes the screen. Feedback is refused in two cases: when nobody is logged in,
 * settings shows "请先登录" and opens no feedback screen; when the text is empty, the screen shows
 * "请填写意见" in a dialog and stays open after it is confirmed.
 */
package com.example.administrator.onlineedapplication.Activity.My.Set;

import static com.example.administrator.onlineedapplication.Activity.My.Basic.BasicActivityTest.loggedInWithProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends AppTest {

    @Test
    public void feedbackFromSettingsIsSentAndTheScreenCloses() throws Exception {
        loggedInWithProfile("u1", "学员小张", "13800000001");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        tap(set.findViewById(R.id.set_ll_feedback));
        FeedbackActivity feedback = next(set, FeedbackActivity.class);

        ((EditText) feedback.findViewById(R.id.feelback_edit)).setText("视频希望能倍速播放");
        tap(feedback.findViewById(R.id.feelback_tv_commit));
        // The reply is shown in a dialog, and the screen finishes only when that dialog's confirm
        // button is tapped.
        waitUntil(() -> dialogTexts().contains("提交成功，感谢您的反馈"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_toast_tv_sure));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyFeedbackOrNoLoginIsRefused() throws Exception {
        SetActivity loggedOut = Robolectric.buildActivity(SetActivity.class).setup().get();
        tap(loggedOut.findViewById(R.id.set_ll_feedback));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null, so the logged-out tap started no screen at all and
        // stopped before any navigation.
        assertNull(shadowOf(loggedOut).getNextStartedActivity());

        loggedInWithProfile("u1", "学员小张", "13800000001");
        // The feedback screen is built directly, because the refusal under test is the empty text
        // and not the path to the screen.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        tap(feedback.findViewById(R.id.feelback_tv_commit));
        assertTrue(dialogTexts().contains("请填写意见"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_toast_tv_sure));
        // Confirming the refusal dialog leaves the screen open so the user can type feedback.
        assertFalse(feedback.isFinishing());
    }
}
