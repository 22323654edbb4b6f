/*
 * Looks up each view that FansActivity marks with @Bind in the given source and stores it in the
 * matching activity field, then clears those fields again in unbind. bind must run before any of
 * the fields are read. findRequiredView fails when an id is missing from the source layout, and
 * castView converts the view to the field's declared type. Every field set in bind goes back to
 * null in unbind, so both methods must change together when a binding is added or removed.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class FansActivity$$ViewBinder<T extends FansActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; it only carries the found view into the next assignment.
    View view;
    view = finder.findRequiredView(source, R.id.allfans, "field 'allfans'");
    target.allfans = finder.castView(view, R.id.allfans, "field 'allfans'");
    view = finder.findRequiredView(source, R.id.allfans_view, "field 'allfans_view'");
    // The underline views are held as plain View fields, so they are stored without a cast.
    target.allfans_view = view;
    view = finder.findRequiredView(source, R.id.zhiyaofans, "field 'zhiyaofans'");
    target.zhiyaofans = finder.castView(view, R.id.zhiyaofans, "field 'zhiyaofans'");
    view = finder.findRequiredView(source, R.id.zhiyaofans_view, "field 'zhiyaofans_view'");
    target.zhiyaofans_view = view;
    view = finder.findRequiredView(source, R.id.tuijianfans, "field 'tuijianfans'");
    target.tuijianfans = finder.castView(view, R.id.tuijianfans, "field 'tuijianfans'");
    view = finder.findRequiredView(source, R.id.tuijianfans_view, "field 'tuijianfans_view'");
    target.tuijianfans_view = view;
    view = finder.findRequiredView(source, R.id.fans_listview, "field 'fans_listview'");
    target.fans_listview = finder.castView(view, R.id.fans_listview, "field 'fans_listview'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.fans_close_layout, "field 'fans_close_layout'");
    target.fans_close_layout = finder.castView(view, R.id.fans_close_layout, "field 'fans_close_layout'");
    // The id and the field name differ here: the view with id fansactivityfansnum lands in
    // fansnum, and the description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.fansactivityfansnum, "field 'fansnum'");
    target.fansnum = finder.castView(view, R.id.fansactivityfansnum, "field 'fansnum'");
    view = finder.findRequiredView(source, R.id.groupsnum, "field 'groupsnum'");
    target.groupsnum = finder.castView(view, R.id.groupsnum, "field 'groupsnum'");
  }

  /**
   * Drops each reference that bind stored so the activity's views can be released; this list must
   * match bind one for one.
   */
  @Override public void unbind(T target) {
    target.allfans = null;
    target.allfans_view = null;
    target.zhiyaofans = null;
    target.zhiyaofans_view = null;
    target.tuijianfans = null;
    target.tuijianfans_view = null;
    target.fans_listview = null;
    target.close = null;
    target.fans_close_layout = null;
    target.fansnum = null;
    target.groupsnum = null;
  }
}
