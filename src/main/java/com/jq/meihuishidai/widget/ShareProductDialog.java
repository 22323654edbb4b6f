/*
 * Shows a centered dialog that previews the first product of a list (its picture, name, an
 * optional reward line and an optional coupon amount) and offers confirm or close. onCreate sets
 * the layout, binds the widget fields with ButterKnife, and only then runs initView, which sizes
 * the window, fills the views and wires both buttons. Confirming dismisses the dialog and posts a
 * ProductSuperSearchResultEven to the default EventBus. The event carries the whole list, plus the
 * keyword and type when they were given. Closing calls CommonUtil.clearClip and then dismisses.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.evenbus.ProductSuperSearchResultEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.ScreenHelper;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareProductDialog extends Dialog {

    /**
     * Only element 0 is displayed, but the full list goes into the event on confirm; a null or
     * empty list skips all view filling.
     */
    private List<ProductBean> list;

    @Bind(R.id.share_product_pic_iv)
    ImageView picIV;

    @Bind(R.id.share_product_name_tv)
    TextView nameTV;

    @Bind(R.id.share_product_reward_tv)
    TextView rewardTV;

    @Bind(R.id.share_product_reward_layout)
    LinearLayout rewardLayout;

    @Bind(R.id.share_product_submit_btn)
    Button submitBtn;

    @Bind(R.id.share_product_close_ib)
    ImageButton closeBtn;

    @Bind(R.id.couposlayout)
    LinearLayout couposlayout;

    @Bind(R.id.counpons)
    TextView coupons;

    private Context mContext;

    /**
     * Optional; set only by the four-argument constructor and copied into the event only when
     * non-null.
     */
    private String kw;

    private String type;

    /**
     * Leaves kw and type null, so the posted event carries only the list.
     */
    public ShareProductDialog(Context context, List<ProductBean> list) {
        super(context, R.style.CustomDialog);
        mContext = context;
        this.list = list;
    }

    public ShareProductDialog(Context context, List<ProductBean> list, String kw, String type) {
        super(context, R.style.CustomDialog);
        mContext = context;
        this.list = list;
        this.kw = kw;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_product);
        // Binding must follow setContentView because the lookups search the inflated content;
        // initView must follow binding because it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the screen. For example 1080 px gives 1080 * 8 / 10 = 864; multiplying
        // first avoids losing precision to integer division.
        params.width = ScreenHelper.getScreenWidthPix(mContext) * 8 / 10;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // When the list is empty, the widgets keep their layout defaults, but the button listeners
        // below are still attached.
        if (!CollectionUtil.isEmpty(list)) {
            ProductBean bean = list.get(0);
            // With no picture URL, no load is started and picIV keeps whatever the layout shows.
            if (!StringUtils.isEmpty(bean.getPic())) {
                Glide.with(mContext).load(bean.getPic()).placeholder(R.mipmap.allmorentu).into(picIV);
            }
            nameTV.setText(bean.getProduct_name());
            // The reward row appears only for products with a non-empty blbl id. The amount is
            // shown with a leading yuan sign in cash mode, or followed by the points word
            // otherwise.
            if (StringUtils.isEmpty(bean.getBlbl_id())) {
                rewardLayout.setVisibility(View.GONE);
            } else {
                rewardLayout.setVisibility(View.VISIBLE);
                if (CommonUtil.isCashDisplay()){
                    rewardTV.setText("¥" + bean.getReward());
                }else{
                    rewardTV.setText(bean.getReward() + "积分");
                }
            }

            // A null price_coupons is treated as no coupon.
            double price = 0;
            if (bean.getPrice_coupons() != null)
                price = bean.getPrice_coupons();
            // The cast truncates, so 4.9 shows as 4 and 0.5 becomes 0, which hides the coupon row.
            int price1 = (int) price;
            if (price1 > 0) {
                couposlayout.setVisibility(View.VISIBLE);
                coupons.setText(String.valueOf(price1));
            }else{
                couposlayout.setVisibility(View.GONE);
                coupons.setText("0");
            }
        }
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the event is posted; subscribers receive the same
                // list reference that was passed in.
                dismiss();
                ProductSuperSearchResultEven even = new ProductSuperSearchResultEven(list);
                if (kw != null) {
                    even.setKw(kw);
                }
                if (type != null) {
                    even.setType(type);
                }
                EventBus.getDefault().post(even);
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the close button calls clearClip; confirming does not.
                CommonUtil.clearClip(mContext);
                dismiss();
            }
        });
    }

}
