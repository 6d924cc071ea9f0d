/*
 * Inflates every adapter item into one horizontal row, with no view recycling, and rebuilds the
 * row whenever the adapter reports a change. An empty adapter sets INVALID_POSITION and calls the
 * listener's one-argument a. Otherwise a selection that is out of range resets to 0 without any
 * callback.
 */
package us.feras.ecogallery;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Stand-in for the gallery's adapter view base (obfuscated name): shows every item of its adapter
 * in a horizontal row, keeps one item selected, and reports selection and long clicks.
 */
public class h extends HorizontalScrollView {
    public static final int INVALID_POSITION = -1;

    private final LinearLayout row;
    private Adapter adapter;
    private int selected = INVALID_POSITION;
    private n selectedListener;
    private m longClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public h(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        adapter.registerDataSetObserver(observer);
        populate();
    }

    public void setOnItemSelectedListener(n listener) {
        selectedListener = listener;
    }

    public void setOnItemLongClickListener(m listener) {
        longClickListener = listener;
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    /** Selects the item at position and tells the listener, as a tap on that item does. */
    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        selected = position;
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setSelected(i == position);
        }
        if (selectedListener != null) {
            selectedListener.a(this, row.getChildAt(position), position, adapter.getItemId(position));
        }
    }

    /** Long-presses the item at position. */
    public boolean performItemLongClick(int position) {
        return longClickListener != null
                && longClickListener.a(this, row.getChildAt(position), position, adapter.getItemId(position));
    }

    private void populate() {
        row.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(position);
                }
            });
            item.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return performItemLongClick(position);
                }
            });
            row.addView(item);
        }
        if (count == 0) {
            selected = INVALID_POSITION;
            if (selectedListener != null) {
                selectedListener.a(this);
            }
        } else if (selected < 0 || selected >= count) {
            selected = 0;
        }
        for (int i = 0; i < count; i++) {
            row.getChildAt(i).setSelected(i == selected);
        }
    }
}
