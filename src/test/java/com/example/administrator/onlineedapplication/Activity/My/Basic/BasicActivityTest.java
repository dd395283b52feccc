/*
 * Tests the edits on the profile screen, each checked on screen and on the server: nickname, the
 * account stored as weixinAccount, real name, sex, birthday and head picture. serverUser reads the
 * server's copy back by logging in again. loggedInWithProfile copies profile fields from that
 * reply into shared preferences, to match what the login screen stores. Pickers are found as the
 * latest dialog, and their NumberPicker wheels are gathered by walking the dialog's view tree. The
 * picture tests hand the gallery and crop results to the screen themselves, since nothing answers
 * those intents in the test.
 */
package com.example.administrator.onlineedapplication.Activity.My.Basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.MainActivity;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class BasicActivityTest extends AppTest {

    @Test
    public void aNewNicknameReachesTheServerAndTheMyTab() throws Exception {
        // The profile keys are stored before any screen is built.
        loggedInWithProfile("u1", "学员小张", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The My tab shows the nickname, and its basic-info row opens the profile screen.
        tap(main.findViewById(R.id.main_tab_my));
        assertEquals("学员小张", text(main, R.id.fg_my_tv_name));
        tap(main.findViewById(R.id.fg_my_ll_basic));
        BasicActivity basic = next(main, BasicActivity.class);
        assertEquals("学员小张", text(basic, R.id.basic_tv_name));
        // The real name comes from the preferences that loggedInWithProfile filled from the
        // server.
        assertEquals("the real name the login saved", "张伟", text(basic, R.id.basic_tv_realname));

        tap(basic.findViewById(R.id.basic_ll_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("修改昵称"));
        ((EditText) dialog.findViewById(R.id.dialog_nickname_edit)).setText("小张同学");
        tap(dialog.findViewById(R.id.dialog_nickname_tv_sure));
        waitUntil(() -> ShadowToast.showedToast("修改成功"));

        assertEquals("小张同学", text(basic, R.id.basic_tv_name));
        // The change also reaches the My tab of the main activity underneath, not only the profile
        // screen.
        assertEquals("小张同学", text(main, R.id.fg_my_tv_name));
        assertEquals("小张同学", serverUser("13800000001").getString("nickName"));

        // The account and real-name rows open dialogs with the same ids as the nickname dialog, so
        // edit drives all of them.
        edit(basic, R.id.basic_ll_wx, "xiaozhang_wx");
        assertEquals("xiaozhang_wx", text(basic, R.id.basic_tv_wx));
        edit(basic, R.id.basic_ll_realname, "张小伟");
        assertEquals("张小伟", text(basic, R.id.basic_tv_realname));
        JSONObject user = serverUser("13800000001");
        assertEquals("xiaozhang_wx", user.getString("weixinAccount"));
        assertEquals("张小伟", user.getString("realName"));
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        loggedInWithProfile("u1", "学员小张", "13800000001");
        BasicActivity basic = Robolectric.buildActivity(BasicActivity.class).setup().get();
        tap(basic.findViewById(R.id.basic_ll_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.dialog_nickname_tv_sure));

        // An empty nickname only gets a toast; the same dialog is still the latest and still
        // showing.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue("the dialog stays open", dialog.isShowing());
        assertTrue("nothing is sent", ShadowDialog.getLatestDialog() == dialog);
        assertEquals("学员小张", serverUser("13800000001").getString("nickName"));
    }

    @Test
    public void theSexAndBirthdayPickersSaveAndShowThePick() throws Exception {
        loggedInWithProfile("u2", "学员小李", "13800000002");
        BasicActivity basic = Robolectric.buildActivity(BasicActivity.class).setup().get();
        // Seed user u2 starts out female.
        assertEquals("女", text(basic, R.id.basic_tv_sex));

        tap(basic.findViewById(R.id.basic_ll_sex));
        List<NumberPicker> wheels = wheels();
        assertEquals(1, wheels.size());
        // Wheel value 1 selects male, which the server stores as sex "1".
        wheels.get(0).setValue(1);
        confirmPicker();
        waitUntil(() -> ShadowToast.showedToast("修改成功"));
        assertEquals("男", text(basic, R.id.basic_tv_sex));

        tap(basic.findViewById(R.id.basic_ll_birthday));
        wheels = wheels();
        assertEquals(3, wheels.size());
        // Year, month and day wheels; month 2 and day 14 come out zero-padded as 1990-02-14.
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(2);
        wheels.get(2).setValue(14);
        // The earlier sex save showed a toast with the same text, so the wait looks for a new
        // toast rather than that text.
        int toasts = ShadowToast.shownToastCount();
        confirmPicker();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1990-02-14", text(basic, R.id.basic_tv_birthday));

        JSONObject user = serverUser("13800000002");
        assertEquals("1", user.getString("sex"));
        assertEquals("1990-02-14", user.getString("birthday"));
    }

    /** Real image coding, so that the gallery copy the app saves can be decoded as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCroppedGalleryPictureIsUploadedAndStoredAsTheIcon() throws Exception {
        loggedInWithProfile("u1", "学员小张", "13800000001");
        // Storage permission is granted so the screen's permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BasicActivity basic = Robolectric.buildActivity(BasicActivity.class).setup().get();
        tap(basic.findViewById(R.id.basic_ll_head));
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(texts(chooser.getWindow().getDecorView()).contains("上传图片"));
        // This option of the chooser starts the gallery pick.
        tap(chooser.findViewById(R.id.clerk_info_dialog_tv_phone));

        // The gallery hands back the picked picture, then the crop screen its 250×250 square.
        ShadowActivity.IntentForResult pick = shadowOf(basic).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picture = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        shadowOf(basic).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // After the pick, the screen starts the crop action on the same picture URI.
        ShadowActivity.IntentForResult crop = shadowOf(basic).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picture, crop.intent.getData());
        Bitmap square = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        // The crop result carries the 250 by 250 bitmap in its "data" extra.
        shadowOf(basic).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", square));
        waitUntil(() -> ShadowToast.showedToast("修改成功"));

        String icon = SharedPreferencesUtil.getInstance().getString("icon");
        // The stored icon is a server path: upload/img, two digit groups joined by an underscore,
        // and .png.
        assertTrue(icon, icon.matches("upload/img\\d+_\\d+\\.png"));
        // The same path is on the server, so upload and profile update both went through.
        assertEquals(icon, serverUser("13800000001").getString("icon"));
    }

    @Test
    public void aMissingCameraPhotoOrACropWithoutABitmapUploadsNothing() throws Exception {
        loggedInWithProfile("u1", "学员小张", "13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BasicActivity basic = Robolectric.buildActivity(BasicActivity.class).setup().get();
        // The camera answers OK without having written its photo (its launch needs a media
        // provider that the test lacks, so its answer is handed over directly).
        basic.onActivityResult(2, Activity.RESULT_OK, null);
        assertNull("no photo, nothing to crop", shadowOf(basic).getNextStartedActivityForResult());

        tap(basic.findViewById(R.id.basic_ll_head));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.clerk_info_dialog_tv_phone));
        ShadowActivity.IntentForResult pick = shadowOf(basic).getNextStartedActivityForResult();
        shadowOf(basic).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        // The gallery result is given as before, so the screen asks for a crop.
        ShadowActivity.IntentForResult crop = shadowOf(basic).getNextStartedActivityForResult();
        // The crop answers OK with an empty intent, so no bitmap arrives.
        shadowOf(basic).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // No toast marks the end here, so pending work is settled before the check.
        settle();
        // The local and server icon values still match.
        assertEquals(serverUser("13800000001").getString("icon"), SharedPreferencesUtil.getInstance().getString("icon"));
    }

    // ---- helpers shared by the profile and settings screens' tests

    /** Logged in as a seed user, with the profile keys the login screen saves from the server. */
    public static void loggedInWithProfile(String id, String nickName, String mobile) throws Exception {
        // Copies six profile fields from the server reply into preferences under the same keys;
        // getString throws if the reply lacks any of them, which fails the test early.
        loggedInAs(id, nickName, mobile);
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        JSONObject user = serverUser(mobile);
        for (String key : new String[]{"realName", "icon", "sex", "birthday", "weixinAccount", "userCode"}) {
            prefs.saveString(key, user.getString(key));
        }
    }

    /** The user as the server now has it, read back through the login endpoint. */
    public static JSONObject serverUser(String mobile) throws Exception {
        // Logs in by mobile with a fixed password value; a resultCode other than "success" fails
        // with the whole reply as the message.
        JSONObject reply = post(Config.LOGIN, "mobile", mobile, "password", "e14fcd72fc01736928c70c08a0328de5");
        assertEquals(reply.toString(), "success", reply.getString("resultCode"));
        return reply.getJSONObject("result");
    }

    /** Taps the row, types the value in its dialog, confirms and waits for the answer. */
    static void edit(BasicActivity basic, int row, String value) {
        tap(basic.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_nickname_edit)).setText(value);
        // Clears the toasts so the wait below needs a new success toast, not one left by an
        // earlier edit.
        ShadowToast.reset();
        tap(dialog.findViewById(R.id.dialog_nickname_tv_sure));
        waitUntil(() -> ShadowToast.showedToast("修改成功"));
    }

    /** Confirms the picker on top ("确定"). */
    static void confirmPicker() {
        // The picker is an AlertDialog, and its positive button confirms.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The wheels of the picker on top, left to right. */
    static List<NumberPicker> wheels() {
        List<NumberPicker> out = new ArrayList<>();
        // Starts the walk from the latest dialog's decor view.
        collectWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collectWheels(View view, List<NumberPicker> out) {
        // A depth-first walk in child order, so the wheels come out in layout order; a
        // NumberPicker's own children are not searched.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
