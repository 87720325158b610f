/*
 * Binds three ImageViews inside the MaterialCardView root of
 * R.layout.item_affiliate_share_content_image. bind finds each by id and builds the instance, or
 * throws NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;
import com.google.android.material.card.MaterialCardView;

public final class AffiliateShareImageItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView whatsAppImage;

  private AffiliateShareImageItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView contentImage, @NonNull ImageView shareImage,
      @NonNull ImageView whatsAppImage) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.shareImage = shareImage;
    this.whatsAppImage = whatsAppImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true the root is added to parent after inflation, so parent must be
   * non-null; with false the caller attaches it.
   */
  @NonNull
  public static AffiliateShareImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_affiliate_share_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffiliateShareImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go imgContent, imgShare, imgW, and id keeps the current one, so the message after
    // the block names the first absent view, for example package:id/imgW when only the last is
    // missing.
    missingId: {
      id = R.id.imgContent;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.imgW;
      ImageView whatsAppImage = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppImage == null) {
        break missingId;
      }

      // All three lookups succeeded, so every field is non-null; the root must be a
      // MaterialCardView or this cast throws ClassCastException.
      return new AffiliateShareImageItemBinding((MaterialCardView) rootView, contentImage,
          shareImage, whatsAppImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
