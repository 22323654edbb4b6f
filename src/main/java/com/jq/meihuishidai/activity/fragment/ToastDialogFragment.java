/*
 * Shows a dialog with one promotional image, loaded from the server for position "4", and a close
 * button that dismisses it. onCreateView inflates the layout, sizes the image to three quarters of
 * the screen width, makes the window transparent and content-sized, and then starts the request.
 * The response callback puts the first entry's banner picture into the image view and makes the
 * view visible. onDestroyView clears the image loader's memory cache.
 */
package com.jq.meihuishidai.activity.fragment;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.SpecailActivityBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ToastDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        View view = inflater.inflate(R.layout.fragment_toast_dialog,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        toastImage = (ImageView) view.findViewById(R.id.toast_dialog_image);
        closeImage = (ImageView) view.findViewById(R.id.close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // This must run after toastImage is assigned above, because it reads and changes that
        // view's layout params.
        setImagewSizeAll();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The request is asynchronous, so the view is returned before any image arrives, and the
        // callback fills toastImage later.
        getPictureData("4");
        return view;
    }


    ImageView toastImage,closeImage;
    void setImagewSizeAll() {
        DisplayMetrics dm = new DisplayMetrics();
       getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The integer division happens before the multiply. For example, 1080 / 4 * 3 gives 270 *
        // 3 = 810, and a width of 1081 also gives 810.
        int screenWidth = dm.widthPixels / 4 * 3;
        ViewGroup.LayoutParams lp = toastImage.getLayoutParams();
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        toastImage.setLayoutParams(lp);
        toastImage.setMaxWidth(screenWidth);
        // The height is capped at five times the chosen width, so a width of 810 allows up to 4050
        // pixels.
        toastImage.setMaxHeight(screenWidth * 5);
    }


    /**
     * 获取图片信息
     *
     * @param position
     */
    void getPictureData(String position) {
        ProductAPI.getSpecailActivityList(getActivity(), position, new DialogCallback<LzyResponse<List<SpecailActivityBean>>>(getActivity(), false) {
            @Override
            public void onSuccess(LzyResponse<List<SpecailActivityBean>> listLzyResponse, Call call, Response response) {
                List<SpecailActivityBean> listPicture = listLzyResponse.data;
                // A null or empty list changes nothing, and the image keeps the visibility the
                // layout gave it. Only the first entry is used, even when there are more.
                if (listPicture != null && listPicture.size() > 0) {
                    SpecailActivityBean banner = listPicture.get(0);
                    // 加载图片
                    ImageLoader.getInstance().displayImage(banner.getBanner_pic(), toastImage,
                            DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.testtestpic));
                    toastImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // onError only delegates to DialogCallback.
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // This clears the whole shared ImageLoader memory cache, not only the banner shown here.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroyView();
    }
}
