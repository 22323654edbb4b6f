/*
 * Loads the region data once per process into a static field, then runs one ListView through three
 * levels. mLevel and mPicked hold the current level and the pick at each level. showLevel filters
 * that level's entries by the parent code picked above, refills the list and updates the tabs. A
 * list pick stores the entry, clears deeper picks and opens the next level, and confirming joins
 * the three picks into the result.
 */
package com.jq.meihuishidai.widget.addresschoose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jq.meihuishidai.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker over assets/address.json. The list shows one level at a time;
 * picking an entry opens the next level, and the three tabs go back to a level. "确定" passes the
 * full pick to OnAddressPickerSureListener, "取消" calls onDeleteListener.
 */
public class AddressPickerView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Shared by every picker and loaded by the first constructor that finds it null; it is not
     * reloaded.
     */
    private static YwpAddressBean sAddressBean;

    private TextView[] mTabs = new TextView[3];
    private ArrayAdapter<String> mListAdapter;
    /**
     * The entries behind the list rows in the same order, so a row position indexes this list.
     */
    private List<YwpAddressBean.AddressItemBean> mShown = new ArrayList<>();
    /**
     * One pick per level: province, city, district. Changing a pick clears the picks below it.
     */
    private YwpAddressBean.AddressItemBean[] mPicked = new YwpAddressBean.AddressItemBean[3];
    private int mLevel;
    private OnAddressPickerSureListener mOnAddressPickerSure;
    private onDeleteListener mOnDeleteListener;

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_address_picker, this);
        if (sAddressBean == null) {
            InputStream in = null;
            try {
                in = context.getAssets().open("address.json");
                sAddressBean = new Gson().fromJson(new InputStreamReader(
                        in, "UTF-8"), YwpAddressBean.class);
            } catch (IOException e) {
                // A missing or unreadable asset makes construction fail with an unchecked
                // exception.
                throw new RuntimeException(e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        mTabs[0] = (TextView) findViewById(R.id.widget_address_province);
        mTabs[1] = (TextView) findViewById(R.id.widget_address_city);
        mTabs[2] = (TextView) findViewById(R.id.widget_address_district);
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.widget_address_sure).setOnClickListener(this);
        findViewById(R.id.widget_address_delete).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.widget_address_list);
        mListAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(mListAdapter);
        listView.setOnItemClickListener(this);
        showLevel(0);
    }

    private List<YwpAddressBean.AddressItemBean> levelItems(int level) {
        if (level == 0) {
            return sAddressBean.getProvince();
        }
        List<YwpAddressBean.AddressItemBean> all = level == 1 ? sAddressBean.getCity() : sAddressBean.getDistrict();
        List<YwpAddressBean.AddressItemBean> items = new ArrayList<>();
        for (YwpAddressBean.AddressItemBean item : all) {
            // Keeps the entries whose parent code equals the code picked one level up, e.g. the
            // cities whose p equals the chosen province's i. This needs a pick on that level.
            if (item.getP().equals(mPicked[level - 1].getI())) {
                items.add(item);
            }
        }
        return items;
    }

    private void showLevel(int level) {
        mLevel = level;
        mShown = levelItems(level);
        mListAdapter.clear();
        for (YwpAddressBean.AddressItemBean item : mShown) {
            mListAdapter.add(item.getN());
        }
        for (int i = 0; i < 3; i++) {
            // Tabs up to the current level are shown and deeper ones hidden; the current level's
            // tab is red, the others dark grey, and a level with no pick reads "请选择".
            mTabs[i].setVisibility(i <= level ? VISIBLE : GONE);
            mTabs[i].setText(mPicked[i] != null ? mPicked[i].getN() : "请选择");
            mTabs[i].setTextColor(i == level ? 0xFFFF5E5E : 0xFF333333);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the tapped entry for the level being shown; deeper picks no longer fit it, so
        // they are cleared below.
        mPicked[mLevel] = mShown.get(position);
        for (int i = mLevel + 1; i < 3; i++) {
            mPicked[i] = null;
        }
        // At district level a new pick stays on level 2 and only redraws, replacing the district.
        showLevel(mLevel < 2 ? mLevel + 1 : 2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.widget_address_province) {
            showLevel(0);
        } else if (id == R.id.widget_address_city) {
            showLevel(1);
        } else if (id == R.id.widget_address_district) {
            showLevel(2);
        } else if (id == R.id.widget_address_delete) {
            if (mOnDeleteListener != null) {
                mOnDeleteListener.onDelete();
            }
        } else if (id == R.id.widget_address_sure) {
            // Needs a district pick. Because a pick clears deeper levels, having a district means
            // a province and a city are picked as well.
            if (mPicked[2] == null) {
                Toast.makeText(getContext(), "请选择完整的地区", Toast.LENGTH_SHORT).show();
            } else if (mOnAddressPickerSure != null) {
                // The address is the three names joined with no separator, followed by the names
                // and the codes one by one.
                mOnAddressPickerSure.onSureClick(mPicked[0].getN() + mPicked[1].getN() + mPicked[2].getN(),
                        mPicked[0].getN(), mPicked[1].getN(), mPicked[2].getN(),
                        mPicked[0].getI(), mPicked[1].getI(), mPicked[2].getI());
            }
        }
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.mOnAddressPickerSure = listener;
    }

    public void setmOnDeleteListener(onDeleteListener listener) {
        this.mOnDeleteListener = listener;
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String province, String city, String district,
                         String proviceCode, String cityCode, String areaCode);
    }

    public interface onDeleteListener {
        void onDelete();
    }
}
