package com.jq.meihuishidai;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.jq.meihuishidai.activity.FansActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.bean.FansBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Part E: friends, messages and help. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
        Run.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the My tab, taps the view with the id and answers the screen that it starts. */
    private static Intent fromMyTab(int id) throws Exception {
        Activity main = Run.open(MainActivity.class);
        Run.click(main.getWindow().getDecorView(), R.id.my_rb);
        Run.until(() -> Run.shows(main).contains("小美爱省钱"));
        while (Run.next() != null) {
        }
        Run.click(main.getWindow().getDecorView(), id);
        return Run.next();
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((FansBean) list.getAdapter().getItem(i)).getNickname());
        return out;
    }

    // 1. Fans

    @Test
    public void fansAreListedByTabAndPagedOnScroll() throws Exception {
        Intent intent = fromMyTab(R.id.fanslayout);
        assertEquals(FansActivity.class.getName(), intent.getComponent().getClassName());
        Activity fans = Run.open(intent);
        ListView list = fans.findViewById(R.id.fans_listview);
        assertTrue(Run.until(() -> list.getAdapter().getCount() == 10));
        Run.print(fans);
        assertTrue(Run.shows(fans), Run.shows(fans).startsWith("全部粉丝 | 直邀粉丝 | 推荐粉丝 | 12 | 7 | [image] | 小林"));
        list.setSelection(9);
        assertTrue(Run.until(() -> list.getAdapter().getCount() == 12));
        assertEquals("小芳", names(list).get(11));
        Run.click(fans.getWindow().getDecorView(), R.id.zhiyaofans);
        assertTrue(Run.until(() -> list.getAdapter().getCount() == 7));
        assertEquals("[小林, 阿杰, , 大伟, 老陈, 阿珍, 小芳]", names(list).toString());
        list.setSelection(2);
        Run.idle(0);
        assertTrue(Run.shows(fans), Run.shows(fans).contains("137****5678"));
    }
}
