/*
 * Opens the customer service screen by explicit intent, so it must be registered, and checks that
 * the only text it shows is its title "客服中心".
 */
package com.example.administrator.onlineedapplication.Activity.My;

import static com.example.administrator.onlineedapplication.Activity.My.LivePusherActivityTest.openedByIntent;
import static org.junit.Assert.assertEquals;

import com.example.administrator.onlineedapplication.AppTest;

import java.util.Arrays;

import org.junit.Test;

public class CostomerServiceActivityTest extends AppTest {

    @Test
    public void opensWithItsTitle() {
        CostomerServiceActivity service = openedByIntent(CostomerServiceActivity.class);
        assertEquals(Arrays.asList("客服中心"), texts(service.getWindow().getDecorView()));
    }
}
