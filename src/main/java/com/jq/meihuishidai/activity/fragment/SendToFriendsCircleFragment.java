/*
 * Shows a paged list of shareable goods in three categories and lets the user copy share text for
 * an item. Two sets of three category buttons call the same handlers.
 * ActivityAPI.sendToFriendsCircle loads pages into one list that both adapters read.
 * onActivityCreated wires the listeners and requests page 1 of type 1, and reaching the bottom of
 * the scroll view requests the next page. Switching category resets page and isNext before
 * reloading. Replies whose type or page no longer match the fields are ignored. Tapping an item in
 * the type-1 adapter chains two ProductAPI requests, then puts the resulting text on the clipboard
 * and in App state.
 */
package com.jq.meihuishidai.activity.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ShareThingsAdapter;
import com.jq.meihuishidai.adapter.ShareThingsToFriendsAdapter;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ShareBannerBean;
import com.jq.meihuishidai.bean.ShareFriendsGoodsBean;
import com.jq.meihuishidai.bean.ShareProductReturnBean;
import com.jq.meihuishidai.bean.ShareThingsBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.widget.ImbeddedListView;
import com.jq.meihuishidai.widget.PageListScrollView;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshScrollViewForCus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SendToFriendsCircleFragment extends BaseFragment implements PageListScrollView.OnScrollToBottomListener, ActionSheet.ActionSheetListener, View.OnClickListener, PullToRefreshScrollViewForCus.OnScrollListener ,PageListScrollView.StopCall{
    @Bind(R.id.goodsrecommand)
    Button goodsrecommand;
    @Bind(R.id.spreadthings)
    Button spreadthings;
    @Bind(R.id.freshmenneed)
    Button freshmenneed;
    @Bind(R.id.goodsrecommandtop)
    Button goodsrecommandtop;
    @Bind(R.id.spreadthingstop)
    Button spreadthingstop;
    @Bind(R.id.freshmenneedtop)
    Button freshmenneedtop;
    @Bind(R.id.goods_listview)
    ImbeddedListView goods_listview;
    @Bind(R.id.bannerPic)
    ImageView banner;
    @Bind(R.id.myScrollview)
    PageListScrollView myScrollview;
    @Bind(R.id.sendcircletop)
    LinearLayout titleLayout;
    @Bind(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * 1-based page index, sent as the start argument. Responses are checked against it, so it must
     * only change together with a new request.
     */
    int page = 1;
    /**
     * Selected category, 1 to 3. Type 1 displays through stAdatper; types 2 and 3 both use
     * myThingsAdapter.
     */
    int type = 1;
    /**
     * Single list shared by both adapters and changed in place. Adapters only refresh after a
     * notify or setAdapter call.
     */
    List<ShareFriendsGoodsBean> list = new ArrayList<ShareFriendsGoodsBean>();
    /**
     * Cleared once a page comes back with fewer than 10 items; each category switch sets it true
     * again.
     */
    boolean isNext = true;
    ShareThingsAdapter stAdatper ;
    ShareThingsToFriendsAdapter myThingsAdapter;
    /**
     * True from the start of a page request until its matching response arrives.
     */
    boolean isLoading = false;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.send_to_friends_circle_fragment, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both adapters are built over the same list instance, so switching adapters needs no
        // copying.
        stAdatper = new ShareThingsAdapter(list,getActivity(),getActivity());

        myThingsAdapter = new ShareThingsToFriendsAdapter(list,getActivity(),getActivity());

        goods_listview.setAdapter(stAdatper);
        goodsrecommand.setOnClickListener(this);
        spreadthings.setOnClickListener(this);
        freshmenneed.setOnClickListener(this);
        goodsrecommandtop.setOnClickListener(this);
        spreadthingstop.setOnClickListener(this);
        freshmenneedtop.setOnClickListener(this);
        // Registers this fragment for stopSlide callbacks, which show or hide titleLayout.
        myScrollview.setCallback(this);
        titleLayout.setVisibility(View.GONE);

        // Initial load: type 1, page 1, with the banner flag set.
        getData(getActivity(),true,1,page);
        // Only stAdatper gets the share-text listener, so item taps trigger it only in category 1.
        stAdatper.setTklListener(new ShareThingsAdapter.getTKLListener() {
            @Override
            public void getTkl(int position) {
                // The position is passed down the whole chain so findRow can check the row still
                // holds this item when the second reply arrives.
                ShareFriendsGoodsBean shareFriendsGoodsBean = list.get(position);
                getConvertUrl(getContext(),shareFriendsGoodsBean.getProduct_taobao_id(),shareFriendsGoodsBean.getProduct_name(),shareFriendsGoodsBean.getPic(),position);
            }
        });

        goods_listview.setFocusable(false);
        myScrollview.setOnScrollToBottomListener(this);
    }
    /**
     * Sizes the image to the full screen width at a 27:10 ratio; for a 1080-pixel-wide screen the
     * height becomes 1080*10/27 = 400.
     */
    void setImagewSizeAll(ImageView testImage){
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams lp = testImage.getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenWidth*10/27;
        testImage.setLayoutParams(lp);
        testImage.setMaxWidth(screenWidth);
        testImage.setMaxHeight(screenWidth*5);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {


    }

    /**
     * Needs more pages to exist, no request in flight, and the list not already in its loading
     * state. page is advanced before the request and stepped back if the request fails.
     */
    @Override
    public void onScrollBottomListener(boolean isBottom) {
        if(isNext&&!isLoading){
            if(isBottom&&!goods_listview.isLoading()){
                // The list is put in its loading state before page is advanced and the request is
                // sent. loadComplete in either callback ends that state.
                goods_listview.startLoading();
                page ++ ;
                getData(getActivity(),false,type,page);
            }

        }
    }

    @Override
    public void stopSlide(boolean isStop) {
        // true shows titleLayout and false hides it.
        if(isStop){
            titleLayout.setVisibility(View.VISIBLE);
        }else{
            titleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each id and its "top" twin call the same handler.
        switch(v.getId()){
            case R.id.goodsrecommand:
                getGoodSpred();
                break;
            case R.id.spreadthings:
                getSpredThings();
                break;
            case R.id.freshmenneed:
                getFreshNeed();
                break;
            case R.id.goodsrecommandtop:
                getGoodSpred();
                break;
            case R.id.spreadthingstop:
                getSpredThings();
                break;
            case R.id.freshmenneedtop:
                getFreshNeed();
                break;
            default:
                break;

        }
    }
    /**
     * Highlights this category's buttons unless it is already selected, and resets the previously
     * selected pair. The colour checks run before type is reassigned. Choosing the current
     * category again changes no colours but still reloads page 1.
     */
    void getFreshNeed(){
        if(type!=3){
            freshmenneed.setTextColor(getActivity().getResources().getColor(R.color.button_onclick));
            freshmenneedtop.setTextColor(getActivity().getResources().getColor(R.color.button_onclick));
        }
        if(type==2){
            spreadthings.setTextColor(getActivity().getResources().getColor(R.color.button_onclick_text));
            spreadthingstop.setTextColor(getActivity().getResources().getColor(R.color.button_onclick_text));
        }
        if(type==1){
            goodsrecommand.setTextColor(getActivity().getResources().getColor(R.color.button_onclick_text));
            goodsrecommandtop.setTextColor(getActivity().getResources().getColor(R.color.button_onclick_text));
        }
        type = 3;
        page = 1;
        isNext = true;
        getData(getActivity(),true,type,page);

    }
    /**
     * Same switch as getFreshNeed for category 2.
     */
    void getSpredThings(){
        if(type!=2){
            spreadthings.setTextColor(getActivity().getResources().getColor(R.color.button_onclick));
            spreadthingstop.setTextColor(getActivity().getResources().getColor(R.color.button_onclick));
        }
        if(type==1){
            goodsrecommand.setTextColor(getActivity().getResources().getColor(R.color.button_onclick_text));
            goodsrecommandtop.setTextColor(getActivity().getResources().getColor(R.color.button_onclick_text));
        }
        if(type==3){
            freshmenneed.setTextColor(getActivity().getResources().getColor(R.color.button_onclick_text));
            freshmenneedtop.setTextColor(getActivity().getResources().getColor(R.color.button_onclick_text));
        }
        type = 2;
        page = 1;
        isNext = true;
        getData(getActivity(),true,type,page);

    }
    /**
     * Same switch as getFreshNeed for category 1.
     */
    void getGoodSpred(){
        if(type!=1){
            goodsrecommand.setTextColor(getActivity().getResources().getColor(R.color.button_onclick));
            goodsrecommandtop.setTextColor(getActivity().getResources().getColor(R.color.button_onclick));
        }
        if(type==2){
            spreadthings.setTextColor(getActivity().getResources().getColor(R.color.button_onclick_text));
            spreadthingstop.setTextColor(getActivity().getResources().getColor(R.color.button_onclick_text));
        }
        if(type==3){
            freshmenneed.setTextColor(getActivity().getResources().getColor(R.color.button_onclick_text));
            freshmenneedtop.setTextColor(getActivity().getResources().getColor(R.color.button_onclick_text));
        }
        type = 1;
        page = 1;
        isNext = true;
        getData(getActivity(),true,type,page);

    }
    /**
     * start is the page number. The type parameter shadows the field, so the callbacks compare the
     * captured request values with the fragment's current ones.
     */
    void getData(Context context,boolean hasBannerPic,final int type,final int start){
        isLoading = true;
        ActivityAPI.sendToFriendsCircle(context,hasBannerPic,type,start,new DialogCallback<LzyResponse<ShareThingsBean>>(getActivity(),false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Drops a reply that belongs to an older request. Example: a type 1 page 3 request
                // is in flight and the user switches to type 2; the field type is now 2, so the
                // type 1 reply is ignored.
                if(type!=SendToFriendsCircleFragment.this.type||start!=page){
                    return;
                }
                goods_listview.loadComplete();
                isLoading = false;
                // A failed first page leaves an empty list on the adapter for the current type.
                if(page==1){
                    list.clear();
                    if(type==1){
                        goods_listview.setAdapter(stAdatper);
                    }else{
                        goods_listview.setAdapter(myThingsAdapter);
                        myThingsAdapter.notifyDataSetChanged();
                    }
                }else{
                    // Undoes the increment made in onScrollBottomListener. If page 3 fails, page
                    // returns to 2 and the next bottom scroll asks for 3 again.
                    page--;
                    if(type==1){
                        stAdatper.notifyDataSetChanged();
                    }else{
                        myThingsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onSuccess(LzyResponse<ShareThingsBean> mapLzyResponse, Call call, Response response) {
                if(type!=SendToFriendsCircleFragment.this.type||start!=page){
                    return;
                }
                ShareThingsBean stbean = mapLzyResponse.data;
                isLoading = false;
                goods_listview.loadComplete();
                if(stbean!=null){
                    // Only the first banner entry is shown, and only when its picture URL is
                    // non-empty.
                    if(stbean.getBanner_list()!=null&&stbean.getBanner_list().size()>0){
                        ShareBannerBean shareBannerBean = stbean.getBanner_list().get(0);
                        String imgUrl = shareBannerBean.getBanner_pic();
                        if(imgUrl!=null&&!imgUrl.equals("")){
                            if(!imgUrl.startsWith("http")){
                                imgUrl = "http:"+imgUrl;
                            }
                            setImagewSizeAll(banner);
                            banner.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(imgUrl).placeholder(R.mipmap.fapengyouquan).into(banner);
                            // A fresh first page scrolls back to the top so the banner is in view.
                            if(page==1){
                                myScrollview.scrollTo(0,0);
                                myScrollview.smoothScrollTo(0,0);
                            }

                        }
                    }
                }
                List<ShareFriendsGoodsBean> newList = stbean!=null ? stbean.getLive_vo_list() : null;
                // A short or missing page is taken as the last one. Seven items set isNext false,
                // and no further bottom loads happen until a category switch.
                if(newList==null||newList.size()<10){
                    isNext = false;
                }

                if(!CollectionUtil.isEmpty(newList)){
                    // Page 1 replaces the list contents; later pages append to them.
                    if(page==1){
                        list.clear();
                        list.addAll(newList);
                        // setAdapter re-attaches the adapter for the current type, which is how
                        // the list moves between the two adapters after a category switch.
                        if(type==1){
                            goods_listview.setAdapter(stAdatper);
                        }else{
                            goods_listview.setAdapter(myThingsAdapter);
                            myThingsAdapter.notifyDataSetChanged();
                        }
                    }else{
                        list.addAll(newList);
                        if(type==1){
                            stAdatper.notifyDataSetChanged();
                        }else{
                            myThingsAdapter.notifyDataSetChanged();
                        }
                    }
                }else{
                    // An empty first page clears the list. An empty later page changes nothing,
                    // since isNext was already cleared above.
                    if(page==1){
                        list.clear();
                        if(type==1){
                            goods_listview.setAdapter(stAdatper);
                        }else{
                            goods_listview.setAdapter(myThingsAdapter);
                            myThingsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onScroll(int scrollY) {

    }
    /**
     * First step of building share text: asks for a converted link for the item. On success it
     * passes that link to the six-argument getData; on error it shows a toast.
     */
    void getConvertUrl(final Context context, final String taobaoId, final String productName, final String logo, final int position ){
        ProductAPI.getConvertUrl(context,null,taobaoId,new DialogCallback<LzyResponse<String>>(getActivity(),false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                Toast.makeText(context,"获取转链失败!",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(LzyResponse<String> lzyResponse, Call call, Response response) {
                String conUrl = lzyResponse.data;
                getData(context,taobaoId,conUrl,logo,productName,position);
            }
        });

    }
    /**
     * Second step: requests share data for the item using the converted link, then writes the
     * returned tkl into the matching row and copies the share text.
     */
    void getData(final Context context,final String itemId,final String url,String logo,final String text,final int position ){

        ProductAPI.getShareProduct(context,itemId,url,logo,text,new DialogCallback<LzyResponse<ShareProductReturnBean>>(getActivity(),false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                Toast.makeText(context,"获取淘口令失败!",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(LzyResponse<ShareProductReturnBean> lzyResponse, Call call, Response response) {
                ShareProductReturnBean sprbean = lzyResponse.data;
                // The list may have been reloaded or extended while the requests ran, so the row
                // is looked up again. If the item is gone, the result is dropped.
                int row = findRow(itemId,position);
                if(sprbean==null||row<0){
                    return;
                }
                String tkl = sprbean.getTkl();
                ShareFriendsGoodsBean sfgb = list.get(row);
                sfgb.setTklText(tkl);
                list.set(row,sfgb);
                // Only stAdatper is notified; it is the adapter that raised the request.
                stAdatper.notifyDataSetChanged();
                String copytext = getCopyText(text,sfgb,tkl);

                // The text goes both to the system clipboard and into App through setCopy and
                // setCopytext.
                ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clipData = ClipData.newPlainText("copy from demo", copytext);
                mClipboardManager.setPrimaryClip(clipData);
                App.getInstance().setCopy(true);
                App.getInstance().setCopytext(copytext);
                Toast.makeText(context,"复制成功!",Toast.LENGTH_LONG).show();

            }
        });

    }
    /**
     * Returns position if that row still has the same taobao id. Otherwise it scans for the first
     * row with that id, and returns -1 if none matches. TextUtils.equals treats two nulls as
     * equal.
     */
    private int findRow(String taobaoId,int position){
        if(position>=0&&position<list.size()&&TextUtils.equals(taobaoId,list.get(position).getProduct_taobao_id())){
            return position;
        }
        for(int i=0;i<list.size();i++){
            if(TextUtils.equals(taobaoId,list.get(i).getProduct_taobao_id())){
                return i;
            }
        }
        return -1;
    }
    /**
     * Returns an empty string for a null bean. Otherwise it joins the title, original price,
     * coupon price, a separator and the tkl line. The doubles print in Java's default form, so 20
     * prints as "20.0".
     */
    String getCopyText(String text,ShareFriendsGoodsBean bean,String tkl){
        String copytext = "";
        if(bean!=null){
            double or_price = bean.getPrice();
            double after_upoun_price = bean.getPrice_after_coupons();
            copytext = text+"\n"+"【原价】"+or_price+"元"+"\n"+"【券后价】"+after_upoun_price+"元"+"\n"+"-----------------"+"\n"+"复制这条，"+tkl+"到【手机淘宝】即可查看";
        }
        return copytext;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being shown again the scroll view is reset to the top. The reset is posted so that it
        // runs on the UI thread's next pass rather than during the visibility change.
        if(!hidden){
            myScrollview.post(new Runnable() {
                public void run() {
                    myScrollview.scrollTo(0,0);
                    myScrollview.smoothScrollTo(0,0);
                }

            });

        }
    }
    /**
     * Collects whichever of the read and write storage permissions are not yet granted and
     * requests them in a single call with request code 9. If both are already granted, nothing is
     * requested.
     */
    void getPessimission(Context context,Activity activity){
        ArrayList<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context,
                READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            permissions.add(READ_EXTERNAL_STORAGE);
        }

        if (ContextCompat.checkSelfPermission(context,
                WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            permissions.add(WRITE_EXTERNAL_STORAGE);
        }
        if (permissions!=null&&permissions.size()>0) {
            String[] array = new String[permissions.size()];
            String[] permissionArray= permissions.toArray(array);
            ActivityCompat.requestPermissions(activity, permissionArray, 9);
        }
    }
}
