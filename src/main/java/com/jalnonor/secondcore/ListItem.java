/*
 * Represents one row of the app's lists, owning a single lazily inflated View whose layout depends
 * on the row type: separator header, checkable row or plain row. Title and content are kept in
 * fields and pushed into the view's TextViews by setTitle and setContent, while the checkbox state
 * lives only in the inflated view and is read and written through isChecked and setChecked.
 * Because the view is inflated once and cached, the type has to be settled before the first
 * getView call.
 */
package com.jalnonor.secondcore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public final class ListItem {
    private Context context;
    private View view;
    private String title;
    private String content;
    /**
     * Only setTitle reads enabled, to choose the title color; it has no effect on clicks.
     */
    private boolean enabled = true;
    private int type = Type.Normal;

    protected class Type {
        public static final int Normal = 0;
        public static final int Checkable = 1;
        public static final int Separator = 3;
    }

    /**
     * Builds a separator header; the content field gets a fixed text, and the title keeps the
     * color from the separator layout.
     */
    public ListItem(Context context, String title) {
        this.context = context;
        this.title = title;
        this.content = "seperator";
        this.type = Type.Separator;
    }

    /**
     * Builds a plain row with enabled set to false.
     */
    public ListItem(Context context, String title, String content) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.enabled = false;
    }

    /**
     * Builds a plain row whose type stays Normal and whose enabled flag stays true.
     */
    public ListItem(Context context, String title, String content, byte type) {
        this.context = context;
        this.title = title;
        this.content = content;
    }

    /**
     * Must be called before anything calls getView, setChecked or isChecked, because the layout is
     * chosen when the view is first inflated; the activities call it right after construction.
     */
    public final void setCheckable() {
        this.type = Type.Checkable;
    }

    /**
     * Non-checkable rows report false; a checkable row reads the CheckBox with id check, inflating
     * the view first if needed.
     */
    public final boolean isChecked() {
        if (type == Type.Checkable) {
            CheckBox checkBox = (CheckBox)(getView().findViewById(R.id.check));
            return checkBox.isChecked();
        }
        return false;
    }

    public final void setChecked(boolean checked) {
        if (type == Type.Checkable) {
            CheckBox checkBox = (CheckBox)(getView().findViewById(R.id.check));
            checkBox.setChecked(checked);
        }
    }

    /**
     * Inflates with no parent view; setTitle and setContent run after view is assigned, so their
     * own getView calls return the cached view instead of recursing.
     */
    public final View getView() {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            switch (type) {
                case Type.Checkable:
                    view = inflater.inflate(R.layout.listcheckbox, null);
                    break;
                case Type.Separator:
                    view = inflater.inflate(R.layout.listsep, null);
                    break;
                default:
                    view = inflater.inflate(R.layout.listitem, null);
            }
            setTitle(title); // to update title only
            setContent(content); // to update content only
        }
        return view;
    }

    public final void setTitle(String title) {
        this.title = title;
        if (getView() != null) {
            TextView titleTextView = (TextView)(getView().findViewById(R.id.title));
            titleTextView.setText(title);

            // Separator headers keep the color from their layout; other rows get one of two color
            // state lists chosen by enabled.
            boolean isHeader = type == Type.Separator;
            if (!isHeader) {
                if (!enabled) {
                    titleTextView.setTextColor(context.getResources().getColorStateList(
                            R.color.listitem_enabled_title_color));
                } else {
                    titleTextView.setTextColor(context.getResources().getColorStateList(
                            R.color.listitem_disabled_title_color));
                }
            }
        }
    }

    public final void setContent(String content) {
        this.content = content;

        if (getView() != null) {
            TextView textView = (TextView)(getView().findViewById(R.id.content));
            // The null check lets a layout without an R.id.content view pass through without
            // error.
            if (textView != null) {
                textView.setText(content);
            }
        }
    }
}
