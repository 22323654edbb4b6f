/*
 * Shows a category page with a menu list of categories and a content list for the chosen category.
 * onActivityCreated attaches both adapters, asks ProductAPI for the category list, then loads
 * content for the category and position held by MainActivity. A menu tap or a call to refreshData
 * reloads content for another category. The content list's scroll listener shares scrollFlag and
 * firstItemPositon with the menu click handler, and the search box and search icon both open the
 * search page with the typed keyword.
 */
package com.jq.meihuishidai.activity.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.adapter.CatogeryMenuAdapter;
import com.jq.meihuishidai.adapter.CatogeryMenuCotentAdapter;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.bean.CatogeryMenuBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.CommonUtil;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CatogeryFragement extends BaseFragment implements ClearEditText.TextOnChangeCallBack {
    @Bind(R.id.cp_cotent_lv)
    ListView catogeryContentlv;
    @Bind(R.id.menu_lv)
    ListView catogeryMenu;
    @Bind(R.id.leftiv)
    ImageView catogeryBack;
    @Bind(R.id.searchEditext)
    ClearEditText searchEditText;
    @Bind(R.id.searchiv)
    ImageView catogery_search;
    /**
     * menuList is replaced by the server's categoryList in initData, and getDataToCid reads
     * category names from it by position.
     */
    List<CatogeryMenuBean> menuList;
    List<CatogeryMenuBean> contentList;
    CatogeryMenuAdapter menuAdapter;
    CatogeryMenuCotentAdapter contentAdapter;
    /**
     * cid takes the category id from MainActivity once the first list request succeeds.
     */
    String cid = null;
    int index = 0;

    /**
     * scrollFlag is true only while the content list is flinging, and firstItemPositon then holds
     * its first visible row; both go back to false and 0 when scrolling turns idle or
     * touch-driven.
     */
    boolean scrollFlag = false;// 标记是否滑动
    int firstItemPositon = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.catogery_page,container,false);
        // Binding here fills the @Bind fields that every later method relies on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both lists start empty so the adapters can be attached before any data arrives.
        menuList = new ArrayList<>();
        contentList = new ArrayList<>();
        menuAdapter =  new CatogeryMenuAdapter(menuList,getContext(),2);
        contentAdapter =  new CatogeryMenuCotentAdapter(contentList,getContext());
        catogeryMenu.setAdapter(menuAdapter);
        catogeryContentlv.setAdapter(contentAdapter);
        initData();
        catogeryBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the host activity is MainActivity.
                MainActivity activity = (MainActivity) getActivity();
                activity.getToOtherFragement(true,1,activity.favorableRb,0);
            }
        });
        catogeryMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the content list is still flinging, a menu tap does not switch categories;
                // it pins the content list at the row the fling reached, e.g. firstItemPositon 12
                // calls setSelection(12).
                if(!scrollFlag){
                    String cid =menuList.get(position).getCid();
                    menuAdapter.setChooseid(position);
                    getDataToCid(cid,position);
                }else{
                    catogeryContentlv.setSelection(firstItemPositon);
                }

            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isAction = false;
                // Only the IME search action is consumed; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEditText.getText().toString();
                    CommonUtil.turnToSearchPage(getContext(),"0",keyword);
                    isAction = true;
                }
                return isAction;
            }
        });
        searchEditText.setTextOnChangeCallBack(this);
        catogery_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchEditText.getText().toString();
                CommonUtil.turnToSearchPage(getContext(),"0",keyword);
            }
        });
        catogeryContentlv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Positions are recorded only during a fling, so the menu click handler sees a
                // current row only in that state.
                if(scrollFlag){
                firstItemPositon = firstVisibleItem;}
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case SCROLL_STATE_IDLE:

                        scrollFlag = false;
                        firstItemPositon = 0;

                        break;
                    //滚动时
                    case SCROLL_STATE_TOUCH_SCROLL:
                       scrollFlag = false;
                        firstItemPositon = 0;
                        break;
                    //惯性滚动
                    case SCROLL_STATE_FLING:

                            scrollFlag = true;

                        break;
                }
            }
        });
    }

    @Override
    public String doPaste() {
        String text = CommonUtil.getTextFromClip(getActivity());
        return text;
    }

    void initData(){
        // Called with a null category id; the response map is read for both categoryList and
        // moduleList.
        ProductAPI.getCatogeryList(this, null, new DialogCallback<LzyResponse<Map<String, List<CatogeryMenuBean>>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<CatogeryMenuBean>>> mapLzyResponse, Call call, Response response) {
                menuList = mapLzyResponse.data.get("categoryList");
                contentList =mapLzyResponse.data.get("moduleList");
                // menuList was reassigned, so the adapter is handed the new list object rather
                // than only notified.
                menuAdapter.dataSetChanged(menuList);
                MainActivity activity = (MainActivity) getActivity();
                // The first category and its position come from fields on MainActivity, so the
                // menu highlight and the loaded content match the activity's selection.
                cid = activity.catogery;
                int position = activity.position;
                menuAdapter.setChooseid(position);
                getDataToCid(cid,position);
            }
        });
    }

    public void getDataToCid(final String cid, final int position){
        ProductAPI.getCatogeryList(getContext(), cid, new DialogCallback<LzyResponse<Map<String, List<CatogeryMenuBean>>>>(getActivity(),false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<CatogeryMenuBean>>> mapLzyResponse, Call call, Response response) {
                // The cid parameter shadows the field of the same name; only the parameter is used
                // here.
                List<CatogeryMenuBean> newList = mapLzyResponse.data.get("moduleList");
                // A null or empty moduleList leaves the current content and scroll position
                // untouched.
                if(newList !=null && newList.size()>0){
                    contentAdapter.dataSetChanged(newList);
                    // Scrolls back to the top so the new category starts at its first row.
                    catogeryContentlv.setSelection(0);
                    // position must be a valid index into menuList; that entry's name becomes the
                    // content adapter's category label.
                    String cidname =  menuList.get(position).getName();
                    contentAdapter.setCid(cidname);
                }
            }
        });
    }

    public void refreshData(String catogeryId,int position){
         // menuAdapter is only set in onActivityCreated, so calls arriving earlier are ignored
         // rather than failing on unset views.
         if(menuAdapter!=null){
             menuAdapter.setChooseid(position);
             getDataToCid(catogeryId,position);
         }
    }

}
