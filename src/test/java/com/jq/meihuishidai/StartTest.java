/*
 * Drives the app's launch path under Robolectric against the stub server: each test opens
 * SplashActivity, moves the main looper clock on, and reads which screen the app asked to start
 * next, then opens that one from its intent. The first-launch test walks splash, guide and main
 * screen. The later-launch tests change the server's advertising switch, its banner data or its
 * reachability before the splash runs. Every test gets a fresh server from Run.server and ends
 * through Run.stop.
 */
package com.jq.meihuishidai;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jq.meihuishidai.activity.AdvertisementActivity;
import com.jq.meihuishidai.activity.GuideActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.SplashActivity;
import com.jq.meihuishidai.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
    }

    @After
    public void tearDown() throws Exception {
        Run.stop(server);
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
        // Index 3 is the fourth page, where the test looks for enter_btn; the 100 ms idle lets the
        // main thread run what the page change posted before the tap.
        pager.setCurrentItem(3);
        Run.idle(100);
        Run.click(pager, R.id.enter_btn);
        Intent main = Run.next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Activity m = Run.open(main);
        // The main screen fills from the server's answers, so the test polls through Run.until for
        // a product title from the stub data instead of checking right after opening.
        assertTrue(Run.until(() -> Run.shows(m).contains("纯棉宽松T恤")));
        Run.print(m);
    }

    /** The server's ADVERTISING_PAGE/SWITCH entry, which a later launch asks where to go. */
    private void advertisingSwitch(String value) {
        // Changes the stub server's data in place, before the app requests it; every entry whose
        // code is ADVERTISING_PAGE gets the value, and other entries are left as they are.
        for (com.google.gson.JsonElement e : server.collection("dataDict")) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("code").getAsString().equals("ADVERTISING_PAGE")) entry.addProperty("dict_value", value);
        }
    }

    /** A later launch: the screen that the splash goes on to. */
    private Intent laterLaunch() throws Exception {
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean(SharedPreferencesUtil.IF_FIRST, false);
        Run.open(SplashActivity.class);
        Run.idle(2100);
        Intent[] next = new Intent[1];
        // The splash's choice can wait on a server answer, so the test polls instead of reading
        // once. Run.next takes the intent off Robolectric's queue, so it is kept in a one-element
        // array, which the lambda can write through although it can only capture effectively final
        // locals.
        assertTrue(Run.until(() -> (next[0] = Run.next()) != null));
        return next[0];
    }

    @Test
    public void laterLaunchWithTheSwitchOnShowsTheAdvertisementThenTheMainScreen() throws Exception {
        advertisingSwitch("1");
        Intent ad = laterLaunch();
        assertEquals(AdvertisementActivity.class.getName(), ad.getComponent().getClassName());
        Activity a = Run.open(ad);
        // Waiting for the skip label with five seconds left shows that the countdown has started
        // before the clock is moved on 5.1 s, just past those five seconds.
        assertTrue(Run.until(() -> Run.shows(a).contains("跳过5s")));
        Run.print(a);
        Run.idle(5100);
        Run.print(a);
        assertEquals(MainActivity.class.getName(), Run.next().getComponent().getClassName());
    }

    @Test
    public void laterLaunchWithNoAdvertisementPictureStillGoesOnToTheMainScreen() throws Exception {
        advertisingSwitch("1");
        server.collection("specailActivity").asList().removeIf(e -> e.getAsJsonObject().get("bannerCode").getAsString().equals("5"));
        Intent ad = laterLaunch();
        assertEquals(AdvertisementActivity.class.getName(), ad.getComponent().getClassName());
        Activity a = Run.open(ad);
        assertTrue(Run.until(() -> Run.shows(a).contains("跳过5s")));
        Run.idle(5100);
        assertEquals(MainActivity.class.getName(), Run.next().getComponent().getClassName());
    }

    @Test
    public void laterLaunchWithTheSwitchOffGoesStraightToTheMainScreen() throws Exception {
        advertisingSwitch("0");
        assertEquals(MainActivity.class.getName(), laterLaunch().getComponent().getClassName());
    }

    @Test
    public void laterLaunchWithTheServerUnreachableGoesToTheMainScreen() throws Exception {
        // Stopping the server before the splash starts leaves its request unanswered, and
        // MainActivity is the screen this test expects then.
        Run.stop(server);
        assertEquals(MainActivity.class.getName(), laterLaunch().getComponent().getClassName());
    }
}
