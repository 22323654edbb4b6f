/*
 * A centered dialog that shows one ranked product: its picture, name, price, price after coupon,
 * rank and reward, plus a buy button. The constructor only stores the context, product and
 * listener. onCreate sets the layout, binds the views and then calls initView, which sizes the
 * window to 80 percent of the screen width and fills in the views. Tapping the root layout hands
 * the dialog to the listener instead of dismissing it. Tapping the buy button passes the product
 * to CommonUtil.turnToBuy.
 */
package com.jq.meihuishidai.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.ScreenHelper;
import com.bravafen.library.utils.StringUtils;

/**
 * 产品排行显示dialog
 *
 */
public class ProductRankDialog extends Dialog {

    @Bind(R.id.product_rank_root_layout)
    LinearLayout rootLayout;
    @Bind(R.id.product_rank_pic_tv)
    ImageView picIV;                    //图片
    @Bind(R.id.product_rank_name_tv)
    TextView nameTV;                    //标题
    @Bind(R.id.product_rank_price_tv)
    TextView priceTV;                   //价格
    @Bind(R.id.product_rank_priceAfterCoupon_tv)
    TextView priceAfterCouponTV;        //券后价
    @Bind(R.id.product_rank_reward_tv)
    TextView rewardTV;                  //奖励
    @Bind(R.id.product_rank_rewardTitle_tv)
    TextView rewardTitleTV;             //奖励文字
    @Bind(R.id.product_rank_index_tv)
    TextView rankIndexTV;               //排名
    @Bind(R.id.product_rank_buy_btn)
    Button buyBtn;                      //购买按钮

    /**
     * The context given to the constructor. It is used for the screen width, image loading and the
     * buy action.
     */
    private Context mContext;

    /**
     * Product to show. It may be null, in which case the views keep their layout contents.
     */
    private ProductBean bean;

    /**
     * Gets taps on the root layout. It may be null, and then those taps do nothing.
     */
    private DialogCloseListener listener;

    public ProductRankDialog(Context context, ProductBean bean, DialogCloseListener listener) {
        super(context, R.style.CustomDialog);
        mContext = context;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_product_rank);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //设置dialog宽度
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: on a screen 1080 pixels wide, the dialog is 1080 * 8 / 10 = 864 pixels.
        // Multiplying before dividing keeps the integer truncation to one step.
        params.width = ScreenHelper.getScreenWidthPix(mContext) * 8 / 10;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        if (bean != null) {
            // The image loads only for a non-empty URL. With an empty URL, the ImageView keeps
            // whatever the layout set instead of showing the placeholder.
            if (!StringUtils.isEmpty(bean.getPic())) {
                Glide.with(mContext).load(bean.getPic()).placeholder(R.mipmap.allmorentu).into(picIV);
            }
            nameTV.setText(bean.getProduct_name());
            // Both prices are shown in their plain String.valueOf form, with no currency sign or
            // formatting.
            priceTV.setText(String.valueOf(bean.getPrice()));
            priceAfterCouponTV.setText(String.valueOf(bean.getPrice_after_coupons()));
            // Example: an index of 3 shows as TOP 3.
            rankIndexTV.setText("TOP " + bean.getIndex());

            // The reward's label and format depend on CommonUtil.isCashDisplay. It is shown either
            // as a cash amount with a yuan sign or as a plain points number.
            if (CommonUtil.isCashDisplay()) {
                rewardTitleTV.setText("美汇返还");
                rewardTV.setText("¥" + bean.getReward());
            } else {
                rewardTitleTV.setText("积分");
                rewardTV.setText(String.valueOf(bean.getReward()));
            }
        }

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Sends the dialog along with true. Closing is left to the listener, since
                    // this handler does not call dismiss.
                    listener.onClick(ProductRankDialog.this, true);
                }
            }
        });

        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    // Runs only when a product was given, so a dialog built with a null bean has a
                    // buy button that does nothing.
                    CommonUtil.turnToBuy(null, mContext, bean);
                }
            }
        });
    }
}
