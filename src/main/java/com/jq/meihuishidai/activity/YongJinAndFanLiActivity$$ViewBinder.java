/*
 * Wires the 25 view fields of YongJinAndFanLiActivity to views found by id and clears them again.
 * ButterKnife.bind(this) in the activity reaches bind, passing the activity as both target and
 * source. Each field is looked up by its R.id and, where the field type is narrower than View,
 * cast to that type. unbind is the reverse step and lists the same fields, so adding or removing a
 * @Bind field in the activity means changing both methods to match.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * The type parameter is bounded by the activity, so the same binder serves that activity or any
 * subclass of it. Fields are written directly on the target, so they must stay visible from this
 * package and must not become private.
 */
public class YongJinAndFanLiActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.YongJinAndFanLiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows one pattern. findRequiredView fails with an error that includes the
   * quoted description if the id is absent from the source. castView then converts the view to the
   * field's declared type and fails with the same description on a type mismatch. A failure stops
   * binding partway, so fields after the failing pair stay null on a first bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; it holds only the most recent view and is
    // not kept after bind returns.
    View view;
    view = finder.findRequiredView(source, R.id.btn_yongjin, "field 'btn_yongjin'");
    target.btn_yongjin = finder.castView(view, R.id.btn_yongjin, "field 'btn_yongjin'");
    view = finder.findRequiredView(source, R.id.btn_fanli, "field 'btn_fanli'");
    target.btn_fanli = finder.castView(view, R.id.btn_fanli, "field 'btn_fanli'");
    view = finder.findRequiredView(source, R.id.yongjin_layout, "field 'yongjin_layout'");
    target.yongjin_layout = finder.castView(view, R.id.yongjin_layout, "field 'yongjin_layout'");
    view = finder.findRequiredView(source, R.id.fanli_layout, "field 'fanli_layout'");
    target.fanli_layout = finder.castView(view, R.id.fanli_layout, "field 'fanli_layout'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv'");
    target.back_iv = finder.castView(view, R.id.back_iv, "field 'back_iv'");
    view = finder.findRequiredView(source, R.id.changetocash, "field 'changetocash'");
    target.changetocash = finder.castView(view, R.id.changetocash, "field 'changetocash'");
    view = finder.findRequiredView(source, R.id.yongjin_today, "field 'yongjin_today'");
    target.yongjin_today = finder.castView(view, R.id.yongjin_today, "field 'yongjin_today'");
    view = finder.findRequiredView(source, R.id.yongjin_today_view, "field 'yongjin_today_view'");
    // The indicator fields are declared as plain View, so the found view is assigned without
    // castView; every other _view field below is handled the same way.
    target.yongjin_today_view = view;
    view = finder.findRequiredView(source, R.id.yongjin_yestoday, "field 'yongjin_yestoday'");
    target.yongjin_yestoday = finder.castView(view, R.id.yongjin_yestoday, "field 'yongjin_yestoday'");
    view = finder.findRequiredView(source, R.id.yongjin_yestoday_view, "field 'yongjin_yestoday_view'");
    target.yongjin_yestoday_view = view;
    view = finder.findRequiredView(source, R.id.yongjin_thismonth, "field 'yongjin_thismonth'");
    target.yongjin_thismonth = finder.castView(view, R.id.yongjin_thismonth, "field 'yongjin_thismonth'");
    view = finder.findRequiredView(source, R.id.yongjin_thismonth_view, "field 'yongjin_thismonth_view'");
    target.yongjin_thismonth_view = view;
    view = finder.findRequiredView(source, R.id.yongjin_lastmonth, "field 'yongjin_lastmonth'");
    target.yongjin_lastmonth = finder.castView(view, R.id.yongjin_lastmonth, "field 'yongjin_lastmonth'");
    view = finder.findRequiredView(source, R.id.yongjin_lastmonth_view, "field 'yongjin_lastmonth_view'");
    target.yongjin_lastmonth_view = view;
    view = finder.findRequiredView(source, R.id.fanli_today, "field 'fanli_today'");
    target.fanli_today = finder.castView(view, R.id.fanli_today, "field 'fanli_today'");
    view = finder.findRequiredView(source, R.id.fanli_today_view, "field 'fanli_today_view'");
    target.fanli_today_view = view;
    view = finder.findRequiredView(source, R.id.fanli_yestoday, "field 'fanli_yestoday'");
    target.fanli_yestoday = finder.castView(view, R.id.fanli_yestoday, "field 'fanli_yestoday'");
    view = finder.findRequiredView(source, R.id.fanli_yestoday_view, "field 'fanli_yestoday_view'");
    target.fanli_yestoday_view = view;
    view = finder.findRequiredView(source, R.id.fanli_thismonth, "field 'fanli_thismonth'");
    target.fanli_thismonth = finder.castView(view, R.id.fanli_thismonth, "field 'fanli_thismonth'");
    view = finder.findRequiredView(source, R.id.fanli_thismonth_view, "field 'fanli_thismonth_view'");
    target.fanli_thismonth_view = view;
    view = finder.findRequiredView(source, R.id.fanli_lastmonth, "field 'fanli_lastmonth'");
    target.fanli_lastmonth = finder.castView(view, R.id.fanli_lastmonth, "field 'fanli_lastmonth'");
    view = finder.findRequiredView(source, R.id.fanli_lastmonth_view, "field 'fanli_lastmonth_view'");
    target.fanli_lastmonth_view = view;
    // The last three lookups fill the order buttons that initView registers for clicks; they
    // follow the same required-and-cast rule as the rest.
    view = finder.findRequiredView(source, R.id.taobaoorders, "field 'taobaoorders'");
    target.taobaoorders = finder.castView(view, R.id.taobaoorders, "field 'taobaoorders'");
    view = finder.findRequiredView(source, R.id.jingdongorders, "field 'jingdongorders'");
    target.jingdongorders = finder.castView(view, R.id.jingdongorders, "field 'jingdongorders'");
    view = finder.findRequiredView(source, R.id.pingduoduoorders, "field 'pingduoduoorders'");
    target.pingduoduoorders = finder.castView(view, R.id.pingduoduoorders, "field 'pingduoduoorders'");
  }

  /**
   * Sets to null every field that bind assigned, 25 in all, so the activity holds no references to
   * its views after unbinding. Listeners that initView attached to those views are left in place.
   */
  @Override public void unbind(T target) {
    target.btn_yongjin = null;
    target.btn_fanli = null;
    target.yongjin_layout = null;
    target.fanli_layout = null;
    target.back_iv = null;
    target.changetocash = null;
    target.yongjin_today = null;
    target.yongjin_today_view = null;
    target.yongjin_yestoday = null;
    target.yongjin_yestoday_view = null;
    target.yongjin_thismonth = null;
    target.yongjin_thismonth_view = null;
    target.yongjin_lastmonth = null;
    target.yongjin_lastmonth_view = null;
    target.fanli_today = null;
    target.fanli_today_view = null;
    target.fanli_yestoday = null;
    target.fanli_yestoday_view = null;
    target.fanli_thismonth = null;
    target.fanli_thismonth_view = null;
    target.fanli_lastmonth = null;
    target.fanli_lastmonth_view = null;
    target.taobaoorders = null;
    target.jingdongorders = null;
    target.pingduoduoorders = null;
  }
}
