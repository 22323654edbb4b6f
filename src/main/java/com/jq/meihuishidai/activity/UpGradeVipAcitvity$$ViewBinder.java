/*
 * Copies each view of the upgrade-VIP screen into the matching field of the activity, and later
 * clears those fields. bind looks up every id in the inflated source and casts it to the field's
 * declared type. unbind nulls the same fields so the activity no longer holds the views. The two
 * methods must stay in step: a field added to one belongs in the other.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.CircleProgressBar;
import com.jq.meihuishidai.widget.MHorizontalListView;

/**
 * T is bounded by the activity so the fields can be assigned directly. They are package-private
 * there, which is why this binder has to live in the same package.
 */
public class UpGradeVipAcitvity$$ViewBinder<T extends com.jq.meihuishidai.activity.UpGradeVipAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the description string if the layout lacks
    // the id. A renamed or removed layout view therefore breaks binding here instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.vipList, "field 'vipListView'");
    // castView infers the target type from the field. A layout view of the wrong class fails here,
    // and the error carries the same field description.
    target.vipListView = finder.castView(view, R.id.vipList, "field 'vipListView'");
    view = finder.findRequiredView(source, R.id.paytovip, "field 'paytovip'");
    target.paytovip = finder.castView(view, R.id.paytovip, "field 'paytovip'");
    view = finder.findRequiredView(source, R.id.recommend_progressBar, "field 'recommend_progressBar'");
    target.recommend_progressBar = finder.castView(view, R.id.recommend_progressBar, "field 'recommend_progressBar'");
    view = finder.findRequiredView(source, R.id.recommend_progressBar2, "field 'recommend_progressBar2'");
    target.recommend_progressBar2 = finder.castView(view, R.id.recommend_progressBar2, "field 'recommend_progressBar2'");
    view = finder.findRequiredView(source, R.id.vip_back_layout, "field 'vip_back_layout'");
    target.vip_back_layout = finder.castView(view, R.id.vip_back_layout, "field 'vip_back_layout'");
    view = finder.findRequiredView(source, R.id.overupdate, "field 'overupdate'");
    target.overupdate = finder.castView(view, R.id.overupdate, "field 'overupdate'");
    view = finder.findRequiredView(source, R.id.vip_back, "field 'vipBack'");
    target.vipBack = finder.castView(view, R.id.vip_back, "field 'vipBack'");
    view = finder.findRequiredView(source, R.id.update_pic, "field 'updatePic'");
    target.updatePic = finder.castView(view, R.id.update_pic, "field 'updatePic'");
    view = finder.findRequiredView(source, R.id.vipname, "field 'vipname'");
    target.vipname = finder.castView(view, R.id.vipname, "field 'vipname'");
    view = finder.findRequiredView(source, R.id.vipgrade, "field 'vipgrade'");
    target.vipgrade = finder.castView(view, R.id.vipgrade, "field 'vipgrade'");
    view = finder.findRequiredView(source, R.id.vipiv, "field 'vipiv'");
    target.vipiv = finder.castView(view, R.id.vipiv, "field 'vipiv'");
    view = finder.findRequiredView(source, R.id.recommend_rate, "field 'recommend_rate'");
    target.recommend_rate = finder.castView(view, R.id.recommend_rate, "field 'recommend_rate'");
    view = finder.findRequiredView(source, R.id.recommend_rate2, "field 'recommend_rate2'");
    target.recommend_rate2 = finder.castView(view, R.id.recommend_rate2, "field 'recommend_rate2'");
    view = finder.findRequiredView(source, R.id.ordernumber, "field 'ordernumber'");
    target.ordernumber = finder.castView(view, R.id.ordernumber, "field 'ordernumber'");
    view = finder.findRequiredView(source, R.id.zhipeople, "field 'zhipeople'");
    target.zhipeople = finder.castView(view, R.id.zhipeople, "field 'zhipeople'");
  }

  /**
   * Sets all fifteen fields assigned in bind back to null. Call it only after bind, once the views
   * are no longer needed.
   */
  @Override
  public void unbind(T target) {
    target.vipListView = null;
    target.paytovip = null;
    target.recommend_progressBar = null;
    target.recommend_progressBar2 = null;
    target.vip_back_layout = null;
    target.overupdate = null;
    target.vipBack = null;
    target.updatePic = null;
    target.vipname = null;
    target.vipgrade = null;
    target.vipiv = null;
    target.recommend_rate = null;
    target.recommend_rate2 = null;
    target.ordernumber = null;
    target.zhipeople = null;
  }
}
