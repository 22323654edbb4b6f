/*
 * Shows the user's saved delivery addresses and lets them be added, edited, deleted, set as
 * default, or picked for a caller. initView wires the adapter callbacks and the list clicks, then
 * setAddressListData loads the addresses from UserAPI into a list shared with the adapter. After a
 * successful delete, a default change, or an add or edit reported back through onActivityResult,
 * the whole list is reloaded from the server rather than patched locally. When the screen is
 * opened with a type extra, tapping an item either returns the chosen address to the caller or
 * sends it with the snatchId extra through MBproductAPI.mbAddress.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.AddressAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.AddressBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddressListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.address_add)
    TextView address_add;
    @Bind(R.id.addresslist)
    ListView addresslist;
    @Bind(R.id.address_back)
    LinearLayout address_back;//返回按钮
    /**
     * The adapter receives this same instance and the item click handler reads from it, so it is
     * only ever cleared and refilled, never reassigned.
     */
    List<AddressBean> list = new ArrayList<>();
    AddressAdapter adapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        address_add.setOnClickListener(this);
        address_back.setOnClickListener(this);

        // The adapter must exist before setAddressListData runs, because that method's success
        // callback calls notifyDataSetChanged on it.
        adapter = new AddressAdapter(this, list);
        addresslist.setAdapter(adapter);


        //查询地址列表
        setAddressListData(this);

        //删除地址
        adapter.setOnDeleteListener(new AddressAdapter.onDeleteClickListener() {
            @Override
            public void delete(String ids) {
                deleteAddress(ids);
            }


        });
        //编辑地址
        adapter.setOnEditextListener(new AddressAdapter.onEditextClickListener() {
            @Override
            public void edite(AddressBean addressBean) {
                Intent intent = new Intent(AddressListActivity.this, AddressAddActivity.class);
                intent.putExtra("addressBean", addressBean);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("addressBean", addressBean);
                intent.putExtras(mBundle);
                // Request code 1 is the same one the add button uses, so onActivityResult reloads
                // the list after either screen returns result code 1.
                startActivityForResult(intent, 1);

            }


        });
        //设置默认地址
        adapter.setOnCheckBoxListener(new AddressAdapter.onCheckBoxListener() {
            @Override
            public void check(String id) {
                setDefault(AddressListActivity.this, id);
            }
        });
        //点击Item选择地址
        addresslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type extra decides what a tap does: integralMall and MbMall hand the address
                // back and close the screen, MbSnatch submits it to the server, and any other or
                // missing type ignores the tap.
                String type = getIntent().getStringExtra("type");
                if (type != null && (type.equals("integralMall") || type.equals("MbMall"))) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", list.get(position));
                    // The address is wrapped in a Bundle stored under the extra "address", so the
                    // caller has to read that bundle first and then the serializable inside it.
                    intent.putExtra("address", bundle);
                    // Result code 3 is returned for MbMall and 2 for integralMall.
                    if (type.equals("MbMall")) {
                        setResult(3, intent);
                    } else {
                        setResult(2, intent);
                    }
                    finish();
                } else if (type != null && type.equals("MbSnatch")) {
                    String snatchId = getIntent().getStringExtra("snatchId");
                    // The id is a long here and is turned into a string inside setSnatch.
                    long addId = list.get(position).getId();
                    setSnatch(AddressListActivity.this, snatchId, addId);
                }
            }
        });

    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_back:
                finish();
                break;
            case R.id.address_add:
                Intent intent = new Intent(this, AddressAddActivity.class);
                startActivityForResult(intent, 1);
                break;
        }

    }


    /**
     * 接口功能：设置默认地址
     */
    void setDefault(final Context context, String defaultId) {
        UserAPI.setDefaultAddress(context, defaultId, new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                Toast.makeText(context, "设置成功！", Toast.LENGTH_LONG).show();
                // The list is reloaded rather than a flag being flipped locally, so the checkboxes
                // match the list the server now returns.
                setAddressListData(context);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "设置失败！", Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * 接口功能:查看地址列表
     */
    void setAddressListData(Context context) {
        UserAPI.getAddressList(context, new DialogCallback<LzyResponse<Map<String, List<AddressBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<AddressBean>>> mapLzyResponse, Call call, Response response) {

                // The addresses come from the "userAddressList" entry of the response's data map.
                List<AddressBean> newList = mapLzyResponse.data.get("userAddressList");
                // A null or empty list clears the entries on screen.
                list.clear();
                if (newList != null) {
                    list.addAll(newList);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * 删除地址接口
     *
     * @param ids 要删除的地址ID
     */
    void deleteAddress(String ids) {
        UserAPI.deleteAddress(this, ids, new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                Toast.makeText(AddressListActivity.this, "删除成功！", Toast.LENGTH_LONG).show();
                // The deleted row disappears from the screen only once this reload completes.
                setAddressListData(AddressListActivity.this);
            }

            @Override
            public LzyResponse<Map<String, String>> convertSuccess(Response response) throws Exception {
                return null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加或者修改地址刷新地址列表
        if (requestCode == 1 && resultCode == 1) {
            setAddressListData(this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 快递地址返回
     */
    void setSnatch(Context context, String snatchId, long addrId) {
        // addrId + "" turns the id into a string, so 42 becomes "42"; the screen closes only on
        // success, so after a failure the user stays on the list and can pick another address.
        MBproductAPI.mbAddress(context, snatchId, addrId + "", new DialogCallback<LzyResponse<String>>(this, false) {

            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(AddressListActivity.this, "添加夺宝地址成功！", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                String message = e.getMessage();
                Toast.makeText(AddressListActivity.this, "添加夺宝地址失败！" + message, Toast.LENGTH_LONG).show();
                Logger.d("Test", "添加失败" + e.getMessage());
            }
        });
    }


}
