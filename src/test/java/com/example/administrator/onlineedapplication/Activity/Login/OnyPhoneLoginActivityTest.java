/*
 * Checks that tapping login on the one-tap phone login screen, in an environment where that login
 * cannot authenticate, shows a toast and then hands over to the ordinary login screen.
 */
package com.example.administrator.onlineedapplication.Activity.Login;

import static org.junit.Assert.assertEquals;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OnyPhoneLoginActivityTest extends AppTest {

    @Test
    public void opensAndFallsBackToTheLoginPageWithoutOneClick() {
        OnyPhoneLoginActivity screen = Robolectric.buildActivity(OnyPhoneLoginActivity.class).setup().get();
        screen.findViewById(R.id.ony_phone_login_tv_login).performClick();
        // The toast is the screen's message that the current network does not support this kind of
        // authentication.
        assertEquals("当前网络环境不支持认证", ShadowToast.getTextOfLatestToast());
        next(screen, LoginActivity.class);
    }
}
