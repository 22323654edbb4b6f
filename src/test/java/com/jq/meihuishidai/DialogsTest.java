/*
 * Robolectric tests drive the main screen against a stub server whose JSON collections each test
 * edits before opening screens. They then check the notice, notification and version-update dialog
 * fragments, found by their tags, along with the downloaded file and the intents the screens
 * start. Each test gets a fresh server in setUp and stops it in tearDown, so edits to a collection
 * stay within one test. Conditions that depend on server answers are awaited through Run.until,
 * and Run.next is drained in a loop before a click so the next intent read is the one that click
 * started.
 */
package com.jq.meihuishidai;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jq.meihuishidai.activity.AboutUsActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.WebviewActivity;
import com.jq.meihuishidai.activity.fragment.NoticeDialogFragment;
import com.jq.meihuishidai.activity.fragment.NotificationDialogFragment;
import com.jq.meihuishidai.activity.fragment.VersionUpdateDialogFragment;
import com.jq.meihuishidai.widget.CustomViewPager;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start's dialogs, the version update and the web page. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Created before and stopped after every test, so each test edits its own copy of the
     * collections.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
    }

    @After
    public void tearDown() throws Exception {
        Run.stop(server);
    }

    /**
     * Looks the dialog up by its tag in the activity's fragment manager; a null result is what the
     * tests wait for to tell that a dialog has closed.
     */
    private static DialogFragment dialog(Activity activity, String tag) {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Reads a TextView inside the dialog's content view, so the dialog's view must already exist;
     * the tests call Run.idle(0) after the dialog first appears and before reading any text.
     */
    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void unreadNoticeIsShownMarkedReadAndClosesAfterFiveSeconds() throws Exception {
        // Marks the first notice of the collection unread; the same JsonObject is polled below to
        // see the app's read request set read_flag to "1" on the server.
        JsonObject newest = server.collection("my_notices").get(0).getAsJsonObject();
        newest.addProperty("read_flag", "0");
        Run.signIn();
        Activity main = Run.open(MainActivity.class);
        assertTrue(Run.until(() -> dialog(main, NoticeDialogFragment.TAG) != null));
        Run.idle(0);
        DialogFragment notice = dialog(main, NoticeDialogFragment.TAG);
        assertEquals("五一活动公告", text(notice, R.id.dialog_notice_title_tv));
        assertEquals("2018-04-28 10:00:00", text(notice, R.id.dialog_notice_time_tv));
        assertEquals("五一期间下单返利翻倍，详情见活动页。", text(notice, R.id.dialog_notice_content_tv));
        assertEquals("5s后关闭", text(notice, R.id.dialog_notice_countDown_tv));
        assertTrue(Run.until(() -> "1".equals(newest.get("read_flag").getAsString())));

        // One second of idle time moves the countdown from 5 to 4, and the dialog then closes by
        // itself.
        Run.idle(1000);
        assertEquals("4s后关闭", text(notice, R.id.dialog_notice_countDown_tv));
        assertTrue(Run.until(() -> dialog(main, NoticeDialogFragment.TAG) == null));

        // A second main screen must not show the notice, now that it is read; settle gives the
        // server's answers time to arrive, so the null result is not just an answer still on its
        // way.
        Activity again = Run.open(MainActivity.class);
        settle();
        assertNull(dialog(again, NoticeDialogFragment.TAG));
    }

    @Test
    public void aLaterUnreadNoticeCountsDownFromFiveAgainAndCloses() throws Exception {
        JsonObject newest = server.collection("my_notices").get(0).getAsJsonObject();
        newest.addProperty("read_flag", "0");
        Run.signIn();
        // A controller is kept rather than using Run.open, so the same activity can be paused,
        // resumed and stopped later in the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = controller.get();
        assertTrue(Run.until(() -> dialog(main, NoticeDialogFragment.TAG) != null));
        Run.idle(1000);
        Run.click(dialog(main, NoticeDialogFragment.TAG).getView(), R.id.dialog_notice_close_img);
        assertTrue(Run.until(() -> dialog(main, NoticeDialogFragment.TAG) == null));

        // New ids, a new title and read_flag "0" turn the same record into a different unread
        // notice, and pause followed by resume makes the screen fetch notices again.
        newest.addProperty("blbl_id", "22");
        newest.addProperty("noticeId", "22");
        newest.addProperty("title", "六一活动公告");
        newest.addProperty("read_flag", "0");
        controller.pause().resume();
        assertTrue(Run.until(() -> dialog(main, NoticeDialogFragment.TAG) != null));
        Run.idle(0);
        DialogFragment later = dialog(main, NoticeDialogFragment.TAG);
        assertEquals("六一活动公告", text(later, R.id.dialog_notice_title_tv));
        assertEquals("5s后关闭", text(later, R.id.dialog_notice_countDown_tv));
        Run.idle(1000);
        assertEquals("4s后关闭", text(later, R.id.dialog_notice_countDown_tv));
        // The activity saves its state and stops while the count stands at 4; after 4000 ms more
        // of idle time the dialog must still be gone.
        controller.pause().saveInstanceState(new android.os.Bundle()).stop();   // to the background before the count ends
        Run.idle(4000);
        assertTrue(Run.until(() -> dialog(main, NoticeDialogFragment.TAG) == null));
    }

    @Test
    public void notificationsOffShowsTheDialogWhoseButtonOpensTheAppsNotificationSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Turns notifications off through the NotificationManager shadow, which is what makes the
        // notification dialog appear.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Run.signIn();
        Activity main = Run.open(MainActivity.class);
        assertTrue(Run.until(() -> dialog(main, NotificationDialogFragment.TAG) != null));
        Run.idle(0);
        Run.click(dialog(main, NotificationDialogFragment.TAG).getView().findViewById(R.id.dialog_notification_close_img));
        Run.idle(0);
        assertNull(dialog(main, NotificationDialogFragment.TAG));

        // Closing the dialog does not keep it from coming back: a new main screen shows it again.
        Activity again = Run.open(MainActivity.class);
        assertTrue(Run.until(() -> dialog(again, NotificationDialogFragment.TAG) != null));
        Run.idle(0);
        while (Run.next() != null) {
        }
        Run.click(dialog(again, NotificationDialogFragment.TAG).getView().findViewById(R.id.dialog_notification_set_btn));
        Intent settings = Run.next();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void newerVersionIsShownDownloadedAndHandedToTheInstaller() throws Exception {
        // Raising version_code to 2 makes the server offer an update; sameVersionShowsNoUpdate
        // leaves this record unchanged and expects no dialog.
        JsonObject version = server.collection("my_versions").get(0).getAsJsonObject();
        version.addProperty("version", "2.0");
        version.addProperty("version_code", 2);
        version.addProperty("url", "http://dl.example/meihuishidai_2.0.apk");
        Activity main = Run.open(MainActivity.class);
        assertTrue(Run.until(() -> dialog(main, VersionUpdateDialogFragment.TAG) != null));
        Run.idle(0);
        DialogFragment update = dialog(main, VersionUpdateDialogFragment.TAG);
        assertEquals("2.0", text(update, R.id.update_version_name));
        assertEquals("2018年03月01日", text(update, R.id.update_version_time));
        assertEquals("首个正式版本", text(update, R.id.update_version_content));
        // nothing to install before the download
        assertFalse(update.getView().findViewById(R.id.update_version_install_confirm_btn).isShown());

        // Confirming starts the download; the install view becomes visible only after it finishes.
        Run.click(update.getView().findViewById(R.id.update_version_confirm_btn));
        View install = update.getView().findViewById(R.id.update_version_install_view);
        assertTrue(Run.until(() -> install.getVisibility() == View.VISIBLE));
        // The file is expected in the public Downloads folder under the last path segment of the
        // url, and its bytes must equal the update.apk resource that the stub serves.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "meihuishidai_2.0.apk");
        byte[] served = StubServer.class.getResourceAsStream("update.apk").readAllBytes();
        assertTrue(java.util.Arrays.equals(served, Files.readAllBytes(apk.toPath())));
        assertEquals("meihuishidai_2.0.apk", text(update, R.id.update_version_download_fileName_tv));

        // Drains earlier intents so that Run.next returns the installer intent started by the
        // install button.
        while (Run.next() != null) {
        }
        Run.click(update.getView().findViewById(R.id.update_version_install_confirm_btn));
        Intent installer = Run.next();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The APK is handed over through a content URI with the app's file provider authority, not
        // as a file URI.
        assertEquals("com.jq.meihuishidai.fileprovider", installer.getData().getAuthority());
        Run.click(update.getView().findViewById(R.id.update_version_close));
        Run.idle(0);
        assertNull(dialog(main, VersionUpdateDialogFragment.TAG));
    }

    @Test
    public void failedDownloadSaysSoAndOffersTheUpdateAgain() throws Exception {
        JsonObject version = server.collection("my_versions").get(0).getAsJsonObject();
        version.addProperty("version_code", 2);
        // The test expects this url to fail: a toast reports the failure, and the confirm button
        // stays visible so the user can try again.
        version.addProperty("url", "http://dl.example/gone.apk");
        Activity main = Run.open(MainActivity.class);
        assertTrue(Run.until(() -> dialog(main, VersionUpdateDialogFragment.TAG) != null));
        Run.idle(0);
        View button = dialog(main, VersionUpdateDialogFragment.TAG).getView().findViewById(R.id.update_version_confirm_btn);
        Run.click(button);
        assertTrue(Run.until(() -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void sameVersionShowsNoUpdate() throws Exception {
        Activity main = Run.open(MainActivity.class);
        // Waits for the server's answers before checking that no update dialog was added.
        settle();
        assertNull(dialog(main, VersionUpdateDialogFragment.TAG));
    }

    @Test
    public void aboutLinkAndUrlBannerOpenTheWebPage() throws Exception {
        Run.signIn();
        Activity main = Run.open(MainActivity.class);
        Run.click(main.getWindow().getDecorView(), R.id.my_rb);
        AdapterView<?> tools = main.findViewById(R.id.myTools);
        // Waits until the tools grid holds more than two items, because the tool at position 2 is
        // the one that opens the about page.
        assertTrue(Run.until(() -> tools.getCount() > 2));
        while (Run.next() != null) {
        }
        tools.performItemClick(tools.getChildAt(2), 2, 2);
        Activity about = Run.open(Run.next());
        assertTrue(about instanceof AboutUsActivity);
        Run.click(about.getWindow().getDecorView(), R.id.schmetv);
        Activity help = Run.open(Run.next());
        WebView web = help.findViewById(R.id.webview_activity_web);
        assertEquals("http://api.example/app/v3/webapp/help/center/get?id=28", shadowOf(web).getLastLoadedUrl());

        Activity index = Run.open(MainActivity.class);
        CustomViewPager<?>[] banner = new CustomViewPager<?>[1];
        // A one-slot array lets the lambda store the pager it finds; bannerOf returns null until
        // the three banners have loaded.
        assertTrue(Run.until(() -> (banner[0] = bannerOf(index.getWindow().getDecorView())) != null));
        // Selects the second banner without animation; calling onClick on the pager opens the
        // current banner's target.
        banner[0].setCurrentItem(1, false);
        banner[0].onClick(banner[0]);
        Intent[] page = new Intent[1];
        // Takes intents until one targets WebviewActivity, skipping any other intent the main
        // screen started.
        assertTrue(Run.until(() -> (page[0] = Run.next()) != null && page[0].getComponent() != null && page[0].getComponent().getClassName().equals(WebviewActivity.class.getName())));
        Activity newbie = Run.open(page[0]);
        assertTrue(Run.shows(newbie).startsWith("新人专享"));
        assertEquals("http://h5.example/activity/newbie", shadowOf((WebView) newbie.findViewById(R.id.webview_activity_web)).getLastLoadedUrl());
    }

    @Test
    public void typeOneShowsTheHtmlTextItIsGiven() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class);
        // Type "1" makes the page load the given HTML through loadDataWithBaseURL instead of a
        // url, so the page text shows the title but no http link.
        intent.putExtra("type", "1");
        intent.putExtra("title", "活动规则");
        intent.putExtra("htmlText", "<html><body>满100减10</body></html>");
        Activity page = Run.open(intent);
        WebView web = page.findViewById(R.id.webview_activity_web);
        assertNotNull(shadowOf(web).getLastLoadDataWithBaseURL());
        assertEquals("<html><body>满100减10</body></html>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(Run.shows(page).contains("活动规则"));
        assertFalse(Run.shows(page).contains("http"));
    }

    /** Lets the server's answers come in for a second, for what should not appear. */
    private static void settle() throws InterruptedException {
        // 50 rounds, each advancing the main looper by 10 ms and sleeping 20 ms, so about one
        // second of real time passes for the server's threads to answer.
        for (int i = 0; i < 50; i++) {
            Run.idle(10);
            Thread.sleep(20);
        }
    }

    /** The index's banner pager: the first CustomViewPager whose three banners have loaded. */
    private static CustomViewPager<?> bannerOf(View view) {
        // Depth-first search of the view tree: only a CustomViewPager whose adapter holds exactly
        // 3 pages matches, so an empty or still-loading pager is passed over.
        if (view instanceof CustomViewPager && ((CustomViewPager<?>) view).getAdapter() != null
                && ((CustomViewPager<?>) view).getAdapter().getCount() == 3) {
            return (CustomViewPager<?>) view;
        }
        // Searches the children in order and returns the first match found under any of them.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CustomViewPager<?> found = bannerOf(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
