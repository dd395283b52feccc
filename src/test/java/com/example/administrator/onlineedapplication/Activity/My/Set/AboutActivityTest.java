/*
 * Opens the about screen from the settings screen's about row, then checks its title and that its
 * WebView was asked to load the about page.
 */
package com.example.administrator.onlineedapplication.Activity.My.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.example.administrator.onlineedapplication.AppTest;
import com.example.administrator.onlineedapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutActivityTest extends AppTest {

    @Test
    public void aboutUsFromSettingsLoadsItsPageUnderItsTitle() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        tap(set.findViewById(R.id.set_ll_about));
        AboutActivity about = next(set, AboutActivity.class);

        assertEquals("关于我们", text(about, R.id.about_tv_title));
        WebView page = about.findViewById(R.id.about_webview);
        // Robolectric's WebView shadow records the last URL given to loadUrl, so the page is
        // checked without being fetched.
        assertEquals("http://m.edu-app.example/wd/about.html", shadowOf(page).getLastLoadedUrl());
    }
}
