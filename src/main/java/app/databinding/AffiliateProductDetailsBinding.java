/*
 * Gives typed access to the ten child views of R.layout.activity_affiliate_product_details under a
 * LinearLayout root: an ImageCarousel from an external library, an ImageView, three RecyclerViews,
 * a LinearLayout section, a NestedScrollView, a toolbar layout, a TabLayout and a TextView.
 * Inflation feeds bind, which looks up each child by id in turn. It either builds the instance or
 * throws NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;
import com.google.android.material.tabs.TabLayout;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

public final class AffiliateProductDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned straight to ImageCarousel, so a view with id carousel of a
   * different class makes bind throw ClassCastException at that assignment.
   */
  @NonNull
  public final ImageCarousel carousel;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView attributeList;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final LinearLayout detailsSection;

  @NonNull
  public final NestedScrollView mediaScroll;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView titleText;

  private AffiliateProductDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageCarousel carousel, @NonNull ImageView backImage,
      @NonNull RecyclerView attributeList, @NonNull RecyclerView imageList,
      @NonNull RecyclerView videoList, @NonNull LinearLayout detailsSection,
      @NonNull NestedScrollView mediaScroll, @NonNull LinearLayout toolbar, @NonNull TabLayout tabs,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.backImage = backImage;
    this.attributeList = attributeList;
    this.imageList = imageList;
    this.videoList = videoList;
    this.detailsSection = detailsSection;
    this.mediaScroll = mediaScroll;
    this.toolbar = toolbar;
    this.tabs = tabs;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent and no attachment.
   */
  @NonNull
  public static AffiliateProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only on request, so attachToParent true with a
   * null parent throws NullPointerException at addView; in every case the result comes from bind.
   */
  @NonNull
  public static AffiliateProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_affiliate_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffiliateProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in a fixed order, and the first null jumps past the return with id set to
    // that view's id; references found before the failure are discarded.
    missingId: {
      id = R.id.carousel;
      ImageCarousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.rvAttribute;
      RecyclerView attributeList = ViewBindings.findChildViewById(rootView, id);
      if (attributeList == null) {
        break missingId;
      }

      id = R.id.rvImage;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.rvVideos;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.secDetails;
      LinearLayout detailsSection = ViewBindings.findChildViewById(rootView, id);
      if (detailsSection == null) {
        break missingId;
      }

      id = R.id.secMedia;
      NestedScrollView mediaScroll = ViewBindings.findChildViewById(rootView, id);
      if (mediaScroll == null) {
        break missingId;
      }

      id = R.id.secToolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so every public field of the new
      // instance is non-null.
      return new AffiliateProductDetailsBinding((LinearLayout) rootView, carousel, backImage,
          attributeList, imageList, videoList, detailsSection, mediaScroll, toolbar, tabs,
          titleText);
    }
    // The message ends with the resource name for id; for example, a missing tab view yields a
    // name of the form package:id/tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
