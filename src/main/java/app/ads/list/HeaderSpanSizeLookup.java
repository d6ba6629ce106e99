/*
 * Gives grid position 0 a span size of 3 and every other position a span size of 1.
 */
package app.ads.list;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        return position == 0 ? 3 : 1;
    }
}
