/*
 * Exercises the product screens under Robolectric against a StubServer. It covers list pages with
 * paging, sorting and filters, the product detail with collecting and browsing records, buying
 * through the trade SDK, sharing, search, brand and special pages, and screens opened straight
 * from an intent. Tests reach screens by tapping shown text, then take the started intent with
 * started, which polls through Run.until and resolves implicit link intents through the manifest
 * before matching the class. Gestures are built from MotionEvents dispatched to the views. The
 * server's collections are seed data a test may edit before a screen loads, and also the record
 * that the checks read afterwards.
 */
package com.jq.meihuishidai;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jq.meihuishidai.activity.AlibcCustomWebViewActivity;
import com.jq.meihuishidai.activity.BcShopDetailActivity;
import com.jq.meihuishidai.activity.BrandsContentActivity;
import com.jq.meihuishidai.activity.SpecialFunctionActivity;
import com.jq.meihuishidai.activity.TaobaoAuthuActivity;
import com.jq.meihuishidai.activity.CMSActivity;
import com.jq.meihuishidai.activity.MyVidioPageActivity;
import com.jq.meihuishidai.activity.PicViewActivity;
import com.jq.meihuishidai.activity.SearchActivity;
import com.jq.meihuishidai.activity.SpecialActivity;
import com.jq.meihuishidai.activity.SpeedyActivity;
import com.jq.meihuishidai.activity.SuperSearchInstruction;
import com.jq.meihuishidai.activity.fragment.search.ProductSuperSearchResultActivity;
import com.jq.meihuishidai.douquan.DouquanActivity;
import com.jq.meihuishidai.activity.IndexFourPicActivity;
import com.jq.meihuishidai.activity.JinDongPageActivity;
import com.jq.meihuishidai.activity.MyVideosActivity;
import com.jq.meihuishidai.activity.VideoActivity;
import com.jq.meihuishidai.activity.WebviewActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.ProductDetailActivity;
import com.jq.meihuishidai.activity.ProductListPageActivity;
import com.jq.meihuishidai.activity.ProductShareActivity;
import com.jq.meihuishidai.activity.SearchIndexActivity;
import com.jq.meihuishidai.activity.SuperSearchActivity;
import com.jq.meihuishidai.activity.fragment.search.ProductSearchResultActivity;
import com.jq.meihuishidai.widget.CustomViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rebate product lists, detail, buying, sharing and search, reached from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    /**
     * Assigned by setUp from Run.server and handed to Run.stop in tearDown; tests edit its
     * collections before screens load and read them afterwards.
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

    // ---- product lists ----

    @Test
    public void navListPagesSortsAndFiltersOnTheServerAndOpensARow() throws Exception {
        // Pages hold 10 products: the 11th needs the pull up, and the page-2 answer brings the
        // count to 12.
        Activity list = open(main(), "9.9包邮", ProductListPageActivity.class);
        assertTrue(Run.until(() -> Run.shows(list).contains("纯棉T恤")));
        assertFalse(Run.shows(list).contains("折叠雨伞"));                 // the 11th of the list is on page 2
        pullUp(list.findViewById(R.id.myScrollview));
        assertTrue(Run.until(() -> Run.shows(list).contains("折叠雨伞")));
        android.widget.GridView grid = list.findViewById(R.id.gridViewList);
        assertEquals(12, grid.getAdapter().getCount());
        pullDown(list.findViewById(R.id.myScrollview));                      // reloads page 1
        assertTrue(Run.until(() -> grid.getAdapter().getCount() == 10));
        Run.click(list.getWindow().getDecorView(), R.id.price_sort_view);  // price, highest first
        // before compares where the two names first appear in the flattened text, so the wait
        // checks their order.
        assertTrue(Run.until(() -> before(Run.shows(list), "碎花连衣裙", "纯棉T恤")));
        // The coupons-only switch removes a product that has no coupon and keeps one that has.
        Run.click(list.getWindow().getDecorView(), R.id.myslidebtn1);      // coupons only
        assertTrue(Run.until(() -> !Run.shows(list).contains("抽纸24包")));
        assertTrue(Run.shows(list).contains("碎花连衣裙"));
        Run.click(list.getWindow().getDecorView(), R.id.lvlayout1);        // to the list and back
        // The first tap hides the grid in favour of the list. The second brings the grid back, so
        // the row tap below finds its text.
        assertEquals(View.GONE, list.findViewById(R.id.gridViewList).getVisibility());
        Run.click(list.getWindow().getDecorView(), R.id.lvlayout1);
        Run.print(list);
        Activity detail = open(list, "碎花连衣裙", ProductDetailActivity.class);
        assertTrue(Run.until(() -> Run.shows(detail).contains("连衣裙女夏法式碎花")));
    }

    @Test
    public void bannerAndDetailLinksOpenTheirScreens() throws Exception {
        Activity main = main();
        tapBanner(main, R.id.viewpagelayout, 0);   // 夏日清凉节: MATERIAL_LIBRARY M1
        Intent link = started(ProductListPageActivity.class);
        // The first banner's link uses the app's own scheme, and take resolves it through the
        // manifest to the list screen.
        assertEquals("mhsdapp", link.getData().getScheme());
        Activity list = Run.open(link);
        assertTrue(Run.until(() -> Run.shows(list).contains("补水保湿面膜")));
        assertTrue(Run.shows(list).contains("夏日清凉节"));
        tapBanner(main, R.id.middleviewpagelayout, 0);                      // 品牌特卖: CHOOSE_PRODUCT_LIBRARY F1
        Activity favourites = Run.open(started(ProductListPageActivity.class));
        assertTrue(Run.until(() -> Run.shows(favourites).contains("USB小风扇")));
        // The detail link is started from the application rather than from an activity, which
        // needs FLAG_ACTIVITY_NEW_TASK.
        Intent detailLink = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("mhsdapp://virtual-house:8888/productdetail?taobaoId=600000001"));
        RuntimeEnvironment.getApplication().startActivity(detailLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity detail = Run.open(started(ProductDetailActivity.class));
        assertTrue(Run.until(() -> Run.shows(detail).contains("纯棉短袖T恤女宽松百搭")));
    }

    @Test
    public void listModeShowsTheRowsAndTheNextPage() throws Exception {
        Activity list = open(main(), "9.9包邮", ProductListPageActivity.class);
        assertTrue(Run.until(() -> Run.shows(list).contains("纯棉T恤")));
        Run.click(list.getWindow().getDecorView(), R.id.lvlayout1);
        android.widget.ListView rows = list.findViewById(R.id.products_page_list);
        // The list view holds the same first page of 10.
        assertEquals(10, rows.getAdapter().getCount());
        pullUp(list.findViewById(R.id.myScrollview));
        assertTrue(Run.until(() -> rows.getAdapter().getCount() == 12 && Run.shows(list).contains("折叠雨伞")));
        Activity detail = open(list, "折叠雨伞", ProductDetailActivity.class);
        assertTrue(Run.until(() -> Run.shows(detail).contains("雨伞折叠晴雨两用")));
        // Sets every product's coupon amount on the server to 0, so the coupons-only query that
        // follows has nothing to return.
        server.collection("products").forEach(p -> p.getAsJsonObject().addProperty("price_coupons", 0));
        Run.click(list.getWindow().getDecorView(), R.id.myslidebtn1);      // coupons only: none has one now
        assertTrue(Run.until(() -> rows.getAdapter().getCount() == 0));
    }

    @Test
    public void filterNavListShowsTheProductsOfItsLabel() throws Exception {
        // The filter entry lists only its label's products: two clothing rows are shown and the
        // sleeve product is not.
        Activity list = open(main(), "女装筛选", ProductListPageActivity.class);
        assertTrue(Run.until(() -> Run.shows(list).contains("碎花连衣裙")));
        assertTrue(Run.shows(list).contains("纯棉T恤"));
        assertFalse(Run.shows(list).contains("冰丝袖套"));
    }

    // ---- product detail ----

    @Test
    public void detailShowsServerDataDescriptionGuessesAndStoresCollectAndBrowse() throws Exception {
        Run.signIn();
        // The count is taken first so that un-collecting can be checked as a return to it.
        int collectedBefore = server.collection("collections").size();
        Activity detail = detail("纯棉T恤");
        assertTrue(Run.until(() -> Run.shows(detail).contains("优品女装旗舰店") && Run.shows(detail).contains("冰丝袖套")));
        Run.click(detail.getWindow().getDecorView(), R.id.properties);
        assertTrue(Run.until(() -> Run.shows(detail).contains("所在地 | 浙江 杭州")));   // from the HTTPS description call
        // Opening the detail while signed in records exactly one browse log for this product,
        // owned by u1.
        assertEquals("u1", only(server.collection("browse_logs"), "itemId", "600000001").get("uid").getAsString());
        TextView notice = detail.findViewById(R.id.toasttext);                  // the ticker: it slides by and hides again
        assertTrue(Run.until(() -> notice.getText().toString().contains("刚刚领券购买了纯棉T恤")));
        // The first tap collects the product and changes the label; the second tap below removes
        // it again.
        Run.click(detail.getWindow().getDecorView(), R.id.recover_layout);
        assertTrue(Run.until(() -> Run.shows(detail).contains("已收藏")));
        JsonObject collected = only(server.collection("collections"), "itemId", "600000001");
        assertEquals("纯棉短袖T恤女宽松百搭", collected.get("title").getAsString());
        Run.click(detail.getWindow().getDecorView(), R.id.recover_layout);
        assertTrue(Run.until(() -> server.collection("collections").size() == collectedBefore));
        // Tapping the title copies it to the clipboard and toasts.
        Run.click(detail.getWindow().getDecorView(), R.id.title);
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith("纯棉短袖T恤"));
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectingWithoutSignInAsksToSignIn() throws Exception {
        Activity detail = detail("纯棉T恤");
        Run.click(detail.getWindow().getDecorView(), R.id.recover_layout);
        assertEquals("请登录后再收藏商品！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.collection("collections").size());   // the seed's three
    }

    // ---- buying through Taobao ----

    @Test
    public void buyingOpensTheConvertedLinkAndSyncsTheUnpaidOrder() throws Exception {
        // Buying while signed in syncs one unpaid order carrying the product's id and title, and
        // no paid order, since no PaidTrade shadow is set here.
        Run.signIn();
        Activity trade = buy("纯棉T恤");
        assertTrue(Run.until(() -> server.collection("taobaoOrdersUnpaid").size() == 1));
        JsonObject order = server.collection("taobaoOrdersUnpaid").get(0).getAsJsonObject();
        assertEquals("600000001", order.get("itemId").getAsString());
        assertEquals("纯棉短袖T恤女宽松百搭", order.get("goodsName").getAsString());
        assertEquals(0, server.collection("taobaoOrdersPaid").size());
        assertNotNull(trade);
    }

    /** The Taobao trade answering paid: set by this test alone (the stand-in answers unpaid). */
    @Implements(AlibcTrade.class)
    public static class PaidTrade {
        @Implementation
        protected static boolean paid() {
            return true;
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the trade SDK's package. A shadow takes
     * effect only on instrumented classes, and this class lies outside the Android framework.
     */
    @Test
    @Config(shadows = PaidTrade.class, instrumentedPackages = "com.alibaba.baichuan.android.trade")
    public void aPaidPurchaseSyncsThePaidOrder() throws Exception {
        Run.signIn();
        buy("冰丝袖套");
        assertTrue(Run.until(() -> server.collection("taobaoOrdersPaid").size() == 1));
        assertEquals("600000002", server.collection("taobaoOrdersPaid").get(0).getAsJsonObject().get("itemId").getAsString());
        // A paid answer syncs a paid order and also toasts success.
        assertTrue(Run.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aMaterialListProductOpensWithItsDescriptionAndIsBought() throws Exception {
        Run.signIn();
        tapBanner(main(), R.id.viewpagelayout, 0);                          // 夏日清凉节: the material list
        Activity list = Run.open(started(ProductListPageActivity.class));
        assertTrue(Run.until(() -> Run.shows(list).contains("补水保湿面膜")));
        Activity detail = open(list, "补水保湿面膜", ProductDetailActivity.class);
        // The material product's detail shows its own title and the self-buy reward, and its
        // properties then show its shop.
        assertTrue(Run.until(() -> Run.shows(detail).contains("补水保湿面膜20片装") && Run.shows(detail).contains("自购赚")));
        Run.click(detail.getWindow().getDecorView(), R.id.properties);
        assertTrue(Run.until(() -> Run.shows(detail).contains("店铺 | 优选旗舰店")));
        Run.click(detail.getWindow().getDecorView(), R.id.gotobuy);
        Run.open(started(AlibcCustomWebViewActivity.class));
        assertTrue(Run.until(() -> server.collection("taobaoOrdersUnpaid").size() == 1));
        // The synced order carries the material product's id, not a list product's.
        assertEquals("588000104", server.collection("taobaoOrdersUnpaid").get(0).getAsJsonObject().get("itemId").getAsString());
    }

    @Test
    public void anExpiredProductHasNoLinkToBuy() throws Exception {
        Run.signIn();
        // This product's link has expired, so buying only toasts.
        Activity detail = detail("哑光口红");
        Run.click(detail.getWindow().getDecorView(), R.id.gotobuy);
        assertTrue(Run.until(() -> "商品已过期，请尝试刷新列表".equals(ShadowToast.getTextOfLatestToast())));
    }


    @Test
    public void buyingAsksForSignInThenForTheTaobaoAuthorisation() throws Exception {
        Activity detail = detail("冰丝袖套");
        Run.click(detail.getWindow().getDecorView(), R.id.gotobuy);
        assertEquals("请登录后再购买商品！", ShadowToast.getTextOfLatestToast());
        Run.signIn();
        server.collection("taobao_auths").remove(1);                            // u1 has not authorised buying
        Run.click(detail.getWindow().getDecorView(), R.id.gotobuy);
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The dialog's button starts the authorisation page, whose url carries state=12 as the app
        // builds it.
        Run.click(ShadowDialog.getLatestDialog().findViewById(R.id.button));
        Intent auth = started(TaobaoAuthuActivity.class);
        assertTrue(auth.getStringExtra("url").contains("state=12"));
    }

    // ---- sharing ----

    @Test
    public void shareShowsTheServersTextCopiesItAndSharesTextAndPoster() throws Exception {
        Run.signIn();
        Activity detail = detail("纯棉T恤");
        // The share button is tapped only after the share reward has shown on the detail.
        assertTrue(Run.until(() -> Run.shows(detail).contains("分享赚¥3.2")));
        Run.click(detail.getWindow().getDecorView(), R.id.bottomreward);
        Activity share = Run.open(started(ProductShareActivity.class));
        // The share text carries the product's id between the currency signs.
        assertTrue(Run.until(() -> Run.shows(share).contains("￥600000001￥")));
        Run.click(share.getWindow().getDecorView(), R.id.copyintroduction);
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("【券后价】29.9元"));
        // Shares are checked through the ShareAction log, and shared returns the last message for
        // the platform.
        Run.click(share.getWindow().getDecorView(), R.id.weixin_friend_layout);
        assertTrue(shared("WEIXIN").contains("￥600000001￥"));
        // Sharing to the circle needs a chosen picture, so without one it only toasts.
        Run.click(share.getWindow().getDecorView(), R.id.weixin_circle_layout);
        assertEquals("请选择图片进行分享！", ShadowToast.getTextOfLatestToast());
        Run.click(share.getWindow().getDecorView(), R.id.sharepicdes);      // the poster
        Run.idle(100);
        // The poster view is the sibling right after sharePic in their parent, and its height
        // turns positive once it is laid out.
        ViewGroup page = (ViewGroup) share.findViewById(R.id.sharePic).getParent();
        View poster = page.getChildAt(page.indexOfChild(share.findViewById(R.id.sharePic)) + 1);
        assertTrue(Run.until(() -> poster.getHeight() > 0));
        Run.click(share.getWindow().getDecorView(), R.id.sharePic);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView apps = sheet.findViewById(R.id.recycler);
        // The sheet's RecyclerView is measured and laid out by hand at 1000 × 1000 so that it
        // creates the rows that tap searches.
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 1000);
        tap(apps, "朋友圈");
        assertFalse(shared("WEIXIN_CIRCLE").isEmpty());
        // Saved pictures land in DCIM/Camera on external storage, so the file count counts the
        // saves.
        java.io.File camera = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
        Run.click(share.getWindow().getDecorView(), R.id.savePic);          // position 0: the poster
        assertTrue(Run.until(() -> camera.list() != null && camera.list().length == 1));
        // Tapping the poster opens it full screen in a dialog, whose own save button writes the
        // second file.
        Run.click(poster);                                                 // full screen, saved from there
        Run.idle(0);
        Run.click(ShadowDialog.getLatestDialog().findViewById(R.id.savePic));
        assertTrue(Run.until(() -> camera.list().length == 2));
    }

    @Test
    public void anotherProductIsSharedWithItsOwnTitlePicturesAndTkl() throws Exception {
        Run.signIn();
        Activity detail = detail("冰丝袖套");
        assertTrue(Run.until(() -> Run.shows(detail).contains("分享赚¥1.1")));
        Run.click(detail.getWindow().getDecorView(), R.id.bottomreward);
        Activity share = Run.open(started(ProductShareActivity.class));
        // The share text uses this product's own id.
        assertTrue(Run.until(() -> Run.shows(share).contains("复制这条信息￥600000002￥")));
        assertTrue(Run.shows(share).contains("冰丝防晒袖套男女通用"));
        assertEquals(3, ((AdapterView<?>) share.findViewById(R.id.gv_pics)).getAdapter().getCount());   // the poster and its 2 pictures
    }

    @Test
    public void aProductWithoutSharePicturesOffersItsOwnPicture() throws Exception {
        Run.signIn();
        Activity detail = detail("冰丝袖套");
        assertTrue(Run.until(() -> Run.shows(detail).contains("分享赚¥1.1")));
        only(server.collection("products"), "item_id", "600000002").remove("small_image_list");   // the share answers no pictures
        Run.click(detail.getWindow().getDecorView(), R.id.bottomreward);
        Activity share = Run.open(started(ProductShareActivity.class));
        assertTrue(Run.until(() -> Run.shows(share).contains("复制这条信息￥600000002￥")));
        assertEquals(2, ((AdapterView<?>) share.findViewById(R.id.gv_pics)).getAdapter().getCount());   // the poster and the product's picture
    }

    @Test
    public void aFriendsCircleProductIsSharedWithItsOwnTklAndOpens() throws Exception {
        Run.signIn();
        Activity main = main();
        // The friends-circle tab lists products that can be shared, and the buttons of its second
        // row are used.
        Run.click(main.getWindow().getDecorView(), R.id.credits_exchange_rb);
        assertTrue(Run.until(() -> Run.shows(main).contains("冰丝阔腿裤女高腰垂感")));
        View row = ((ViewGroup) main.findViewById(R.id.goods_listview)).getChildAt(1);
        Run.click(row.findViewById(R.id.copytext));                            // 复制 checks the channel's authorisation
        // The fetched code is shown in the row. The clipboard then holds the title, the
        // original-price line and the code.
        assertTrue(Run.until(() -> Run.shows(main).contains("t=[￥560000102￥]")));
        String copied = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("冰丝阔腿裤女高腰垂感\n【原价】89.0元") && copied.contains("￥560000102￥"));
        Run.click(row.findViewById(R.id.sharetoreward));                       // 分享赚: the poster offered
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The poster dialog is cancelled before the row's buy button is clicked.
        ShadowDialog.getLatestDialog().cancel();
        Run.click(row.findViewById(R.id.tobuy));
        Activity detail = Run.open(started(ProductDetailActivity.class));
        // Buying from the row opens the detail showing its title and shop.
        assertTrue(Run.until(() -> Run.shows(detail).contains("冰丝阔腿裤女高腰垂感") && Run.shows(detail).contains("美惠好货店")));
    }

    // ---- search ----

    @Test
    public void searchPageSuggestsOverHttpsAndOpensTheResultsOfTheWord() throws Exception {
        Activity main = main();
        // Tapping the main search field starts the search page.
        Run.click(main.getWindow().getDecorView(), R.id.main_index_titleSearch_ET);
        Activity search = Run.open(started(SearchIndexActivity.class));
        EditText field = search.findViewById(R.id.searchEditext);
        // Typing two characters brings suggestions over HTTPS; typing a full word and tapping
        // search starts the results with that keyword.
        field.setText("连衣");
        assertTrue(Run.until(() -> Run.shows(search).contains("连衣裙碎花")));
        field.setText("保温杯");
        Run.click(search.getWindow().getDecorView(), R.id.searchiv);
        Intent results = started(ProductSearchResultActivity.class);
        assertEquals("保温杯", results.getStringExtra("kw"));
        Activity result = Run.open(results);
        // Exactly one result, showing its monthly sales, with a total of 1.
        assertTrue(Run.until(() -> Run.shows(result).contains("月销4400件")));
        assertEquals("1", ((TextView) result.findViewById(R.id.product_searchResult_totalNumber_tv)).getText().toString());
    }

    @Test
    public void emptySearchSaysSo() throws Exception {
        // A null text makes open click the main search field instead of tapping text.
        Activity search = open(main(), null, SearchIndexActivity.class);
        Run.click(search.getWindow().getDecorView(), R.id.searchiv);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void superSearchShowsHotWordsAndSearchesTheOneTapped() throws Exception {
        Activity superSearch = open(main(), "超级搜索", SuperSearchActivity.class);
        assertTrue(Run.until(() -> Run.shows(superSearch).contains("蓝牙耳机")));
        // An empty search is refused with a toast.
        Run.click(superSearch.getWindow().getDecorView(), R.id.search_super);
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
        // Tapping a hot word starts the results with that word as the keyword.
        tap(superSearch, "蓝牙耳机");
        assertEquals("蓝牙耳机", started(ProductSearchResultActivity.class).getStringExtra("kw"));
    }

    @Test
    public void clipboardTitleAtStartOffersTheProductsFound() throws Exception {
        // The clipboard is filled before the main screen opens, so the title is already there when
        // the screen starts.
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(android.content.ClipData.newPlainText("title", "蓝牙耳机无线运动款"));
        Activity main = Run.open(MainActivity.class);
        // Idles 600 ms, then waits for the dialog offering what was found.
        Run.idle(600);
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog() != null));
        // Confirming searches for the copied title: the earphones appear and the cup does not.
        Run.click(ShadowDialog.getLatestDialog().findViewById(R.id.share_product_submit_btn));
        Run.idle(0);
        Intent results = started(ProductSearchResultActivity.class);
        Activity result = Run.open(results);
        assertTrue(Run.until(() -> Run.shows(result).contains("蓝牙耳机")));
        assertFalse(Run.shows(result).contains("保温杯"));
        assertNotNull(main);
    }


    // ---- brands, four-picture lists, JD, videos ----

    @Test
    public void brandShowsItsProductsByTabAndItsShops() throws Exception {
        Activity main = main();
        // The brands tab lists the brands, and tapping one opens its products.
        Run.click(main.getWindow().getDecorView(), R.id.seckill_rb);
        assertTrue(Run.until(() -> Run.shows(main).contains("优衣库")));
        Activity brand = open(main, "优衣库", BrandsContentActivity.class);
        View list = brand.findViewById(R.id.productlist);
        // The brand has three products; the two tabs narrow them to 2 and then 1.
        assertTrue(Run.until(() -> rows(list) == 3));
        assertTrue(Run.shows(brand).contains("优衣库男装圆领T恤纯棉"));                   // most sold first
        Run.click(brand.getWindow().getDecorView(), R.id.tamalllayout);
        assertTrue(Run.until(() -> rows(list) == 2));
        Run.click(brand.getWindow().getDecorView(), R.id.oversealayout);
        assertTrue(Run.until(() -> rows(list) == 1 && Run.shows(brand).contains("优衣库日本进口摇粒绒外套")));
        synchronized (server) {                                                // the shops' answer waits
            Run.click(brand.getWindow().getDecorView(), R.id.shoplinearlayout);
            tap(brand, "优衣库日本进口摇粒绒外套");                                    // still shown while the shops load
        }
        // The product started carries id 600000017, the overseas product that was tapped while the
        // shops were held back.
        assertEquals("600000017", ((com.jq.meihuishidai.bean.ProductBean) started(ProductDetailActivity.class)
                .getSerializableExtra("product")).getProduct_taobao_id());
        assertTrue(Run.until(() -> rows(list) == 2 && Run.shows(brand).contains("优衣库官方旗舰店")));  // 优衣库's shops only
        tap(brand, "优衣库官方旗舰店");
        // A shop row opens that shop's page in the web view.
        assertEquals("http://shop.example/uniqlo", started(WebviewActivity.class).getStringExtra("url"));
    }

    @Test
    public void fourPictureBannersOpenTheirListsAndAVideoRowPlaysItsVideo() throws Exception {
        Activity main = main();
        tapBanner(main, R.id.middleviewpagelayout, 2);   // 全网热搜推榜: CUT_OUT
        Intent cutOut = started(IndexFourPicActivity.class);
        // The link content reaches the four-picture screen as an extra, and its list shows two
        // products.
        assertEquals("CUT_OUT", cutOut.getStringExtra("link_content"));
        Activity list = Run.open(cutOut);
        assertTrue(Run.until(() -> rows(list.findViewById(R.id.products_page_list)) == 2 && Run.shows(list).contains("蓝牙耳机")));
        // The first row's video icon starts the video screen, whose VideoView is given that
        // product's video address.
        Run.click(list.getWindow().getDecorView(), R.id.item_productList_video_IV);
        Activity video = Run.open(started(VideoActivity.class));
        VideoView view = video.findViewById(R.id.video_activity_view);
        assertEquals("http://video.example/600000003.mp4", shadowOf(view).getVideoURIString());
        tapBanner(main, R.id.middleviewpagelayout, 3);   // 母婴专题榜
        Activity infant = Run.open(started(IndexFourPicActivity.class));
        assertTrue(Run.until(() -> Run.shows(infant).contains("儿童牙刷")));
        // The reward is raised to 1.005 before the next list loads, so the value it shows tests
        // the rounding.
        only(server.collection("products"), "item_id", "600000004").addProperty("reward", 1.005);
        tapBanner(main, R.id.middleviewpagelayout, 4);   // 好货精选
        Activity good = Run.open(started(IndexFourPicActivity.class));
        assertTrue(Run.until(() -> Run.shows(good).contains("保温杯")));
        assertTrue(Run.shows(good), Run.shows(good).contains("¥1.01"));           // a reward of 1.005, rounded half up
        tapBanner(main, R.id.middleviewpagelayout, 5);   // 品牌优惠券
        Activity coupon = Run.open(started(IndexFourPicActivity.class));
        assertTrue(Run.until(() -> Run.shows(coupon).contains("哑光口红")));
    }

    @Test
    public void jdPageShowsBannerCategoriesAndCouponItemsAndSearchesThroughKepler() throws Exception {
        // The page shows its banner, its categories and the products that have coupons.
        Activity jd = open(main(), "京东通道", JinDongPageActivity.class);
        assertTrue(Run.until(() -> Run.shows(jd).contains("京东自营小米手环") && Run.shows(jd).contains("每日上新坚果礼盒")));
        String shown = Run.shows(jd);
        assertTrue(shown, shown.contains("美妆") && !shown.contains("图书"));          // the first 7 categories
        assertFalse(shown, shown.contains("京东自营电动牙刷"));                        // no coupon
        ViewGroup banner = jd.findViewById(R.id.viewpager);
        // The banner pager holds a single page.
        assertTrue(Run.until(() -> ((CustomViewPager<?>) banner.getChildAt(0)).getAdapter().getCount() == 1));
        tap(jd, "手机");
        // The category tap and the searches are checked through log messages, which logged joins
        // one per line.
        assertTrue(Run.until(() -> logged().contains("openNavigationPage")));
        tap(jd, "京东自营小米手环");
        assertEquals("http://coupon.jd.example/jd1001", started(WebviewActivity.class).getStringExtra("url"));
        Run.click(jd.getWindow().getDecorView(), R.id.im_search);
        // With the field untouched, the search uses its preset keyword; typed text replaces it.
        assertTrue(logged().contains("openSearchPage key=小米6"));
        ((EditText) jd.findViewById(R.id.main_index_titleSearch_ET)).setText("耳机");
        Run.click(jd.getWindow().getDecorView(), R.id.im_search);
        assertTrue(logged().contains("openSearchPage key=耳机"));
    }

    @Test
    public void videoListShowsTheFavouritesWithVideosAndCollectsTheOneShown() throws Exception {
        Run.signIn();
        // Counted first because showing the video product fetches its detail, which writes one
        // browse log.
        int logged = server.collection("browse_logs").size();
        Activity videos = open(main(), "视频好货", MyVideosActivity.class);
        assertTrue(Run.until(() -> Run.shows(videos).contains("夏季防晒冰袖男女通用")));
        assertTrue(Run.until(() -> server.collection("browse_logs").size() == logged + 1));   // its detail, for the collect state
        // Sleeps 300 ms of real time and then idles, so the collect tap comes after the detail's
        // answer is in.
        Thread.sleep(300);
        Run.idle(0);
        Run.click(videos.getWindow().getDecorView(), R.id.store);
        assertTrue(Run.until(() -> Run.shows(videos).contains("已收藏")));
        // Collecting stores exactly one entry for the shown video product, owned by u1.
        assertEquals("u1", only(server.collection("collections"), "itemId", "599000201").get("uid").getAsString());
        // The round picture opens that product's detail, and share starts the share screen.
        Run.click(videos.getWindow().getDecorView(), R.id.roundpic);
        assertEquals("599000201", ((com.jq.meihuishidai.bean.ProductBean) started(ProductDetailActivity.class)
                .getSerializableExtra("product")).getProduct_taobao_id());
        Run.click(videos.getWindow().getDecorView(), R.id.share);
        started(ProductShareActivity.class);
    }


    @Test
    public void searchResultsPageSortFilterSearchAgainAndShowNoResult() throws Exception {
        // The search page is opened straight from an intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchIndexActivity.class);
        Activity search = Run.open(intent);
        ((EditText) search.findViewById(R.id.searchEditext)).setText("旗舰店");
        Run.click(search.getWindow().getDecorView(), R.id.searchiv);
        Activity result = Run.open(started(ProductSearchResultActivity.class));
        View list = result.findViewById(R.id.product_searchResult_lv);
        // Page 1 shows 10 rows out of 12 results.
        assertTrue(Run.until(() -> rows(list) == 10));
        assertEquals("12", ((TextView) result.findViewById(R.id.product_searchResult_totalNumber_tv)).getText().toString());
        android.widget.ListView rowsView = (android.widget.ListView) ((com.bravafen.library.widget.pulltorefresh.PullToRefreshBase<?>) list).getRefreshableView();
        drag(rowsView);                                                         // scrolled to the end, the next page comes
        assertTrue(Run.until(() -> rows(list) == 12));                          // the next page
        Run.click(result.getWindow().getDecorView(), R.id.price_sort_view);      // price, highest first
        // A new sort reloads page 1: 10 rows, with the first data row after the headers being the
        // highest-priced product.
        assertTrue(Run.until(() -> rows(list) == 10 && "优衣库羽绒服".equals(((com.jq.meihuishidai.bean.ProductBean)
                rowsView.getAdapter().getItem(rowsView.getHeaderViewsCount())).getShort_title())));
        Run.click(result.getWindow().getDecorView(), R.id.myslidebtn);           // coupons only
        // The total falls to the 10 products that have coupons.
        assertTrue(Run.until(() -> "10".equals(((TextView) result.findViewById(R.id.product_searchResult_totalNumber_tv)).getText().toString())));
        EditText field = result.findViewById(R.id.searchEditext);
        field.setText("保温杯");
        // Searching again from the results page replaces the list with one row.
        Run.click(result.getWindow().getDecorView(), R.id.searchiv);
        assertTrue(Run.until(() -> rows(list) == 1));
        tap(result, "保温杯");
        assertEquals("600000004", ((com.jq.meihuishidai.bean.ProductBean) started(ProductDetailActivity.class)
                .getSerializableExtra("product")).getProduct_taobao_id());
        // An unknown word shows the no-data layout.
        field.setText("没有这种东西");
        Run.click(result.getWindow().getDecorView(), R.id.searchiv);
        assertTrue(Run.until(() -> result.findViewById(R.id.no_data_new_layout).getVisibility() == View.VISIBLE));
    }


    @Test
    public void specialFunctionShowsItsBannerAndTheShopsOfItsTypeByMode() throws Exception {
        // The business circle's zone banner and shops, and the extras its grid's item hands on.
        server.collection("specialActivity").add(com.google.gson.JsonParser.parseString("{\"bannerCode\": \"1\", \"bannerLinkType\": \"5\", "
                + "\"name\": \"宠物节\", \"bannerPic\": \"http://img.example/pet.png\", \"bannerLinkContent\": \"MATERIAL_LIBRARY\", \"keyword\": \"M1\"}"));
        // Each string is spliced in after the opening shopId quote and closed by the template, so
        // it supplies the fields from the shop id to the average score. The template adds the same
        // coordinates to all three shops.
        for (String shop : new String[] {"9001\", \"shopName\": \"萌宠之家\", \"typeName\": \"宠物\", \"avgScore\": \"4.2",
                "9002\", \"shopName\": \"宠物美容馆\", \"typeName\": \"宠物\", \"avgScore\": \"4.9",
                "9003\", \"shopName\": \"街角小馆\", \"typeName\": \"餐饮\", \"avgScore\": \"4.0"}) {
            server.collection("bc_shops").add(com.google.gson.JsonParser.parseString("{\"shopId\": \"" + shop + "\", \"lng\": \"113.27\", \"lat\": \"23.13\"}"));
        }
        // The extras select banner link type 5 and the pet type, so only the two pet shops are
        // listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialFunctionActivity.class)
                .putExtra("bannerLinkType", "5").putExtra("specialType", "宠物");
        Activity special = Run.open(intent);
        assertTrue(Run.until(() -> Run.shows(special).contains("萌宠之家") && Run.shows(special).contains("宠物美容馆")));
        assertFalse(Run.shows(special).contains("街角小馆"));
        Run.click(special.getWindow().getDecorView(), R.id.people);                  // hot: best rated first
        // The hot tab puts the shop rated 4.9 before the one rated 4.2.
        assertTrue(Run.until(() -> before(Run.shows(special), "宠物美容馆", "萌宠之家")));
        tap(special, "萌宠之家");
        // A shop row starts the shop detail with that shop's id.
        assertEquals("9001", started(BcShopDetailActivity.class).getStringExtra("shopId"));
        ViewGroup banner = special.findViewById(R.id.viewpager_parent);
        // The banner pager holds the one zone banner added above.
        assertEquals(1, ((CustomViewPager<?>) banner.getChildAt(0)).getAdapter().getCount());   // the zone's banner
    }

    // ---- screens that nothing starts, opened by intent ----

    @Test
    public void superSearchResultShowsTheGivenListAndBuysItsFirstProduct() throws Exception {
        Run.signIn();
        // Two ProductBeans are built by hand and passed as the Serializable list extra; both names
        // are checked at once, without waiting.
        java.util.ArrayList<com.jq.meihuishidai.bean.ProductBean> found = new java.util.ArrayList<>();
        for (String id : new String[] {"600000003", "600000004"}) {
            com.jq.meihuishidai.bean.ProductBean product = new com.jq.meihuishidai.bean.ProductBean();
            product.setProduct_taobao_id(id);
            product.setProduct_name(id.endsWith("3") ? "蓝牙耳机无线运动款" : "保温杯316不锈钢大容量");
            found.add(product);
        }
        Activity result = Run.open(new Intent(RuntimeEnvironment.getApplication(), ProductSuperSearchResultActivity.class).putExtra("list", found));
        assertTrue(Run.shows(result).contains("蓝牙耳机无线运动款") && Run.shows(result).contains("保温杯316不锈钢大容量"));
        // The buy button clicked belongs to the first product, as the trade page's itemId of
        // 600000003 shows.
        Run.click(result.getWindow().getDecorView(), R.id.item_productLarge_buy_btn);
        assertEquals("600000003", started(AlibcCustomWebViewActivity.class).getStringExtra("itemId"));
        // The instruction screen opens with no extras.
        Activity tutorial = Run.open(SuperSearchInstruction.class);
        assertTrue(Run.shows(tutorial).contains("使用教程"));
    }

    @Test
    public void specialActivityShowsItsBannerIntroductionAndProducts() throws Exception {
        // linkType 4 and linkContent S1 select the special whose two banners and products are
        // loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class)
                .putExtra("title", "夏日T恤专场").putExtra("linkType", "4").putExtra("linkContent", "S1");
        Activity special = Run.open(intent);
        assertTrue(Run.until(() -> Run.shows(special).contains("纯棉T恤")));
        CustomViewPager<?> banner = special.findViewById(R.id.specail_vp);
        assertEquals(2, banner.getAdapter().getCount());
        // Calling the pager's onClick directly acts on the shown banner, which opens its
        // introduction html in the web view.
        banner.onClick(banner);
        Run.idle(0);
        assertTrue(started(WebviewActivity.class).getStringExtra("htmlText").contains("夏日T恤专场，领券再减10元"));
    }

    @Test
    public void searchHistoryScreenListsStoresAndClearsTheUsersWords() throws Exception {
        // The delete icon empties the server's history and the shown list. A search then stores
        // its word once and returns it as the result extra search_key.
        Run.signIn();
        Activity history = Run.open(SearchActivity.class);
        assertTrue(Run.until(() -> Run.shows(history).contains("保温杯")));
        Run.click(history.getWindow().getDecorView(), R.id.search_delete_img);
        assertTrue(Run.until(() -> server.collection("searchHistory").size() == 0 && !Run.shows(history).contains("保温杯")));
        ((EditText) history.findViewById(R.id.search_et)).setText("蓝牙耳机");
        Run.click(history.getWindow().getDecorView(), R.id.search_iv);
        assertTrue(Run.until(() -> server.collection("searchHistory").size() == 1));
        assertEquals("蓝牙耳机", shadowOf(history).getResultIntent().getStringExtra("search_key"));
    }

    @Test
    public void faqScreenOpensAnArticleAndPlaysAVideoOne() throws Exception {
        // Tapping an article title shows its answer on the same screen, while a video article
        // starts the video screen with its address.
        Activity speedy = Run.open(SpeedyActivity.class);
        assertTrue(Run.until(() -> Run.shows(speedy).contains("怎样领券购买？")));
        tap(speedy, "怎样领券购买？");
        assertTrue(Run.until(() -> Run.shows(speedy).contains("在商品详情点击领券购买，跳转后下单即可。")));
        tap(speedy, "返利视频教程");
        assertEquals("http://video.example/help-402.mp4", started(VideoActivity.class).getStringExtra("videoUrl"));
    }

    @Test
    public void cmsPageHandsATaobaoLinkToTheTradePage() throws Exception {
        Activity cms = Run.open(CMSActivity.class);
        WebView web = cms.findViewById(R.id.cms_wb);
        // Calls the WebViewClient directly with an item page address carrying activityId 88. The
        // screen then starts the trade page, whose goodsActivityId is "CMS_88_".
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://detail.tmall.com/item.htm?id=600000001&activityId=88");
        Intent trade = started(AlibcCustomWebViewActivity.class);
        assertEquals("CMS_88_", trade.getStringExtra("goodsActivityId"));
    }

    @Test
    public void invitePosterVideoPagesAndJdLoginScreenOpen() throws Exception {
        // Each of these screens only has to open with its main view filled: the invite code image,
        // a share logged for WEIXIN, three pages in the vertical pager, a video address ending in
        // .mp4, and the library's login screen.
        Run.signIn();
        Activity poster = Run.open(PicViewActivity.class);
        assertNotNull(((android.widget.ImageView) poster.findViewById(R.id.myBarcode)).getDrawable());
        Run.idle(100);
        Run.click(poster.getWindow().getDecorView(), R.id.weixin_friend_layout);
        assertFalse(shared("WEIXIN").isEmpty());
        Activity douquan = Run.open(DouquanActivity.class);
        assertEquals(3, ((android.support.v4.view.ViewPager) douquan.findViewById(R.id.verticalviewpager)).getAdapter().getCount());
        Activity page = Run.open(MyVidioPageActivity.class);
        assertTrue(shadowOf((VideoView) page.findViewById(R.id.videoView)).getVideoURIString().endsWith(".mp4"));
        assertNotNull(Run.open(sellaro.example.com.apklib.LoginJindongActivity.class));
    }

    // ---- helpers ----

    private Activity main() throws Exception {
        // Waits for the nav entry text, then drains every intent queued at start-up, so later
        // started calls only see intents from the test's own taps.
        Activity main = Run.open(MainActivity.class);
        assertTrue(Run.until(() -> Run.shows(main).contains("9.9包邮")));
        while (Run.next() != null) {
            // what the start opened
        }
        return main;
    }

    /** The product of that row of the 9.9 list, opened. */
    private Activity detail(String row) throws Exception {
        Activity list = open(main(), "9.9包邮", ProductListPageActivity.class);
        // Page 1 is in once either the wanted row or a known page-1 row shows. A product that is
        // not on page 1 needs the pull up for page 2.
        assertTrue(Run.until(() -> Run.shows(list).contains(row) || Run.shows(list).contains("碎花连衣裙")));
        if (!Run.shows(list).contains(row)) {
            pullUp(list.findViewById(R.id.myScrollview));
            assertTrue(Run.until(() -> Run.shows(list).contains(row)));
        }
        return open(list, row, ProductDetailActivity.class);
    }

    /** Taps buy on the product's detail and opens the trade page it starts. */
    private Activity buy(String row) throws Exception {
        Activity detail = detail(row);
        // Waits for the self-buy reward before buying, then requires the trade intent's url to
        // contain the same itemId the intent carries.
        assertTrue(Run.until(() -> Run.shows(detail).contains("自购赚")));
        Run.click(detail.getWindow().getDecorView(), R.id.gotobuy);
        Intent trade = started(AlibcCustomWebViewActivity.class);
        assertTrue(trade.getStringExtra("url").contains("itemId=" + trade.getStringExtra("itemId")));
        return Run.open(trade);
    }

    /** Taps the shown text (a row of its list, or the view) and opens the screen of the class that it starts. */
    private static Activity open(Activity from, String text, Class<? extends Activity> cls) throws Exception {
        // With a null text nothing is tapped, except that for the search page the main search
        // field is clicked; the screen's intent is then awaited and opened.
        if (text != null) tap(from, text);
        else if (cls == SearchIndexActivity.class) Run.click(from.getWindow().getDecorView(), R.id.main_index_titleSearch_ET);
        return Run.open(started(cls));
    }

    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        // find returns the first visible, non-editable TextView whose text equals the string
        // exactly.
        View view = find(root, text);
        assertNotNull("not shown: " + text, view);
        View child = view;
        // Walks up from the text, with child always the view just below parent. When parent is an
        // AdapterView, child is its row, and getPositionForView gives that row's position for
        // performItemClick.
        for (ViewParent parent = view.getParent(); parent instanceof View; child = (View) parent, parent = parent.getParent()) {
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                Run.idle(0);
                return;
            }
        }
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        Run.click(view);
        Run.idle(0);
    }

    private static View find(View view, String text) {
        // Subtrees that are not visible are skipped, so text in a gone tab never matches, and
        // EditText contents never match either.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().equals(text)) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The screen of that class that the app asked to start (a link is resolved through the manifest). */
    private static Intent started(Class<?> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        // Polls until take finds a match, and fails with the class name if Run.until returns
        // false.
        assertTrue("not started: " + cls.getSimpleName(), Run.until(() -> (found[0] = take(cls)) != null));
        return found[0];
    }

    private static Intent take(Class<?> cls) {
        // Reads queued intents in order up to the first match and returns it. Non-matching intents
        // read before it are dropped, and later ones stay queued.
        for (Intent next; (next = Run.next()) != null; ) {
            if (next.getComponent() == null) {
                // An intent without a component, such as an app-scheme link, is resolved through
                // the package manager. One that no activity resolves is skipped, and a resolved
                // one gets its class set so that it can be matched and opened.
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                if (info == null) continue;
                next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            if (next.getComponent().getClassName().equals(cls.getName())) return next;
        }
        return null;
    }

    /** Turns the carousel in the layout to the page and taps it. */
    private static void tapBanner(Activity main, int layout, int page) throws InterruptedException {
        ViewGroup holder = main.findViewById(layout);
        // The carousel is the holder's first child.
        CustomViewPager<?> pager = (CustomViewPager<?>) holder.getChildAt(0);
        // Waits until the adapter holds more than page pages; page counts from zero.
        assertTrue(Run.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > page));
        pager.setCurrentItem(page);
        // The pager's onClick acts on its current item, which is the page just set.
        pager.onClick(pager);
        Run.idle(0);
    }

    private static String shared(String platform) {
        // Returns the last ShareAction message that names the platform, or "" when there is none,
        // so callers use isEmpty or contains.
        String last = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareAction")) {
            if (item.msg.contains(" to " + platform + ":")) last = item.msg;
        }
        return last;
    }

    /** The rows of a pull-to-refresh list's data. */
    private static int rows(View ptr) {
        android.widget.ListView list = (android.widget.ListView) ((com.bravafen.library.widget.pulltorefresh.PullToRefreshBase<?>) ptr).getRefreshableView();
        // Returns −1 before the adapter is set, so a Run.until comparing against a count keeps
        // waiting instead of throwing.
        if (list.getAdapter() == null) return -1;
        // The adapter count includes header and footer views, and both are subtracted.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String logged() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) out.append(item.msg).append('\n');
        return out.toString();
    }

    private static JsonObject only(Iterable<JsonElement> items, String field, String value) {
        JsonObject found = null;
        for (JsonElement e : items) {
            // Fails on a second match, and the check below fails when nothing matched.
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                assertTrue("more than one", found == null);
                found = e.getAsJsonObject();
            }
        }
        assertNotNull(found);
        return found;
    }

    private static boolean before(String shown, String first, String second) {
        // Both names must appear, and the first one's earliest index must be the lower.
        return shown.contains(first) && shown.contains(second) && shown.indexOf(first) < shown.indexOf(second);
    }

    /** Scrolls the pull-to-refresh view's content to its end, then drags up and lets go. */
    private static void pullUp(View ptr) {
        View content = ((com.bravafen.library.widget.pulltorefresh.PullToRefreshBase<?>) ptr).getRefreshableView();
        // 1 << 20 = 1,048,576 px, far past any content, so the content sits at its end before the
        // pull.
        content.scrollTo(0, 1 << 20);
        Run.idle(0);
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f;
        touch(ptr, t, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves of 60 px each go up from the middle and end 600 px above it, all sharing one
        // down time.
        for (int i = 1; i <= 10; i++) touch(ptr, t, MotionEvent.ACTION_MOVE, x, y - 60 * i);
        touch(ptr, t, MotionEvent.ACTION_UP, x, y - 600);
        Run.idle(0);
    }

    /** Slow finger swipes upwards over the list until its end is shown, the last coming to rest there. */
    private static void drag(android.widget.ListView view) {
        // The swipe starts at 95% of the height: with a height of 1000, y = 950, and the moves go
        // to 475 and 95.
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.95f;
        // Stops once the last position is visible, or after 400 swipes.
        for (int swipe = 0; swipe < 400 && view.getLastVisiblePosition() < view.getCount() - 1; swipe++) {
            // Each swipe gets its own time base, 10 s after the last, and its events are 2 s
            // apart. The finger moves too slowly for a fling, so the list stops where the finger
            // lifts.
            long t = SystemClock.uptimeMillis() + swipe * 10000L;
            float[] at = {y, y / 2, y / 10, y / 10};
            int[] action = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int i = 0; i < 4; i++) {
                MotionEvent e = MotionEvent.obtain(t, t + 2000L * i, action[i], x, at[i], 0);
                view.dispatchTouchEvent(e);
                // Each event is recycled back to the pool once dispatched.
                e.recycle();
            }
        }
        Run.idle(500);
    }

    /** Scrolls the pull-to-refresh view's content to its top, then drags down and lets go. */
    private static void pullDown(View ptr) {
        ((com.bravafen.library.widget.pulltorefresh.PullToRefreshBase<?>) ptr).getRefreshableView().scrollTo(0, 0);
        Run.idle(0);
        long t = SystemClock.uptimeMillis();
        // Starts a quarter of the way down and drags 600 px down in ten moves of 60 px.
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 4f;
        touch(ptr, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) touch(ptr, t, MotionEvent.ACTION_MOVE, x, y + 60 * i);
        touch(ptr, t, MotionEvent.ACTION_UP, x, y + 600);
        Run.idle(0);
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // Each event's time is now, while the down time stays the one shared by the gesture.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
