/*
 * Wires the member center screen's views into MemberCenterActivity. bind looks up seven text views
 * by id and stores them in the activity's fields. It then attaches one click listener to each of
 * seven row layouts, and all of them forward to the activity's single onClick, which switches on
 * the clicked view's id. unbind clears only the text view fields, so the activity must not touch
 * those fields afterwards.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;

public class MemberCenterActivity$$ViewBinder<T extends MemberCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each result is consumed by the cast or listener
        // setup that follows before it is overwritten.
        View view;
        // findRequiredView fails if the id is absent from source, and castView converts the found
        // view to the field's type; the quoted text names the field or method in that failure
        // message.
        view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv'");
        target.nicknameTv = finder.castView(view, R.id.nickname_tv, "field 'nicknameTv'");
        view = finder.findRequiredView(source, R.id.binding_tv, "field 'bindingTv'");
        target.bindingTv = finder.castView(view, R.id.binding_tv, "field 'bindingTv'");
        view = finder.findRequiredView(source, R.id.receiver_address_tv, "field 'receiverAddressTv'");
        target.receiverAddressTv = finder.castView(view, R.id.receiver_address_tv, "field 'receiverAddressTv'");
        view = finder.findRequiredView(source, R.id.appellation_tv, "field 'appellationTv'");
        target.appellationTv = finder.castView(view, R.id.appellation_tv, "field 'appellationTv'");
        view = finder.findRequiredView(source, R.id.member_id_tv, "field 'memberIdTv'");
        target.memberIdTv = finder.castView(view, R.id.member_id_tv, "field 'memberIdTv'");
        view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
        target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
        view = finder.findRequiredView(source, R.id.grade_tv, "field 'gradeTV'");
        target.gradeTV = finder.castView(view, R.id.grade_tv, "field 'gradeTV'");
        view = finder.findRequiredView(source, R.id.nickname_layout, "method 'onClick'");
        // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
        // handled, then hands the clicked view to the activity, whose switch tells the seven rows
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.binding_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.receiver_address_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.appellation_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.member_id_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sex_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.grade_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are dropped here; the click listeners set in bind stay attached to
     * the layouts.
     */
    @Override
    public void unbind(T target) {
        target.nicknameTv = null;
        target.bindingTv = null;
        target.receiverAddressTv = null;
        target.appellationTv = null;
        target.memberIdTv = null;
        target.sexTv = null;
        target.gradeTV = null;
    }
}
