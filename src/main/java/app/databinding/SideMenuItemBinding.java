/*
 * Binds the item_service_side_menu layout. bind finds four children below the root by id:
 * appCompatImageView2, ivBottomCorner, ivTopCorner and tvProductName. It takes layoutItem from the
 * cast root itself. The private constructor then stores that one RelativeLayout three times, as
 * rootView, layoutItem and clickArea. As in the other bindings, the first missing id ends bind
 * with an exception naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

/**
 * View binding for item_service_side_menu; layoutItem (also read as clickArea) is the root itself.
 */
public final class SideMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appCompatImageView2;

  @NonNull
  public final ImageView ivBottomCorner;

  @NonNull
  public final ImageView ivTopCorner;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final RelativeLayout layoutItem;

  /**
   * This is not a separate view. A click listener set through clickArea replaces one set through
   * layoutItem or getRoot, and the other way round, because all three hold the same object.
   */
  @NonNull
  public final RelativeLayout clickArea;

  private SideMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appCompatImageView2, @NonNull ImageView ivBottomCorner,
      @NonNull ImageView ivTopCorner, @NonNull TextView tvProductName,
      @NonNull RelativeLayout layoutItem) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.ivBottomCorner = ivBottomCorner;
    this.ivTopCorner = ivTopCorner;
    this.tvProductName = tvProductName;
    this.layoutItem = layoutItem;
    this.clickArea = layoutItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams to the root. Attaching is a separate addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_service_side_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appCompatImageView2;
      ImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.ivBottomCorner;
      ImageView ivBottomCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCorner == null) {
        break missingId;
      }

      id = R.id.ivTopCorner;
      ImageView ivTopCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCorner == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // findChildViewById never matches the view it starts from, so the root's own id cannot be
      // looked up. The cast root serves instead, and a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout layoutItem = (RelativeLayout) rootView;

      return new SideMenuItemBinding((RelativeLayout) rootView, appCompatImageView2,
          ivBottomCorner, ivTopCorner, tvProductName, layoutItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
