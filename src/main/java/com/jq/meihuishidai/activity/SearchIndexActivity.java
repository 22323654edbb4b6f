/*
 * Search entry screen that shows eleven fixed hot words, a history of up to ten words kept in
 * shared preferences, and a suggestion list fetched from the server while the user types. Tapping
 * a hot, history or suggestion word, pressing the keyboard's search key, or tapping the search
 * icon opens the search page through turnToSearchPage. Most of these paths also hide the
 * suggestions and show the hot layout again. Typing calls showSearchResult, which records
 * mPendingWord and requests suggestions. A reply is shown only if its word still equals
 * mPendingWord, which setHistory and an emptied field reset to null. flag suppresses one
 * suggestion request when the code itself sets the text.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.HistorySearchAdapter;
import com.jq.meihuishidai.adapter.HotSearchAdapter;
import com.jq.meihuishidai.adapter.MyArrayAdapter;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.bean.HotSearchBean;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.ChooseMallBar;
import com.lzy.okgo.callback.StringCallback;
import com.bravafen.library.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchIndexActivity extends BaseActivity {
    @Bind(R.id.grey_line)
    View grey_line;
    @Bind(R.id.historysearch) GridView historysearch;
    @Bind(R.id.hotsearch) GridView hotsearch;
    @Bind(R.id.leftiv) ImageView ivback;
    @Bind(R.id.searchEditext) ClearEditText searchEditext;
    @Bind(R.id.searchiv) ImageView searchiv;
    @Bind(R.id.indexlistview) ListView indexlistview;
    @Bind(R.id.hotlayout) LinearLayout hotlayout;
    @Bind(R.id.choosebar) ChooseMallBar choosebar;
    HotSearchAdapter hotAdapter;
    HistorySearchAdapter histeryAdapter;
    /**
     * The hot words, filled once in initView by getHotSearch.
     */
    List<HotSearchBean> list = new ArrayList<>();
    /**
     * Mirrors the stored history. It is refilled in place so the history adapter keeps the same
     * list.
     */
    List<String> historys = new ArrayList<>();
    /**
     * While false, the next non-empty text change skips the suggestion request and sets the flag
     * back to true. It is cleared just before the code calls setText.
     */
    boolean flag = true;
    private MyArrayAdapter mAdapter;
    /**
     * Backing list of the suggestion adapter, always cleared in place.
     */
    private List<String> mSearchList = new ArrayList<String>();
    /**
     * Word of the latest suggestion request still awaited; null when no reply should be shown.
     */
    private String mPendingWord;



    @Override
    protected int getContentViewResId() {
        return R.layout.search_index_layout;
    }



    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this,true,R.color.white);
        // Both views go to onClick(View) below, which switches on the view id.
        ivback.setOnClickListener(this);
        hotAdapter = new HotSearchAdapter(list,this);
        histeryAdapter = new HistorySearchAdapter(historys,this);
        hotsearch.setAdapter(hotAdapter);
        historysearch.setAdapter(histeryAdapter);
        searchiv.setOnClickListener(this);
        searchEditext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other IME actions return false so their default handling runs. An empty word
                // still opens the search page but is not stored.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String word = searchEditext.getText().toString();
                    if (!word.equals("")) {
                        setHistory(word);
                    }
                    CommonUtil.turnToSearchPage(mContext,"0",word);
                    indexlistview.setVisibility(View.GONE);
                    hotlayout.setVisibility(View.VISIBLE);
                    choosebar.setVisibility(View.VISIBLE);
                    mSearchList.clear();
                    // mAdapter is created later in initView by initIndexList, but that happens
                    // before any keyboard action can reach this listener.
                    mAdapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });

        // Must run after hotAdapter is created above, because it notifies that adapter.
        getHotSearch(this);
        initEditext();
        initIndexList();
        historys.addAll(getHistory());
        if (historys!=null&&historys.size()>0) {
            histeryAdapter.notifyDataSetChanged();
        }
        historysearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the tapped word to the front of the history. The layout is not reset here.
                String word = historys.get(position);
                setHistory(word);
                CommonUtil.turnToSearchPage(mContext,"0",word);
            }
        });
        hotsearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HotSearchBean hotSearchBean = list.get(position);
                String query = hotSearchBean.getQuery();
                // Cleared before setText so the resulting text change does not start a suggestion
                // request for a word that is being searched directly.
                flag=false;
                searchEditext.setText(query);
                setHistory(query);
                CommonUtil.turnToSearchPage(mContext,"0",query);
            }
        });
    }

    List<String> getHistory(){
        List<String> hilist = SharedPreferencesUtil.getInstance(mContext).getDataList(SharedPreferencesUtil.HISTORY_LIST);
        // A missing stored list becomes an empty one, so callers never get null.
        if (hilist==null){
            hilist = new ArrayList<>();
        }
        return hilist;
    }

    /**
     * Moves a word to the front of the history and caps it at ten. For example, with ten stored
     * words, searching an existing word removes it and reinserts it at index 0, leaving ten. A new
     * word makes eleven, and the last one is dropped.
     */
    void setHistory(String word){
        // Every search passes here, so any awaited suggestion reply is no longer shown.
        mPendingWord = null;
        List<String> hilist = getHistory();
        if (hilist.contains(word)){
            hilist.remove(word);
        }
        hilist.add(0,word);
        int size = hilist.size();
        if (size>10){
            hilist.remove(size-1);
        }
        // The trimmed list is saved first, then copied into historys for display.
        SharedPreferencesUtil.getInstance(mContext).setDataList(SharedPreferencesUtil.HISTORY_LIST,hilist);
        historys.clear();
        historys.addAll(hilist);
        histeryAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.leftiv:
                finish();
                break;
            case R.id.searchiv:
                // Uses the raw, untrimmed text, like the keyboard search path.
                String word = searchEditext.getText().toString();
                if (!word.equals("")) {
                    setHistory(word);
                }
                CommonUtil.turnToSearchPage(mContext,"0",word);
                indexlistview.setVisibility(View.GONE);
                hotlayout.setVisibility(View.VISIBLE);
                choosebar.setVisibility(View.VISIBLE);
                mSearchList.clear();
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    //热门搜索
    void getHotSearch(Context context){
        List<HotSearchBean> newList = new ArrayList<HotSearchBean>();
        // The eleven hot words are built locally, one per index from 0 to 10. No server request is
        // made.
        for (int i=0;i<11;i++){
            HotSearchBean searchBean = new HotSearchBean();
            if (i==0){
                searchBean.setQuery("针织衫");
            }else if (i==1){
                searchBean.setQuery("连衣裙");
            }else if (i==2){
                searchBean.setQuery("四件套");
            }else if (i==3){
                searchBean.setQuery("摄像头");
            }else if (i==4){
                searchBean.setQuery("客厅灯");
            }else if (i==5){
                searchBean.setQuery("口红");
            }else if (i==6){
                searchBean.setQuery("手机");
            }else if (i==7){
                searchBean.setQuery("运动鞋");
            }else if (i==8){
                searchBean.setQuery("牛奶");
            }else if (i==9){
                searchBean.setQuery("仿真花");
            }else if (i==10){
                searchBean.setQuery("洗发水");
            }
            newList.add(searchBean);
        }
        list.addAll(newList);
        hotAdapter.notifyDataSetChanged();
    }


    //--------------搜索补齐 布局  start--------------
    void initIndexList() {
        mAdapter = new MyArrayAdapter(this, mSearchList);
        indexlistview.setAdapter(mAdapter);
        indexlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // flag is cleared before setText so no new request starts. setHistory then clears
                // mPendingWord, which drops any reply still in flight.
                String word = mSearchList.get(position);
                flag=false;
                searchEditext.setText(word);
                setHistory(word);
                CommonUtil.turnToSearchPage(mContext,"0",word);
                indexlistview.setVisibility(View.GONE);
                hotlayout.setVisibility(View.VISIBLE);
                choosebar.setVisibility(View.VISIBLE);
                mSearchList.clear();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Expects a reply shaped as {"result": [[word, ...], ...]} and takes the first element of each
     * inner array as a suggestion.
     */
    void getIndextSearchData(Context context, final String word){
        ProductAPI.getSearchNoticList(context, word, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Drops stale replies. For example, typing "a" then "ab" sets mPendingWord to
                // "ab", so the reply for "a" is ignored. Once a search has started, mPendingWord
                // is null and every reply is ignored.
                if (!word.equals(mPendingWord)) {
                    return;
                }
                // Cleared so a second reply for the same word is not appended again.
                mPendingWord = null;
                try {
                    JSONObject json = new JSONObject(s);
                    JSONArray jsonModels = json.getJSONArray("result");
                    if (null != jsonModels && jsonModels.length()>0) {
                        List<String> newList = new ArrayList<String>();
                        for (int i = 0; i < jsonModels.length(); i++) {
                            JSONArray jsonArray = jsonModels.getJSONArray(i);
                            String object = (String) jsonArray.get(0);
                            newList.add(object);
                        }
                        // mSearchList was cleared in showSearchResult, so it now holds only this
                        // reply's words.
                        mSearchList.addAll(newList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This also runs after a parse error or an empty result, so the suggestion list is
                // shown even when it holds nothing.
                mAdapter.notifyDataSetChanged();
                indexlistview.setVisibility(View.VISIBLE);
                hotlayout.setVisibility(View.GONE);
                choosebar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void initEditext(){
        searchEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String tem = s.toString();
                // An emptied field cancels any awaited reply and brings back the hot and history
                // layout.
                if (tem==null||tem.equals("")){
                    mPendingWord = null;
                    mSearchList.clear();
                    mAdapter.notifyDataSetChanged();
                    indexlistview.setVisibility(View.GONE);
                    hotlayout.setVisibility(View.VISIBLE);
                    choosebar.setVisibility(View.VISIBLE);
                }else{
                    // A non-empty change requests suggestions unless the code itself set the text,
                    // in which case the skip is used up here.
                    if (flag){
                        showSearchResult(tem);
                    }else{
                        flag=true;
                    }
                }
            }
        });
    }

    private void showSearchResult(String keyWords) {
        // The old suggestions are cleared before the new request starts. Only the reply for this
        // word can refill them.
        mSearchList.clear();
        mPendingWord = keyWords;
        getIndextSearchData(this,keyWords);
    }
//--------------搜索补齐 布局  end----------------
}
