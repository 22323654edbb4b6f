/*
 * Shows a seven-day sign-in strip, the user's available amount and a recommended product grid that
 * loads page by page. initView wires the listeners and the EventBus subscription, then starts the
 * sign-in and product requests. The sign-in response goes to addDays, which paints each day's
 * label, dot and connector and greys the sign-in button through isSignToday. Claiming the reward
 * opens a dialog and then reloads the sign-in data, and a refresh event reloads it the same way.
 * The page, isMore and list fields are shared between the scroll callback and the product
 * callbacks to keep only one next-page request in flight.
 */
package com.jq.meihuishidai.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.RecoyAdapter;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.bean.SignAllBean;
import com.jq.meihuishidai.bean.SignBean;
import com.jq.meihuishidai.bean.ZhifubaoAccountBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateSignCashEven;
import com.jq.meihuishidai.widget.MyGridView;
import com.jq.meihuishidai.widget.MyScollviewOnBottom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RigisterPageActivity extends BaseActivity implements MyScollviewOnBottom.OnScrollToBottomListener {
    /**
     * The grid and the adapter share the list field, so an item's position in the grid is also its
     * index in that list.
     */
    @Bind(R.id.recommandList)
    MyGridView myGridView;
    @Bind(R.id.back)
    ImageView ivback;
    @Bind(R.id.rigister)
    TextView rigister;
    @Bind(R.id.rigisday1)
    TextView rigisday1;
    @Bind(R.id.rigisday2)
    TextView rigisday2;
    @Bind(R.id.rigisday3)
    TextView rigisday3;
    @Bind(R.id.rigisday4)
    TextView rigisday4;
    @Bind(R.id.rigisday5)
    TextView rigisday5;
    @Bind(R.id.rigisday6)
    TextView rigisday6;
    @Bind(R.id.rigisday7)
    TextView rigisday7;
    /**
     * Only six connector views exist against seven days; addDays colours connectors 1 to 6 for
     * days 1 to 6, and the seventh day gets no connector.
     */
    @Bind(R.id.rigisline1)
    View rigisline1;
    @Bind(R.id.rigisline2)
    View rigisline2;
    @Bind(R.id.rigisline3)
    View rigisline3;
    @Bind(R.id.rigisline4)
    View rigisline4;
    @Bind(R.id.rigisline5)
    View rigisline5;
    @Bind(R.id.rigisline6)
    View rigisline6;
    @Bind(R.id.rigisdot1)
    ImageView rigisdot1;
    @Bind(R.id.rigisdot2)
    ImageView rigisdot2;
    @Bind(R.id.rigisdot3)
    ImageView rigisdot3;
    @Bind(R.id.rigisdot4)
    ImageView rigisdot4;
    @Bind(R.id.rigisdot5)
    ImageView rigisdot5;
    @Bind(R.id.rigisdot6)
    ImageView rigisdot6;
    @Bind(R.id.rigisdot7)
    ImageView rigisdot7;
    @Bind(R.id.mycash)
    TextView mycash;
    @Bind(R.id.gotocash)
    TextView gotocash;
     @Bind(R.id.myscrollview)
    MyScollviewOnBottom myscrollview;
    RecoyAdapter recommandAdapter;
    /**
     * The adapter is given this same list instance, so getProducts updates the grid just by
     * changing the list and then calling notifyDataSetChanged.
     */
    List<ProductBean> list=new ArrayList<>();
    /**
     * The next page to request; it starts at 1, a request for page 1 replaces the list, and any
     * later page is appended to it.
     */
    int page=1;
    /**
     * True while a next-page request is pending; it blocks further bottom-of-scroll triggers until
     * that request succeeds or fails.
     */
    boolean isMore=false;
    @Override
    protected int getContentViewResId() {
        return R.layout.rigister_page;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        // Registering here lets updateSignCash receive refresh events while this page exists.
        EventBus.getDefault().register(this);
        setisTranslucentStatus(true);
        // The adapter must exist and be attached before getProducts runs, because its success
        // callback calls notifyDataSetChanged on it.
        recommandAdapter=new RecoyAdapter(list, this,this);
        myGridView.setAdapter(recommandAdapter);
        ivback.setOnClickListener(this);
        rigister.setOnClickListener(this);
        getRigisterDays();
        gotocash.setOnClickListener(this);

        getProducts(this);
        myscrollview.setOnScrollToBottomListener(this);

        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(RigisterPageActivity.this, ProductDetailActivity.class);
                // The product at this grid position is passed to the detail screen as an extra
                // keyed product.
                intent.putExtra("product",list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onScrollBottomListener(boolean isBottom) {

        // Example: once page 1 is shown, reaching the bottom sets page to 2 and isMore to true.
        // More bottom events do nothing until the page 2 callback clears isMore, and on failure
        // page also drops back to 1.
        if(isBottom&&!isMore)
        {
            page++;
            isMore=true;
            getProducts(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only these three ids are handled; a click on any other view is ignored.
        switch (v.getId())
        {
            case R.id.gotocash:

                Intent intent=new Intent(this, RigistRewardToCashActivity.class);
                startActivity(intent);
                break;
            case R.id.back:
                this.finish();
                break;
            case R.id.rigister:
                // The reward request runs again on each tap; this class does not check whether
                // today is already signed before calling it.
                getRigisterReward();
                break;
        }
    }

    void setToastView(String day, String cash)
    {
        final  Dialog myDialog=new Dialog(this);
        View view= (View) getLayoutInflater().inflate(R.layout.toast_red_view,null);
        ImageView dete= (ImageView) view.findViewById(R.id.close);
        TextView cashtext= (TextView) view.findViewById(R.id.cashtext);
        TextView toshare= (TextView) view.findViewById(R.id.toshare);
        LinearLayout cashlayout= (LinearLayout) view.findViewById(R.id.cashlayout);
        // A null, empty or literal "null" amount shows 0 and hides the cash row; the day argument
        // is not read in this method.
        if(cash==null||cash.equalsIgnoreCase("null")||cash.equals(""))
        {
           cashtext.setText("0");
            cashlayout.setVisibility(View.INVISIBLE);
        }else
        {
            // Any other cash text must be numeric, because parseDouble throws on anything else.
            // Example: "1.5" shows 1.5 with the row visible, while "0.00" shows 0.00 with the row
            // hidden.
            double ca=Double.parseDouble(cash);
            cashtext.setText(cash);
            if(ca<=0)
            {
                // INVISIBLE hides the row but keeps its space, so the dialog's height stays the
                // same in both cases.
                cashlayout.setVisibility(View.INVISIBLE);
            }

        }

        toshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent task2intent=new Intent(RigisterPageActivity.this, InviteFriendPageActivity.class);
                startActivity(task2intent);

            }
        });

        dete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this close icon dismisses the dialog in code; the share button opens the
                // invite page and leaves the dialog showing.
                myDialog.dismiss();
            }
        });
        myDialog.setContentView(view);
        Window dialogWindow = myDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));//用透明背景替换默认的window背景
        // The dialog fills the screen width and is only as tall as its content.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.show();
    }


    void getRigisterDays() {
        UserAPI.rigisterDays(this, new DialogCallback<LzyResponse<SignAllBean>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<SignAllBean> mapLzyResponse, Call call, Response response) {
                List<SignBean> days=mapLzyResponse.data.getSign_day_list();
                String amount=mapLzyResponse.data.getAvailable_amount();
                // The displayed amount changes only when the server sends a real value; an empty
                // or "null" amount leaves the previous text in place.
                if(amount!=null &&!amount.equals("")&& !amount.equalsIgnoreCase("null"))
                {
                    mycash.setText(amount);
                }
                // If the day list is null or empty, the strip keeps whatever it showed before.
                if(days!=null&&days.size()>0) {
                    addDays(days);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(RigisterPageActivity.this, "签到失败"+e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    void getRigisterReward() {
        UserAPI.rigisterRward(this, new DialogCallback<LzyResponse<Map<String, String>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                String dy=mapLzyResponse.data.get("continue_sign");
                String cash=mapLzyResponse.data.get("sign_cash");
                setToastView(dy,cash);
                // Reloading the days after a reward updates the dots and greys the button for the
                // day just signed.
                getRigisterDays();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    void addDays(List<SignBean> list)
    {
        if(list!=null &&list.size()>0)
        {
            // Entry i paints slot i+1, so entries past index 6 are ignored, and a list shorter
            // than seven leaves the remaining slots unchanged.
            for(int i=0;i<list.size();i++)
            {
                SignBean bean=list.get(i);
                String day=bean.getDay();
                boolean is_sign=bean.isIs_sign();
                boolean is_today=bean.isIs_today();
                // Each entry is checked, and the button is greyed once the entry for today is
                // marked signed. Nothing here turns the button back to its normal style.
                isSignToday(is_today,is_sign);
                if(i==0)
                {
                    if(day!=null)
                    {
                        rigisday1.setText(day);
                    }
                    if(is_sign)
                    {
                        rigisdot1.setImageResource(R.mipmap.doty);
                        // A signed day colours its connector with the dot colour, and an unsigned
                        // day sets it to white, so the strip shows how far the sign-in run
                        // reaches.
                        rigisline1.setBackgroundColor(getResources().getColor(R.color.dotcolor));

                    }else
                    {
                        rigisdot1.setImageResource(R.mipmap.dotn);
                        rigisline1.setBackgroundColor(getResources().getColor(R.color.white));

                    }
                    // This runs after the day text is set, so it replaces the date label for
                    // today; swapping the order would show the date instead.
                    if(is_today)
                    {
                        rigisday1.setText("今天");
                    }
                }else if(i==1)
                {
                    if(day!=null)
                    {
                        rigisday2.setText(day);
                    }
                    if(is_sign)
                    {
                        rigisdot2.setImageResource(R.mipmap.doty);
                        rigisline2.setBackgroundColor(getResources().getColor(R.color.dotcolor));
                    }else
                    {
                        rigisdot2.setImageResource(R.mipmap.dotn);
                        rigisline2.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    if(is_today)
                    {
                        rigisday2.setText("今天");
                    }
                }else if(i==2)
                {
                    if(day!=null)
                    {
                        rigisday3.setText(day);
                    }
                    if(is_sign)
                    {
                        rigisdot3.setImageResource(R.mipmap.doty);
                        rigisline3.setBackgroundColor(getResources().getColor(R.color.dotcolor));
                    }else
                    {
                        rigisdot3.setImageResource(R.mipmap.dotn);
                        rigisline3.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    if(is_today)
                    {
                        rigisday3.setText("今天");
                    }
                }else if(i==3)
                {
                    if(day!=null)
                    {
                        rigisday4.setText(day);
                    }
                    if(is_sign)
                    {
                        rigisdot4.setImageResource(R.mipmap.doty);
                        rigisline4.setBackgroundColor(getResources().getColor(R.color.dotcolor));
                    }else
                    {
                        rigisdot4.setImageResource(R.mipmap.dotn);
                        rigisline4.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    if(is_today)
                    {
                        rigisday4.setText("今天");
                    }
                }else if(i==4)
                {
                    if(day!=null)
                    {
                        rigisday5.setText(day);
                    }
                    if(is_sign)
                    {
                        rigisdot5.setImageResource(R.mipmap.doty);
                        rigisline5.setBackgroundColor(getResources().getColor(R.color.dotcolor));
                    }else
                    {
                        rigisdot5.setImageResource(R.mipmap.dotn);
                        rigisline5.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    if(is_today)
                    {
                        rigisday5.setText("今天");
                    }
                }else if(i==5)
                {
                    if(day!=null)
                    {
                        rigisday6.setText(day);
                    }
                    if(is_sign)
                    {
                        rigisdot6.setImageResource(R.mipmap.doty);
                        rigisline6.setBackgroundColor(getResources().getColor(R.color.dotcolor));
                    }else
                    {
                        rigisdot6.setImageResource(R.mipmap.dotn);
                        rigisline6.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    if(is_today)
                    {
                        rigisday6.setText("今天");
                    }
                }else if(i==6)
                {
                    if(day!=null)
                    {
                        rigisday7.setText(day);
                    }
                    // The seventh slot has no connector view, so only its dot changes.
                    if(is_sign)
                    {
                        rigisdot7.setImageResource(R.mipmap.doty);
                    }else
                    {
                        rigisdot7.setImageResource(R.mipmap.dotn);
                    }
                    if(is_today)
                    {
                        rigisday7.setText("今天");
                    }
                }

            }
        }
    }

    void isSignToday(boolean isToday, boolean isSign)
    {
        // Both flags must be true, so a day that is signed but not today, or today but not yet
        // signed, leaves the button as it is.
        if(isToday&&isSign)
        {
                rigister.setBackgroundResource(R.drawable.buttontype22);
                rigister.setTextColor(getResources().getColor(R.color.textcolorgrey));
        }
    }

    void getZhifubaoAccount(final Context context)
    {
        UserAPI.getZhifubaoAccount(context, new DialogCallback<LzyResponse<Map<String, ZhifubaoAccountBean>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, ZhifubaoAccountBean>> mapLzyResponse, Call call, Response response) {
                ZhifubaoAccountBean bean=mapLzyResponse.data.get("account");
                // With no account in the response, the user is sent to the bind screen with type
                // 1; otherwise the account bean goes to the withdraw screen as a serializable
                // extra keyed zhifubao.
                if(bean==null)
                {
                    Intent intent=new Intent(context, ZhiFuBaoBindActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else
                {
                    Intent intent=new Intent(context, WithDrawCashActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zhifubao",bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    void getProducts(Context context)
    {
        UserAPI.rigisterProducts(context, page, new DialogCallback<LzyResponse<Map<String, List<ProductBean>>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> mapLzyResponse, Call call, Response response) {
                List<ProductBean> newList=mapLzyResponse.data.get("list");
                // isMore is cleared before the page check, so a successful response of any size
                // allows the next bottom-of-scroll request.
                isMore=false;
                // A page 1 response replaces the list, so the data is not doubled when the first
                // page is reloaded.
                if(page==1)
                {
                    list.clear();
                }
                // An empty page adds nothing, but page keeps its raised value. Example: if page 3
                // comes back empty, the next bottom trigger asks for page 4.
                if(newList!=null &&newList.size()>0)
                {
                    list.addAll(newList);

                }
                recommandAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only a failed next-page request rolls page back, so reaching the bottom again
                // retries the same page. A failed first load leaves page at 1.
                if(isMore)
                {
                    page--;
                    isMore=false;
                }
            }
        });
    }
    /**
     * The MAIN thread mode delivers this on the UI thread, which getRigisterDays needs because its
     * callback updates views. An event whose isRefresh is false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSignCash(UpdateSignCashEven updateSignCashEven) {
        if(updateSignCashEven.isRefresh())
        {
            getRigisterDays();
        }

    }
}
