package app.sound.timer;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.common.EncoderHolder;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final EncoderHolder holder;
    public final View anchor;

    public PopupDismissListener(EncoderHolder encoderHolder, View view) {
        this.holder = encoderHolder;
        this.anchor = view;
    }

    @Override
    public final void onDismiss() {
        ((RecyclerView) this.holder.view).setAdapter(null);
        this.anchor.setEnabled(true);
    }
}
