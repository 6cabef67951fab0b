/*
 * Edits the account screen one field at a time and checks each change on the server's USER_INFO
 * row for customer 1001, read through me(). Nickname and sex are set through dialogs, the birthday
 * through the TimePickerDialog fragment's wheels, and the avatar through a gallery pick sent
 * outside the app followed by the crop screen. The camera path is checked across the screen being
 * rebuilt from its saved state, so the pending photo must survive in the saved state for the
 * result to reach the crop screen.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday.PickerContants;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday.TimePickerDialog;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday.WheelView;
import com.jalvarex.fc.fanchuang.view.functionview.ClipImageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** J41 edit the account: avatar (picked, cropped, uploaded; or from the camera), nickname, birthday, sex. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the row afresh on every call, so it reflects the last save.
     */
    private static JSONObject me() throws Exception {
        return Host.server().query("USER_INFO", "CustomerId", "1001").getJSONArray("Table").getJSONObject(0);
    }

    @Test
    public void editAvatarNicknameBirthdayAndSex() throws Exception {
        Host host = new Host();
        host.toMain();
        MainActivity main = host.logIn("13800000001");
        host.await("the profile", () -> "小美".equals(text(main, R.id.user_name)));
        host.click(main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT3).getView().findViewById(R.id.personal_information));
        MyAccountActivity account = host.await(MyAccountActivity.class);
        host.await("the account", () -> "小美".equals(text(account, R.id.tv_name)));
        assertEquals("1995-06-18", text(account, R.id.tv_birthday));

        host.click(R.id.llayout_myaccount_name);
        Dialog name = ShadowDialog.getLatestDialog();
        // An empty input is refused with 请输入新的昵称, and the same dialog is used for the second try.
        name.findViewById(R.id.my_account_dialog_positive).performClick();
        assertEquals("请输入新的昵称", host.toast());
        ((EditText) name.findViewById(R.id.my_account_dialog_input)).setText("美美");
        name.findViewById(R.id.my_account_dialog_positive).performClick();
        host.await("the nickname saved", () -> "修改昵称成功".equals(host.toast()));
        assertEquals("美美", me().getString("cfdNickName"));

        host.click(R.id.llayout_myaccount_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_man).performClick();
        host.await("the sex saved", () -> "修改性别成功".equals(host.toast()));
        assertEquals("男", me().getString("cfdSex"));

        host.click(R.id.llayout_myaccount_birthday);
        // The picker is a fragment, found by the tag year_month_day in the account's fragment
        // manager.
        TimePickerDialog picker = (TimePickerDialog) account.getSupportFragmentManager().findFragmentByTag("year_month_day");
        ((WheelView) picker.getView().findViewById(R.id.wheel_year)).setCurrentItem(1996 - PickerContants.DEFAULT_MIN_YEAR);
        ((WheelView) picker.getView().findViewById(R.id.wheel_month)).setCurrentItem(2);
        ((WheelView) picker.getView().findViewById(R.id.wheel_day)).setCurrentItem(8);
        // The wheels hold indexes, not values: the year index counts from
        // PickerContants.DEFAULT_MIN_YEAR, month index 2 is March and day index 8 is the 9th,
        // which gives 1996-03-09.
        host.click(picker.getView().findViewById(R.id.tv_timepicker_sure));
        // The field changes as soon as the choice is confirmed, before the save's toast.
        assertEquals("1996-03-09", text(account, R.id.tv_birthday));
        host.await("the birthday saved", () -> "修改生日成功".equals(host.toast()));
        assertEquals("1996-03-09", me().getString("cfdBirthday"));

        // A 300 by 200 picture, not square, so the square avatar checked below shows the crop took
        // effect.
        File picked = new File(account.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.click(R.id.llayout_myaccount_touxiang);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img).performClick();
        host.pump();
        // The latest intent in host.external is the gallery pick that the choose button sent.
        Intent gallery = host.external.get(host.external.size() - 1);
        // The picked file comes back as the result's data URI.
        shadowOf(account).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        host.pump();
        host.await(ClipImageActivity.class);
        host.click(R.id.btn_clip_confirm);
        host.await("the avatar saved", () -> "头像修改成功".equals(host.toast()));
        Bitmap shown = ((BitmapDrawable) ((ImageView) account.findViewById(R.id.iv_update_headimg)).getDrawable()).getBitmap();
        // Width equals height: the avatar shown is the square crop of the 300 by 200 picture.
        assertEquals(shown.getWidth(), shown.getHeight());
        // The server's photo name no longer equals avatar1001.jpg, so the upload was saved.
        assertNotEquals("avatar1001.jpg", me().getString("cfdPhoto"));

        // a photo from the camera, while the system ends the screen and builds it anew from its saved state
        host.click(R.id.llayout_myaccount_touxiang);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_camera).performClick();
        host.pump();
        Intent camera = host.external.get(host.external.size() - 1);
        // The camera would write where EXTRA_OUTPUT points, so the test writes the picture itself
        // into the image folder of external storage, under that URI's last path segment.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "image/" + photo.getLastPathSegment()))) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle saved = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(account, saved);
        // The new instance gets only the saved bundle and the original intent, so the photo path
        // must come back from that bundle.
        MyAccountActivity again = Robolectric.buildActivity(MyAccountActivity.class, account.getIntent()).setup(saved).get();
        // The camera result has null data; the rebuilt screen must still start the crop screen on
        // the same file name.
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        Intent clip = shadowOf(again).getNextStartedActivity();
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(photo.getLastPathSegment(), clip.getData().getLastPathSegment());
    }
}
