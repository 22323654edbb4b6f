/*
 * Fills the five view fields of MyMbAdapter's ViewHolder from a row view and clears them again;
 * bind looks up each id and casts it to the field's type, and unbind sets every one of those
 * fields back to null.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MyMbAdapter$ViewHolder$$ViewBinder<T extends MyMbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, with the quoted field description
    // in its message, so the layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.mbleft, "field 'mbleft'");
    target.mbleft = finder.castView(view, R.id.mbleft, "field 'mbleft'");
    view = finder.findRequiredView(source, R.id.taskname, "field 'taskname'");
    target.taskname = finder.castView(view, R.id.taskname, "field 'taskname'");
    view = finder.findRequiredView(source, R.id.taskdes, "field 'taskdes'");
    target.taskdes = finder.castView(view, R.id.taskdes, "field 'taskdes'");
    view = finder.findRequiredView(source, R.id.taskmb, "field 'taskmb'");
    target.taskmb = finder.castView(view, R.id.taskmb, "field 'taskmb'");
    view = finder.findRequiredView(source, R.id.gotosign, "field 'gotosign'");
    target.gotosign = finder.castView(view, R.id.gotosign, "field 'gotosign'");
  }

  /**
   * After this runs, the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.mbleft = null;
    target.taskname = null;
    target.taskdes = null;
    target.taskmb = null;
    target.gotosign = null;
  }
}
