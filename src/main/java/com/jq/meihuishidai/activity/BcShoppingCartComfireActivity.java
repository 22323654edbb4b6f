/*
 * Lets the user confirm a shopping-cart order. The cart arrives as a serialized BcCartBean extra
 * and its items fill the list, while getMoney totals coupon and original prices with BigDecimal
 * and shows the payable amount. A SlideButton chooses whether the cart's gold deduction is taken
 * off. getMyInfor loads the user's gold balance asynchronously into myGolds, and both getMoney and
 * that callback turn the switch off when the balance is below the deduction. Confirming sends the
 * cart id and the gold choice through confirmByCarts. On success the screen closes and opens
 * ConfirmeToPayActivity with the returned serial number and the computed money.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.BcOrderCartAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcCartBean;
import com.jq.meihuishidai.bean.BcMyInformationBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ShopCartItemBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.SlideButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class BcShoppingCartComfireActivity extends BaseActivity {
    @Bind(R.id.mylistview)
    ListView mylistview;
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.goldtext)
    TextView goldtext;
    @Bind(R.id.gold)
    TextView gold;
    @Bind(R.id.righttext)
    TextView righttext;
    @Bind(R.id.usegold)
    SlideButton usegold;
    @Bind(R.id.confirme)
    TextView confirme;
    @Bind(R.id.realprice)
    TextView realprice;
    @Bind(R.id.allprice)
    TextView allprice;
    @Bind(R.id.mygolds)
    TextView mygolds;
    @Bind(R.id.dikou)
    TextView dikou;
    @Bind(R.id.priceForall)
    TextView priceForall;
    @Bind(R.id.kouSum)
    TextView kouSum;
    BcOrderCartAdapter adapter;
    List<ShopCartItemBean> list = new ArrayList<>();
    BcCartBean cartBean;
    //应付金额
    double money = 0;
    /**
     * Deduction in yuan that the cart allows for gold. It is read from getShopGoldMoneySum in
     * initView and subtracted from the payable sum when the switch is on.
     */
    int goldAsMoney = 0;
    /**
     * User's gold balance. It stays 0 until getMyInfor's response arrives, so a deduction check
     * made earlier treats the balance as empty.
     */
    int myGolds = 0;

    @Override
    protected int getContentViewResId() {
        return R.layout.bc_shoppingcart_comfire_order;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        //获取传递进来的对象
        cartBean = (BcCartBean) getIntent().getSerializableExtra("cartbean");

        //设置订单信息
        list = cartBean.getProductCartVoList();
        // The adapter shows the same list object that the cart bean returned.
        adapter = new BcOrderCartAdapter(list, this);
        mylistview.setAdapter(adapter);

        confirme.setOnClickListener(this);

        //设置商品总的金额
        if (cartBean != null) {
            // Computes and shows the totals once on entry. gold shows the gold the cart gives, and
            // dikou shows the deduction in yuan.
            getMoney(cartBean);
            gold.setText("" + cartBean.getShopCartGiveGold());
            goldAsMoney = cartBean.getShopGoldMoneySum();
            dikou.setText(goldAsMoney + "元");
        }

        // Starts the balance request. Its result arrives later and may turn the switch off.
        getMyInfor(this);

        usegold.setOnCheckedListener(new SlideButton.SlideButtonOnCheckedListener() {
            @Override
            public void onCheckedChangeListener(boolean isChecked) {
                // Each toggle recomputes the totals from the cart bean, so the payable amount
                // follows the switch.
                getMoney(cartBean);
            }
        });

        ivback.setOnClickListener(this);
    }

    void getMoney(BcCartBean cartBean) {

        // Does nothing when the cart has no items, leaving every text as it was. Each amount
        // passes through the "0.00" format with US symbols before becoming a BigDecimal, so it is
        // rounded to two decimals and uses '.' as the separator whatever the device locale.
        if (cartBean.getProductCartVoList() != null && cartBean.getProductCartVoList().size() > 0) {
            // 使用 BigDecimal(String) 构造器，避免 double 的精度误差
            DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // Both running sums start at "0.00". allbigDecimal collects coupon price times
            // quantity, and oallbigDecimal collects original price times quantity.
            BigDecimal allbigDecimal = new BigDecimal(format.format(0));
            BigDecimal oallbigDecimal = new BigDecimal(format.format(0));
            for (int i = 0; i < cartBean.getProductCartVoList().size(); i++) {
                ShopCartItemBean itemBean = cartBean.getProductCartVoList().get(i);
                // Prices arrive as strings. A null or non-numeric value makes parseDouble throw
                // before any total is shown.
                Double dprice = Double.parseDouble(itemBean.getProductCouponPrice());
                Double oprice = Double.parseDouble(itemBean.getProductPrice());
                BigDecimal bigDecimal = new BigDecimal(format.format(dprice));
                BigDecimal bigDecimalo = new BigDecimal(format.format(oprice));
                // Example: coupon price "12.5" with 3 items gives 12.50 × 3.00 = 37.5000, which is
                // added to the payable sum.
                BigDecimal realBitDecimal = bigDecimal.multiply(new BigDecimal(format.format(itemBean.getProductNums())));
                BigDecimal orealBitDecimal = bigDecimalo.multiply(new BigDecimal(format.format(itemBean.getProductNums())));

                allbigDecimal = allbigDecimal.add(realBitDecimal);
                oallbigDecimal = oallbigDecimal.add(orealBitDecimal);
            }

            //进行精度运算
            double oprice = oallbigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
            // Shows the original-price total rounded half-up to two places. At the end of this
            // method the text is replaced by the cart's own getProductPriceSum.
            priceForall.setText(oprice + "元");

            if (usegold.isChecked()) {
                // The deduction is only subtracted when the balance covers it. The switch is
                // reset when the balance is short.
                // This is the gold left after the deduction. A negative value means the balance
                // cannot cover it.
                int mgold = myGolds - goldAsMoney;
                // Example: a balance of 100 and a deduction of 10 leave mgold at 90. The sum 37.50
                // becomes 27.50, and the labels show 90 gold left and 10 yuan deducted.
                if (mgold >= 0) {
                    allbigDecimal = allbigDecimal.subtract(new BigDecimal(format.format(goldAsMoney)));
                    mygolds.setText("当前金币" + mgold);
                    kouSum.setText("抵扣已减￥" + goldAsMoney+"元");
                } else {
                    // With a short balance the sum keeps its full value, and the gold and
                    // deduction labels keep their previous text.
                    usegold.setChecked(false);
                    usegold.setClickable(false);
                }
            } else {
                mygolds.setText("当前金币" + myGolds);
                kouSum.setText("抵扣已减￥0元");
            }

            // money is the rounded payable amount that is later handed to the payment screen.
            money = allbigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
            realprice.setText(money + "元");
            allprice.setText(money + "元");
            priceForall.setText(cartBean.getProductPriceSum()+"元");
        }
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.confirme:
                // whetherGold is sent as 0 when the switch is on and 1 when it is off.
                int cost = 1;
                if (usegold.isChecked())
                    cost = 0;

                // The cart id is sent as a string, with "ForTest" as the message to the shop.
                if (cartBean != null)
                    confirmCarts(this, cost, cartBean.getShopCartId() + "", "ForTest");
                else
                    Toast.makeText(this, "购物车ID为空！", Toast.LENGTH_LONG).show();

                break;
        }
    }

    void confirmCarts(Context context, int whetherGold, String shoppingCartIdList, String toShopMsg) {
        BusinessAPI.confirmByCarts(context, whetherGold, shoppingCartIdList, toShopMsg, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> result, Call call, Response response) {
               /*
               传递参数
                 searNo
                 isCart  確保加入購物車從購物車確認訂單跳轉過去的
               */
                String serioNo = result.data;
                // result.data is the order serial number. money is read from the field as getMoney
                // last set it.
                finish();
                Intent intent = new Intent(BcShoppingCartComfireActivity.this, ConfirmeToPayActivity.class);
                intent.putExtra("searNo", serioNo);
                intent.putExtra("isCart", true);
                intent.putExtra("money", money);
                startActivity(intent);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    void getMyInfor(Context context) {
        BusinessAPI.getMyInfor(context, new DialogCallback<LzyResponse<BcMyInformationBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<BcMyInformationBean> result, Call call, Response response) {
                BcMyInformationBean myInfor = result.data;
                if (myInfor != null) {
                    myGolds = myInfor.getAccountGold();
                    mygolds.setText("当前金币" + myGolds);
                    // Turns the switch off when the balance cannot cover the deduction. This path
                    // uses setEnabled, while getMoney uses setClickable.
                    if (myGolds < goldAsMoney) {
                        usegold.setChecked(false);
                        usegold.setEnabled(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Empties Universal Image Loader's in-memory bitmap cache before the activity is
        // destroyed.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
