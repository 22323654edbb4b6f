package com.jq.meihuishidai;

import android.app.Activity;
import android.content.Intent;

import com.jq.meihuishidai.activity.GuideActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstLaunchGoesThroughTheGuideToTheMainScreen() throws Exception {
        Activity splash = Run.open(SplashActivity.class);
        Run.print(splash);
        Run.idle(2100);
        Intent guide = Run.next();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity g = Run.open(guide);
        Run.print(g);
        android.support.v4.view.ViewPager pager = g.findViewById(R.id.viewPager);
        pager.setCurrentItem(3);
        Run.idle(100);
        Run.click(pager, R.id.enter_btn);
        Intent main = Run.next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Activity m = Run.open(main);
        Run.until(() -> false);
        Run.print(m);
    }
}
