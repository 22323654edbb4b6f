/*
 * A ranking tile for one ProductBean: a "TOP n" badge whose background, text size and height
 * depend on the rank, the product picture, and optionally the product name. Call showGoodsName
 * before initData, because initData reads that flag once when filling the name. initData keeps the
 * position and bean so getIndex and getProductIndex can report them later.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.util.SizeUtils;
import com.bravafen.library.utils.StringUtils;

public class ItemIndexRankView extends LinearLayout {
    @Bind(R.id.item_indexRank_rank_ll)
    LinearLayout indexRankLayout;
    @Bind(R.id.item_indexRank_image)
    ImageView picIV;
    @Bind(R.id.item_indexRank_rank_tv)
    TextView rankTV;
    @Bind(R.id.item_indexRank_goodsName_tv)
    TextView goodsNameTV;

    private Context context;
    private ProductBean bean;
    private int index;
    private boolean isShowGoodsName=false;

    public ItemIndexRankView(Context context) {
        this(context, null);
    }

    public ItemIndexRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemIndexRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_index_rank, this);
        ButterKnife.bind(this);
    }

    public void initData(int position, ProductBean bean, boolean isTOP1) {
        this.index = position;
        this.bean = bean;
        // A null bean only records the position and leaves the tile's contents as they were.
        if (bean != null) {
            int rank = bean.getIndex();
            setRank(rank, isTOP1);
            if (isShowGoodsName){
                setGoodsName(bean.getProduct_name());
            }else {
                setGoodsName("");
            }

            // With no picture URL Glide is skipped, so the ImageView keeps whatever it showed
            // before.
            if (!StringUtils.isEmpty(bean.getPic())) {
                Glide.with(context).load(bean.getPic()).placeholder(R.mipmap.allmorentu).into(picIV);
            }
        }
    }

    public int getIndex() {
        return index;
    }

    /**
     * Reads the stored bean, so it needs an earlier initData call with a non-null bean.
     */
    public int getProductIndex() {
        return bean.getIndex();
    }

    public void showGoodsName(boolean isShowGoodsName){
        this.isShowGoodsName=isShowGoodsName;
    }

    private void setRank(int rank, boolean isTOP1) {
        rankTV.setText("TOP " + rank);
        int rankBgRsdId;
        // Ranks 1 to 5 each pick their own background; any other rank, including zero or
        // negatives, uses the rank-5 one.
        switch (rank) {
            case 1:
                rankBgRsdId = R.mipmap.icon_rank_top1_bg;
                break;
            case 2:
                rankBgRsdId = R.mipmap.icon_rank_top2_bg;
                break;
            case 3:
                rankBgRsdId = R.mipmap.icon_rank_top3_bg;
                break;
            case 4:
                rankBgRsdId = R.mipmap.icon_rank_top4_bg;
                break;
            case 5:
                rankBgRsdId = R.mipmap.icon_rank_top5_bg;
                break;
            default:
                rankBgRsdId = R.mipmap.icon_rank_top5_bg;
                break;
        }
        indexRankLayout.setBackgroundResource(rankBgRsdId);
        // isTOP1 forces the largest badge: rank 4 with isTOP1 gets the rank-4 background but 12 sp
        // text and a 20 dp height. A rank below 1 without isTOP1 matches no branch, so the size
        // and layout params from an earlier call stay.
        if (rank == 1 || isTOP1) {
            rankTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // New layout params set the badge height while keeping the full width.
            indexRankLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(context, 20f)));
        } else if (rank == 2 || rank == 3) {
            rankTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            indexRankLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(context, 14f)));
        } else if (rank > 3) {
            rankTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            indexRankLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(context, 10f)));
        }
    }

    private void setGoodsName(String goodsName) {
        goodsNameTV.setText(goodsName);
    }
}
