package com.jq.meihuishidai.widget.recyclerlibrary.listener;

import android.view.View;

/**
 * Item click and long click of a ScrollWrapRecycler. position is the adapter position without the
 * head views, type the item's view type.
 */
public interface ICustomClickListener {
    void onClick(View view, int position, int type, Object... objects);

    void onLongClick(View view, int position, int type, Object... objects);
}
