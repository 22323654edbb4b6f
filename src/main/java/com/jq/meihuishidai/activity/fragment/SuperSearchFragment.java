/*
 * Provides a search screen with a text field, a search button, a back link and a grid of hot
 * search terms loaded from the server. onActivityCreated makes this fragment the click listener,
 * sets MostSearchAdapter over list and starts the hot-search request, which refills list in place
 * and notifies the adapter. Tapping a hot term copies it into the field and runs newToSearch,
 * which opens the search page for non-empty text. superSearch runs a product search that posts its
 * results over EventBus, and onTextPaste pastes the clipboard into the field.
 */
package com.jq.meihuishidai.activity.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.adapter.MostSearchAdapter;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.bean.LzyPageResponse;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MostSearchProduct;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.ProductSuperSearchResultEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @功能描述:优享搜索
 */

public class SuperSearchFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.searchText)
    EditText searchEditext;
    @Bind(R.id.search_super)
    ImageView searchimageView;
    @Bind(R.id.rs_gv)
    GridView rsGridView;
    MostSearchAdapter msAdapter;
    @Bind(R.id.supersearch_back)
    LinearLayout supersearch_back;
    /**
     * Refilled in place by getHotSearchList and read by position in the grid's item handler.
     */
    List<MostSearchProduct> list=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.supersearch, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        searchEditext.setOnClickListener(this);
        searchimageView.setOnClickListener(this);
        supersearch_back.setOnClickListener(this);
        msAdapter = new MostSearchAdapter(list, getContext());
        rsGridView.setAdapter(msAdapter);
        getHotSearchList(getContext());
        rsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped title is written into the field first, because newToSearch reads the
                // field rather than taking the term as an argument.
                MostSearchProduct msp = list.get(i);
                String name = msp.getTitle();
                searchEditext.setText(name);
                newToSearch();

            }
        });


    }




    /**
     * Joins the text of every clipboard item, each coerced to text, and replaces the field's
     * content. With no primary clip it shows a toast and sets the field to the empty string.
     */
    public void onTextPaste() {
        // 得到剪贴板管理器
        ClipboardManager mClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String resultString="";
        if (!(mClipboard.hasPrimaryClip())) {
            Toast.makeText(getContext(), "Clipboard is empty",Toast.LENGTH_SHORT).show();

        } else {

            // Gets the clipboard as text.
            ClipData clipData = mClipboard.getPrimaryClip();
            int count = clipData.getItemCount();
            for (int i = 0; i < count; i++) {

                ClipData.Item item = clipData.getItemAt(i);
                CharSequence str = item.coerceToText(getContext());
                resultString+=str;            }

        }
        searchEditext.setText(resultString);
    }

    @Override
    public void onClick(View v) {
        // Only the back link and the search button are handled; a click on the text field matches
        // no case and does nothing.
        switch (v.getId()) {

            case R.id.supersearch_back:
                MainActivity activity = (MainActivity) getActivity();
                // Navigation depends on MainActivity's LAST_FRAGMENT: 0 goes to index 1 with
                // favorableRb, 4 goes to index 4 with myRb, and any other value does nothing.
                if (activity.LAST_FRAGMENT == 0) {
                    activity.getToOtherFragement(true, 1,
                            activity.favorableRb, 0);
                } else if (activity.LAST_FRAGMENT == 4) {
                    activity.getToOtherFragement(true, 4,
                            activity.myRb, 0);
                }
                break;
            case R.id.search_super:
                newToSearch();
                break;
        }

    }

    /**
     * Keeps only the text before the first "¥" sign; for example, "abc¥def" gives "abc", and text
     * without the sign comes back whole.
     */
    public String getUrlData(String url){
        String newurl;
        String []str=url.split("¥");
        newurl=str[0];
        return newurl;
    }

    public void newToSearch(){
        String searchTextstr=searchEditext.getText().toString();
        // Empty text shows a toast. Any other text, even only spaces, is sent to the search page
        // with "0" as the first argument.
        if ((searchTextstr!=null)&&(!searchTextstr.equals(""))){
            CommonUtil.turnToSearchPage(getContext(),"0", searchTextstr);
        }else {
            Toast.makeText(getContext(),"请输入搜索内容！",Toast.LENGTH_SHORT).show();
        }

    }

    public void superSearch(){
        String searchTextstr=searchEditext.getText().toString();
        // Text containing "http" is cut at the first "¥" before the emptiness check; for example,
        // "see http page¥extra" searches "see http page".
        if (!StringUtils.isEmpty(searchTextstr) && searchTextstr.contains("http")) {
            searchTextstr=getUrlData(searchTextstr);
        }
        if (!StringUtils.isEmpty(searchTextstr)) {
            // Requests page 1 with "1" as a further argument. A non-empty "list" entry in the
            // response is posted to EventBus as a ProductSuperSearchResultEven, and an empty one
            // posts nothing.
            ProductAPI.getProductSearchList(this, 1, "1", searchTextstr, new DialogCallback<LzyPageResponse<Map<String, List<ProductBean>>>>(this) {
                @Override
                public void onSuccess(LzyPageResponse<Map<String, List<ProductBean>>> lzyPageResponse, Call call, Response response) {
                    List<ProductBean> list = lzyPageResponse.data.get("list");
                    if(!CollectionUtil.isEmpty(list)) {
                        EventBus.getDefault().post(new ProductSuperSearchResultEven(list));
                    }
                }
            });
        }else {
            Toast.makeText(getContext(),"搜索内容不能为空",Toast.LENGTH_LONG).show();
        }

    }
    void getHotSearchList(final Context context) {
        // The false flag goes to DialogCallback with the activity. On success a non-empty
        // hotSearchList replaces list's contents, while a null or empty one keeps the previous
        // terms.
        ProductAPI.hotSearch(context, new DialogCallback<LzyResponse<Map<String, List<MostSearchProduct>>>>(getActivity(), false) {

            @Override
            public void onSuccess(LzyResponse<Map<String, List<MostSearchProduct>>> mapLzyResponse, Call call, Response response) {
                List<MostSearchProduct> newList = mapLzyResponse.data.get("hotSearchList");
                if(newList != null && newList.size() > 0) {
                    list.clear();
                    list.addAll(newList);
                    msAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The failure toast uses the context passed in at call time and appears after the
                // base error handling has run.
                Toast.makeText(context, "获取热搜数据失败！", Toast.LENGTH_LONG).show();
            }
        });
    }

}
