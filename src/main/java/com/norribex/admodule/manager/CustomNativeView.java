/*
 * The view inflates its template into itself and caches the template's asset views by fixed ids.
 * Changing the template discards the old views and looks them up again, so getters return the
 * current template's views. An asset view is null when the template has no view with that id, and
 * the methods here check for that case.
 */
package com.norribex.admodule.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.norribex.admodule.data.PlacementItem;
import com.norribex.airhorn.R;

/**
 * Slot of one native ad: inflates its template (templateType) and exposes the template's asset
 * views, which the network's ad binds.
 */
public class CustomNativeView extends FrameLayout {
    /**
     * Default template, inflated by both constructors until setTemplateType picks another layout.
     */
    private int templateType = R.layout.view_admob_native_ad;
    /**
     * The template root when the root is a NativeAdView, otherwise its R.id.ad_view child.
     */
    private NativeAdView nativeAdView;
    /**
     * This and the asset fields below are null when the current template lacks the matching id.
     */
    private TextView primaryView;
    private TextView tertiaryView;
    private ImageView iconView;
    private TextView callToActionView;
    private RatingBar ratingBar;
    private MediaView mediaView;
    private ImageView imgClose;
    private ViewGroup backgroundView;
    /**
     * Kept only for callers; nothing in this class reads it.
     */
    private PlacementItem placementItem;

    public CustomNativeView(Context context) {
        // Delegates so views built in code and views built from XML inflate the same way.
        this(context, null);
    }

    public CustomNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating here makes every getter usable right after construction.
        inflateTemplate();
    }

    private void inflateTemplate() {
        // Clears the previous template first; without this, templates would stack as siblings
        // inside the frame.
        removeAllViews();
        // Passing this as parent with attachToRoot false gives the root FrameLayout layout params;
        // it is then added explicitly.
        View root = LayoutInflater.from(getContext()).inflate(templateType, this, false);
        addView(root);
        nativeAdView = root instanceof NativeAdView ? (NativeAdView) root : root.findViewById(R.id.ad_view);
        primaryView = root.findViewById(R.id.ad_headline);
        tertiaryView = root.findViewById(R.id.ad_body);
        iconView = root.findViewById(R.id.ad_app_icon);
        callToActionView = root.findViewById(R.id.ad_call_to_action);
        ratingBar = root.findViewById(R.id.ad_stars);
        mediaView = root.findViewById(R.id.media_view);
        imgClose = root.findViewById(R.id.ad_close);
        backgroundView = root.findViewById(R.id.ad_background);
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        // The field must be set before inflating, because inflateTemplate reads it; each call
        // replaces all views and drops whatever was bound to the old ones.
        this.templateType = templateType;
        inflateTemplate();
    }

    /** A template released by its holder is inflated again for the next ad. */
    public NativeAdView getNativeAdView() {
        // A null here, for example after setNativeAdView(null), causes a full re-inflation of the
        // current template.
        if (nativeAdView == null) {
            inflateTemplate();
        }
        return nativeAdView;
    }

    public void setNativeAdView(NativeAdView nativeAdView) {
        // Replaces only the reference; the view tree inside the frame is unchanged.
        this.nativeAdView = nativeAdView;
    }

    public TextView getPrimaryView() {
        return primaryView;
    }

    public void setPrimaryView(TextView primaryView) {
        this.primaryView = primaryView;
    }

    public TextView getTertiaryView() {
        return tertiaryView;
    }

    public void setTertiaryView(TextView tertiaryView) {
        this.tertiaryView = tertiaryView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setIconView(ImageView iconView) {
        this.iconView = iconView;
    }

    public TextView getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(TextView callToActionView) {
        this.callToActionView = callToActionView;
    }

    public RatingBar getRatingBar() {
        return ratingBar;
    }

    public void setRatingBar(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public ImageView getImgClose() {
        return imgClose;
    }

    public void setImgClose(ImageView imgClose) {
        this.imgClose = imgClose;
    }

    public ViewGroup getBackgroundView() {
        return backgroundView;
    }

    /**
     * This overloads View.setBackground with a ViewGroup parameter and only swaps the cached view;
     * no drawable is set.
     */
    public void setBackground(ViewGroup backgroundView) {
        this.backgroundView = backgroundView;
    }

    public PlacementItem getPlacementItem() {
        return placementItem;
    }

    public void setPlacementItem(PlacementItem placementItem) {
        this.placementItem = placementItem;
    }

    public void setBackgroundNative(int drawableRes) {
        // Without an ad_background view in the template, the background goes on the whole frame
        // instead.
        if (backgroundView != null) {
            backgroundView.setBackgroundResource(drawableRes);
        } else {
            setBackgroundResource(drawableRes);
        }
    }

    /** The close control of the template runs the action. */
    public void setDismissClick(Runnable action) {
        // With no ad_close view in the template, the action is silently not registered.
        if (imgClose != null) {
            imgClose.setOnClickListener(v -> action.run());
        }
    }
}
