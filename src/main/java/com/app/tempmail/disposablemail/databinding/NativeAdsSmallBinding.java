// Hand-written in the style of a generated view binding for res/layout/native_ads_small.xml.
package com.app.tempmail.disposablemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tempmail.disposablemail.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Same shape as the medium binding, but for the small native ad layout and its single
 * TemplateView.
 */
public final class NativeAdsSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TemplateView admobNativeadTemplateSmall;

  private NativeAdsSmallBinding(@NonNull FrameLayout rootView, @NonNull TemplateView admobNativeadTemplateSmall) {
    this.rootView = rootView;
    this.admobNativeadTemplateSmall = admobNativeadTemplateSmall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent only after inflation, and the return value is always the
    // inflated root.
    View root = inflater.inflate(R.layout.native_ads_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsSmallBinding bind(@NonNull View rootView) {
    // A required view. A missing ID makes bind throw rather than return a partial binding.
    TemplateView admobNativeadTemplateSmall = rootView.findViewById(R.id.admob_nativead_template_small);
    if (admobNativeadTemplateSmall == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.admob_nativead_template_small));
    }
    // Casting assumes the small layout's root is a FrameLayout.
    return new NativeAdsSmallBinding((FrameLayout) rootView, admobNativeadTemplateSmall);
  }
}

