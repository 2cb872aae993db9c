// Hand-written in the style of a generated view binding for res/layout/admob_native_ad_medium.xml.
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Keeps typed references to the views of the native ad medium layout; instances come only from
 * bind or inflate, since the constructor is private.
 */
public final class AdmobNativeAdMediumBinding implements ViewBinding {
  /**
   * Same object as adContainerLayout: bind passes the root view for both, so getRoot and the
   * public field return one NativeAdView.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final NativeAdView adContainerLayout;

  /**
   * Each view field is filled in bind from the id named after it in snake case, e.g.
   * adCallToAction from R.id.ad_call_to_action; adContainerLayout is the root itself.
   */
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
  public final MediaView adMedia;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  /**
   * Only bind calls this, after checking that every child view is present, so no field is null.
   */
  private AdmobNativeAdMediumBinding(@NonNull NativeAdView rootView, @NonNull NativeAdView adContainerLayout, @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull TextView adPrice, @NonNull RatingBar adStars, @NonNull TextView adStore) {
    this.rootView = rootView;
    this.adContainerLayout = adContainerLayout;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobNativeAdMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created without a parent's layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobNativeAdMediumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false and the view is added afterwards, so the root of the
    // layout, not the parent, reaches bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.admob_native_ad_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobNativeAdMediumBinding bind(@NonNull View rootView) {
    // The layout's root must itself be a NativeAdView, otherwise this cast throws
    // ClassCastException.
    NativeAdView adContainerLayout = (NativeAdView) rootView;
    // Each child is looked up by id anywhere under the root; the first one missing throws
    // NullPointerException naming that id's resource, so a binding never holds null views.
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
    MediaView adMedia = rootView.findViewById(R.id.ad_media);
    if (adMedia == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ad_media));
    }
    TextView adPrice = rootView.findViewById(R.id.ad_price);
    if (adPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ad_price));
    }
    RatingBar adStars = rootView.findViewById(R.id.ad_stars);
    if (adStars == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ad_stars));
    }
    TextView adStore = rootView.findViewById(R.id.ad_store);
    if (adStore == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ad_store));
    }
    // rootView is cast again for the private root field; it is the same object as
    // adContainerLayout.
    return new AdmobNativeAdMediumBinding((NativeAdView) rootView, adContainerLayout, adAdvertiser, adAppIcon, adBody, adCallToAction, adHeadline, adMedia, adPrice, adStars, adStore);
  }
}

