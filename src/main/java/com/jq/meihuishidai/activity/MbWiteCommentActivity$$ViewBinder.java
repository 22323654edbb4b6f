/*
 * Copies each view that the comment screen's layout must contain into the matching field of an
 * MbWiteCommentActivity, and clears those fields again. bind looks up every id in the given
 * source, fails if one is absent, and casts the view to the field's declared type. unbind sets all
 * fifteen fields back to null. The two methods must stay in step, so that every field bound in one
 * is cleared in the other.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbWiteCommentActivity$$ViewBinder<T extends MbWiteCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in. castView infers its target type from the
   * field being assigned, so a field whose type no longer matches its layout view fails here
   * rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the field; findRequiredView puts it in the exception it throws
    // when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.sname, "field 'sname'");
    target.sname = finder.castView(view, R.id.sname, "field 'sname'");
    // The five star images are bound one by one; the activity keeps each star's on or off state in
    // that view's tag.
    view = finder.findRequiredView(source, R.id.sevice_start1, "field 'seviceStart1'");
    target.seviceStart1 = finder.castView(view, R.id.sevice_start1, "field 'seviceStart1'");
    view = finder.findRequiredView(source, R.id.sevice_start2, "field 'seviceStart2'");
    target.seviceStart2 = finder.castView(view, R.id.sevice_start2, "field 'seviceStart2'");
    view = finder.findRequiredView(source, R.id.sevice_start3, "field 'seviceStart3'");
    target.seviceStart3 = finder.castView(view, R.id.sevice_start3, "field 'seviceStart3'");
    view = finder.findRequiredView(source, R.id.sevice_start4, "field 'seviceStart4'");
    target.seviceStart4 = finder.castView(view, R.id.sevice_start4, "field 'seviceStart4'");
    view = finder.findRequiredView(source, R.id.sevice_start5, "field 'seviceStart5'");
    target.seviceStart5 = finder.castView(view, R.id.sevice_start5, "field 'seviceStart5'");
    view = finder.findRequiredView(source, R.id.commentcontent, "field 'commentcontent'");
    target.commentcontent = finder.castView(view, R.id.commentcontent, "field 'commentcontent'");
    view = finder.findRequiredView(source, R.id.nicomments, "field 'nicomments'");
    target.nicomments = finder.castView(view, R.id.nicomments, "field 'nicomments'");
    view = finder.findRequiredView(source, R.id.submitcomments, "field 'submitcomments'");
    target.submitcomments = finder.castView(view, R.id.submitcomments, "field 'submitcomments'");
    view = finder.findRequiredView(source, R.id.productpic, "field 'productpic'");
    target.productpic = finder.castView(view, R.id.productpic, "field 'productpic'");
    view = finder.findRequiredView(source, R.id.productname, "field 'productname'");
    target.productname = finder.castView(view, R.id.productname, "field 'productname'");
    view = finder.findRequiredView(source, R.id.specname, "field 'specname'");
    target.specname = finder.castView(view, R.id.specname, "field 'specname'");
    view = finder.findRequiredView(source, R.id.addpic, "field 'addpic'");
    target.addpic = finder.castView(view, R.id.addpic, "field 'addpic'");
    view = finder.findRequiredView(source, R.id.picgv, "field 'picgv'");
    target.picgv = finder.castView(view, R.id.picgv, "field 'picgv'");
  }

  /**
   * Mirrors bind field for field: a field added to bind but not cleared here would keep holding
   * its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivback = null;
    target.sname = null;
    target.seviceStart1 = null;
    target.seviceStart2 = null;
    target.seviceStart3 = null;
    target.seviceStart4 = null;
    target.seviceStart5 = null;
    target.commentcontent = null;
    target.nicomments = null;
    target.submitcomments = null;
    target.productpic = null;
    target.productname = null;
    target.specname = null;
    target.addpic = null;
    target.picgv = null;
  }
}
