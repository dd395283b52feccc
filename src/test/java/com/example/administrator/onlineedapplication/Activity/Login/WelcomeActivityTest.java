/*
 * Exercises the splash screen in two ways. It must be the app's launcher entry, count down, and
 * then hand over to the login screen by itself. When its skip label is tapped early, it must start
 * the login screen only once. Both tests reach the next screen through helpers on AppTest.
 */
package com.example.administrator.onlineedapplication.Activity.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class WelcomeActivityTest extends AppTest {

    @Test
    public void launcherShowsTheSplashThenTheLoginPage() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the launcher intent within the app's own package and takes the first match, so
        // this fails if another activity is listed first as the launcher.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(WelcomeActivity.class.getName(), info.activityInfo.name);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        TextView skip = welcome.findViewById(R.id.welcome_tv);
        // The skip label starts with a three-second countdown in parentheses.
        assertEquals("跳过(3)", skip.getText().toString());
        // Nothing is tapped, so the splash has to finish on its own.
        waitUntil(() -> welcome.isFinishing());
        assertTrue("the recommend image request is answered", ShadowToast.shownToastCount() == 0);
        // Before it finishes, the splash has started the login screen, whose commit button must be
        // visible.
        LoginActivity login = next(welcome, LoginActivity.class);
        assertTrue(login.findViewById(R.id.login_commit).isShown());
    }

    @Test
    public void skipBeforeTheImageAnswerOpensTheLoginPageOnce() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(welcome, R.id.welcome_tv);
        next(welcome, LoginActivity.class);
        settle();
        // The main looper's clock is moved five seconds on, past the three-second countdown, so a
        // timer still pending would start a second screen here; none may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
