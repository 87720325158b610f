/*
 * Wraps the root FrameLayout of included_frame. bind looks up no child views, so it only casts the
 * root and never throws a missing-view error; a root that is not a FrameLayout gives a
 * ClassCastException instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.onstopmoney.R;

/**
 * View binding for included_frame, the frame included (as secFrame) by the share sheet and the video preview.
 */
public final class IncludedFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncludedFrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params but is added only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.included_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedFrameBinding bind(@NonNull View rootView) {
    return new IncludedFrameBinding((FrameLayout) rootView);
  }
}
