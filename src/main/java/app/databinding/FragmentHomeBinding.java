/*
 * Binds the fragment_home layout, whose root is a RelativeLayout holding a progress bar, two
 * RecyclerViews and a title text view. Views come from inflate, or from bind on an existing view.
 * bind checks each child id in turn and throws a NullPointerException naming the first one not
 * found, instead of returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

/**
 * View binding for fragment_home: a side list, a title and a grid, shared by the service and affiliate screens.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout. bind casts to that type, so a layout whose root is another
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final RecyclerView rvSubServices;

  @NonNull
  public final TextView tvServiceTitle;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvServices, @NonNull RecyclerView rvSubServices,
      @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvServices = rvServices;
    this.rvSubServices = rvSubServices;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the parent's layout params apply without the view being
    // added. addView attaches it only for attachToParent true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The order is progressBar, rvServices, rvSubServices, tvServiceTitle. If rvServices and
    // tvServiceTitle are both missing, the message names rvServices.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvServices;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.rvSubServices;
      RecyclerView rvSubServices = ViewBindings.findChildViewById(rootView, id);
      if (rvSubServices == null) {
        break missingId;
      }

      id = R.id.tvServiceTitle;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      return new FragmentHomeBinding((RelativeLayout) rootView, progressBar, rvServices,
          rvSubServices, tvServiceTitle);
    }
    // getResourceName gives the id's full resource name, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
