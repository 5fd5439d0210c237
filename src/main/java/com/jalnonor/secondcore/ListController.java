/*
 * Creates an ItemAdapter over a new empty list, attaches it to the given ListView, and exposes
 * adding items, fetching an item by position and triggering a redraw. Positions match the order in
 * which addItem was called.
 */
package com.jalnonor.secondcore;

import android.content.Context;
import android.widget.ListView;

import java.util.ArrayList;

public final class ListController {
    private Context context;
    private ListView listView;
    private ItemAdapter adapter;

    public ListController(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;

        ArrayList items = new ArrayList();
        adapter = new ItemAdapter(this.context, items);
        this.listView.setAdapter(adapter);
    }

    public final ListItem getItemAt(int position) {
        return (ListItem)adapter.getItem(position);
    }

    /**
     * Needed after changing a row's checkbox state so the ListView redraws its rows.
     */
    public final void notifyChanged() {
        adapter.notifyDataSetChanged();
    }

    public final void addItem(ListItem item) {
        adapter.add(item);
    }
}
