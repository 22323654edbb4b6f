/*
 * Binds the views of WiteCommentActivity for ButterKnife. bind looks up each view by its resource
 * id in the given source, casts it to the type of the matching field and stores it on the target,
 * and unbind sets the same fields back to null. Each lookup goes through findRequiredView, so a
 * layout lacking any of these ids makes bind fail instead of leaving a null field. The quoted
 * "field '…'" text is the name that appears in such a failure or in a cast error. Every field
 * written in bind is cleared in unbind, so the two lists must be changed together.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class WiteCommentActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.WiteCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs with the activity as target and sets all twenty-six annotated fields. The single local
   * view is reused for each lookup and only carries the found view into the castView that follows
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picgv, "field 'picgv'");
    target.picgv = finder.castView(view, R.id.picgv, "field 'picgv'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.lefttext, "field 'lefttext'");
    target.lefttext = finder.castView(view, R.id.lefttext, "field 'lefttext'");
    view = finder.findRequiredView(source, R.id.lefttext1, "field 'lefttext1'");
    target.lefttext1 = finder.castView(view, R.id.lefttext1, "field 'lefttext1'");
    view = finder.findRequiredView(source, R.id.lefttext2, "field 'lefttext2'");
    target.lefttext2 = finder.castView(view, R.id.lefttext2, "field 'lefttext2'");
    // The resource id and the field name differ here: R.id.labels fills labeGridView, matching the
    // @Bind(R.id.labels) annotation on that field.
    view = finder.findRequiredView(source, R.id.labels, "field 'labeGridView'");
    target.labeGridView = finder.castView(view, R.id.labels, "field 'labeGridView'");
    view = finder.findRequiredView(source, R.id.addphoto, "field 'addphoto'");
    target.addphoto = finder.castView(view, R.id.addphoto, "field 'addphoto'");
    // The all_start, sevice_start and envir_start ids fill the three rows of rating stars. Each is
    // a separate required lookup, so all fifteen ImageViews must exist in the layout.
    view = finder.findRequiredView(source, R.id.all_start1, "field 'allStart1'");
    target.allStart1 = finder.castView(view, R.id.all_start1, "field 'allStart1'");
    view = finder.findRequiredView(source, R.id.all_start2, "field 'allStart2'");
    target.allStart2 = finder.castView(view, R.id.all_start2, "field 'allStart2'");
    view = finder.findRequiredView(source, R.id.all_start3, "field 'allStart3'");
    target.allStart3 = finder.castView(view, R.id.all_start3, "field 'allStart3'");
    view = finder.findRequiredView(source, R.id.all_start4, "field 'allStart4'");
    target.allStart4 = finder.castView(view, R.id.all_start4, "field 'allStart4'");
    view = finder.findRequiredView(source, R.id.all_start5, "field 'allStart5'");
    target.allStart5 = finder.castView(view, R.id.all_start5, "field 'allStart5'");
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
    view = finder.findRequiredView(source, R.id.envir_start1, "field 'envirStart1'");
    target.envirStart1 = finder.castView(view, R.id.envir_start1, "field 'envirStart1'");
    view = finder.findRequiredView(source, R.id.envir_start2, "field 'envirStart2'");
    target.envirStart2 = finder.castView(view, R.id.envir_start2, "field 'envirStart2'");
    view = finder.findRequiredView(source, R.id.envir_start3, "field 'envirStart3'");
    target.envirStart3 = finder.castView(view, R.id.envir_start3, "field 'envirStart3'");
    view = finder.findRequiredView(source, R.id.envir_start4, "field 'envirStart4'");
    target.envirStart4 = finder.castView(view, R.id.envir_start4, "field 'envirStart4'");
    view = finder.findRequiredView(source, R.id.envir_start5, "field 'envirStart5'");
    target.envirStart5 = finder.castView(view, R.id.envir_start5, "field 'envirStart5'");
    // nicomments is cast to CheckBox and commentcontent to EditText. castView fails when the found
    // view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.nicomments, "field 'nicomments'");
    target.nicomments = finder.castView(view, R.id.nicomments, "field 'nicomments'");
    view = finder.findRequiredView(source, R.id.submitcomments, "field 'submitcomments'");
    target.submitcomments = finder.castView(view, R.id.submitcomments, "field 'submitcomments'");
    view = finder.findRequiredView(source, R.id.commentcontent, "field 'commentcontent'");
    target.commentcontent = finder.castView(view, R.id.commentcontent, "field 'commentcontent'");
    view = finder.findRequiredView(source, R.id.sname, "field 'sname'");
    target.sname = finder.castView(view, R.id.sname, "field 'sname'");
  }

  /**
   * Drops the target's references to every view bound above, so the activity no longer holds its
   * views after unbinding. Any later access to these fields sees null.
   */
  @Override public void unbind(T target) {
    target.picgv = null;
    target.ivback = null;
    target.lefttext = null;
    target.lefttext1 = null;
    target.lefttext2 = null;
    target.labeGridView = null;
    target.addphoto = null;
    target.allStart1 = null;
    target.allStart2 = null;
    target.allStart3 = null;
    target.allStart4 = null;
    target.allStart5 = null;
    target.seviceStart1 = null;
    target.seviceStart2 = null;
    target.seviceStart3 = null;
    target.seviceStart4 = null;
    target.seviceStart5 = null;
    target.envirStart1 = null;
    target.envirStart2 = null;
    target.envirStart3 = null;
    target.envirStart4 = null;
    target.envirStart5 = null;
    target.nicomments = null;
    target.submitcomments = null;
    target.commentcontent = null;
    target.sname = null;
  }
}
