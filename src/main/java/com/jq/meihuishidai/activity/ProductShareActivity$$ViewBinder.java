/*
 * Wires the share screen's views into a ProductShareActivity for ButterKnife. bind fetches each
 * layout view by id from the given source, casts it to the type of the matching field and stores
 * it in that field. unbind clears the same fields. Each of the 33 fields set in bind is nulled in
 * unbind, so the two lists must be kept in step when a field is added or renamed. bind has to run
 * before any activity code reads those fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.HorizontalListView;

/**
 * Typed on T, a ProductShareActivity or a subclass, so it can write the activity's package-private
 * view fields directly; ButterKnife.bind in the activity is what leads to this binder being used.
 */
public class ProductShareActivity$$ViewBinder<T extends ProductShareActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in a fixed order, and every one is required. If an id is absent from
     * source, findRequiredView throws and the fields after it stay unset. The quoted text only
     * names the field in that error message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view to the cast that
        // follows.
        View view;
        view = finder.findRequiredView(source, R.id.reward, "field 'reward'");
        target.reward = finder.castView(view, R.id.reward, "field 'reward'");
        // Here the id and the field name differ: R.id.close fills pdclose, and the error text
        // names pdclose, not close.
        view = finder.findRequiredView(source, R.id.close, "field 'pdclose'");
        target.pdclose = finder.castView(view, R.id.close, "field 'pdclose'");
        view = finder.findRequiredView(source, R.id.savePic, "field 'savePic'");
        target.savePic = finder.castView(view, R.id.savePic, "field 'savePic'");
        view = finder.findRequiredView(source, R.id.recommandreason, "field 'recommandreason'");
        target.recommandreason = finder.castView(view, R.id.recommandreason, "field 'recommandreason'");
        view = finder.findRequiredView(source, R.id.copyintroduction, "field 'copyintroduction'");
        target.copyintroduction = finder.castView(view, R.id.copyintroduction, "field 'copyintroduction'");
        view = finder.findRequiredView(source, R.id.weixin_friend_layout, "field 'weixin_friend_layout'");
        target.weixin_friend_layout = finder.castView(view, R.id.weixin_friend_layout, "field 'weixin_friend_layout'");
        view = finder.findRequiredView(source, R.id.weixin_circle_layout, "field 'weixin_circle_layout'");
        target.weixin_circle_layout = finder.castView(view, R.id.weixin_circle_layout, "field 'weixin_circle_layout'");
        view = finder.findRequiredView(source, R.id.qq_friend_layout, "field 'qq_friend_layout'");
        target.qq_friend_layout = finder.castView(view, R.id.qq_friend_layout, "field 'qq_friend_layout'");
        view = finder.findRequiredView(source, R.id.qq_zone_layout, "field 'qq_zone_layout'");
        target.qq_zone_layout = finder.castView(view, R.id.qq_zone_layout, "field 'qq_zone_layout'");
        // castView returns the view as the field's declared type, so the layout element for
        // gv_pics must be a HorizontalListView or the assignment fails with a class cast error.
        view = finder.findRequiredView(source, R.id.gv_pics, "field 'gv_pics'");
        target.gv_pics = finder.castView(view, R.id.gv_pics, "field 'gv_pics'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.price_after_upoun, "field 'price_after_upoun'");
        target.price_after_upoun = finder.castView(view, R.id.price_after_upoun, "field 'price_after_upoun'");
        // The same mismatch as close: R.id.tkl fills the field tkltext.
        view = finder.findRequiredView(source, R.id.tkl, "field 'tkltext'");
        target.tkltext = finder.castView(view, R.id.tkl, "field 'tkltext'");
        view = finder.findRequiredView(source, R.id.sharepicdes, "field 'sharepicdes'");
        target.sharepicdes = finder.castView(view, R.id.sharepicdes, "field 'sharepicdes'");
        view = finder.findRequiredView(source, R.id.sharetextdes, "field 'sharetextdes'");
        target.sharetextdes = finder.castView(view, R.id.sharetextdes, "field 'sharetextdes'");
        view = finder.findRequiredView(source, R.id.sharepicLayout, "field 'sharepicLayout'");
        target.sharepicLayout = finder.castView(view, R.id.sharepicLayout, "field 'sharepicLayout'");
        view = finder.findRequiredView(source, R.id.shareTextLayout, "field 'shareTextLayout'");
        target.shareTextLayout = finder.castView(view, R.id.shareTextLayout, "field 'shareTextLayout'");
        // shareView is the container the activity later renders to a bitmap for the poster
        // preview, for saving and for picture sharing.
        view = finder.findRequiredView(source, R.id.shareView, "field 'shareView'");
        target.shareView = finder.castView(view, R.id.shareView, "field 'shareView'");
        view = finder.findRequiredView(source, R.id.sharePic, "field 'sharePic'");
        target.sharePic = finder.castView(view, R.id.sharePic, "field 'sharePic'");
        view = finder.findRequiredView(source, R.id.choosepic, "field 'choosepic'");
        target.choosepic = finder.castView(view, R.id.choosepic, "field 'choosepic'");
        view = finder.findRequiredView(source, R.id.share_after_price, "field 'share_after_price'");
        target.share_after_price = finder.castView(view, R.id.share_after_price, "field 'share_after_price'");
        view = finder.findRequiredView(source, R.id.share_coupon, "field 'share_coupon'");
        target.share_coupon = finder.castView(view, R.id.share_coupon, "field 'share_coupon'");
        view = finder.findRequiredView(source, R.id.share_price, "field 'share_price'");
        target.share_price = finder.castView(view, R.id.share_price, "field 'share_price'");
        view = finder.findRequiredView(source, R.id.share_title3, "field 'share_title3'");
        target.share_title3 = finder.castView(view, R.id.share_title3, "field 'share_title3'");
        view = finder.findRequiredView(source, R.id.share_title2, "field 'share_title2'");
        target.share_title2 = finder.castView(view, R.id.share_title2, "field 'share_title2'");
        view = finder.findRequiredView(source, R.id.share_title1, "field 'share_title1'");
        target.share_title1 = finder.castView(view, R.id.share_title1, "field 'share_title1'");
        view = finder.findRequiredView(source, R.id.share_isTamall, "field 'share_isTamall'");
        target.share_isTamall = finder.castView(view, R.id.share_isTamall, "field 'share_isTamall'");
        view = finder.findRequiredView(source, R.id.barcode, "field 'barcode'");
        target.barcode = finder.castView(view, R.id.barcode, "field 'barcode'");
        // rootshareLayout has its background switched by the activity while the full-screen
        // preview dialog is open.
        view = finder.findRequiredView(source, R.id.rootshareLayout, "field 'rootshareLayout'");
        target.rootshareLayout = finder.castView(view, R.id.rootshareLayout, "field 'rootshareLayout'");
        view = finder.findRequiredView(source, R.id.choosetop, "field 'choosetop'");
        target.choosetop = finder.castView(view, R.id.choosetop, "field 'choosetop'");
        view = finder.findRequiredView(source, R.id.bottomview, "field 'bottomview'");
        target.bottomview = finder.castView(view, R.id.bottomview, "field 'bottomview'");
        view = finder.findRequiredView(source, R.id.picbottomshare, "field 'picbottomshare'");
        target.picbottomshare = finder.castView(view, R.id.picbottomshare, "field 'picbottomshare'");
        view = finder.findRequiredView(source, R.id.sharetexttop, "field 'sharetexttop'");
        target.sharetexttop = finder.castView(view, R.id.sharetexttop, "field 'sharetexttop'");
    }

    /**
     * Drops every reference set in bind, so the activity no longer holds the views after
     * unbinding. It reads no layout and only assigns null, so fields that bind never reached cause
     * no error.
     */
    @Override
    public void unbind(T target) {
        target.reward = null;
        target.pdclose = null;
        target.savePic = null;
        target.recommandreason = null;
        target.copyintroduction = null;
        target.weixin_friend_layout = null;
        target.weixin_circle_layout = null;
        target.qq_friend_layout = null;
        target.qq_zone_layout = null;
        target.gv_pics = null;
        target.price = null;
        target.price_after_upoun = null;
        target.tkltext = null;
        target.sharepicdes = null;
        target.sharetextdes = null;
        target.sharepicLayout = null;
        target.shareTextLayout = null;
        target.shareView = null;
        target.sharePic = null;
        target.choosepic = null;
        target.share_after_price = null;
        target.share_coupon = null;
        target.share_price = null;
        target.share_title3 = null;
        target.share_title2 = null;
        target.share_title1 = null;
        target.share_isTamall = null;
        target.barcode = null;
        target.rootshareLayout = null;
        target.choosetop = null;
        target.bottomview = null;
        target.picbottomshare = null;
        target.sharetexttop = null;
    }
}
