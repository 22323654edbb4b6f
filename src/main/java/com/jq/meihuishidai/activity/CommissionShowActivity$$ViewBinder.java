/*
 * Fills the sixteen view fields of a CommissionShowActivity using Butter Knife. These are the two
 * period toggles, the ranking list, the back button, and a layout, avatar, name and earnings view
 * for each of the three top slots. bind looks up each view by id in the source and casts it to the
 * field's type, and unbind sets the same sixteen fields back to null. bind has to finish before
 * the activity reads any of these fields, since its initView attaches listeners and an adapter to
 * them.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class CommissionShowActivity$$ViewBinder<T extends CommissionShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails with the quoted field name when its id is not found in the
        // source, so the layout must contain all sixteen ids.
        view = finder.findRequiredView(source, R.id.monthcommission, "field 'monthcommission'");
        target.monthcommission = finder.castView(view, R.id.monthcommission, "field 'monthcommission'");
        view = finder.findRequiredView(source, R.id.allcommission, "field 'allcommission'");
        target.allcommission = finder.castView(view, R.id.allcommission, "field 'allcommission'");
        view = finder.findRequiredView(source, R.id.commissionlist, "field 'commissionlist'");
        target.commissionlist = finder.castView(view, R.id.commissionlist, "field 'commissionlist'");
        // The avatars are bound in second, first, third order. The order has no effect, because
        // each lookup stands alone and writes only its own field.
        view = finder.findRequiredView(source, R.id.secondiv, "field 'secondiv'");
        target.secondiv = finder.castView(view, R.id.secondiv, "field 'secondiv'");
        view = finder.findRequiredView(source, R.id.firstiv, "field 'firstiv'");
        target.firstiv = finder.castView(view, R.id.firstiv, "field 'firstiv'");
        view = finder.findRequiredView(source, R.id.thirdiv, "field 'thirdiv'");
        target.thirdiv = finder.castView(view, R.id.thirdiv, "field 'thirdiv'");
        view = finder.findRequiredView(source, R.id.firstname, "field 'firstname'");
        target.firstname = finder.castView(view, R.id.firstname, "field 'firstname'");
        view = finder.findRequiredView(source, R.id.firstearning, "field 'firstearning'");
        target.firstearning = finder.castView(view, R.id.firstearning, "field 'firstearning'");
        view = finder.findRequiredView(source, R.id.secondname, "field 'secondname'");
        target.secondname = finder.castView(view, R.id.secondname, "field 'secondname'");
        view = finder.findRequiredView(source, R.id.secondearning, "field 'secondearning'");
        target.secondearning = finder.castView(view, R.id.secondearning, "field 'secondearning'");
        view = finder.findRequiredView(source, R.id.thirdname, "field 'thirdname'");
        target.thirdname = finder.castView(view, R.id.thirdname, "field 'thirdname'");
        view = finder.findRequiredView(source, R.id.thirdearning, "field 'thirdearning'");
        target.thirdearning = finder.castView(view, R.id.thirdearning, "field 'thirdearning'");
        // The back button is looked up as an ImageView; castView fails if the view with this id
        // has a different type.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.firstlayout, "field 'firstlayout'");
        target.firstlayout = finder.castView(view, R.id.firstlayout, "field 'firstlayout'");
        view = finder.findRequiredView(source, R.id.secondlayout, "field 'secondlayout'");
        target.secondlayout = finder.castView(view, R.id.secondlayout, "field 'secondlayout'");
        view = finder.findRequiredView(source, R.id.thirdlayout, "field 'thirdlayout'");
        target.thirdlayout = finder.castView(view, R.id.thirdlayout, "field 'thirdlayout'");
    }

    /**
     * Clearing the references releases the views together with the activity, and the fields must
     * not be used after this call.
     */
    @Override public void unbind(T target) {
        target.monthcommission = null;
        target.allcommission = null;
        target.commissionlist = null;
        target.secondiv = null;
        target.firstiv = null;
        target.thirdiv = null;
        target.firstname = null;
        target.firstearning = null;
        target.secondname = null;
        target.secondearning = null;
        target.thirdname = null;
        target.thirdearning = null;
        target.iv_back = null;
        target.firstlayout = null;
        target.secondlayout = null;
        target.thirdlayout = null;
    }
}
