/*
 * Drives the user's profile tab: it shows the cached user, commission and earnings, lists VIP
 * tiers and tool shortcuts, opens other screens on taps and lets the user change the avatar.
 * onCreateView binds the views. onActivityCreated then fills the lists, wires the listeners,
 * registers with EventBus and starts network loads whose callbacks write into the views. The
 * @Subscribe methods patch the same views when events are posted, until onDestroyView unbinds and
 * unregisters. Changing the avatar is a chain of activity results: camera (request 1) or gallery
 * (request 2), then crop (request 0), then upload. The fields out, origUri and protraitFile carry
 * file locations between those steps.
 */
package com.jq.meihuishidai.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.AboutUsActivity;
import com.jq.meihuishidai.activity.AddressListActivity;
import com.jq.meihuishidai.activity.BrowseLogListActivity;
import com.jq.meihuishidai.activity.CollectionsListActivity;
import com.jq.meihuishidai.activity.FansActivity;
import com.jq.meihuishidai.activity.HelpCenterActivity;
import com.jq.meihuishidai.activity.IntegralMallActivity;
import com.jq.meihuishidai.activity.InvitationActivity;
import com.jq.meihuishidai.activity.InviteFriendPageActivity;
import com.jq.meihuishidai.activity.MbMyMbActivity;
import com.jq.meihuishidai.activity.OnlineCommissionActivity;
import com.jq.meihuishidai.activity.OrdersActivity;
import com.jq.meihuishidai.activity.RigisterPageActivity;
import com.jq.meihuishidai.activity.SettingNewActivity;
import com.jq.meihuishidai.activity.SuggestionActivity;
import com.jq.meihuishidai.activity.TaskRewardPageActivity;
import com.jq.meihuishidai.activity.UpGradeVipAcitvity;
import com.jq.meihuishidai.activity.WithDrawCashActivity;
import com.jq.meihuishidai.activity.ZhiFuBaoBindActivity;
import com.jq.meihuishidai.adapter.ToolsAdapter;
import com.jq.meihuishidai.adapter.VipListAdapter;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.EarningBean;
import com.jq.meihuishidai.bean.IndexNavigationBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.TaskRewardBeanAll;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.bean.UserPoin;
import com.jq.meihuishidai.bean.VipBean;
import com.jq.meihuishidai.bean.ZhifubaoAccountBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateCollectionsEven;
import com.jq.meihuishidai.evenbus.UpdateCommissionEven;
import com.jq.meihuishidai.evenbus.UpdateImageEven;
import com.jq.meihuishidai.evenbus.UpdateMbCountEven;
import com.jq.meihuishidai.evenbus.UpdateNicknameEven;
import com.jq.meihuishidai.evenbus.UpdateTaobaoAutho;
import com.jq.meihuishidai.evenbus.UpdateUserEven;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.ImageUtils;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.widget.CommonConfirmDialog;
import com.jq.meihuishidai.widget.DialogCloseListener;
import com.jq.meihuishidai.widget.MHorizontalListView;
import com.jq.meihuishidai.widget.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareAPI;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.GsonUtil;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ToastUtils;
import com.bravafen.library.widget.MyMoveScrollView;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshForMyScrollview;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment registers itself as the scroll callback, the action sheet listener, the click
 * listener of most tappable views and the permission callback, so those events all arrive in
 * methods of this class.
 */
public class MyNewFragment extends BaseFragment implements MyMoveScrollView.StopCall, ActionSheet.ActionSheetListener, View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Bound fields are package-private because the generated binder assigns them directly. They
     * are null before onCreateView and after onDestroyView.
     */
    @Bind(R.id.myiv)
    ImageView userIv;

    @Bind(R.id.myTools)
    MyGridView myTools;

    @Bind(R.id.title)
    RelativeLayout titleLayout;

    @Bind(R.id.myScrollview)
    PullToRefreshForMyScrollview myScrollview;

    @Bind(R.id.vipList)
    MHorizontalListView vipListView;
    @Bind(R.id.paytovip)
    Button paytovip;
    @Bind(R.id.viplayout)
    LinearLayout viplayout;
    @Bind(R.id.vippaylayout)
    LinearLayout vippaylayout;

    /**
     * Both adapters are created once in onActivityCreated, over the lists that getTestData has
     * just filled.
     */
    ToolsAdapter toolsAdapter;

    VipListAdapter vipListAdapter;

    @Bind(R.id.setting_iv)
    ImageView setting_iv;

    @Bind(R.id.name_textview)
    TextView nameTv;

    @Bind(R.id.yaoqing_textview)
    TextView yaoqing_textview;
    @Bind(R.id.copy)
    TextView copy;

    @Bind(R.id.grade_textview)
    ImageView grade_textview;
    @Bind(R.id.cashLayout)
    LinearLayout cashLayout;
    @Bind(R.id.cashText)
    TextView cashText;
    @Bind(R.id.fansnum)
    TextView fansnum;
    @Bind(R.id.collectionnum)
    TextView collectionnum;
    @Bind(R.id.pointText)
    TextView pointText;
    @Bind(R.id.upgradevip)
    ImageView upgradevip;
    @Bind(R.id.fanslayout)
    LinearLayout fanslayout;
    @Bind(R.id.collectionlayout)
    LinearLayout collectionlayout;
    @Bind(R.id.jifenlayout)
    LinearLayout jifenlayout;

    @Bind(R.id.thismonthcommission)
    TextView thismonthcommission;
    @Bind(R.id.todaycommission)
    TextView todaycommission;
    @Bind(R.id.lastmothbalance)
    TextView lastmothbalance;
    @Bind(R.id.lastmonthestimate)
    TextView lastmonthestimate;

    @Bind(R.id.shouyi)
    LinearLayout shouyi;
    @Bind(R.id.orders)
    LinearLayout orders;
    @Bind(R.id.mygroups)
    LinearLayout mygroups;
    @Bind(R.id.invite)
    LinearLayout invite;

    @Bind(R.id.setting_iv1)
    ImageView setting_iv1;

    @Bind(R.id.name_textviewx)
    TextView nameTvx;

    @Bind(R.id.task1_layout)
    LinearLayout task1;
    @Bind(R.id.task2_layout)
    LinearLayout task2;
    @Bind(R.id.task3_layout)
    LinearLayout task3;
    @Bind(R.id.task4_layout)
    LinearLayout task4;

    /**
     * Refilled by getTestData. The grid click handler in onActivityCreated maps positions to
     * screens in this insertion order, and setButtonPay reads tiers by index.
     */
    List<IndexNavigationBean> toolsList = new ArrayList<>();
    /**
     * Holds four tiers in the order of the horizontal list. setButtonPay reads the tier at the
     * tapped position, and a month count of 100 is labelled as the lifetime option instead of as
     * months.
     */
    List<VipBean> vipList = new ArrayList<>();

    /**
     * Computed once when the class loads. getUploadTempFile only creates this directory; the image
     * files themselves are created by createOriImageFile under the app's external Pictures
     * directory.
     */
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Skyeye/Portrait/";
    /**
     * Crop output file and its path. They are set in startActionCrop and getUploadTempFile, and
     * read by uploadPhoto when the crop result arrives, so they must survive the round trip
     * through the crop screen.
     */
    private File protraitFile;
    private String protraitPath;
    /**
     * Thumbnail of the cropped image, shown in userIv once the upload succeeds.
     */
    private Bitmap protraitBitmap;
    private String theLarge;
    /**
     * Width and height in pixels requested from the crop screen, giving a 200 by 200 avatar.
     */
    private static final int CROP = 200;
    /**
     * Request code for the camera permission. onRequestPermissionsResult only acts on this value.
     */
    final int CAMERA_OK =1;

    /**
     * URI of the file the camera should write to. startTakePhoto saves it so the permission
     * callback can launch the camera with the same target after access is granted.
     */
    private Uri origUri;
    /**
     * Set only by getUploadTempFile.
     */
    private Uri cropUri;
    /**
     * File the camera writes into. The request 1 result handler turns it into a MediaStore URI
     * before cropping, and treats null as a failed capture.
     */
    File out;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_my_new_fragment, container, false);
        // Binding before the view is returned is what makes every @Bind field usable in
        // onActivityCreated.
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Fills both lists with fixed content, clearing them first so repeated calls do not double the
     * entries. The order of toolsList is the contract with the grid click handler: 0 help center,
     * 1 footprints, 2 about us, 3 feedback, 4 earnings ranking, 5 points mall, 6 collections, 7
     * address management.
     */
    private void getTestData() {
        toolsList.clear();
        vipList.clear();
        IndexNavigationBean indexNavigationBean_0 = new IndexNavigationBean("帮助中心",R.mipmap.helpcenter);
        toolsList.add(indexNavigationBean_0);
        IndexNavigationBean indexNavigationBean_1 = new IndexNavigationBean("我的足迹",R.mipmap.footmarks);
        toolsList.add(indexNavigationBean_1);
        IndexNavigationBean indexNavigationBean_2 = new IndexNavigationBean("关于我们",R.mipmap.aboutme);
        toolsList.add(indexNavigationBean_2);
        IndexNavigationBean indexNavigationBean_3 = new IndexNavigationBean("意见反馈",R.mipmap.suggestions);
        toolsList.add(indexNavigationBean_3);
        IndexNavigationBean indexNavigationBean_4 = new IndexNavigationBean("收益榜单",R.mipmap.shouyinotice);
        toolsList.add(indexNavigationBean_4);
        IndexNavigationBean indexNavigationBean_5 = new IndexNavigationBean("积分商城",R.mipmap.jifencompany);
        toolsList.add(indexNavigationBean_5);
        IndexNavigationBean indexNavigationBean_6 = new IndexNavigationBean("我的收藏",R.mipmap.mycollections);
        toolsList.add(indexNavigationBean_6);
        IndexNavigationBean indexNavigationBean_7 = new IndexNavigationBean("地址管理",R.mipmap.addressmanage);
        toolsList.add(indexNavigationBean_7);

        // The price string and the month count of each tier are read back by setButtonPay through
        // getPrice and getMonth.
        VipBean vipBean = new VipBean("超级会员（季度）","59.0","最高70%自购返佣",3);
        vipList.add(vipBean);
        VipBean vipBean2 = new VipBean("超级会员（半年）","99.0","最高70%自购返佣",6);
        vipList.add(vipBean2);
        VipBean vipBean3 = new VipBean("超级会员（一年）","168.0","最高70%自购返佣",12);
        vipList.add(vipBean3);
        VipBean vipBean4 = new VipBean("超级会员（终身）","398.0","最高70%自购返佣",100);
        vipList.add(vipBean4);

    }

    /**
     * Called by MyMoveScrollView once setCallback has run in onActivityCreated. The value picks
     * how the title bar looks: 1 hides it, 2 and 3 show it over transparent25 and transparent30,
     * and any other value shows it with the gradient_bg2 drawable.
     */
    @Override
    public void stopSlide(int isStop) {
        if(isStop ==1 ){
            titleLayout.setVisibility(View.GONE);
        }else if(isStop==2){
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent25));
        }else  if(isStop ==3){
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent30));
        }else{
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.setBackgroundResource(R.drawable.gradient_bg2);
        }

    }

    /**
     * Nothing needs releasing when the sheet closes; the chosen button is handled in
     * onOtherButtonClick.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }



    /**
     * One handler serves every view given setOnClickListener(this), dispatching by id. Several ids
     * lead to the same place: fanslayout and mygroups both open FansActivity, setting_iv and
     * setting_iv1 both open SettingNewActivity, and cashLayout and cashText both go through
     * getZhifubaoAccount.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myiv:
                showActionSheet();
                break;
            case R.id.yaoqing_textview:
                // Drops the first five characters, which belong to the label initUser puts before
                // the uid. If that label changes, this offset and the one in the copy case must
                // change with it.
                String text = yaoqing_textview.getText().toString();
                // For example, the text 邀请码： 12345 becomes 12345, because the full-width colon and
                // the space are the fourth and fifth characters.
                text= text.substring(5);
                copyfunction(text);
                break;
            case R.id.copy:
                // Uses the same five-character offset as the yaoqing_textview case, so both copy
                // only the uid.
                String texts = yaoqing_textview.getText().toString().substring(5);
                copyfunction(texts);
                break;
            case R.id.fanslayout:
                Intent intent2 = new Intent(getActivity(), FansActivity.class);
                startActivity(intent2);
                break;
            case R.id.collectionlayout:
                Intent intent4 = new Intent(getActivity(), CollectionsListActivity.class);
                startActivity(intent4);
                break;
            case R.id.cashLayout:
                // A cash tap opens no screen directly; the account lookup decides between binding
                // an account and withdrawing.
                getZhifubaoAccount();
                break;
            case R.id.cashText:
                getZhifubaoAccount();
                break;
            case R.id.setting_iv1:
                Intent intent1 = new Intent(getActivity(), SettingNewActivity.class);
                startActivity(intent1);
                break;
            case R.id.jifenlayout:
                Intent intent3 = new Intent(getActivity(), MbMyMbActivity.class);
                startActivity(intent3);
                break;
            case R.id.upgradevip:
                Intent intentvip = new Intent(getContext(), UpGradeVipAcitvity.class);
                startActivity(intentvip);
                break;
            case R.id.shouyi:
                Intent intent6 = new Intent(getActivity(), OnlineCommissionActivity.class);
                startActivity(intent6);
                break;
            case R.id.orders:
                Intent intent5 = new Intent(getActivity(), OrdersActivity.class);
                startActivity(intent5);
                break;
            case R.id.mygroups:
                Intent intent7 = new Intent(getActivity(), FansActivity.class);
                startActivity(intent7);
                break;
            case R.id.invite:
                Intent intent8 = new Intent(getActivity(), InvitationActivity.class);
                startActivity(intent8);
                break;
            case R.id.task1_layout:
                //跳转到注册赚钱任务页面
                Intent task1intent = new Intent(getContext(), RigisterPageActivity.class);
                startActivity(task1intent);
                break;
            case R.id.task2_layout:
                //跳转到邀请好友得佣金任务页面
                Intent task2intent = new Intent(getContext(), InviteFriendPageActivity.class);
                startActivity(task2intent);
                break;
            case R.id.task3_layout:
                //跳转到任务悬赏任务页面
               Intent task3intent = new Intent(getContext(), TaskRewardPageActivity.class);
                startActivity(task3intent);
                break;
            case R.id.task4_layout:
                // The fourth task has no screen; a tap only shows a toast saying it is not open.
                Toast.makeText(getContext(),"暂未开放，敬请期待！",Toast.LENGTH_LONG).show();
                break;
            case R.id.setting_iv:
                Intent intent9 = new Intent(getActivity(), SettingNewActivity.class);
                startActivity(intent9);
                break;
                default:
                    break;
        }
    }

    /**
     * Asks the server for the bound zhifubao account and branches on the account entry of the
     * returned map. When that entry is missing, the bind screen opens with type 1. Otherwise the
     * withdraw screen opens with the bean under the key zhifubao, which putSerializable only
     * accepts because ZhifubaoAccountBean is Serializable. A failed request opens no screen and
     * shows an error toast after the base callback's handling.
     */
    void getZhifubaoAccount() {

        UserAPI.getZhifubaoAccount(getContext(), new DialogCallback<LzyResponse<Map<String,ZhifubaoAccountBean>>>(getActivity(), false) {
            @Override
            public void onSuccess(LzyResponse<Map<String,ZhifubaoAccountBean>> mapLzyResponse, Call call, Response response) {
                ZhifubaoAccountBean bean =  mapLzyResponse.data.get("account");
                Intent intent;
                if(bean == null){
                    intent = new Intent(getContext(), ZhiFuBaoBindActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else{
                    //提现
                    intent = new Intent(getContext(), WithDrawCashActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zhifubao", bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(getContext(),"获取支付宝账号出错！",Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Puts text on the system clipboard as plain text under the label copy from demo, replacing
     * the previous clip, then confirms with a toast.
     */
    void copyfunction(String text){
        ClipboardManager mClipboardManager = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copy from demo",text );
        mClipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getContext(),"复制成功!",Toast.LENGTH_LONG).show();
    }
    /**
     * Writes the pay button label for the tier at position, which must be a valid index into
     * vipList. Tracing position 0: month 3 and price 59.0 give 立即支付59.0元开通(3月). Position 3 has
     * month 100, so the label ends in (终身) instead. The opening parenthesis is part of the fixed
     * text, and the closing one comes with m.
     */
    void setButtonPay(int position){
        int month = vipList.get(position).getMonth();
        String m;
        if(month == 100){
            m = "终身)";
        }else{
            m = month+"月)";
        }
        paytovip.setText("立即支付"+vipList.get(position).getPrice()+"元开通("+ m);
    }

    /**
     * Runs after onCreateView, so the bound fields are ready. Order matters where one step reads
     * another's output: the lists are filled before the adapters are built, and the first pay
     * label is set after that. The remaining steps register listeners, subscribe to events and
     * start the loads.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The pull-to-refresh wrapper holds the actual scroll view. The callback goes on that
        // inner view, so stopSlide is driven by its scrolling.
        MyMoveScrollView refreshableView = myScrollview.getRefreshableView();
        refreshableView.setCallback(this);

        // Must run before the adapters are created, because they are built over these lists.
        getTestData();

        toolsAdapter = new ToolsAdapter(toolsList,getActivity());
        myTools.setAdapter(toolsAdapter);
        vipListAdapter = new VipListAdapter(getActivity(),vipList);
        vipListView.setAdapter(vipListAdapter);
        // vipList is never null here. The size check keeps setButtonPay(0) from reading an empty
        // list, and it gives the button its label before any tap.
        if(vipList!=null&&vipList.size()>0){
            setButtonPay(0);
        }
        vipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is told the chosen position and the button text follows it, so the
                // selected tier and the price shown stay in step.
                vipListAdapter.setChooseId(position);
                setButtonPay(position);
            }
        });

        // This listener only swaps the two layouts, hiding vippaylayout and showing viplayout. It
        // sends no payment request.
        paytovip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vippaylayout.setVisibility(View.GONE);
                viplayout.setVisibility(View.VISIBLE);
            }
        });

        // Registered here and unregistered in onDestroyView. EventBus rejects a second
        // registration of the same object, so the two calls must stay paired with the view's
        // lifetime.
        EventBus.getDefault().register(this);
        // initUser fills the header from the cached user, while the two requests that follow
        // refresh earnings and commission from the server.
        initUser();
        getMyEarning();
        userIv.setOnClickListener(this);
        setting_iv1.setOnClickListener(this);


        setting_iv.setOnClickListener(this);

        // Positions follow the order set in getTestData. Position 4 has no case here, so tapping
        // the earnings ranking tile shows the not-available toast.
        myTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                if (position == 1) {
                    intent = new Intent(getActivity(), BrowseLogListActivity.class);
                    startActivity(intent);
                } else if (position == 6) {
                    Intent intent4 = new Intent(getActivity(), CollectionsListActivity.class);
                    startActivity(intent4);
                } else if (position == 7) {
                    intent = new Intent(getActivity(), AddressListActivity.class);
                    startActivity(intent);
                } else if (position == 2) {
                    intent = new Intent(getActivity(), AboutUsActivity.class);
                    startActivity(intent);
                } else if (position == 5) {
                    intent = new Intent(getActivity(), IntegralMallActivity.class);
                    startActivity(intent);
                }else if(position == 0){
                    intent = new Intent(getActivity(), HelpCenterActivity.class);
                    startActivity(intent);
                }else if(position ==3){
                    intent = new Intent(getActivity(), SuggestionActivity.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(getContext(),"暂未开放该服务",Toast.LENGTH_LONG).show();
                }
            }
        });

        fanslayout.setOnClickListener(this);
        jifenlayout.setOnClickListener(this);
        collectionlayout.setOnClickListener(this);
        shouyi.setOnClickListener(this);
        orders.setOnClickListener(this);
        invite.setOnClickListener(this);
        mygroups.setOnClickListener(this);
        yaoqing_textview.setOnClickListener(this);
        copy.setOnClickListener(this);
        cashText.setOnClickListener(this);
        cashLayout.setOnClickListener(this);
        upgradevip.setOnClickListener(this);
        getJifen();
        task1.setOnClickListener(this);
        task2.setOnClickListener(this);
        task3.setOnClickListener(this);
        task4.setOnClickListener(this);

        // Pulling down switches the mode to BOTH and reloads, and getNewData sets it back to
        // PULL_FROM_START. Pulling up does nothing.
        myScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyMoveScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyMoveScrollView> refreshView) {
                myScrollview.setMode(PullToRefreshBase.Mode.BOTH);
                getNewData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyMoveScrollView> refreshView) {

            }

        });
    }

    /**
     * Starts the three loads again, then ends the refresh. onRefreshComplete is called right after
     * the requests are issued, not from their callbacks.
     */
    void getNewData(){
        initUser();
        getMyEarning();
        getJifen();
        myScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        myScrollview.onRefreshComplete();
    }

    /**
     * Reads the earnings entry of the returned map and copies each of its four strings into its
     * text view only when that string is non-null, so a missing value leaves the previous text in
     * place. A null response or null data ends the callback with no change.
     */
    void getMyEarning() {
        UserAPI.getMyEarnings(getContext(), new DialogCallback<LzyResponse<Map<String, EarningBean>>>(MyNewFragment.this.getActivity(), false) {


            @Override
            public void onSuccess(LzyResponse<Map<String, EarningBean>> mapLzyResponse, Call call, Response response) {
                if(mapLzyResponse==null||mapLzyResponse.data==null){
                    return;
                }
                EarningBean earningBean = mapLzyResponse.data.get("earnings");
                if (earningBean != null) {
                    if(earningBean.getCurMonthEstimate()!=null){
                        thismonthcommission.setText(earningBean.getCurMonthEstimate());
                    }
                    if (earningBean.getTodayEarnings() != null) {
                        todaycommission.setText(earningBean.getTodayEarnings());
                    }
                    if (earningBean.getPreMonthReceive() != null) {
                        lastmothbalance.setText(earningBean.getPreMonthReceive());
                    }
                    if (earningBean.getPreMonthEstimate() != null) {
                        lastmonthestimate.setText(earningBean.getPreMonthEstimate());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    /**
     * Toggles the Taobao authorization through AlibcLogin. With a logged-in session it asks for
     * confirmation and then logs out; otherwise it shows the login screen. Each success posts an
     * UpdateTaobaoAutho carrying false after logout or true after login, and each failure only
     * shows a toast.
     */
    void authTaobaoRights() {
        if (AlibcLogin.getInstance().isLogin()) {
            new CommonConfirmDialog(getActivity(), "是否解除淘宝授权？", new DialogCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean isConfirm) {
                    if (isConfirm) {
                        AlibcLogin alibcLogin = AlibcLogin.getInstance();
                        alibcLogin.logout(new AlibcLoginCallback() {
                            @Override
                            public void onSuccess(int i, String s, String s1) {
                                Toast.makeText(getActivity(),"解除授权成功",Toast.LENGTH_LONG).show();
                                UpdateTaobaoAutho taobaoAutho = new UpdateTaobaoAutho();
                                taobaoAutho.setAuth(false);
                                EventBus.getDefault().post(taobaoAutho);

                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                Toast.makeText(getActivity(),"解除授权失败",Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                }
            }).show();
        } else {
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                    //授权成功
                    Toast.makeText(getActivity(),"授权成功",Toast.LENGTH_LONG).show();
                    UpdateTaobaoAutho taobaoAutho = new UpdateTaobaoAutho();
                    taobaoAutho.setAuth(true);
                    EventBus.getDefault().post(taobaoAutho);

                }

                @Override
                public void onFailure(int code, String msg) {
                    //授权失败
                    Toast.makeText(getActivity(),"授权失败",Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    /**
     * Fills the header from the user object cached in App. grade 0, 1 and 2 each pick a stored
     * badge URL and a matching placeholder, and a null or other grade shows the ordinary badge
     * resource. Without a cached user, a non-empty TOKEN preference triggers getUserData, which
     * only stores the user. The views are filled by a later initUser call, such as a pull-down
     * refresh or an UpdateMbCountEven with isFresh true.
     */
    void initUser() {
        UserBean userBean = App.getInstance().getUser_2();
        if (userBean != null) {
            ImageLoader.getInstance().displayImage(userBean.icon, userIv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
            nameTv.setText(userBean.nickname);
            nameTvx.setText(userBean.nickname);
            String grade = userBean.grade;

             if (grade!=null&&grade.equals("0")) {
                String vippic = SharedPreferencesUtil.getInstance(getContext()).getString(SharedPreferencesUtil.ORDEN_VIP);
                // The placeholder stays in grade_textview while Glide loads the URL read from
                // preferences.
                Glide.with(getContext()).load(vippic).placeholder(R.mipmap.ordinaryvip).into(grade_textview);
            }else if(grade!=null&&grade.equals("1")){
                String vippic = SharedPreferencesUtil.getInstance(getContext()).getString(SharedPreferencesUtil.SUPER_VIP);
                Glide.with(getContext()).load(vippic).placeholder(R.mipmap.supervips).into(grade_textview);
            }else if(grade!=null&&grade.equals("2")){
                String vippic = SharedPreferencesUtil.getInstance(getContext()).getString(SharedPreferencesUtil.COPART_VIP);
                Glide.with(getContext()).load(vippic).placeholder(R.mipmap.copartner).into(grade_textview);
            }else{
                 grade_textview.setImageResource(R.mipmap.ordinaryvip);
             }
            // The copy handlers cut the label before the uid off with substring(5).
            yaoqing_textview.setText("邀请码： " + userBean.uid);
            fansnum.setText(userBean.fans);
            collectionnum.setText(userBean.collects);
            pointText.setText(userBean.availableMg);

        } else {
            // The TOKEN preference is read into uid. An empty value means nothing is fetched and
            // the header stays as it was.
            String uid = SharedPreferencesUtil.getInstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
            if (!TextUtils.isEmpty(uid)) {
                getUserData();
            }
        }
    }

    /**
     * Saves the fetched user both as JSON under USER_INFO and as App's current user. The header
     * views are not touched here.
     */
    void getUserData() {
        UserAPI.info(getContext(), new DialogCallback<LzyResponse<UserBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<UserBean> userBeanLzyResponse, Call call, Response response) {
                SharedPreferencesUtil.getInstance(getContext()).putString(SharedPreferencesUtil.USER_INFO, GsonUtil.toJson(userBeanLzyResponse.data));
                App.getInstance().setUser(userBeanLzyResponse.data);
            }
        });
    }



    /**
     * Fetches the UserPoin data and shows its commission in cashText, falling back to 0 when the
     * value is null or empty. pointText is filled elsewhere, from availableMg in initUser.
     */
    void getJifen() {
        UserAPI.integralNew(this, new DialogCallback<LzyResponse<UserPoin>>(MyNewFragment.this.getActivity(), false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(LzyResponse<UserPoin> mapLzyResponse, Call call, Response response) {
                UserPoin userPoin = mapLzyResponse.data;
                String commission = userPoin.getCommission();
                if (commission != null && !commission.equals("")) {
                    cashText.setText(commission);
                }else{
                    cashText.setText("0");
                }

            }
        });

    }
    /**
     * Loads page 1 of the invite list and shows its available amount in pointText, but only when
     * that value is non-empty.
     */
    void getReward(Context context) {

        UserAPI.getInviteList(context, 1, new DialogCallback<LzyResponse<TaskRewardBeanAll>>(MyNewFragment.this.getActivity(), false) {
            @Override
            public void onSuccess(LzyResponse<TaskRewardBeanAll> mapLzyResponse, Call call, Response response) {
                if (mapLzyResponse.data != null) {
                    String reward = mapLzyResponse.data.getAvailable_amount();
                    if (reward != null && !reward.equals("")) {
                        pointText.setText(reward);
                    }

                }
            }
        });
    }

    /**
     * The activity's theme is set before the sheet is built, so the sheet takes the iOS7 style.
     * Presses on 拍照 and 从相册选择 arrive in onOtherButtonClick as index 0 and 1.
     */
    private void showActionSheet() {
        getActivity().setTheme(R.style.ActionSheetStyleiOS7);
        ActionSheet.createBuilder(getActivity(), getChildFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册选择")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    //从相册选择图片
    private void startImagePick() {
        // Below API 19 the generic content chooser is used; from 19 on, the pick comes from the
        // external image store. Both use request code 2, and that result's URI goes to the crop
        // step.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    //拍照获取图片
    private void startTakePhoto() {
        // 判断是否挂载了SD卡
        String savePath = "";
        // savePath stays empty when external storage is not mounted, and the check below turns
        // that into a toast and an early return. The directory made here is not where the photo
        // goes, because createOriImageFile places the file under the app's external Pictures
        // directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash/Camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }

        // 没有挂载SD卡，无法保存文件
        if (StringUtils.isEmpty(savePath)) {
            ToastUtils.showShortToast(getActivity(), "无法保存照片，请检查SD卡是否挂载");
            return;
        }

        String fileName = "osc_";
        try {
            // On failure out is cleared, so a later request 1 result sees no target and asks the
            // user to take the photo again.
            out = createOriImageFile(fileName, "/cash/Camera/");
        } catch (IOException e) {
            e.printStackTrace();
            out = null;
            Toast.makeText(getActivity(), "照片保存路径为空，请重新选择！", Toast.LENGTH_SHORT).show();
            return;
        }

        Uri uri = null;
        // From API 24 a file URI cannot be handed to another app, so the camera gets a
        // FileProvider content URI, whose authority string must match the provider declared for
        // the app. origUri keeps the URI for the permission callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getActivity(), "com.jq.meihuishidai.fileprovider", out);
            origUri = uri;
        } else {
            uri = Uri.fromFile(out);
            origUri = uri;
        }
        theLarge = savePath + fileName;
        if (out != null) {

            // API 23 and up need the CAMERA runtime permission. Without it, the permission is
            // requested and the camera is started later from onRequestPermissionsResult with
            // origUri. With it, or on older versions, the camera starts now with request code 1.
            if (Build.VERSION.SDK_INT > 22) {
                if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_OK);
                } else {
                    Intent imageCaptureIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    imageCaptureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(imageCaptureIntent, 1);
                }
            } else {
                Intent imageCaptureIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                imageCaptureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(imageCaptureIntent, 1);
            }
        } else {
            Toast.makeText(getActivity(), "照片保存路径为空，请重新选择！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the crop target under /Skyeye/Portrait/ in the app's Pictures directory and stores
     * it in protraitFile and protraitPath. It returns the target's URI, also kept in cropUri,
     * which is a FileProvider URI from API 24 and a file URI before that. It returns null with a
     * toast when external storage is not mounted.
     */
    private Uri getUploadTempFile(Uri uri) {
        Uri imageFilePath = null;
        String cropFileName = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            ToastUtils.showShortToast(getActivity(), "无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }

        cropFileName = "osc_crop_";
        try {
            protraitFile = createOriImageFile(cropFileName, "/Skyeye/Portrait/");
            protraitPath = protraitFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //  彻底放弃了Uri model，为了向下兼容，使用了FileProvider兼容包

            cropUri = FileProvider.getUriForFile(getActivity(), "com.jq.meihuishidai.fileprovider", protraitFile);
        } else {
            cropUri = Uri.fromFile(protraitFile);
        }

        imageFilePath = cropUri;
        return imageFilePath;
    }

    /**
     * File类型新建一个图片资源文件
     *
     * @param imageName 图片名
     * @param path      图片路径
     * @throws IOException
     */
    private File createOriImageFile(String imageName, String path) throws IOException {
        // 生成文件名称
        String imgNameOri = imageName + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // 生成存放路径
        File pictureDirOri = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + path);
        if (!pictureDirOri.exists()) {
            pictureDirOri.mkdirs();
        }
        // The name is the prefix plus a yyyyMMdd_HHmmss timestamp, and createTempFile adds a
        // unique part before .jpg, so two calls in the same second still get separate files. The
        // file exists, empty, as soon as this returns, for the camera or crop screen to fill.
        File image = File.createTempFile(imgNameOri, ".jpg", pictureDirOri);
        return image;
    }

    /**
     * Opens the crop activity on data with request code 0. Each call creates a new output file and
     * stores it in protraitFile and protraitPath, which uploadPhoto reads when the crop result
     * returns. If the file cannot be created, a toast is shown and no crop starts. The output is
     * passed as a file URI, and the result size is CROP by CROP pixels.
     */
    private void startActionCrop(Uri data) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(data, "image/*");// data是已经选择的图片Uri
        File CropPhoto = null;
        try {
            CropPhoto = createOriImageFile("osc_crop_", "/Skyeye/Portrait/");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getActivity(), "无法保存上传的头像，请检查SD卡是否挂载");
            return;
        }
        protraitFile = CropPhoto;
        protraitPath = protraitFile.getAbsolutePath();
        Uri cropImageUri = Uri.fromFile(CropPhoto);
        intent.putExtra("output", cropImageUri);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP);// 切图大小
        intent.putExtra("outputY", CROP);
        intent.putExtra("scale", true);// 黑边
        intent.putExtra("scaleUpIfNeeded", true);// 黑边
        // This branch puts aspectX and aspectY again, replacing the 1 to 1 values set above.
        // HUAWEI devices get 9998 and 9999, and all others keep 1 and 1.
        if (android.os.Build.MANUFACTURER.equals("HUAWEI")) {
            // 华为特殊处理
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        startActivityForResult(intent, 0);

    }

    private Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            uri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                uri = null;
            }
        }
        return uri;
    }


    /**
     * Needs the crop output from startActionCrop; with no path or no file it shows a toast and
     * stops. Otherwise it loads a 200 by 200 thumbnail and uploads the file as userIcon. On
     * success it shows the thumbnail, points the cached user's icon at the local file and posts
     * UpdateImageEven, which updateImage in this same fragment also receives. A failed upload is
     * only logged.
     */
    private void uploadPhoto() {
        if (!StringUtils.isEmpty(protraitPath) && protraitFile.exists()) {
            protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, 200, 200);
        } else {
            ToastUtils.showShortToast(getActivity(), "图像不存在，上传失败");
            return;
        }

        List<File> files = new ArrayList<>();
        files.add(protraitFile);
        UserAPI.userIcon("userIcon", files, new DialogCallback<LzyResponse<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                if (protraitBitmap != null) {
                    userIv.setImageBitmap(protraitBitmap);
                    // The thumbnail goes in first, and the file URI is then loaded over it through
                    // ImageLoader with the round image options.
                    ImageLoader.getInstance().displayImage("file://" + protraitPath, userIv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
                    // Later reads of the cached user see the local file URI here, not the address
                    // the server stores.
                    App.getInstance().getUser_2().icon = "file://" + protraitPath;
                    UpdateImageEven updateImageEven = new UpdateImageEven();
                    updateImageEven.path = protraitPath;
                    EventBus.getDefault().post(updateImageEven);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logger.d("Test", "上传头像错误" + e.getMessage());
            }
        });
    }

    /**
     * Index 0 (拍照) starts the camera and index 1 (从相册选择) opens the gallery. Any other index is
     * ignored.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:
                startTakePhoto();
                break;

            case 1:
                startImagePick();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to UMShareAPI before the fragment's own handling, so the share
        // library also sees results for its own requests.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera, gallery or crop screen ends the chain
        // silently. The request codes link the steps: 1 (camera) and 2 (gallery) both lead to
        // startActionCrop, and 0 (crop) leads to uploadPhoto.
        switch (resultCode) {

            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 0:
                        uploadPhoto();
                        break;

                    case 1:
                        // 从相机返回的数据
                        if (out != null) {
                            // The camera wrote into out. The crop screen receives that file's
                            // MediaStore content URI, not the raw file.
                            Uri vUri = getImageContentUri(out);
                            startActionCrop(vUri);
                        } else {
                            Toast.makeText(getActivity(), "照片保存不成功，请重新拍照！", Toast.LENGTH_SHORT).show();
                        }
                        break;


                    case 2:
                        // 从相册返回的数据
                        Uri uri = data.getData();
                        startActionCrop(uri);

                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These two calls undo the binding from onCreateView and the registration from
        // onActivityCreated, so no subscriber runs against the cleared fields afterwards.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so every subscriber below may write to views
     * even when the event was posted from another thread. Both name views get the new nickname.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNickname(UpdateNicknameEven updateNicknameEven) {
        nameTv.setText(updateNicknameEven.getMsg());
        nameTvx.setText(updateNicknameEven.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(UpdateUserEven updateUserEven) {
        nameTv.setText(updateUserEven.getUser().nickname);
        nameTvx.setText(updateUserEven.getUser().nickname);
        ImageLoader.getInstance().displayImage(updateUserEven.getUser().icon, userIv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCollectionsEven(UpdateCollectionsEven updateCollectionsEven) {
        collectionnum.setText(updateCollectionsEven.getMsg());
        collectionnum.setText(updateCollectionsEven.getMsg());


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommission(UpdateCommissionEven updateCommissionEven) {
        cashText.setText(updateCommissionEven.getMsg());
        cashText.setText(updateCommissionEven.getMsg());
    }

    /**
     * Also receives the event that uploadPhoto posts, and loads its path into the avatar as a file
     * URI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateImage(UpdateImageEven updateImageEven) {
        ImageLoader.getInstance().displayImage("file://" + updateImageEven.path, userIv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
    }


    /**
     * Subscribes to the UpdateTaobaoAutho that authTaobaoRights posts, but changes nothing in this
     * fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTaobaoAuth(UpdateTaobaoAutho taobaoAutho) {
    }

    /**
     * Re-reads the cached user into the header only when the event asks for a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMbEven(UpdateMbCountEven updateMbCountEven) {
        if(updateMbCountEven.isFresh()){
            initUser();
        }
    }

    /**
     * Launches the camera with origUri, the target saved in startTakePhoto, once CAMERA is
     * granted. grantResults is empty when the request was interrupted, which leads to the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_OK:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
                    imageCaptureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(imageCaptureIntent, 1);


                } else {
                    Toast.makeText(getActivity(), "请手动打开相机权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * When the tab is shown again, a jump to the top is posted to the scroll view so it runs after
     * pending layout. Both scrollTo and smoothScrollTo target 0,0 on the inner scroll view.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            myScrollview.post(new Runnable() {
                @Override
                public void run() {
                    myScrollview.getRefreshableView().scrollTo(0, 0);
                    myScrollview.getRefreshableView().smoothScrollTo(0, 0);
                }
            });
        }
    }
}
