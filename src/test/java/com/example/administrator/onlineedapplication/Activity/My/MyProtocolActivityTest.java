/*
 * Opens the protocol screen by explicit intent, so it must be registered, and checks that the only
 * text it shows is its title "我的协议".
 */
package com.example.administrator.onlineedapplication.Activity.My;

import static com.example.administrator.onlineedapplication.Activity.My.LivePusherActivityTest.openedByIntent;
import static org.junit.Assert.assertEquals;

import com.example.administrator.onlineedapplication.AppTest;

import java.util.Arrays;

import org.junit.Test;

public class MyProtocolActivityTest extends AppTest {

    @Test
    public void opensWithItsTitle() {
        MyProtocolActivity protocol = openedByIntent(MyProtocolActivity.class);
        assertEquals(Arrays.asList("我的协议"), texts(protocol.getWindow().getDecorView()));
    }
}
