/*
 * Logs in through Login1Activity, the screen other screens open when login is required, and checks
 * that it finishes back to its caller instead of starting a screen. A LoginListener registered on
 * EventBus receives the event tagged 1011 that the login posts. Preferences and the push alias
 * must then show user u1.
 */
package com.example.administrator.onlineedapplication.Activity.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class Login1ActivityTest extends AppTest {

    /** Stands where MyFragment and the study tabs listen for a finished login. */
    static class LoginListener {
        /**
         * Collects each event posted with tag 1011, in arrival order.
         */
        final List<String> events = new ArrayList<>();

        @Subscriber(tag = "1011")
        void onLogin(String event) {
            events.add(event);
        }
    }

    @Test
    public void logsInAndReturnsToTheCaller() throws Exception {
        LoginListener listener = new LoginListener();
        // Registered before the activity starts so that no event is missed; the finally block
        // unregisters it so it cannot catch events from later tests.
        EventBus.getDefault().register(listener);
        try {
            Login1Activity login = Robolectric.buildActivity(Login1Activity.class).setup().get();
            ((EditText) login.findViewById(R.id.login1_user_id)).setText("13800000001");
            ((EditText) login.findViewById(R.id.login1_user_password)).setText("123456");
            login.findViewById(R.id.login1_commit).performClick();
            // The request is asynchronous, and the screen finishes itself once login completes.
            waitUntil(() -> login.isFinishing());

            // The first event carries "1".
            assertEquals("1", listener.events.get(0));
            assertTrue(SharedPreferencesUtil.getInstance().getBoolean("login"));
            assertEquals("u1", SharedPreferencesUtil.getInstance().getString("id"));
            // pushAlias is shared with LoginActivityTest.
            assertEquals("u1", LoginActivityTest.pushAlias());
            assertNull("it returns rather than opening a screen", shadowOf(login).getNextStartedActivity());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
