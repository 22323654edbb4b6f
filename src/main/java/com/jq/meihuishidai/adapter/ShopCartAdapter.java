/*
 * Backs a list of cart entries. getView inflates or recycles a row, then fills price, quantity,
 * name, first spec and picture from the ShopCartItemBean at that position, and wires the minus and
 * plus buttons. The buttons change the number shown in the row itself. They then pass the cart
 * entry id, the new count and a spec id through addData to whatever ChangeOnclickListener was set,
 * and that listener is the only way a caller hears of the change. The list is held by the
 * reference passed in, so changes to it only show after the adapter is notified.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.ShopCartItemBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShopCartAdapter extends BaseAdapter {
	List<ShopCartItemBean>list;
	Context context;
	LayoutInflater inflater;
	ChangeOnclickListener changeOnclickListener;
	String shopId="";
	public ShopCartAdapter(List<ShopCartItemBean> globalList , Context context,String id) {
		this.list=globalList;
		this.context=context;
		inflater=LayoutInflater.from(context);
		this.shopId=id;
	}
	public ShopCartAdapter(List<ShopCartItemBean> globalList , Context context) {
		this.list=globalList;
		this.context=context;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return list.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        // Inflates only when no recycled row is given. The holder is stored as the row's tag so a
        // recycled row reuses its looked-up views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bc_cart_adapter_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		ShopCartItemBean sbean=list.get(position);
		String p=sbean.getProductCouponPrice();//显示时，购物车只显示特惠价
		if(p!=null) {
			// A price of "12.5" shows as "12.5元". Null clears the text so a recycled row does not
			// keep the previous entry's price.
			holder.price.setText(p+"元");
		}else {
			holder.price.setText("");
		}
		int n=sbean.getProductNums();
		// A count of zero or below is written as "0" here.
		if(n>0) {
			holder.numtext.setText(n+"");
		}else {
			holder.numtext.setText("0");
		}
		String name=sbean.getProductName();
		if(name!=null) {
			holder.productname.setText(name);
		}else {
			holder.productname.setText("");
		}
		// Only the first spec string is shown. A null or empty spec list, or a null first entry,
		// clears the field.
		if(sbean.getSubSpecList()!=null&&sbean.getSubSpecList().size()>0) {
			String types=sbean.getSubSpecList().get(0);
			if(types!=null) {
				holder.type.setText(types);
			}else {
				holder.type.setText("");
			}
		}else {
			holder.type.setText("");
		}
		String picurl=sbean.getProductPic();
		// With no picture URL, the pending load for this ImageView is cancelled and its drawable
		// cleared, so a recycled row neither keeps nor later receives the old item's image.
		if(picurl!=null&&!picurl.equals("")) {
			ImageLoader.getInstance().displayImage(picurl, holder.pic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
		}else {
			ImageLoader.getInstance().cancelDisplayTask(holder.pic);
			holder.pic.setImageDrawable(null);
		}
		String cpId=sbean.getCartProductId();//购物车id
		// The spec id handed to the listener is always 0 from this adapter.
		Integer speId=0;//规格id
        holder.numtext.setText(""+sbean.getProductNums());
        // The click handlers read the count back from this row's numtext, so the current quantity
        // lives in the displayed text, not in the bean.
        ViewHolder holder2=holder;
        // Listeners are replaced on every bind, so a recycled row's buttons act on the entry now
        // shown. The text parses because only int values are ever written to numtext.
        holder.reducenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numstr=holder2.numtext.getText().toString();
                int num= Integer.parseInt(numstr);
                // Minus stops at 1: from 1 nothing changes and no listener call is made. From 3
                // the row shows 2 and addData(cpId, 2, 0) is sent.
                if(num>1) {
                    num=num-1;
                    holder2.numtext.setText(String.valueOf(num));
                    addData(cpId, num, speId);
                }
            }
        });
        holder.increasebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numstr=holder2.numtext.getText().toString();
                int num= Integer.parseInt(numstr);
                // Plus has no upper bound: 2 becomes 3 and is reported at once.
                num=num+1;
                holder2.numtext.setText(String.valueOf(num));
                addData(cpId,num,speId);
            }
        });
		return convertView;
	}
    void addData(String cartProductId,int num,Integer specialId) {//通知监听器数量已变化
        // Without a listener, the new count only appears in the row and is not passed on.
        if(changeOnclickListener!=null) {
            changeOnclickListener.addNum(cartProductId,num,specialId);
        }
    }
	public ChangeOnclickListener getChangeOnclickListener() {
		return changeOnclickListener;
	}
	/**
	 * The listener is read at click time, so setting it after rows are drawn still applies to
	 * them.
	 */
	public void setChangeOnclickListener(ChangeOnclickListener changeOnclickListener) {
		this.changeOnclickListener = changeOnclickListener;
	}

	/**
	 * Fields are filled by ButterKnife from the matching ids in bc_cart_adapter_item when the
	 * holder is built.
	 */
	static class ViewHolder {
		@Bind(R.id.price)
		TextView price;
		@Bind(R.id.reducenum)
		TextView reducenum;
		@Bind(R.id.numtext)
		TextView numtext;
		@Bind(R.id.increasebtn)
		TextView increasebtn;
		@Bind(R.id.productname)
		TextView productname;
		@Bind(R.id.type)
		TextView type;
		@Bind(R.id.pic)
		ImageView pic;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public interface ChangeOnclickListener{
		public void addNum(String id, int num, Integer specialId);
	}
}
