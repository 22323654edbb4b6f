/*
 * Lists delivery addresses with contact, phone and joined region text, and hands user actions back
 * to the host through three optional listeners. Edit passes the whole bean; delete and set-default
 * pass the bean's id as a string. Listeners can be set at any time, since each click reads the
 * current field value when it fires.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.AddressBean;

import java.util.List;
import java.util.Map;

public class AddressAdapter extends BaseAdapter {

    Context context;
    List<AddressBean> list;
    LayoutInflater inflater;

    public AddressAdapter(Context context, List<AddressBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the bean's hash code, so it is only as stable and distinct as AddressBean's
        // hashCode.
        return list.get(i).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflating with a null parent means root layout params from the item XML are not
            // applied.
            view = inflater.inflate(R.layout.address_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.address = (TextView) view.findViewById(R.id.address_list_address);
            viewHolder.contacts = (TextView) view.findViewById(R.id.address_list_contacts);
            viewHolder.tel = (TextView) view.findViewById(R.id.address_list_tel);
            viewHolder.default_address = (ImageView) view.findViewById(R.id.default_address);
            viewHolder.editext = (TextView) view.findViewById(R.id.address_list_edite);
            viewHolder.deletText = (TextView) view.findViewById(R.id.address_list_delete);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final AddressBean bean = list.get(i);
        viewHolder.contacts.setText("收件人： " + bean.getContacts());
        viewHolder.tel.setText("手机号码：" + bean.getTel());

        // The area map must be non-null. A missing key is appended as "null". Parts are joined
        // with no separator, in province, city, area order, followed by the street address.
        Map<String, String> areaMap = bean.getArea();
        String province = areaMap.get("province");
        String area = areaMap.get("area");
        String city = areaMap.get("city");
        viewHolder.address.setText("收货地址： " + province + city + area + bean.getAddr());
        // A default address (flag 1) shows the checked image and is disabled, so a click listener
        // left from a recycled row does not fire; any other value shows the unchecked image and a
        // listener that asks the host to make this address the default.
        int de = bean.getDefaultAddress();
        if (de == 1) {
            viewHolder.default_address.setImageResource(R.mipmap.checkboxbackground);
            viewHolder.default_address.setEnabled(false);
        } else {
            viewHolder.default_address.setEnabled(true);
            viewHolder.default_address.setImageResource(R.drawable.buttontype21);
            viewHolder.default_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBoxListener != null) {
                        checkBoxListener.check(bean.getId() + "");
                    }

                }
            });
        }
        // Edit and delete listeners are reattached on every bind so they always refer to the bean
        // at this position, not one from a recycled row.
        viewHolder.editext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (editextClickListener != null) {
                    editextClickListener.edite(bean);
                }

            }
        });
        viewHolder.deletText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (deleteClickListener != null) {
                    deleteClickListener.delete(bean.getId() + "");
                }

            }
        });

        return view;
    }

    /**
     * Caches the six child views looked up once per inflated row.
     */
    class ViewHolder {
        TextView address, contacts, tel, editext, deletText;
        ImageView default_address;
    }

    /**
     * Each listener may be null; its click is then ignored.
     */
    private onDeleteClickListener deleteClickListener;
    private onEditextClickListener editextClickListener;
    private onCheckBoxListener checkBoxListener;

    /**
     * Receives the id of the address whose delete control was tapped.
     */
    public interface onDeleteClickListener {
        public void delete(String id);
    }

    public void setOnDeleteListener(onDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }


    /**
     * Receives the full bean of the row whose edit control was tapped.
     */
    public interface onEditextClickListener {
        public void edite(AddressBean bean);
    }

    public void setOnEditextListener(onEditextClickListener editextClickListener) {
        this.editextClickListener = editextClickListener;
    }

    /**
     * Receives the id of a non-default address whose checkbox image was tapped.
     */
    public interface onCheckBoxListener {
        void check(String id);
    }

    public void setOnCheckBoxListener(onCheckBoxListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }


}
