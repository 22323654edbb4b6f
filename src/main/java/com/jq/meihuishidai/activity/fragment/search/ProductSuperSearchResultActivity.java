/*
 * Shows a product list passed in the intent under "list". The first product goes alone into the
 * main list, and any further products fill a second list whose container is shown only when there
 * are some. Both lists use the same adapter type. Data arrives once, in initView, so the screen
 * does no loading of its own.
 */
package com.jq.meihuishidai.activity.fragment.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.BaseActivity;
import com.jq.meihuishidai.adapter.ProductLargeAdapter;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.widget.CustomListView;
import com.bravafen.library.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级搜索结果Activity
 */
public class ProductSuperSearchResultActivity extends BaseActivity {

    @Bind(R.id.product_superSearchResult_main_lv)
    CustomListView mainLV;
    @Bind(R.id.product_superSearchResult_other_lv)
    CustomListView otherLV;
    @Bind(R.id.product_superSearchResult_other_layout)
    LinearLayout otherLayout;
    private List<ProductBean> allList, mainList, otherList;
    private ProductLargeAdapter mainAdapter, otherAdapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_product_super_search_result;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv(null, "超级搜索", R.mipmap.ic_backx);

        // The extra is read as serializable and cast unchecked; a null or empty list leaves both
        // adapters unset and both lists empty.
        allList = (List<ProductBean>) getIntent().getSerializableExtra("list");
        if (!CollectionUtil.isEmpty(allList)) {
            ProductBean bean = allList.get(0);//主数据源 要搜索的

            mainAdapter = new ProductLargeAdapter(this, this);
            mainLV.setAdapter(mainAdapter);
            mainList = new ArrayList<>();
            mainList.add(bean);//取第一个数据放到我们要搜索的数据源中
            mainAdapter.setDataSource(mainList);

            // Example: four products give one main row, while indexes 1 to 3 become three rows in
            // the other list.
            if (allList.size() > 1) {
                otherLayout.setVisibility(View.VISIBLE);
                otherAdapter = new ProductLargeAdapter(this, this);
                otherLV.setAdapter(otherAdapter);
                otherList = new ArrayList<>();
                for (int i = 1; i < allList.size(); i++) {//第一个数据放在了要搜索的数据源中 剩下的放在其他数据源中
                    otherList.add(allList.get(i));
                }
                otherAdapter.setDataSource(otherList);
            }
        }
        // This covers both the missing or empty case and the single-product case, so the second
        // container stays hidden unless the branch above made it visible.
        if (CollectionUtil.isEmpty(allList) || allList.size() == 1) {
            otherLayout.setVisibility(View.GONE);
        }

    }

}
