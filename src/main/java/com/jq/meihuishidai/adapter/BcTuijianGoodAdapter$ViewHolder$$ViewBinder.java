/*
 * Copies each view of one list row into the matching field of a BcTuijianGoodAdapter.ViewHolder,
 * looking each one up by resource id, and clears all of those fields again on unbind. bind runs
 * once when a holder is built for a freshly inflated row, and unbind undoes it field for field, so
 * the two field lists must stay in step.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class BcTuijianGoodAdapter$ViewHolder$$ViewBinder<T extends BcTuijianGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // One scratch variable is reused for every lookup, and each result is only held until it
        // is cast and stored in its target field.
        View view;
        // findRequiredView throws if the id is absent from the row layout, and the string names
        // the field in that error. A layout missing any of these thirteen ids therefore fails at
        // bind time rather than later with a null field.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        // castView casts to the declared type of the target field, so a view whose class does not
        // match that field also fails here, with the field name in the message.
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.distanse, "field 'distanse'");
        target.distanse = finder.castView(view, R.id.distanse, "field 'distanse'");
        view = finder.findRequiredView(source, R.id.score, "field 'score'");
        target.score = finder.castView(view, R.id.score, "field 'score'");
        view = finder.findRequiredView(source, R.id.start1, "field 'start1'");
        target.start1 = finder.castView(view, R.id.start1, "field 'start1'");
        view = finder.findRequiredView(source, R.id.start2, "field 'start2'");
        target.start2 = finder.castView(view, R.id.start2, "field 'start2'");
        view = finder.findRequiredView(source, R.id.start3, "field 'start3'");
        target.start3 = finder.castView(view, R.id.start3, "field 'start3'");
        view = finder.findRequiredView(source, R.id.start4, "field 'start4'");
        target.start4 = finder.castView(view, R.id.start4, "field 'start4'");
        view = finder.findRequiredView(source, R.id.start5, "field 'start5'");
        target.start5 = finder.castView(view, R.id.start5, "field 'start5'");
        view = finder.findRequiredView(source, R.id.discri, "field 'discri'");
        target.discri = finder.castView(view, R.id.discri, "field 'discri'");
        view = finder.findRequiredView(source, R.id.cronas, "field 'cronas'");
        target.cronas = finder.castView(view, R.id.cronas, "field 'cronas'");
        view = finder.findRequiredView(source, R.id.sendcrons, "field 'sendcrons'");
        target.sendcrons = finder.castView(view, R.id.sendcrons, "field 'sendcrons'");
        view = finder.findRequiredView(source, R.id.instruction, "field 'instruction'");
        target.instruction = finder.castView(view, R.id.instruction, "field 'instruction'");
        view = finder.findRequiredView(source, R.id.pic_good_gv, "field 'picGoodGv'");
        target.picGoodGv = finder.castView(view, R.id.pic_good_gv, "field 'picGoodGv'");
    }

    @Override
    public void unbind(T target) {
        // Setting every bound field to null drops the holder's references to the row's views, so a
        // holder that outlives its row does not keep those views reachable.
        target.title = null;
        target.distanse = null;
        target.score = null;
        target.start1 = null;
        target.start2 = null;
        target.start3 = null;
        target.start4 = null;
        target.start5 = null;
        target.discri = null;
        target.cronas = null;
        target.sendcrons = null;
        target.instruction = null;
        target.picGoodGv = null;
    }
}
