/*
 * Shows a dialog listing banks fetched page by page from BankAPI.bankList, optionally filtered by
 * a name typed into the keyword box. Tapping a bank reports it to the registered BankInfoListener
 * and then closes the dialog. Pull-to-refresh and typed text both go back to page 1 and clear
 * listSource. Reaching the last row fetches the next page, and each successful response is
 * appended to the shared listSource that backs the adapter. requestSeq is bumped on every reset so
 * responses to earlier requests are discarded.
 */
package com.jq.meihuishidai.activity.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.BankInfoAdapter;
import com.jq.meihuishidai.api.BankAPI;
import com.jq.meihuishidai.bean.BankInfoBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.ScreenHelper;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BankInfoDialogFragment extends DialogFragment implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {
    public final static String TAG = BankInfoDialogFragment.class.getSimpleName();

    private PullToRefreshListView listView;
    private BankInfoAdapter bankInfoAdapter;
    private List<BankInfoBean> listSource = new ArrayList<>();
    private int page = 1;
    private BankInfoListener bankInfoListener;
    private String searchName;
    /**
     * Generation counter, incremented on every reset so that a getData callback started before the
     * reset can tell its result is stale.
     */
    private int requestSeq;

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the dialog to 80% of screen width and 60% of screen height; for example, a
        // 1080x1920 screen gives an 864x1152 window.
        int width = ScreenHelper.getScreenWidthPix(getActivity()) * 8 / 10;
        int height = ScreenHelper.getScreenHeightPix(getActivity()) * 6 / 10;
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_bank_list, (ViewGroup) window.findViewById(android.R.id.content), false);
        listView = (PullToRefreshListView) view.findViewById(R.id.dialog_bankList_lv);
        bankInfoAdapter = new BankInfoAdapter(getActivity());
        listView.setAdapter(bankInfoAdapter);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(this);


        ClearEditText keywordEt = (ClearEditText) view.findViewById(R.id.dialog_bankList_keyword_et);
        keywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = String.valueOf(s);
                // Clearing the box drops the filter and reloads the full, unfiltered list from
                // page 1.
                if (TextUtils.isEmpty(str)) {
                    searchName = null;
                    onRefresh(null);
                } else {
                    // Only text made entirely of characters in the range U+4E00 to U+9FA5 triggers
                    // a search, so typing or mixing in a Latin letter or a digit never sends a
                    // request.
                    if (str.matches("^[\\u4E00-\\u9FA5]+$")) {
                        searchName = String.valueOf(s);
                        onRefresh(null);
                    } else {
                        // Any other input empties the list without sending a request; bumping
                        // requestSeq also makes any in-flight response be ignored, so old rows
                        // cannot reappear.
                        page = 1;
                        requestSeq++;
                        listSource.clear();
                        bankInfoAdapter.setDataSource(listSource);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Colour 0 is fully transparent, so only the inflated layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
    }

    private void getData() {
        // Captured so the callback can compare it with requestSeq once the response arrives.
        final int seq = requestSeq;
        BankAPI.bankList(getActivity(),
                page,
                searchName,
                new DialogCallback<LzyResponse<Map<String, List<BankInfoBean>>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, List<BankInfoBean>>> lzyResponse, Call call, Response response) {
                        // A reset happened after this request was sent, so its rows belong to a
                        // discarded list and are dropped.
                        if (seq != requestSeq) {
                            return;
                        }
                        List<BankInfoBean> list = lzyResponse.data.get("list");
                        if (!CollectionUtil.isEmpty(list)) {
                            listSource.addAll(list);
                        }
                        // Runs even when the page is empty, so the adapter shows a cleared list
                        // and the refresh indicator stops.
                        bankInfoAdapter.setDataSource(listSource);
                        listView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onLastItemVisible() {
        // Leaves requestSeq unchanged, so the next page's response is appended after the current
        // rows.
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        requestSeq++;
        listSource.clear();
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (bankInfoListener != null) {
            // The code treats list positions as one ahead of listSource indices, so tapping
            // position 1 selects listSource.get(0).
            BankInfoBean bankInfoBean = listSource.get(position - 1);
            bankInfoListener.onBankClick(bankInfoBean);
        }
        // Cleared so any later load by this instance is unfiltered.
        searchName = null;
        dismiss();
    }

    public void setBankInfoListener(BankInfoListener bankInfoListener) {
        this.bankInfoListener = bankInfoListener;
    }

    public interface BankInfoListener {
        public void onBankClick(BankInfoBean bankInfoBean);
    }
}
