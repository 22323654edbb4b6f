/*
 * Checks the My tab of MainActivity against a StubServer that setUp creates and tearDown stops.
 * The signed-in case calls Run.signIn before opening the screen, waits for App to hold the loaded
 * user, and checks the user's name, amounts, invite code and the copy-to-clipboard button. The
 * case without a session first drains the intents started while opening, so only those started by
 * the my_rb tap are collected. The expired case replaces the stored token after signing in and
 * expects a sign-in screen flagged reLogin, an emptied token and a finishing main screen.
 */
package com.jq.meihuishidai;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.jq.meihuishidai.activity.LoginFirstPageAcitivity;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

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
public class MyTabTest {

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
    public void signedInMyTabShowsTheUsersDataAndEarnings() throws Exception {
        // The session must exist before the activity opens, because the main screen's load of the
        // user happens while it starts.
        Run.signIn();
        Activity main = Run.open(MainActivity.class);
        // the My tab fills its header from the user that the main screen loads (its own load only
        // names the user), so the tab is opened once that user is here
        assertTrue(Run.until(() -> App.getInstance().getUser_2() != null));
        Run.click(main.getWindow().getDecorView(), R.id.my_rb);
        // The result is kept and asserted only after Run.print, so the screen is dumped even when
        // the wait fails.
        boolean shows = Run.until(() -> Run.shows(main).contains("小美爱省钱") && Run.shows(main).contains("52.30")
                && Run.shows(main).contains("邀请码： u1") && Run.shows(main).contains("128.60"));
        Run.print(main);
        assertTrue(shows);
        String shown = Run.shows(main);
        assertTrue(shown, shown.contains("邀请码： u1"));
        assertTrue(shown, shown.contains("128.60"));
        // The copy button must put the bare invite code on the clipboard, without the label that
        // precedes it on screen.
        Run.click(main.getWindow().getDecorView(), R.id.copy);
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("u1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void myTabWithoutSessionAsksForSignIn() throws Exception {
        Activity main = Run.open(MainActivity.class);
        // The empty loop drains every intent started while opening, so the list built next holds
        // only intents from the my_rb tap.
        while (Run.next() != null) {
        }
        Run.click(main.getWindow().getDecorView(), R.id.my_rb);
        List<String> started = new ArrayList<>();
        // Each collected intent is taken to name a component; an implicit intent would make
        // getComponent() return null and throw here.
        for (Intent next; (next = Run.next()) != null; ) started.add(next.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(LoginFirstPageAcitivity.class.getName()));
        // The favorable tab is still checked after the tap, so the selection does not move to the
        // My tab without a session.
        assertTrue(((MainActivity) main).favorableRb.isChecked());
    }

    @Test
    public void expiredSessionSendsTheUserBackToSignIn() throws Exception {
        Run.signIn();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        // The token that signIn stored is overwritten, so the main screen's requests carry a
        // session the server treats as expired.
        prefs.putString(SharedPreferencesUtil.TOKEN, "u-expired");
        Activity main = Run.open(MainActivity.class);
        // A one-element array lets the lambda store the intent it matched, since a lambda can only
        // capture effectively final locals.
        Intent[] login = new Intent[1];
        // Each check consumes one started intent through Run.next, so intents for other screens
        // are dropped until the sign-in one arrives. The null test on the component guards intents
        // that have none.
        assertTrue(Run.until(() -> (login[0] = Run.next()) != null && login[0].getComponent() != null
                && login[0].getComponent().getClassName().equals(LoginFirstPageAcitivity.class.getName())));
        assertTrue(login[0].getBooleanExtra("reLogin", false));
        // The stored token must end up as an empty string, not the expired value.
        assertEquals("", prefs.getString(SharedPreferencesUtil.TOKEN));
        assertTrue(main.isFinishing());
    }
}
