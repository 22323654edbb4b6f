/*
 * Connects MyNewFragment's bound view fields to the views of an inflated layout, and later
 * releases them. bind looks up each id in source through the finder and casts the view to the
 * field's type, one field after another. unbind clears the same 36 fields. The fragment calls
 * ButterKnife.bind right after inflating its layout and ButterKnife.unbind in onDestroyView, so
 * the fields can only be used between those two calls.
 */
package com.jq.meihuishidai.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * The type is T extends MyNewFragment, so a subclass can also be passed as target. Fields are
 * written directly, which works because they are package-private in the fragment and this class is
 * in the same package.
 */
public class MyNewFragment$$ViewBinder<T extends MyNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of statements reuses the single local view. findRequiredView resolves the id inside
   * source, which is the fragment's inflated root view, and castView converts the view to the
   * field's declared type. The quoted text names the field and appears only in the error raised
   * when a lookup or cast fails. A layout that lacks one of these ids therefore fails here at bind
   * time, not later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView is where a type mismatch surfaces: if the view with this id is not the kind of view
    // the field declares, binding stops with an error naming the field.
    view = finder.findRequiredView(source, R.id.myTools, "field 'myTools'");
    target.myTools = finder.castView(view, R.id.myTools, "field 'myTools'");
    // Ids and field names need not match. The id title fills titleLayout, and vipList, myiv,
    // name_textview, name_textviewx and the taskN_layout ids likewise fill fields with other
    // names. The quoted descriptor always carries the field name, never the id.
    view = finder.findRequiredView(source, R.id.title, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.myScrollview, "field 'myScrollview'");
    target.myScrollview = finder.castView(view, R.id.myScrollview, "field 'myScrollview'");
    view = finder.findRequiredView(source, R.id.vipList, "field 'vipListView'");
    target.vipListView = finder.castView(view, R.id.vipList, "field 'vipListView'");
    view = finder.findRequiredView(source, R.id.paytovip, "field 'paytovip'");
    target.paytovip = finder.castView(view, R.id.paytovip, "field 'paytovip'");
    view = finder.findRequiredView(source, R.id.viplayout, "field 'viplayout'");
    target.viplayout = finder.castView(view, R.id.viplayout, "field 'viplayout'");
    view = finder.findRequiredView(source, R.id.vippaylayout, "field 'vippaylayout'");
    target.vippaylayout = finder.castView(view, R.id.vippaylayout, "field 'vippaylayout'");
    view = finder.findRequiredView(source, R.id.myiv, "field 'userIv'");
    target.userIv = finder.castView(view, R.id.myiv, "field 'userIv'");
    view = finder.findRequiredView(source, R.id.setting_iv, "field 'setting_iv'");
    target.setting_iv = finder.castView(view, R.id.setting_iv, "field 'setting_iv'");
    view = finder.findRequiredView(source, R.id.name_textview, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_textview, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.name_textviewx, "field 'nameTvx'");
    target.nameTvx = finder.castView(view, R.id.name_textviewx, "field 'nameTvx'");
    view = finder.findRequiredView(source, R.id.setting_iv1, "field 'setting_iv1'");
    target.setting_iv1 = finder.castView(view, R.id.setting_iv1, "field 'setting_iv1'");
    view = finder.findRequiredView(source, R.id.yaoqing_textview, "field 'yaoqing_textview'");
    target.yaoqing_textview = finder.castView(view, R.id.yaoqing_textview, "field 'yaoqing_textview'");
    view = finder.findRequiredView(source, R.id.copy, "field 'copy'");
    target.copy = finder.castView(view, R.id.copy, "field 'copy'");
    view = finder.findRequiredView(source, R.id.grade_textview, "field 'grade_textview'");
    target.grade_textview = finder.castView(view, R.id.grade_textview, "field 'grade_textview'");
    view = finder.findRequiredView(source, R.id.fanslayout, "field 'fanslayout'");
    target.fanslayout = finder.castView(view, R.id.fanslayout, "field 'fanslayout'");
    view = finder.findRequiredView(source, R.id.collectionlayout, "field 'collectionlayout'");
    target.collectionlayout = finder.castView(view, R.id.collectionlayout, "field 'collectionlayout'");
    view = finder.findRequiredView(source, R.id.jifenlayout, "field 'jifenlayout'");
    target.jifenlayout = finder.castView(view, R.id.jifenlayout, "field 'jifenlayout'");
    view = finder.findRequiredView(source, R.id.shouyi, "field 'shouyi'");
    target.shouyi = finder.castView(view, R.id.shouyi, "field 'shouyi'");
    view = finder.findRequiredView(source, R.id.orders, "field 'orders'");
    target.orders = finder.castView(view, R.id.orders, "field 'orders'");
    view = finder.findRequiredView(source, R.id.mygroups, "field 'mygroups'");
    target.mygroups = finder.castView(view, R.id.mygroups, "field 'mygroups'");
    view = finder.findRequiredView(source, R.id.invite, "field 'invite'");
    target.invite = finder.castView(view, R.id.invite, "field 'invite'");
    view = finder.findRequiredView(source, R.id.cashText, "field 'cashText'");
    target.cashText = finder.castView(view, R.id.cashText, "field 'cashText'");
    view = finder.findRequiredView(source, R.id.pointText, "field 'pointText'");
    target.pointText = finder.castView(view, R.id.pointText, "field 'pointText'");
    view = finder.findRequiredView(source, R.id.cashLayout, "field 'cashLayout'");
    target.cashLayout = finder.castView(view, R.id.cashLayout, "field 'cashLayout'");
    view = finder.findRequiredView(source, R.id.fansnum, "field 'fansnum'");
    target.fansnum = finder.castView(view, R.id.fansnum, "field 'fansnum'");
    view = finder.findRequiredView(source, R.id.collectionnum, "field 'collectionnum'");
    target.collectionnum = finder.castView(view, R.id.collectionnum, "field 'collectionnum'");
    view = finder.findRequiredView(source, R.id.upgradevip, "field 'upgradevip'");
    target.upgradevip = finder.castView(view, R.id.upgradevip, "field 'upgradevip'");
    view = finder.findRequiredView(source, R.id.thismonthcommission, "field 'thismonthcommission'");
    target.thismonthcommission = finder.castView(view, R.id.thismonthcommission, "field 'thismonthcommission'");
    view = finder.findRequiredView(source, R.id.todaycommission, "field 'todaycommission'");
    target.todaycommission = finder.castView(view, R.id.todaycommission, "field 'todaycommission'");
    view = finder.findRequiredView(source, R.id.lastmothbalance, "field 'lastmothbalance'");
    target.lastmothbalance = finder.castView(view, R.id.lastmothbalance, "field 'lastmothbalance'");
    view = finder.findRequiredView(source, R.id.lastmonthestimate, "field 'lastmonthestimate'");
    target.lastmonthestimate = finder.castView(view, R.id.lastmonthestimate, "field 'lastmonthestimate'");
    // The four task layouts become task1 to task4. MyNewFragment.onClick still switches on the
    // layout ids task1_layout to task4_layout, not on these field names.
    view = finder.findRequiredView(source, R.id.task1_layout, "field 'task1'");
    target.task1 = finder.castView(view, R.id.task1_layout, "field 'task1'");
    view = finder.findRequiredView(source, R.id.task2_layout, "field 'task2'");
    target.task2 = finder.castView(view, R.id.task2_layout, "field 'task2'");
    view = finder.findRequiredView(source, R.id.task3_layout, "field 'task3'");
    target.task3 = finder.castView(view, R.id.task3_layout, "field 'task3'");
    view = finder.findRequiredView(source, R.id.task4_layout, "field 'task4'");
    target.task4 = finder.castView(view, R.id.task4_layout, "field 'task4'");
  }

  /**
   * Sets every field bound above back to null, so the fragment holds no views after its view is
   * destroyed. The list must stay in step with bind, because a field left out here keeps
   * referencing its old view. Click listeners that the fragment set on these views are not
   * touched.
   */
  @Override public void unbind(T target) {
    target.myTools = null;
    target.titleLayout = null;
    target.myScrollview = null;
    target.vipListView = null;
    target.paytovip = null;
    target.viplayout = null;
    target.vippaylayout = null;
    target.userIv = null;
    target.setting_iv = null;
    target.nameTv = null;
    target.nameTvx = null;
    target.setting_iv1 = null;
    target.yaoqing_textview = null;
    target.copy = null;
    target.grade_textview = null;
    target.fanslayout = null;
    target.collectionlayout = null;
    target.jifenlayout = null;
    target.shouyi = null;
    target.orders = null;
    target.mygroups = null;
    target.invite = null;
    target.cashText = null;
    target.pointText = null;
    target.cashLayout = null;
    target.fansnum = null;
    target.collectionnum = null;
    target.upgradevip = null;
    target.thismonthcommission = null;
    target.todaycommission = null;
    target.lastmothbalance = null;
    target.lastmonthestimate = null;
    target.task1 = null;
    target.task2 = null;
    target.task3 = null;
    target.task4 = null;
  }
}
