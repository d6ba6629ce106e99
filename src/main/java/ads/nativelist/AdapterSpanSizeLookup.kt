package ads.nativelist

import androidx.recyclerview.widget.GridLayoutManager

class AdapterSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    // In a 2-span grid, the ad cell at position 2 fills a whole row and the categories sit two per row.
    override fun getSpanSize(position: Int): Int = if (position == 2) 2 else 1
}
