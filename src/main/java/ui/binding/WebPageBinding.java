package ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout so callers reach them without repeated lookups. Every
 * field is set once in the constructor and never changes.
 */
public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebView webView;

    public WebPageBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
            @NonNull TextView title, @NonNull WebView webView) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
