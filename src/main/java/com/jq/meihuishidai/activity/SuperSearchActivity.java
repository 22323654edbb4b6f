/*
 * Drives a search entry screen. On creation it wires click handlers, attaches a grid adapter over
 * a shared product list and fetches hot-search entries from ProductAPI to fill that list. Tapping
 * or focusing the text field hands off to SearchIndexActivity. The search icon or a grid item runs
 * newToSearch, which either warns about empty input or opens the results page through CommonUtil.
 * The list field is the single backing store: the adapter reads it, the fetch callback refills it,
 * and the item click reads it by position.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MostSearchAdapter;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MostSearchProduct;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SuperSearchActivity extends BaseActivity {
    @Bind(R.id.searchText)
    EditText searchEditext;
    @Bind(R.id.search_super)
    ImageView searchimageView;
    @Bind(R.id.rs_gv)
    GridView rsGridView;
    @Bind(R.id.supersearch_back)
    LinearLayout supersearch_back;
    List<MostSearchProduct> list=new ArrayList<>();
    MostSearchAdapter msAdapter;
    @Override
    protected int getContentViewResId() {
        return R.layout.supersearch;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are dereferenced right after this call, so they must already be
        // bound by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        searchEditext.setOnClickListener(this);
        searchimageView.setOnClickListener(this);
        supersearch_back.setOnClickListener(this);
        // The adapter wraps the same list instance that getHotSearchList later refills, so new
        // entries appear after notifyDataSetChanged without a new adapter.
        msAdapter=new MostSearchAdapter(list,this);
        rsGridView.setAdapter(msAdapter);
        getHotSearchList(this);
        rsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the shared list, and the title is written into the field first
                // because newToSearch reads the query from there.
                MostSearchProduct msp=list.get(position);
                String name=msp.getTitle();
                searchEditext.setText(name);
                newToSearch();
            }
        });
        searchEditext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus triggers the hand-off; losing focus does nothing.
                if(hasFocus){
                    getToSearch();
                }
            }
        });
    }

    void getToSearch(){
        Intent intent=new Intent(this,SearchIndexActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.supersearch_back:
                finish();
                break;
            case R.id.search_super:{
                newToSearch();
                break;
            }
            case R.id.searchText:{
                getToSearch();
            }
            break;
        }
    }

    public void newToSearch(){
        String searchtext=searchEditext.getText().toString();
        // Empty input shows a toast asking for search text, and no page is opened.
        if(searchtext==null||searchtext.equals("")){
            Toast.makeText(this,"请输入搜索内容！",Toast.LENGTH_SHORT).show();
        }else{
            CommonUtil.turnToSearchPage(this,"0",searchtext);
        }
    }

    void getHotSearchList(Context context){
        ProductAPI.hotSearch(context, new DialogCallback<LzyResponse<Map<String, List<MostSearchProduct>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<MostSearchProduct>>> mapLzyResponse, Call call, Response response) {
                List<MostSearchProduct> newList=mapLzyResponse.data.get("hotSearchList");
                // A null or empty hot-search list leaves the current entries on screen instead of
                // clearing them.
                if(newList!=null&&newList.size()>0){
                    list.clear();
                    list.addAll(newList);
                    msAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context,"获取热搜数据失败！",Toast.LENGTH_LONG).show();
            }
        });
    }
}
