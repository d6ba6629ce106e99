/*
 * When the popup closes, clears the adapter of the list held in the binding and re-enables the
 * anchor view.
 */
package app.sound.timer;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.common.SingleViewBinding;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final SingleViewBinding binding;
    public final View anchor;

    public PopupDismissListener(SingleViewBinding binding, View view) {
        this.binding = binding;
        this.anchor = view;
    }

    /**
     * binding.view is cast to RecyclerView, so any other view type throws ClassCastException on
     * dismiss.
     */
    @Override
    public final void onDismiss() {
        ((RecyclerView) this.binding.view).setAdapter(null);
        this.anchor.setEnabled(true);
    }
}
