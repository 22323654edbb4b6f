/*
 * Lets the user pick a city from a bundled JSON asset. The cities are sorted by index letter into
 * a full list, and a second list holds the matches for whatever is typed in the search box.
 * Choosing a row from either list posts a BcAddressEven carrying the city name on the EventBus and
 * closes the screen. The activity registers with the EventBus in initView and unregisters in
 * onDestroy. indexList is shared state: the text watcher refills it, while its adapter and its
 * click handler read it.
 */
package com.jq.meihuishidai.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.BcAddressAdapter;
import com.jq.meihuishidai.adapter.BcCityAdapter;
import com.jq.meihuishidai.adapter.SortAdapter;
import com.jq.meihuishidai.bean.SortModel;
import com.jq.meihuishidai.evenbus.BcAddressEven;
import com.jq.meihuishidai.util.CharacterParser;
import com.jq.meihuishidai.util.PinyinComparator;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.addresschoose.YwpAddressBean;
import com.bravafen.library.widget.ClearEditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BcAddressChooseActivity extends BaseActivity {

    @Bind(R.id.leftiv)
    ImageView leftiv;
    @Bind(R.id.hotgv)
    GridView hotgv;  //热门城市
    @Bind(R.id.citylv)
    ListView citylv;  //全部城市
    @Bind(R.id.indexlv)
    ListView indexlv;  //搜索后城市
    @Bind(R.id.searchEditext)
    ClearEditText searchEditext;
    @Bind(R.id.content)
    LinearLayout content;
    /**
     * Entries for the hot-city grid; initView fills it with ten copies of the same name.
     */
    List<String>list=new ArrayList<>();
    BcAddressAdapter addressAdapter;
    SortAdapter cityAddapter;
    BcCityAdapter indexAdapter;
    /**
     * Full sorted city list built by initData; its order matches the rows of citylv, which the
     * click handler relies on when indexing by position.
     */
    List<SortModel>citylist=new ArrayList<>();
    /**
     * Search results; BcCityAdapter holds this same list object, so searches refill it in place.
     */
    List<SortModel>indexList=new ArrayList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.bc_address_choose_activity;
    }

    @Override
    protected void initView(View contentView) {
        // Matched by unregister in onDestroy; while registered, updateCity also receives the
        // BcAddressEven this screen posts on a click.
        EventBus.getDefault().register(this);
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this,true,R.color.white);
        for(int i=0;i<10;i++){
            String h="广州";
            list.add(h);
        }

        addressAdapter=new BcAddressAdapter(this,list);
        hotgv.setAdapter(addressAdapter);

        citylist=initData();

        // 根据a-z进行排序源数据
        PinyinComparator pinyinComparator = new PinyinComparator();
        // Sorting happens before the adapter receives citylist, so the adapter rows and the click
        // handler's indexes follow the same order.
        Collections.sort(citylist, pinyinComparator);
        cityAddapter=new SortAdapter(this,citylist);
        citylv.setAdapter(cityAddapter);

        citylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BcAddressEven cityeven=new BcAddressEven();
                // The name is posted only when present, but the screen closes on every click
                // either way.
                if(citylist!=null&&citylist.size()>0&& citylist.get(position).getName()!=null){
                    cityeven.city=citylist.get(position).getName();
                    EventBus.getDefault().post(cityeven);
                }
                finish();
            }
        });

        indexlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BcAddressEven cityeven=new BcAddressEven();
                if(indexList!=null&&indexList.size()>0&&indexList.get(position).getName()!=null){
                    cityeven.city=indexList.get(position).getName();
                    EventBus.getDefault().post(cityeven);
                }
                finish();
            }
        });

        searchEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change rebuilds the results from scratch and swaps the content panel for
                // the result list. Clearing the box still keeps the result list shown, now filled
                // with every city.
                indexList.clear();
                indexList.addAll(filterData(s.toString()));
                content.setVisibility(View.GONE);
                indexlv.setVisibility(View.VISIBLE);
                // The adapter is created on the first change only; later changes just notify it,
                // since it already holds indexList.
                if (indexAdapter == null) {
                    indexAdapter = new BcCityAdapter(BcAddressChooseActivity.this,indexList);
                    indexlv.setAdapter(indexAdapter);
                } else {
                    indexAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        leftiv.setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.leftiv:
                finish();
                break;
        }
    }

    /**
     * Reads address.json from assets line by line into one string, parses it with Gson into
     * YwpAddressBean and turns each item of its city list into a SortModel. If reading fails, the
     * error is printed and parsing runs on whatever text was read.
     */
    private List<SortModel>initData(){
        List<SortModel>list=new ArrayList<>();
        StringBuilder bulider = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(mContext.getAssets().open("address.json")));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                bulider.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        YwpAddressBean mYwpAddressBean = new Gson().fromJson(bulider.toString(), YwpAddressBean.class);
        List<YwpAddressBean.AddressItemBean> city = mYwpAddressBean.getCity();
        if(city!=null&&city.size()>0){
            for(int i=0;i<city.size();i++){
                YwpAddressBean.AddressItemBean bean=city.get(i);
                String cityname=bean.getN();
                SortModel sortModel = new SortModel();
                // The index letter is the first character of getSelling's result for the name,
                // uppercased. For example, a result starting with "g" gives "G", while one
                // starting with a digit falls to "#" below.
                String sortString = CharacterParser.getInstance().getSelling(cityname).substring(0, 1).toUpperCase();
                sortModel.setName(cityname);//设置名称
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                list.add(sortModel);
            }
        }
        return list;
    }

    /*筛选*/
    private List<SortModel> filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = citylist;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : citylist) {
                String name = sortModel.getName();
                if (name.toUpperCase().indexOf(
                        filterStr.toString().toUpperCase()) != -1
                        || CharacterParser.getInstance().getSelling(name).toUpperCase()
                        .startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        return filterDateList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCity(BcAddressEven cityEven) {
    }


}
