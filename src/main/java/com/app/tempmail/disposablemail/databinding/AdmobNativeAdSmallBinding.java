// Hand-written in the style of a generated view binding for res/layout/admob_native_ad_small.xml.
package com.app.tempmail.disposablemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tempmail.disposablemail.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Typed handles to the small native ad layout's views. The constructor is private, so every
 * instance comes from bind, called either by inflate or directly on an existing view.
 */
public final class AdmobNativeAdSmallBinding implements ViewBinding {
  /**
   * Always the same object as adContainerLayout, because bind passes the one root view for both.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final NativeAdView adContainerLayout;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final RatingBar adStars;

  /**
   * Only stores the views; all lookups and checks happen in bind before this runs.
   */
  private AdmobNativeAdSmallBinding(@NonNull NativeAdView rootView, @NonNull NativeAdView adContainerLayout, @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull RatingBar adStars) {
    this.rootView = rootView;
    this.adContainerLayout = adContainerLayout;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adStars = adStars;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobNativeAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobNativeAdSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, then adds the view by hand. That way the value handed to
    // bind is the layout's own root and not the parent, which is what LayoutInflater returns when
    // attaching.
    View root = inflater.inflate(R.layout.admob_native_ad_small, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobNativeAdSmallBinding bind(@NonNull View rootView) {
    // The layout's root is itself the ad container, so a root of any other type throws
    // ClassCastException here.
    NativeAdView adContainerLayout = (NativeAdView) rootView;
    // Each child is found by ID anywhere under the root. If one is absent, bind stops with a
    // message naming the resource in package:type/entry form. A view with the right ID but the
    // wrong class fails the cast on assignment.
    TextView adAdvertiser = rootView.findViewById(R.id.ad_advertiser);
    if (adAdvertiser == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ad_advertiser));
    }
    ImageView adAppIcon = rootView.findViewById(R.id.ad_app_icon);
    if (adAppIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ad_app_icon));
    }
    TextView adBody = rootView.findViewById(R.id.ad_body);
    if (adBody == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ad_body));
    }
    Button adCallToAction = rootView.findViewById(R.id.ad_call_to_action);
    if (adCallToAction == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ad_call_to_action));
    }
    TextView adHeadline = rootView.findViewById(R.id.ad_headline);
    if (adHeadline == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ad_headline));
    }
    RatingBar adStars = rootView.findViewById(R.id.ad_stars);
    if (adStars == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ad_stars));
    }
    // The root is passed twice: once as the getRoot value and once as adContainerLayout.
    return new AdmobNativeAdSmallBinding((NativeAdView) rootView, adContainerLayout, adAdvertiser, adAppIcon, adBody, adCallToAction, adHeadline, adStars);
  }
}

