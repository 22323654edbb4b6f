/*
 * Shows one product: it fetches the product detail and fills the picture pager, the header texts
 * and the HTML description, then loads the first comment and a grid of related products in the
 * same category. Tapping a related product swaps the current id and reloads this same screen. The
 * buy and cart buttons fetch the spec lists and open a bottom sheet where the user picks a color,
 * a size and a quantity. The sheet shares state with the activity through colorSize, renum, stock
 * and numon, and checks that state before it opens the order screen or posts to the cart. A
 * favorite toggle and an EventBus subscription that refetches the detail complete the flow.
 */
package com.jq.meihuishidai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MbAdapter;
import com.jq.meihuishidai.adapter.MbComPicAdapter;
import com.jq.meihuishidai.adapter.MyViewPagerAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbCommentBean;
import com.jq.meihuishidai.bean.MbProductBean;
import com.jq.meihuishidai.bean.MbProductColorSize;
import com.jq.meihuishidai.bean.MbProductDetailBean;
import com.jq.meihuishidai.bean.MbProductSpecName;
import com.jq.meihuishidai.bean.MbSpecInforBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbNumEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.MyGridView;
import com.jq.meihuishidai.widget.MyMaxGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overrides the BaseActivity hooks for the layout id, the view setup and the title bar, and routes
 * the registered clicks through onClick.
 */
public class MbProductDetailActivity extends BaseActivity {
    @Bind(R.id.backiv)
    ImageView backiv;
    @Bind(R.id.mylistview)
    MyGridView mylistview;
    @Bind(R.id.bottombtn)
    TextView bottombtn;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.productname1)
    TextView productname1;
    @Bind(R.id.productname2)
    TextView productname2;
    @Bind(R.id.salses)
    TextView salses;
    @Bind(R.id.exchangenotice)
    TextView exchangenotice;
    @Bind(R.id.productpictures)
    WebView productpictures;
    @Bind(R.id.myScrollview)
    ScrollView myScrollview;
    @Bind(R.id.leftiv)
    ImageView leftiv;
    @Bind(R.id.searchiv)
    ImageView searchiv;
    @Bind(R.id.searchEditext)
    ClearEditText searchEditext;
    @Bind(R.id.title2)
    LinearLayout title2;
    @Bind(R.id.pdetail)
    TextView pdetail;
    @Bind(R.id.pcomment)
    TextView pcomment;
    @Bind(R.id.store)
    ImageView store;
    @Bind(R.id.storelayout)
    LinearLayout storelayout;
    @Bind(R.id.cart)
    ImageView cart;
    @Bind(R.id.cartlayout)
    LinearLayout cartlayout;
    @Bind(R.id.cartbtn)
    TextView cartbtn;
    @Bind(R.id.bottomlayout)
    RelativeLayout bottomlayout;
    @Bind(R.id.detailview)
    View detailview;
    @Bind(R.id.comview)
    View comview;
    @Bind(R.id.useicon)
    ImageView useicon;
    @Bind(R.id.comtext)
    TextView comtext;
    @Bind(R.id.pics)
    GridView pics;
    @Bind(R.id.commentslayout)
    LinearLayout commentslayout;
    @Bind(R.id.morecomments)
    RelativeLayout morecomments;
    @Bind(R.id.changtext)
    TextView changtext;
    @Bind(R.id.givegold)
    TextView givegold;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.start1)
    ImageView start1;
    @Bind(R.id.start2)
    ImageView start2;
    @Bind(R.id.start3)
    ImageView start3;
    @Bind(R.id.start4)
    ImageView start4;
    @Bind(R.id.start5)
    ImageView start5;
    @Bind(R.id.commenttext)
    TextView commenttext;
    /**
     * Adapter for the related-product grid. getMoreProducts clears and refills the list field
     * below in place, so the adapter keeps the same list instance throughout.
     */
    MbAdapter adapter;
    List<MbProductBean> list = new ArrayList<>();
    @Bind(R.id.viewpager_parent)
    LinearLayout viewpagerParent;
    /**
     * Created in code rather than bound. setViewPager sizes it square to the screen width, and its
     * pages come from images.
     */
    ViewPager adViewPager;
    MyViewPagerAdapter viewPagerAdapter;
    /**
     * Starts as the launching intent's "id" extra. refresh overwrites it, and updateMbNum reloads
     * whatever id it holds at that moment.
     */
    String id = "";
    Map<String, String> specimap = new HashMap<>();
    /**
     * type, conprice and goldPrice are passed unchanged to the order screen. A related-product tap
     * sets them from the tapped item right away, and getDetail sets them again from the loaded
     * bean once the reload succeeds.
     */
    int type = 0;
    String conprice = "0.0";
    String goldPrice = "0.0";
    SpecAdapter colorAdapter;
    SpecAdapter sizeAdapter;
    /**
     * Holds one ImageView per picture and is shared with viewPagerAdapter. setData clears and
     * refills it, then notifies the pager.
     */
    List<ImageView> images = new ArrayList<>();
    /**
     * Stays null until the first detail request succeeds. Until then the comment, favorite, buy
     * and cart clicks do nothing.
     */
    MbProductDetailBean detailbean;
    String mbstring;
    /**
     * First picture of the product. setPic falls back to it whenever a given url is empty, so a
     * spec without its own image shows this one.
     */
    String picurl = "";
    /**
     * The color and size combination that matches the current choices in the sheet, or null when
     * none has been resolved. showDialog resets it on every open.
     */
    MbProductColorSize colorSize = null;
    /**
     * renum is the stock shown for the current choice and the cap used by the plus button. stock
     * is the product-level value that renum returns to when a choice is cleared.
     */
    int renum = 0;
    int stock = 0;
    /**
     * Quantity in the sheet, starting at 1. The minus and plus buttons and the text watcher all
     * write to it, and the confirm button reads it.
     */
    int numon = 1;
    /**
     * All combinations from the latest spec request. findSpecBean searches this list by color id
     * and size id.
     */
    List<MbProductColorSize> oricolorSizes;
    DisplayMetrics dm;

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_product_detail_activity;
    }

    /**
     * The order of these steps matters. dm must be measured before setViewPager sizes the pager,
     * and the pager must exist before its adapter is set. After that the method registers for
     * EventBus events, wires the listeners and starts the detail request for the intent's id.
     */
    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.transparent);
        mbstring = SharedPreferencesUtil.getInstance(mContext).getString
                (SharedPreferencesUtil.MB_NAME);
        // A missing or empty stored name falls back to a fixed label. The label is appended to
        // prices and to the deduction text.
        if (mbstring == null || mbstring.equals("")) {
            mbstring = "美币";
        }
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        id = getIntent().getStringExtra("id");
        setViewPager();
        viewPagerAdapter = new MyViewPagerAdapter(images);
        adViewPager.setAdapter(viewPagerAdapter);
        EventBus.getDefault().register(this);
        backiv.setOnClickListener(this);
        leftiv.setOnClickListener(this);
        adapter = new MbAdapter(list, this, this, 2);
        mylistview.setAdapter(adapter);
        bottombtn.setOnClickListener(this);
        getDetail(this, id);
        // A related product reloads this screen with its own id instead of starting a new
        // activity. Items with a null or empty id are ignored. Both scroll calls bring the page
        // back to the top.
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MbProductBean bean = list.get(position);
                if (bean.getId() != null && !bean.getId().equals("")) {
                    refresh(bean.getId());
                    type = bean.getType();
                    conprice = bean.getCouponPrice();
                    goldPrice = bean.getGoldPrice();
                    myScrollview.scrollTo(0, 0);
                    myScrollview.smoothScrollTo(0, 0);
                }
            }
        });
        pcomment.setOnClickListener(this);
        pdetail.setOnClickListener(this);
        morecomments.setOnClickListener(this);
        cartbtn.setOnClickListener(this);
        cartlayout.setOnClickListener(this);
        store.setOnClickListener(this);
        // A click and gaining focus both open the search screen.
        searchEditext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MbProductDetailActivity.this, MbSearchIndexActivity
                        .class);
                startActivity(intent);
            }
        });

        searchEditext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Intent intent = new Intent(MbProductDetailActivity.this, MbSearchIndexActivity
                            .class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Replaces the id before fetching, so a later updateMbNum reloads this product rather than the
     * one the screen was opened with.
     */
    void refresh(String mId) {
        this.id = mId;
        getDetail(this, id);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * Gives the pager a width and height both equal to the screen width in pixels, so pictures
     * show in a square. On a screen 1080 pixels wide, the pager is 1080 by 1080.
     */
    void setViewPager() {
        adViewPager = new ViewPager(this);
        adViewPager.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, dm
                .widthPixels));
        viewpagerParent.addView(adViewPager);
    }

    /**
     * Back and left both finish the activity. Every case that needs the product checks detailbean
     * first and does nothing while it is null.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.leftiv:
                finish();
                break;
            case R.id.cartlayout:
                Intent cartIntent = new Intent(this, MbShopCartActivity.class);
                startActivity(cartIntent);
                break;
            case R.id.backiv:
                finish();
                break;
            // The two tabs swap together. The chosen tab gets the highlight color and a visible
            // indicator, and the other gets the plain color and an INVISIBLE indicator that still
            // takes up its space. The content area switches between the HTML view and the comment
            // block.
            case R.id.pdetail:
                chooseDetailOrComment(pdetail, detailview, true);
                chooseDetailOrComment(pcomment, comview, false);
                commentslayout.setVisibility(View.GONE);
                productpictures.setVisibility(View.VISIBLE);
                break;
            case R.id.pcomment:
                chooseDetailOrComment(pdetail, detailview, false);
                chooseDetailOrComment(pcomment, comview, true);
                commentslayout.setVisibility(View.VISIBLE);
                productpictures.setVisibility(View.GONE);
                break;
            case R.id.morecomments:
                if (detailbean != null) {
                    intent = new Intent(this, MbProductCommentActivity.class);
                    intent.putExtra("goldProductId", detailbean.getId());
                    startActivity(intent);
                }
                break;
            // A non-empty collect id means the product is already a favorite, so action 1 removes
            // it by that id. Otherwise action 0 adds it by product id.
            case R.id.store:
                if (detailbean != null) {
                    String collectId = detailbean.getGoldProductCollectId();
                    if (collectId != null && !collectId.equals("")) {
                        addStore(this, 1, null, collectId);
                    } else {
                        addStore(this, 0, detailbean.getId(), null);
                    }
                }
                break;
            // Buy and cart share getSpecList. Only the iscart flag differs, and it decides the
            // sheet's button label and what confirm does.
            case R.id.bottombtn:
                if (detailbean != null) {
                    getSpecList(detailbean, this, detailbean.getId(), false);
                }
                break;
            case R.id.cartbtn:
                if (detailbean != null) {
                    getSpecList(detailbean, this, detailbean.getId(), true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Styles one tab. When f is true the tab gets the highlight color and a VISIBLE indicator;
     * otherwise it gets the plain color and an INVISIBLE one.
     */
    void chooseDetailOrComment(TextView tv, View v, boolean f) {
        if (f) {
            tv.setTextColor(getResources().getColor(R
                    .color.button_onclick));
            v.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(getResources().getColor(R
                    .color.button_onclick_text));
            v.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Searches oricolorSizes in order and returns the first entry whose color id and size id both
     * match. It returns null when the list is null or empty, or when nothing matches. Callers pass
     * 0 for a side that has no linked choices, so a match then needs an entry stored with 0 on
     * that side.
     */
    MbProductColorSize findSpecBean(long cid, long sid) {
        MbProductColorSize csbean = null;
        if (oricolorSizes != null && oricolorSizes.size() > 0) {
            int r = oricolorSizes.size();
            MbProductColorSize cs;
            for (int i = 0; i < r; i++) {
                cs = oricolorSizes.get(i);
                if (cs.getCid() == cid && cs.getSid() == sid) {
                    csbean = cs;
                    break;
                }
            }
        }
        return csbean;
    }

    /**
     * Copies the availability flag from newlist onto the entry in list with the same id. Entries
     * that do not appear in newlist keep their flag. Example: list holds ids 1, 2 and 3, all
     * enabled, and newlist holds id 2 disabled; afterwards only id 2 is disabled.
     */
    void changeSpecData(List<MbProductSpecName> list, List<MbProductSpecName>
            newlist) {
        if (newlist != null && newlist.size() > 0 && list != null && list
                .size() > 0) {
            int newr = newlist.size();
            int r = list.size();
            MbProductSpecName newBean;
            MbProductSpecName bean;
            for (int i = 0; i < newr; i++) {
                newBean = newlist.get(i);
                for (int j = 0; j < r; j++) {
                    bean = list.get(j);
                    if (newBean.getId() == bean.getId()) {
                        list.get(j).setFlag(newBean.isFlag());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Marks every entry available again. It is used when the last choice is cleared, so both grids
     * go back to offering every option.
     */
    void resetSpe(List<MbProductSpecName> list) {
        if (list != null && list.size() > 0) {
            int r = list.size();
            for (int i = 0; i < r; i++) {
                list.get(i).setFlag(true);
            }
        }
    }

    /**
     * Builds a new bottom sheet on every call. colorAdapter and sizeAdapter keep the chosen
     * position, with -1 meaning none. Choosing one side narrows the other through changeSpecData
     * only while the other side is still unchosen; once both sides are chosen, the pair is looked
     * up with findSpecBean into colorSize and renum. Confirm then validates the choices and either
     * opens the order screen or adds the item to the cart.
     */
    void showDialog(final MbProductDetailBean bean, boolean iscart, final List<MbProductSpecName>
            colors, final List<MbProductSpecName> sizes) {
        final BottomSheetDialog customizeDialog = new BottomSheetDialog(this, R.style
                .BottomMbDialog);
        final View dialogView = View.inflate(this, R.layout.mb_exchange_dialog, null);
        final TextView exchange = (TextView) dialogView.findViewById(R.id.exchange);
        TextView canclebtn = (TextView) dialogView.findViewById(R.id.canclebtn);
        final MyMaxGridView myGridView = (MyMaxGridView) dialogView.findViewById(R.id.myGridView);
        final MyMaxGridView mySizeGridView = (MyMaxGridView) dialogView.findViewById(R.id
                .mySizeGridView);
        final LinearLayout specolorlayout = (LinearLayout) dialogView.findViewById(R.id
                .specolorlayout);
        LinearLayout spesizeayout = (LinearLayout) dialogView.findViewById(R.id
                .spesizeayout);
        final TextView productname = (TextView) dialogView.findViewById(R.id.productname);
        TextView pricemb = (TextView) dialogView.findViewById(R.id.pricemb);
        final TextView stores = (TextView) dialogView.findViewById(R.id.stores);
        final ImageView productpic = (ImageView) dialogView.findViewById(R.id
                .productpic);
        LinearLayout layout1 = (LinearLayout) dialogView.findViewById(R.id.buylayout);
        TextView reducenum = (TextView) dialogView.findViewById(R.id.reducenum);
        final EditText numtext = (EditText) dialogView.findViewById(R.id.numtext);
        TextView increasebtn = (TextView) dialogView.findViewById(R.id.increasebtn);
        customizeDialog.setContentView(dialogView);
        // Clears the choice and quantity from any earlier sheet, so the confirm checks only see
        // choices made in this one.
        colorSize = null;
        numon = 1;
        numtext.setText(String.valueOf(numon));
        if (colors != null && colors.size() == 1) {
            myGridView.setSingle(true);
        }
        if (sizes != null && sizes.size() == 1) {
            mySizeGridView.setSingle(true);
        }
        productpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorSize != null) {
                    viewDialog(colorSize.getImage());
                } else {
                    viewDialog(picurl);
                }
            }
        });
        // The sheet image prefers the first entry of the picture list. It falls back to the single
        // pic field when the list is missing or its first entry is empty. This also overwrites
        // picurl.
        if (bean.getPicList() != null && bean.getPicList().size() > 0) {
            picurl = bean.getPicList().get(0);
        }
        if (picurl == null || picurl.equals("")) {
            picurl = bean.getPic();
        }
        setPic(picurl, productpic);
        // Makes the background of the container that holds the sheet's content transparent. Any
        // failure here, such as a null parent, is only printed.
        try {
            ViewGroup parent = (ViewGroup) dialogView.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With positive stock, both renum and stock take the value. With zero or less, only the
        // label shows 0.
        if (bean.getProductStock() > 0) {
            stores.setText("库存" + bean.getProductStock() + "件");
            renum = bean.getProductStock();
            stock = bean.getProductStock();
        } else {
            stores.setText("库存0件");
        }
        // An empty or missing list hides its whole section.
        if (colors == null || colors.size() == 0) {
            specolorlayout.setVisibility(View.GONE);

        } else {
            colorAdapter = new SpecAdapter(this, colors);
            myGridView.setAdapter(colorAdapter);
        }
        if (sizes == null || sizes.size() == 0) {
            spesizeayout.setVisibility(View.GONE);

        } else {
            sizeAdapter = new SpecAdapter(this, sizes);
            mySizeGridView.setAdapter(sizeAdapter);
        }
        // Taps on an unavailable color are ignored. Tapping the chosen color again clears it: if a
        // size is still chosen, only the color is unset; otherwise both lists are re-enabled. In
        // both cases the image and the stock go back to product level, so with stock 20 the label
        // shows 20 again.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (colors != null && colors.size() > 0) {
                    MbProductSpecName bean = colors.get(position);
                    if (bean.isFlag()) {
                        if (colorAdapter.getChoosePosition() == position) {
                            if (sizeAdapter != null && sizeAdapter.getChoosePosition() != -1) {
                                colorAdapter.setChoosePosition(-1);
                                colorAdapter.notifyDataSetChanged();
                            } else {
                                resetSpe(colors);
                                resetSpe(sizes);
                                colorAdapter.setChoosePosition(-1);
                                colorAdapter.notifyDataSetChanged();
                                if (sizeAdapter != null) {
                                    sizeAdapter.notifyDataSetChanged();
                                }
                            }
                            setPic(picurl, productpic);
                            renum = stock;
                            stores.setText("库存" + renum + "件");
                        } else {
                            // For a newly chosen color there are three paths. If the color lists
                            // linked sizes and no size is chosen, the size grid is narrowed to
                            // those sizes. If a size is already chosen, the pair is resolved. If
                            // the color lists no sizes, it is resolved with size id 0.
                            colorAdapter.setChoosePosition(position);
                            colorAdapter.notifyDataSetChanged();
                            List<MbProductSpecName> sizelist = bean.getSpecItemVos();
                            if (sizelist != null && sizelist.size() > 0) {
                                if (sizeAdapter.getChoosePosition() == -1) {
                                    changeSpecData(sizes, sizelist);
                                    sizeAdapter.setChoosePosition(-1);
                                    sizeAdapter.notifyDataSetChanged();
                                } else {
                                    MbProductSpecName sbean = sizes.get(sizeAdapter
                                            .getChoosePosition());
                                    colorSize = findSpecBean(bean.getId(), sbean.getId());
                                    // A missing combination keeps the product picture and shows
                                    // stock 0. A found combination shows its own image and
                                    // inventory.
                                    if (colorSize != null) {
                                        setPic(colorSize.getImage(), productpic);
                                    } else {
                                        setPic(picurl, productpic);
                                        renum = 0;
                                        stores.setText("库存" + renum + "件");
                                    }
                                    if (colorSize != null) {
                                        renum = colorSize.getInventory();
                                        stores.setText("库存" + renum + "件");
                                    }
                                }
                            } else {
                                colorSize = findSpecBean(bean.getId(), 0);
                                if (colorSize != null) {
                                    setPic(colorSize.getImage(), productpic);
                                } else {
                                    setPic(picurl, productpic);
                                    renum = 0;
                                    stores.setText("库存" + renum + "件");
                                }
                                if (colorSize != null) {
                                    renum = colorSize.getInventory();
                                    stores.setText("库存" + renum + "件");
                                }
                            }
                        }
                    }
                }
            }
        });


        // Mirrors the color handler with the roles swapped. A size narrows the colors while no
        // color is chosen, resolves the pair when one is, and resolves with color id 0 when the
        // size lists no colors.
        mySizeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (sizes != null && sizes.size() > 0) {
                    MbProductSpecName sbean = sizes.get(position);
                    if (sbean.isFlag()) {
                        if (sizeAdapter.getChoosePosition() == position) {
                            if (colorAdapter != null && colorAdapter.getChoosePosition() != -1) {
                                sizeAdapter.setChoosePosition(-1);
                                sizeAdapter.notifyDataSetChanged();
                            } else {
                                resetSpe(colors);
                                resetSpe(sizes);
                                sizeAdapter.setChoosePosition(-1);
                                if (colorAdapter != null) {
                                    colorAdapter.notifyDataSetChanged();
                                }
                                sizeAdapter.notifyDataSetChanged();
                            }
                            setPic(picurl, productpic);
                            renum = stock;
                            stores.setText("库存" + renum + "件");
                        } else {
                            sizeAdapter.setChoosePosition(position);
                            sizeAdapter.notifyDataSetChanged();
                            List<MbProductSpecName> colorlist = sbean.getSpecItemVos();
                            if (colorlist != null && colorlist.size() > 0) {
                                if (colorAdapter.getChoosePosition() == -1) {
                                    changeSpecData(colors, colorlist);
                                    colorAdapter.setChoosePosition(-1);
                                    colorAdapter.notifyDataSetChanged();
                                } else {
                                    MbProductSpecName bean = colors.get(colorAdapter
                                            .getChoosePosition());
                                    colorSize = findSpecBean(bean.getId(), sbean.getId());
                                    if (colorSize != null) {
                                        setPic(colorSize.getImage(), productpic);
                                    } else {
                                        setPic(picurl, productpic);
                                        renum = 0;
                                        stores.setText("库存" + renum + "件");
                                    }
                                    if (colorSize != null) {
                                        renum = colorSize.getInventory();
                                        stores.setText("库存" + renum + "件");
                                    }
                                }
                            } else {
                                colorSize = findSpecBean(0, sbean.getId());
                                if (colorSize != null) {
                                    setPic(colorSize.getImage(), productpic);
                                } else {
                                    setPic(picurl, productpic);
                                    renum = 0;
                                    stores.setText("库存" + renum + "件");
                                }
                                if (colorSize != null) {
                                    renum = colorSize.getInventory();
                                    stores.setText("库存" + renum + "件");
                                }
                            }
                        }
                    }
                }
            }
        });

        // A missing name shows empty text. A missing price shows 0 followed by the currency label.
        if (bean.getProductName() != null && !bean.getProductName().equals("")) {
            productname.setText(bean.getProductName());
        } else {
            productname.setText("");
        }
        if (bean.getPrice() != null && !bean.getPrice().equals("")) {
            pricemb.setText(bean.getPrice() + mbstring);
        } else {
            pricemb.setText("0" + mbstring);
        }
        // The stepper cap follows the current renum, so later picks update both the label and
        // this cap.
        changeNumOclick(reducenum, increasebtn, numtext, renum);
        canclebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });
        if (iscart) {
            exchange.setText("加入购物车");
        } else {
            exchange.setText("确定");
        }
        // Checks run in order and the first failure shows a toast and keeps the sheet open. Stock,
        // then id, then quantity, then a color is chosen, then a size is chosen, then the
        // combination has inventory, then the quantity fits the stock.
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stock is the product-level value from the bean and hides the activity field
                // of the same name.
                String productId = bean.getId();
                int buyNum = numon;
                int stock = bean.getProductStock();
                // A product with no specs at all and no stock is rejected here. Products with
                // specs are checked per combination further down.
                if ((colors == null || colors.size() == 0) && (sizes == null || sizes.size() ==
                        0) && stock <= 0) {
                    Toast.makeText(MbProductDetailActivity.this, "产品库存不足！", Toast
                            .LENGTH_LONG).show();
                    return;
                }
                if (productId == null || productId.equals("")) {
                    Toast.makeText(MbProductDetailActivity.this, "产品ID不能为空！", Toast
                            .LENGTH_LONG).show();
                    return;
                }
                if (numon <= 0) {
                    Toast.makeText(MbProductDetailActivity.this, "产品数量需要大于0！", Toast
                            .LENGTH_LONG).show();
                    return;
                }
                // A side that has options must have a choice. If that side's adapter is null, this
                // check is skipped.
                if ((colors != null && colors.size() > 0) && (colorAdapter != null
                        && colorAdapter.getChoosePosition() == -1)) {
                    Toast.makeText(MbProductDetailActivity.this, "请选择颜色再提交！", Toast
                            .LENGTH_LONG).show();
                    return;
                }
                if ((sizes != null && sizes.size() > 0) && (sizeAdapter != null && sizeAdapter
                        .getChoosePosition() == -1)) {
                    Toast.makeText(MbProductDetailActivity.this, "请选择规格再提交！", Toast
                            .LENGTH_LONG).show();
                    return;
                }
                // Any product with specs needs a resolved combination, and a resolved combination
                // must have positive inventory. Example: red and M are chosen, but oricolorSizes
                // has no matching entry, so colorSize is null and confirm stops here.
                if ((((colors != null && colors.size() > 0) || (sizes != null && sizes.size() >
                        0)) && colorSize == null) || (colorSize != null && colorSize
                        .getInventory() <= 0)) {
                    Toast.makeText(MbProductDetailActivity.this, "当前选择规格的产品暂无库存！", Toast
                            .LENGTH_LONG).show();
                    return;
                }
                // The quantity is capped by the combination's inventory when one is resolved, and
                // by product stock otherwise. Example: with inventory 3, a quantity of 5 is
                // rejected and a quantity of 3 passes.
                int limit = colorSize != null ? colorSize.getInventory() : stock;
                if (buyNum > limit) {
                    Toast.makeText(MbProductDetailActivity.this, "产品库存不足！", Toast
                            .LENGTH_LONG).show();
                    return;
                }
                // Without a resolved combination, the spec id and spec name stay null and are sent
                // as null.
                String specId = null;
                String sname = null;
                if (colorSize != null) {
                    specId = "" + colorSize.getSpecId();
                    sname = colorSize.getName();
                }
                // Order mode passes the whole detail bean, the quantity, the spec and the type and
                // price fields to the order screen. Cart mode posts with action 0.
                if (!iscart) {
                    Intent intent = new Intent(MbProductDetailActivity.this, MbSureOrderActivity
                            .class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productdetail", detailbean);
                    intent.putExtra("productbundle", bundle);
                    intent.putExtra("productno", buyNum);
                    intent.putExtra("speId", specId);
                    intent.putExtra("type", type);
                    intent.putExtra("speName", sname);
                    intent.putExtra("price", conprice);
                    intent.putExtra("goldPrice", goldPrice);
                    startActivity(intent);
                } else {
                    if (detailbean != null) {
                        addToCarts(MbProductDetailActivity.this, detailbean.getId(), detailbean
                                .getCatId(), buyNum, 0, specId);
                    }
                }
                // The sheet closes only after every check passes. In cart mode it closes without
                // waiting for the cart request to answer.
                customizeDialog.dismiss();
            }
        });
        customizeDialog.show();
    }

    /**
     * Loads picUrl into iv with a placeholder. When picUrl is null or empty, it loads the product
     * picture from the picurl field instead, and does nothing if that is empty too. The parameter
     * and the field differ only in letter case.
     */
    void setPic(String picUrl, ImageView iv) {
        if (picUrl != null && !picUrl.equals("")) {
            Glide.with(this).load(picUrl).placeholder(R.mipmap.allmorentu).into(iv);
        } else {
            if (picurl != null && !picurl.equals("")) {
                Glide.with(this).load(picurl).placeholder(R.mipmap.allmorentu).into(iv);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields through MbProductDetailActivity$$ViewBinder once super.onCreate
        // has returned.
        ButterKnife.bind(this);
    }

    /**
     * On success it stores the bean in detailbean, starts the comment and related-product
     * requests, and fills the pager and the header. A null data payload changes nothing. An error
     * shows the exception's message in a toast.
     */
    void getDetail(final Context context, String id) {
        MBproductAPI.getMbProductDetail(context, id, new DialogCallback<LzyResponse
                <MbProductDetailBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<MbProductDetailBean> mbProductDetailBeanLzyResponse,
                                  Call call, Response response) {
                MbProductDetailBean bean = mbProductDetailBeanLzyResponse.data;
                if (bean != null) {
                    detailbean = bean;
                    String catId = detailbean.getCatId();
                    getMbComments(context, detailbean.getId());
                    // Uses the loaded product's own type. The field is reassigned from the bean
                    // further down.
                    getMoreProducts(this, catId, detailbean.getType());
                    List<String> pics = bean.getPicList();
                    // Without a picture list, the pager gets a one-entry list holding the single
                    // pic value, which may itself be null.
                    if (pics != null && pics.size() > 0) {
                        picurl = pics.get(0);
                        setData(pics);
                    } else {
                        String pic = detailbean.getPic();
                        picurl = pic;
                        List<String> pics1 = new ArrayList<>();
                        pics1.add(pic);
                        setData(pics1);
                    }
                    String name = bean.getProductName();
                    if (name != null && !name.equals("")) {
                        productname1.setText(name);
                    }

                    String p = bean.getPrice();
                    if (p != null && !p.equals("")) {
                        price.setText("￥" + p);
                    }

                    // Both branches show the deduction cast to an int, which truncates it, so 12.9
                    // shows as 12. Type 0 uses one background and text color, and every other type
                    // uses the other pair.
                    int typed = bean.getType();
                    if (typed == 0) {
                        int cp = (int) bean.getCouponPrice();
                        changtext.setText(mbstring + "可抵扣" + cp);
                        changtext.setBackgroundResource(R.drawable.buttontype7);
                        changtext.setTextColor(getResources().getColor(R.color.button_onclick));
                    } else {
                        int cp = (int) bean.getCouponPrice();
                        changtext.setText(mbstring + "可抵扣" + cp);
                        changtext.setBackgroundResource(R.drawable.buttontype_bulewhite2);
                        changtext.setTextColor(getResources().getColor(R.color.button_blue));
                    }
                    int s = bean.getSales();
                    // Sales of zero or less leave the label as it was.
                    if (s > 0) {
                        salses.setText("月销" + s + "件");
                    }

                    String notice = bean.getConvertibleNotes();
                    if (notice != null && !notice.equals("")) {
                        exchangenotice.setText(notice);
                    }
                    // The favorite icon is filled when a collect id is present and unfilled
                    // otherwise.
                    if (detailbean != null) {
                        String collectId = detailbean.getGoldProductCollectId();
                        if (collectId != null && !collectId.equals("")) {
                            store.setImageResource(R.mipmap.mb_store);
                        } else {
                            store.setImageResource(R.mipmap.mb_store_n);
                        }
                    }
                    // These overwrite the values that a related-product tap set, using the loaded
                    // bean's own values.
                    type = detailbean.getType();
                    conprice = "" + detailbean.getCouponPrice();
                    goldPrice = "" + detailbean.getGoldPrice();

                    // The HTML fragment is wrapped in a minimal document and loaded with a null
                    // base URL, so relative links inside it have no base to resolve against.
                    String detailhtml = bean.getProductDetails();
                    if (detailhtml != null && !detailhtml.equals("")) {
                        productpictures.loadDataWithBaseURL(null,
                                "<html><body>" + detailhtml + "</body></html>",
                                "text/html", "utf-8",
                                null);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(MbProductDetailActivity.this, e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Splits titleString where tv1's first laid-out line ends and shows the rest in tv2. It waits
     * for the pre-draw pass because the layout exists only then, and removes itself so it runs
     * once. Example: a 30-character title whose first line ends at 18 puts characters 18 to 29 in
     * tv2; a title that fits on one line hides tv2. Returning false cancels that one drawing pass.
     */
    void setName(final TextView tv1, final TextView tv2, final String titleString) {
        ViewTreeObserver vto = tv1.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                ViewTreeObserver vto2 = tv1.getViewTreeObserver();
                vto2.removeOnPreDrawListener(this);
                Layout layout = tv1.getLayout();
                int start = layout.getLineStart(0);
                int end = layout.getLineEnd(0);
                String secondString = "";
                if (titleString.length() > end) {
                    String firstString = titleString.substring(start, end);
                    secondString = titleString.substring(firstString.length() + start);
                }
                if (secondString == null || secondString.equals("")) {
                    tv2.setVisibility(View.GONE);
                } else {
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText(secondString);
                }
                return false;
            }
        });

    }


    /**
     * Minus never goes below 1. Plus caps at renum as it is read at click time: with renum 3 and
     * text 3, a tap leaves 3, and with renum 0 it sets 0. An empty field parses as 0, so minus
     * leaves it alone and plus sets it to 1, or to renum if that is smaller.
     */
    void changeNumOclick(final TextView reducenum, TextView increasebtn, final EditText numtext,
                         final int renum) {
        reducenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numstr = numtext.getText().toString();
                numon = numstr.equals("") ? 0 : Integer.parseInt(numstr);
                if (numon > 1) {
                    numon--;
                    numtext.setText(String.valueOf(numon));
                }
            }
        });
        increasebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numstr = numtext.getText().toString();
                numon = numstr.equals("") ? 0 : Integer.parseInt(numstr);
                numon++;
                if (numon > MbProductDetailActivity.this.renum) {
                    numon = MbProductDetailActivity.this.renum;
                }
                numtext.setText(String.valueOf(numon));
            }
        });
        // Typing sets numon directly, with no clamping. An empty field leaves numon at its last
        // value.
        numtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String numstr = s.toString();
                if (numstr != null && !numstr.equals("")) {
                    numon = Integer.parseInt(numstr);
                }
            }
        });
    }

    /**
     * Replaces the related-product list in place and refreshes the grid. A null or empty result
     * leaves the grid empty. On error only the base callback handling runs.
     */
    void getMoreProducts(Object context, String catId, int type) {
        MBproductAPI.getMorExchange(context, catId, type, new DialogCallback
                <LzyResponse<List<MbProductBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbProductBean>> listLzyResponse, Call call,
                                  Response response) {
                list.clear();
                List<MbProductBean> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Clears ImageLoader's memory cache, unregisters from EventBus (registered in initView), and
     * pauses Glide requests on the application context.
     */
    @Override
    protected void onDestroy() {
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Glide.with(getApplicationContext()).pauseRequests();
    }

    /**
     * Runs on the main thread. A fresh flag refetches the current id, and that also reloads the
     * comments and the related products.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMbNum(UpdateMbNumEven updateMbNumEven) {
        if (updateMbNumEven.isFresh()) {
            getDetail(this, this.id);
        }
    }

    /**
     * Posts one cart line with the given action, which the sheet passes as 0. Success and failure
     * each only show a toast.
     */
    void addToCarts(Object context, String goldProductId, String goldCatId, int
            goldProductNums, int action, String goldProductSpecId) {
        MBproductAPI.saveMbCarts(context, goldProductId, goldCatId, goldProductNums, action,
                goldProductSpecId, new DialogCallback<LzyResponse<String>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<String> stringLzyResponse, Call call,
                                          Response response) {
                        Toast.makeText(MbProductDetailActivity.this, "加入购物车成功！", Toast
                                .LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(MbProductDetailActivity.this, "加入购物车失败！", Toast
                                .LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Action 0 adds a favorite and stores the returned collect id on detailbean, so the next tap
     * removes by that id. Any other action clears the id. After an add, the icon follows the
     * returned id, so an empty id shows the unfilled icon.
     */
    void addStore(Object context, final int action, String productId, final String
            goldProductCollectIds) {
        MBproductAPI.mbProductStore(context, action, productId, goldProductCollectIds, new
                DialogCallback<LzyResponse<String>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<String> stringLzyResponse, Call call,
                                          Response response) {
                        if (action == 0) {
                            store.setImageResource(R.mipmap.mb_store);
                            Toast.makeText(MbProductDetailActivity.this, "收藏成功！", Toast
                                    .LENGTH_LONG).show();
                            if (detailbean != null) {
                                String collectId = stringLzyResponse.data;
                                detailbean.setGoldProductCollectId(collectId);
                                if (collectId != null && !collectId.equals("")) {
                                    store.setImageResource(R.mipmap.mb_store);
                                } else {
                                    store.setImageResource(R.mipmap.mb_store_n);
                                }
                            }
                        } else {
                            detailbean.setGoldProductCollectId(null);
                            store.setImageResource(R.mipmap.mb_store_n);
                            Toast.makeText(MbProductDetailActivity.this, "取消收藏成功！", Toast
                                    .LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(MbProductDetailActivity.this, "操作失败！", Toast
                                .LENGTH_LONG).show();
                        Logger.d("Test", "操作失败" + e.getMessage());
                    }
                });
    }

    /**
     * Only the first returned comment is shown. A null or empty result leaves the comment block as
     * it was.
     */
    void getMbComments(Object context, String goldProductId) {
        MBproductAPI.getMbComments(context, goldProductId, new DialogCallback<LzyResponse
                <List<MbCommentBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbCommentBean>> listLzyResponse, Call call,
                                  Response response) {
                List<MbCommentBean> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0) {
                    MbCommentBean bean = newList.get(0);
                    initData(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Fills the comment block. Each field that has no value keeps whatever it showed before.
     */
    void initData(MbCommentBean bean) {
        if (bean.getUserPhoto() != null && !bean.getUserPhoto().equals("")) {
            ImageLoader.getInstance().displayImage(bean.getUserPhoto(), useicon,
                    DisplayImageOptionsUtil.getDisplayRouImageOptions());
        }
        if (bean.getUserName() != null && !bean.getUserName().equals("")) {
            username.setText(bean.getUserName());
        }
        if (bean.getCommentPics() != null && bean.getCommentPics().size() > 0) {
            MbComPicAdapter padapter = new MbComPicAdapter(this, bean.getCommentPics(), 2);
            pics.setAdapter(padapter);
        }
        // Only the exact whole scores 1 to 5 light that many stars. Any other value, such as 4.5
        // or 0, shows all five stars grey.
        double score = bean.getOverallScore();
        if (score == 5.0) {
            start1.setImageResource(R.mipmap.start_orig);
            start2.setImageResource(R.mipmap.start_orig);
            start3.setImageResource(R.mipmap.start_orig);
            start4.setImageResource(R.mipmap.start_orig);
            start5.setImageResource(R.mipmap.start_orig);
        } else if (score == 4.0) {
            start1.setImageResource(R.mipmap.start_orig);
            start2.setImageResource(R.mipmap.start_orig);
            start3.setImageResource(R.mipmap.start_orig);
            start4.setImageResource(R.mipmap.start_orig);
            start5.setImageResource(R.mipmap.start_grey);
        } else if (score == 3.0) {
            start1.setImageResource(R.mipmap.start_orig);
            start2.setImageResource(R.mipmap.start_orig);
            start3.setImageResource(R.mipmap.start_orig);
            start4.setImageResource(R.mipmap.start_grey);
            start5.setImageResource(R.mipmap.start_grey);
        } else if (score == 2.0) {
            start1.setImageResource(R.mipmap.start_orig);
            start2.setImageResource(R.mipmap.start_orig);
            start3.setImageResource(R.mipmap.start_grey);
            start4.setImageResource(R.mipmap.start_grey);
            start5.setImageResource(R.mipmap.start_grey);
        } else if (score == 1.0) {
            start1.setImageResource(R.mipmap.start_orig);
            start2.setImageResource(R.mipmap.start_grey);
            start3.setImageResource(R.mipmap.start_grey);
            start4.setImageResource(R.mipmap.start_grey);
            start5.setImageResource(R.mipmap.start_grey);
        } else {
            start1.setImageResource(R.mipmap.start_grey);
            start2.setImageResource(R.mipmap.start_grey);
            start3.setImageResource(R.mipmap.start_grey);
            start4.setImageResource(R.mipmap.start_grey);
            start5.setImageResource(R.mipmap.start_grey);
        }
        String commentstr = bean.getCommentContent();
        if (commentstr != null && !commentstr.equals("")) {
            commenttext.setText(commentstr);
        }
    }

    /**
     * On success it saves the combinations in oricolorSizes before opening the sheet, because the
     * grid handlers search that list. A null payload opens nothing.
     */
    void getSpecList(final MbProductDetailBean detailbean, Object context, String id, final boolean
            iscart) {
        MBproductAPI.getMbSpecList(context, detailbean.getId(), new DialogCallback<LzyResponse
                <MbSpecInforBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<MbSpecInforBean> mbSpecInforBeanLzyResponse, Call
                    call, Response response) {
                MbSpecInforBean bean = mbSpecInforBeanLzyResponse.data;
                if (bean != null) {
                    List<MbProductSpecName> colors = bean.getColor();
                    List<MbProductSpecName> sizes = bean.getSize();
                    bean.getColorSize();
                    oricolorSizes = bean.getColorSize();
                    showDialog(detailbean, iscart, colors, sizes);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Rebuilds the pager pages. Each url that yields an image view gets a tap that opens it full
     * size, and then the pager adapter is notified. A null or empty list keeps the old pages.
     */
    void setData(List<String> pics) {
        if (pics != null && pics.size() > 0) {
            images.clear();
            for (int i = 0; i < pics.size(); i++) {
                final String pic = pics.get(i);
                ImageView imageView = CommonUtil.getViewPagerPicture(this, this, pic);
                if (imageView != null) {
                    images.add(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewDialog(pic);
                        }
                    });
                }
            }
            adViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Shows one picture in a dialog with a transparent window background, and tapping the picture
     * closes it. Because of setPic's fallback, an empty url shows the product picture.
     */
    void viewDialog(String url) {
        View imgEntryView = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        ImageView img = (ImageView) imgEntryView.findViewById(R.id.large_image);
        setPic(url, img);
        dialog.setView(imgEntryView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Grid adapter for one spec list, either colors or sizes. choosePosition is -1 when nothing is
     * chosen, and each entry's flag decides whether it can be chosen. The handlers in showDialog
     * set the position and then call notifyDataSetChanged.
     */
    private class SpecAdapter extends BaseAdapter {
        Context context;
        List<MbProductSpecName> list;
        int choosePosition = -1;
        LayoutInflater inflater;

        public SpecAdapter(Context context, List<MbProductSpecName> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        public int getChoosePosition() {
            return choosePosition;
        }

        public void setChoosePosition(int choosePosition) {
            this.choosePosition = choosePosition;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        /**
         * Uses the entry's hashCode as the item id. The handlers work with positions, not with
         * these ids.
         */
        @Override
        public long getItemId(int position) {
            return list.get(position).hashCode();
        }

        /**
         * Each cell takes one of three looks: available and chosen, available and not chosen, or
         * unavailable. An unavailable cell keeps the grey background with a dimmed text color,
         * whatever the chosen position is.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.my_adapter_item, null);
            TextView textView = (TextView) view.findViewById(R.id.textview);
            MbProductSpecName specbean = list.get(position);
            String spename = specbean.getName();
            textView.setText(spename);
            if (specbean.isFlag()) {
                if (choosePosition == position) {
                    textView.setTextColor(context.getResources().getColor(R
                            .color.button_onclick));
                    textView.setBackgroundResource(R.drawable.btn_mb_spe_choose);
                } else {
                    textView.setTextColor(context.getResources().getColor(R
                            .color.button_onclick_text));
                    textView.setBackgroundResource(R.color.lines_gray);
                }
            } else {
                textView.setTextColor(context.getResources().getColor(R
                        .color.bottom_text));
                textView.setBackgroundResource(R.color.lines_gray);
            }
            return view;
        }
    }

}
