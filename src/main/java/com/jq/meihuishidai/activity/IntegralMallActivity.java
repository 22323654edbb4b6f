/*
 * Runs the points mall screen: a list of redeemable goods, the user's point balance, nickname and
 * avatar, and links to points history, exchange history and address management. initView binds the
 * adapter to the shared list and starts two requests whose callbacks fill the list and the header.
 * Tapping a good fetches its detail, then either opens a bottom-sheet exchange dialog or sends the
 * user to pick an address first. A picked address returns through onActivityResult into bean,
 * which both the open dialog and the exchange request read. Balance updates arrive over EventBus,
 * including the event this activity posts itself.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.IntegralListViewAdapter;
import com.jq.meihuishidai.api.IntegralAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.AddressBean;
import com.jq.meihuishidai.bean.IntegralGoodBean;
import com.jq.meihuishidai.bean.IntegralGoodDetail;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.UserPoin;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateUserPoinEven;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralMallActivity extends BaseActivity{

    @Bind(R.id.integrals)
    ListView integrals;
    @Bind(R.id.myIntegrals)
    TextView myIntegrals;
    @Bind(R.id.myname)
    TextView myname;
    @Bind(R.id.mypic)
    ImageView mypic;
    @Bind(R.id.addressmanage)
    LinearLayout addressmanage;
    @Bind(R.id.exchangedetail)
    LinearLayout exchangedetail;
    @Bind(R.id.integraldetail)
    LinearLayout integraldetail;
    @Bind(R.id.iv_back)
    ImageView iv_back;

    /**
     * The adapter shares this list object, so the goods callback refreshes the screen by clearing
     * and refilling list in place and then notifying. The list is never reassigned.
     */
    IntegralListViewAdapter poinListViewAdapter;

    List<IntegralGoodBean> list = new ArrayList<>();
    /**
     * Holds the most recently built dialog. The exchange callbacks and onActivityResult act on
     * this reference, so after a second dialog is opened they target the newer one.
     */
    BottomSheetDialog customizeDialog;

    /**
     * Address picked in the address list. It stays null until a result arrives, then overrides the
     * detail's own address in later dialogs and exchanges. Nothing in this activity resets it to
     * null.
     */
    AddressBean bean = null;


    @Override
    protected int getContentViewResId() {
        return R.layout.integralmall;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);

        // The adapter is attached before either request starts, so notifyDataSetChanged in the
        // goods callback reaches the ListView.
        poinListViewAdapter = new IntegralListViewAdapter(list,this);
        integrals.setAdapter(poinListViewAdapter);

        getUserIntegral(this);
        getIntergralgoods(this);

        addressmanage.setOnClickListener(this);
        exchangedetail.setOnClickListener(this);
        integraldetail.setOnClickListener(this);

        iv_back.setOnClickListener(this);
        // Registration lets updateUserPoint receive UpdateUserPoinEven, including the one
        // getUserIntegral posts. onDestroy unregisters it.
        EventBus.getDefault().register(this);



        // Row taps and the adapter's inner-item callback both resolve the position against list
        // and run the same detail request.
        integrals.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String idstr = list.get(position).getId();
                getDetail(IntegralMallActivity.this,idstr);
            }
        });

        poinListViewAdapter.setOnInnerItemOnClickListener(new IntegralListViewAdapter.InnerItemOnclickListener() {
            @Override
            public void itemClick(int position) {
                String idstr = list.get(position).getId();
                getDetail(IntegralMallActivity.this,idstr);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.integraldetail:
                //我的积分
                Intent intentmyintegral = new Intent(this,MyIntegralsActivity.class);
                startActivity(intentmyintegral);
                break;
            case R.id.exchangedetail:
                //我的兑换
                Intent intent = new Intent(this,ExchangeDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.addressmanage:
                //地址管理
                gotoAddress();
                break;
        }
    }

    /**
     * Replaces the whole goods list with the response data. It also runs again after a successful
     * exchange, so changed stock shows up.
     */
    void getIntergralgoods(Context context){
        IntegralAPI.integralgoods(context,new DialogCallback<LzyResponse<List<IntegralGoodBean>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<List<IntegralGoodBean>> listLzyResponse, Call call, Response response) {
                List<IntegralGoodBean> newList = listLzyResponse.data;
                list.clear();
                list.addAll(newList);
                poinListViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // After the base callback's own error handling, the exception message is shown as
                // a long toast.
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fills the balance, nickname and avatar. The balance falls back to 0 and the nickname to a
     * placeholder when the response or that field is null, and the avatar is left untouched if
     * there is no icon.
     */
    void getUserIntegral(Context context) {
        UserAPI.integralNew(context,new DialogCallback<LzyResponse<UserPoin>>(this,false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
            @Override
            public void onSuccess(LzyResponse<UserPoin> lzyResponse, Call call, Response response) {
                UserPoin userPoin = lzyResponse.data;
                if(userPoin!=null&&userPoin.getAvailable()!=null){
                    myIntegrals.setText(userPoin.getAvailable());
                }else{
                    myIntegrals.setText("0");
                }
                if(userPoin!=null&&userPoin.getNickname()!=null){
                    myname.setText(userPoin.getNickname());
                }else{
                    myname.setText("木有昵称");
                }
                if(userPoin!=null&&userPoin.getIcon()!=null){
                    ImageLoader.getInstance().displayImage(userPoin.getIcon(),mypic,DisplayImageOptionsUtil.getDisplayRouImageOptions());
                }
                // Broadcasts the same UserPoin, possibly null, so every registered subscriber
                // refreshes, this activity included.
                UpdateUserPoinEven poinEven = new UpdateUserPoinEven(userPoin);
                EventBus.getDefault().post(poinEven);
            }
        });
    }
//商品详情对话框
    TextView contacts,myphone,myAddress;

    /**
     * Builds and shows a new bottom sheet for one good on each call. The receiver block shows
     * addressBean when present and otherwise the detail's own contact, phone and address. Each
     * label keeps its prefix and shows an empty value when the field is null. Price and stock are
     * parsed once and captured by the quantity listeners.
     */
    private void showCustomizeDialog(IntegralGoodDetail detail,AddressBean addressBean) {
        customizeDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        final View dialogView = View.inflate(this, R.layout.dialog_integral_good, null);

        ImageView goodpic = (ImageView) dialogView.findViewById(R.id.goodpic);
        TextView goodname = (TextView) dialogView.findViewById(R.id.goodname);
        TextView goodintegral = (TextView) dialogView.findViewById(R.id.goodintegral);
        TextView goodsurplus = (TextView) dialogView.findViewById(R.id.goodsurplus);
        TextView goodtype = (TextView) dialogView.findViewById(R.id.goodtype);
        TextView goodneedintegral = (TextView) dialogView.findViewById(R.id.needintegral);

        TextView increasebtn = (TextView) dialogView.findViewById(R.id.increasebtn);
        TextView reducebtn = (TextView) dialogView.findViewById(R.id.reducenum);

        TextView canclebtn = (TextView) dialogView.findViewById(R.id.canclebtn);
        TextView changebtn = (TextView) dialogView.findViewById(R.id.changebtn);


        EditText numtextview = (EditText) dialogView.findViewById(R.id.numtext);
        TextView currentintegrals = (TextView) dialogView.findViewById(R.id.currentintegrals);
        RelativeLayout receivelayout = (RelativeLayout) dialogView.findViewById(R.id.receivelayout);

        TextView receiveinfor = (TextView) dialogView.findViewById(R.id.receiveinfor);
        myAddress = (TextView) dialogView.findViewById(R.id.myaddress);
        contacts  = (TextView) dialogView.findViewById(R.id.contacts);
        myphone = (TextView) dialogView.findViewById(R.id.myphone);


        // Tapping any part of the receiver block opens the address list, and the choice comes back
        // through onActivityResult.
        receivelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddress();
            }
        });
        receiveinfor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddress();
            }
        });
        myAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddress();
            }
        });


        if(addressBean==null){
            String getContacts = detail.getContacts();
            if(getContacts!=null){
                contacts.setText("收货人："+getContacts);
            }else{
                contacts.setText("收货人：");
            }

            String myphonestr = detail.getTel();
            if(myphonestr!=null){
                myphone.setText("电话:"+myphonestr);
            }else{
                myphone.setText("电话:");
            }

            String myAddressstr = detail.getAddr();
            if(myAddressstr!=null){
                myAddress.setText("收货地址："+myAddressstr);
            }else{
                myAddress.setText("收货地址：");
            }
        }else{
            String getContacts = addressBean.getContacts();
            if(getContacts!=null){
                contacts.setText("收货人："+getContacts);
            }else{
                contacts.setText("收货人：");
            }

            String myphonestr = addressBean.getTel();
            if(myphonestr!=null){
                myphone.setText("电话:"+myphonestr);
            }else{
                myphone.setText("电话:");
            }

            String myAddressstr = addressBean.getAddr();
            if(myAddressstr!=null){
                myAddress.setText("收货地址："+myAddressstr);
            }else{
                myAddress.setText("收货地址：");
            }
        }



        String pic = detail.getPic();
        if(pic!=null){
            ImageLoader.getInstance().displayImage(pic,goodpic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        }

        String name = detail.getName();
        if(name!=null){
            goodname.setText(name);
        }else{
            goodname.setText("");
        }
        final String integral = detail.getPrice();
        // Price must be a decimal integer string. Null counts as 0, and any non-numeric text makes
        // parseInt throw before the dialog is shown.
        final int integralint = integral!=null ? Integer.parseInt(integral) : 0;

        if(integral!=null){
            goodintegral.setText("需要支付"+integral);
            goodneedintegral.setText("兑换所需"+integral);
        }else{
            goodintegral.setText("需要支付"+"0");
            goodneedintegral.setText("兑换所需"+"0");
        }

        String currenti = detail.getIntegral();
        // An empty balance string is treated like null here and shows 0, which price and stock do
        // not do.
        if(currenti!=null&&!currenti.equals("")){
            currentintegrals.setText("当前余额："+currenti);
        }else{
            currentintegrals.setText("当前余额："+"0");
        }

        String surpus = detail.getSurplus();
        // Stock follows the same parsing rule as price. This value is the upper bound that both
        // the plus button and the text watcher enforce.
        final int surpusnum = surpus!=null ? Integer.parseInt(surpus) : 0;

        if(surpus!=null){
            goodsurplus.setText("库存"+surpus+"件");
        }else{
            goodsurplus.setText("库存"+"0"+"件");
        }

        String type = detail.getType();
        // An empty or missing type falls back to the physical-goods label.
        if(type!=null&&!type.equals("")){
            goodtype.setText(type);
        }else{
            goodtype.setText("实物");
        }

        // Decrements only while the count is above 1, so this button never takes the count below
        // 1, and it reprices the total. For example, at a price of 50, going from 3 to 2 shows
        // 100. An empty field parses as 0 and is left unchanged.
        reducebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numstr = numtextview.getText().toString();
                int num = numstr.equals("") ? 0 : Integer.parseInt(numstr);
                if(num>1){
                    num--;
                    numtextview.setText(String.valueOf(num));
                    int all = num * integralint;
                    goodneedintegral.setText("余额支付"+String.valueOf(all));
                }
            }
        });

        // Increments while the count is at most the stock. setText re-enters afterTextChanged, so
        // a count that ends above stock is written back as the stock value by the watcher.
        increasebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numstr = numtextview.getText().toString();
                int num = numstr.equals("") ? 0 : Integer.parseInt(numstr);
                if(num<=surpusnum){
                    num++;
                    numtextview.setText(String.valueOf(num));
                    int all = num * integralint;
                    goodneedintegral.setText("余额支付"+String.valueOf(all));
                }
            }
        });


        // Typed quantities above stock are clamped to stock and the total is recomputed. For
        // example, with stock 4 and price 30, typing 9 becomes 4 with total 120. An empty field is
        // ignored. Writing the clamped text triggers this watcher once more, now with an in-range
        // value.
        numtextview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String numstr = s.toString();
                if(numstr!=null && !numstr.equals("")){
                    int n = Integer.parseInt(numstr);
                    if(n>surpusnum){
                        numtextview.setText(String.valueOf(surpusnum));
                        int all = surpusnum * integralint;
                        goodneedintegral.setText("余额支付"+String.valueOf(all));
                    }else{
                        int all = n * integralint;
                        goodneedintegral.setText("余额支付"+String.valueOf(all));
                    }
                }
            }
        });

        //取消
        canclebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });

        //兑换
        changebtn.setOnClickListener(new View.OnClickListener() {
            // Uses the detail's address id unless the user has picked an address, in which case
            // bean's id wins. The count is sent as the raw field text. A null or empty id blocks
            // the request and shows a prompt to choose an address.
            @Override
            public void onClick(View v) {
                String addressId = detail.getAddress_id();
                if(bean!=null)
                    addressId = ""+bean.getId();
                String goodsId = detail.getId();
                String buyCount = numtextview.getText().toString();
                if(addressId==null ||addressId.equals("")){
                    Toast.makeText(IntegralMallActivity.this,"请选择地址！",Toast.LENGTH_LONG).show();
                }else {
                    exchange(IntegralMallActivity.this,goodsId,addressId,buyCount);
                }
            }
        });

        customizeDialog
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        // The content view is set only after every listener is attached, and then the sheet is
        // shown.
        customizeDialog.setContentView(dialogView);
        customizeDialog.show();
    }

    /**
     * Opens the address list with request code 1 and type integralMall. onActivityResult acts only
     * on this code paired with result code 2.
     */
    void gotoAddress(){
        Intent intent = new Intent(this,AddressListActivity.class);
        intent.putExtra("type","integralMall");
        startActivityForResult(intent,1);
    }

    /**
     * Shows the dialog only when the detail carries an address id. Otherwise the user goes to the
     * address list first, and nothing reopens the dialog when they return, so the good must be
     * tapped again. A null detail only produces a toast.
     */
    void getDetail(Context context,String id){
        IntegralAPI.integralgooddetail(context, id, new DialogCallback<LzyResponse<IntegralGoodDetail>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<IntegralGoodDetail> integralGoodDetailLzyResponse, Call call, Response response) {
                IntegralGoodDetail detail = integralGoodDetailLzyResponse.data;
                if(detail!=null){
                    if(detail.getAddress_id()!=null){
                        showCustomizeDialog(detail,bean);
                    }else{
                        gotoAddress();
                    }

                }else{
                    Toast.makeText(context,"获取积分商品详情为空！",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context,e.getMessage()+"获取积分商品详情失败！",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * On success, shows a toast, dismisses the dialog and reloads the goods list, but does not
     * fetch the balance again. On failure, the dialog is also dismissed after the error toast.
     */
    void exchange(Context context,String goodsId,String addressId,String buyCount){
        IntegralAPI.exchangeIntegral(context,goodsId,addressId,buyCount,new DialogCallback<LzyResponse<String>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(context,"支付成功！",Toast.LENGTH_LONG).show();
                customizeDialog.dismiss();
                getIntergralgoods(context);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context,e.getMessage()+"支付失败！",Toast.LENGTH_LONG).show();
                customizeDialog.dismiss();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an address pick is handled. data must then carry an address bundle holding a
        // serialized AddressBean, because neither value is null-checked.
        if(requestCode == 1 && resultCode == 2){
            Bundle bundle = data.getBundleExtra("address");
            bean = (AddressBean) bundle.getSerializable("address");
            // If the dialog is open, its receiver labels are rewritten using the same prefix and
            // null rules as showCustomizeDialog. If it is closed, bean is still stored and used by
            // the next dialog and exchange.
            if(customizeDialog!=null && customizeDialog.isShowing()){
                String getContacts = bean.getContacts();
                if(getContacts!=null){
                    contacts.setText("收货人："+getContacts);
                }else{
                    contacts.setText("收货人：");
                }

                String myphonestr = bean.getTel();
                if(myphonestr!=null){
                    myphone.setText("电话:"+myphonestr);
                }else{
                    myphone.setText("电话:");
                }

                String myAddressstr = bean.getAddr();
                if(myAddressstr!=null){
                    myAddress.setText("收货地址："+myAddressstr);
                }else{
                    myAddress.setText("收货地址：");
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Clears the image memory cache, stops event delivery and cancels any dialog, so none
        // outlives the activity.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if(customizeDialog!=null){
            customizeDialog.cancel();
        }

    }

    /**
     * Runs on the main thread for each UpdateUserPoinEven while registered and applies the same
     * fallbacks as getUserIntegral. A null UserPoin shows balance 0 and the placeholder nickname,
     * and leaves the avatar as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserPoint(UpdateUserPoinEven userPoinEven) {
        UserPoin userPoin =  userPoinEven.getUserPoin();
        if(userPoin!=null&&userPoin.getAvailable()!=null){
            myIntegrals.setText(userPoin.getAvailable());
        }else{
            myIntegrals.setText("0");
        }
        if(userPoin!=null&&userPoin.getNickname()!=null){
            myname.setText(userPoin.getNickname());
        }else{
            myname.setText("木有昵称");
        }
        if(userPoin!=null&&userPoin.getIcon()!=null){
            ImageLoader.getInstance().displayImage(userPoin.getIcon(),mypic, DisplayImageOptionsUtil.getDisplayRouImageOptions());
        }
    }
}
