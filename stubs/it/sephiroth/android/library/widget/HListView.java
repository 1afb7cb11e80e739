package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * Stand-in for the HListView library's horizontal list, which no registry serves: AdapterView's
 * scrolling row over a ListAdapter. It takes no header or footer views, so the divider flags are
 * only kept.
 */
public class HListView extends AdapterView<ListAdapter> {
    private boolean headerDividersEnabled;
    private boolean footerDividersEnabled;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderDividersEnabled(boolean enabled) {
        headerDividersEnabled = enabled;
    }

    public void setFooterDividersEnabled(boolean enabled) {
        footerDividersEnabled = enabled;
    }
}
