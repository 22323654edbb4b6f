/*
 * Binds the fragment's eleven annotated view fields to views in its inflated layout by resource
 * id, and clears them again. bind looks up each id with findRequiredView and casts the result to
 * the field's declared type with castView. unbind sets the same fields back to null. The
 * description string given with each id names the target field, and the finder uses it when it
 * reports a missing or mistyped view.
 */
package com.jq.meihuishidai.activity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.ImbeddedListView;
import com.jq.meihuishidai.widget.PageListScrollView;

public class SendToFriendsCircleFragment$$ViewBinder<T extends SendToFriendsCircleFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root object handed to ButterKnife.bind; here that is the inflated fragment
     * view. Each field is filled by a lookup-then-cast pair that reuses the single view local.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.goodsrecommand, "field 'goodsrecommand'");
        target.goodsrecommand = finder.castView(view, R.id.goodsrecommand, "field 'goodsrecommand'");
        view = finder.findRequiredView(source, R.id.spreadthings, "field 'spreadthings'");
        target.spreadthings = finder.castView(view, R.id.spreadthings, "field 'spreadthings'");
        view = finder.findRequiredView(source, R.id.freshmenneed, "field 'freshmenneed'");
        target.freshmenneed = finder.castView(view, R.id.freshmenneed, "field 'freshmenneed'");
        view = finder.findRequiredView(source, R.id.goodsrecommandtop, "field 'goodsrecommandtop'");
        target.goodsrecommandtop = finder.castView(view, R.id.goodsrecommandtop, "field 'goodsrecommandtop'");
        view = finder.findRequiredView(source, R.id.spreadthingstop, "field 'spreadthingstop'");
        target.spreadthingstop = finder.castView(view, R.id.spreadthingstop, "field 'spreadthingstop'");
        view = finder.findRequiredView(source, R.id.freshmenneedtop, "field 'freshmenneedtop'");
        target.freshmenneedtop = finder.castView(view, R.id.freshmenneedtop, "field 'freshmenneedtop'");
        view = finder.findRequiredView(source, R.id.goods_listview, "field 'goods_listview'");
        target.goods_listview = finder.castView(view, R.id.goods_listview, "field 'goods_listview'");
        // The field name differs from the id here (bannerPic is bound to banner), so the
        // description names the field rather than the id.
        view = finder.findRequiredView(source, R.id.bannerPic, "field 'banner'");
        target.banner = finder.castView(view, R.id.bannerPic, "field 'banner'");
        view = finder.findRequiredView(source, R.id.myScrollview, "field 'myScrollview'");
        target.myScrollview = finder.castView(view, R.id.myScrollview, "field 'myScrollview'");
        // The LinearLayout with id sendcircletop is stored as titleLayout.
        view = finder.findRequiredView(source, R.id.sendcircletop, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.sendcircletop, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
        target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    }

    /**
     * Every field filled in bind is nulled here, so the fragment keeps no view references after
     * unbinding; a field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.goodsrecommand = null;
        target.spreadthings = null;
        target.freshmenneed = null;
        target.goodsrecommandtop = null;
        target.spreadthingstop = null;
        target.freshmenneedtop = null;
        target.goods_listview = null;
        target.banner = null;
        target.myScrollview = null;
        target.titleLayout = null;
        target.frameLayout = null;
    }
}
