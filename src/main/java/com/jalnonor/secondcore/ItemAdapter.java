/*
 * Adapts a list of ListItem objects for a ListView, returning each item's own cached view rather
 * than inflating or recycling rows.
 */
package com.jalnonor.secondcore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class ItemAdapter extends ArrayAdapter {
    private ArrayList items;

    public ItemAdapter(Context context, ArrayList items) {
        super(context, R.layout.listitem, items);
        this.items = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; ListItem inflates its view once, so a given item always
        // returns the same View.
        ListItem item = (ListItem)items.get(position);
        return item.getView();
    }
}
