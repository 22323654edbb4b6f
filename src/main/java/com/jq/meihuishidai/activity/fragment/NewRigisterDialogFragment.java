/*
 * Shows a full-width, untitled promotional dialog with a transparent window background, driven by
 * a two-step submit button. The `type` field records the step. The first tap reveals the centre
 * layout and relabels the button. The second tap dismisses the dialog and opens
 * InviteFriendPageActivity. The close image dismisses it at either step. setImagewSizeAll and
 * getPictureData both read getActivity(), so they need the fragment to be attached, and both work
 * on toastImage after onCreateView has assigned it.
 */
package com.jq.meihuishidai.activity.fragment;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.InviteFriendPageActivity;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.SpecailActivityBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewRigisterDialogFragment extends DialogFragment {
    ImageView toastImage;
    ImageView closeImage;
    TextView submitbutton;
    TextView rewardtv;
    LinearLayout centrelayout;


    /**
     * Submit-button step: 1 until the first tap, then 2 for every later tap. Each new instance
     * starts again at 1.
     */
    int type = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The no-title feature has to be requested before the dialog gets its content, which
        // happens only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window's content view is passed only for layout params. attachToRoot is false
        // because the DialogFragment installs the returned view itself.
        View view = inflater.inflate(R.layout.new_rigister_toast_dialog, (ViewGroup) window.findViewById(android.R.id.content), false);
        toastImage = view.findViewById(R.id.toast_dialog_image);
        closeImage = view.findViewById(R.id.close);
        rewardtv = view.findViewById(R.id.reward);
        centrelayout = view.findViewById(R.id.centrelayout);
        submitbutton = view.findViewById(R.id.submitbutton);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //可以对window进行一些基本属性的设置
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The width fills the screen while the height follows the layout's content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only changes the dialog in place. The navigation below runs from
                // the second tap onward, because type stays 2.
                if (type == 1) {
                    centrelayout.setVisibility(View.VISIBLE);
                    submitbutton.setText("分享好友赚20元");
                    type = 2;
                } else {
                    dismiss();
                    Intent intent = new Intent(getActivity(), InviteFriendPageActivity.class);
                    startActivity(intent);

                }
            }
        });


        return view;

    }

    void setImagewSizeAll() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The division runs before the multiplication, so the remainder is dropped first. With
        // widthPixels 1080 or 1081 this gives 270 * 3 = 810, and the max height below becomes
        // 4050.
        int width = dm.widthPixels / 4 * 3;
        ViewGroup.LayoutParams layoutParams = toastImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        toastImage.setLayoutParams(layoutParams);
        toastImage.setMaxWidth(width);
        //最大高度为宽度的5倍
        toastImage.setMaxHeight(width * 5);
    }

    /**
     * Requests the entries for bannerCode and uses only the first one. A null or empty list leaves
     * toastImage's image and visibility unchanged.
     */
    void getPictureData(String bannerCode) {
        ProductAPI.getSpecailActivityList(getActivity(), bannerCode, new DialogCallback<LzyResponse<List<SpecailActivityBean>>>
                (getActivity(), false) {
            @Override
            public void onSuccess(LzyResponse<List<SpecailActivityBean>> listLzyResponse, Call call, Response response) {
                List<SpecailActivityBean> list = listLzyResponse.data;
                if (list != null && list.size() > 0) {
                    SpecailActivityBean specailActivityBean = list.get(0);
                    // The load is handed to the shared ImageLoader, with options built by
                    // DisplayImageOptionsUtil from R.mipmap.testtestpic. The image is made visible
                    // right after the request is queued, not when the load finishes.
                    ImageLoader.getInstance().displayImage(specailActivityBean.getBanner_pic(), toastImage, DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.testtestpic));
                    toastImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors are handled only by DialogCallback's default behaviour; toastImage is not
                // touched.
                super.onError(call, response, e);
            }
        });
    }


}
