/*
 * Binds the filter screen's views, held under a CoordinatorLayout root, into nineteen public final
 * fields. inflate turns the activity_filter layout into a tree and hands it to bind. bind fills
 * eighteen fields by ID lookup and one, rootLayout, from the root itself. The first ID that cannot
 * be found ends binding with a NullPointerException naming it. Otherwise the private constructor
 * stores every view, and callers read the fields directly.
 */
package player.limitedtech.jazze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import player.limitedtech.jazze.R;

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout adverstimentLayout;

  @NonNull
  public final RelativeLayout backButton;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final Button clearAllFilter;

  @NonNull
  public final RelativeLayout filterImage;

  @NonNull
  public final RecyclerView filterSelectRecyclerView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout gridViewImage;

  @NonNull
  public final LinearLayout listEmptyLayout;

  @NonNull
  public final RelativeLayout listViewImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView noFilterText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the other fields, this is not found by ID. It is the root view itself, so it exists
   * whenever bind succeeds.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RelativeLayout scrollUpImage;

  @NonNull
  public final RelativeLayout searchButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout upperLayout;

  /**
   * The constructor receives the root twice, as rootView and as rootLayout, and both point to one
   * CoordinatorLayout.
   */
  private ActivityFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout adverstimentLayout, @NonNull RelativeLayout backButton,
      @NonNull LinearLayout bannerContainer, @NonNull Button clearAllFilter,
      @NonNull RelativeLayout filterImage, @NonNull RecyclerView filterSelectRecyclerView,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout gridViewImage,
      @NonNull LinearLayout listEmptyLayout, @NonNull RelativeLayout listViewImage,
      @NonNull ProgressBar loadingBar, @NonNull TextView noFilterText,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout rootLayout,
      @NonNull RelativeLayout scrollUpImage, @NonNull RelativeLayout searchButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView title,
      @NonNull LinearLayout upperLayout) {
    this.rootView = rootView;
    this.adverstimentLayout = adverstimentLayout;
    this.backButton = backButton;
    this.bannerContainer = bannerContainer;
    this.clearAllFilter = clearAllFilter;
    this.filterImage = filterImage;
    this.filterSelectRecyclerView = filterSelectRecyclerView;
    this.firstLayout = firstLayout;
    this.gridViewImage = gridViewImage;
    this.listEmptyLayout = listEmptyLayout;
    this.listViewImage = listViewImage;
    this.loadingBar = loadingBar;
    this.noFilterText = noFilterText;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.scrollUpImage = scrollUpImage;
    this.searchButton = searchButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.upperLayout = upperLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // This form uses no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null here, only gives the inflater layout params; attachment is
    // done below. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id as the first ID
    // that was not found, and every later lookup is skipped. Lookups follow alphabetical field
    // order. For example, if both clearAllFilter and title are missing, only R.id.clearAllFilter
    // is reported.
    missingId: {
      id = R.id.adverstimentLayout;
      RelativeLayout adverstimentLayout = rootView.findViewById(id);
      if (adverstimentLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      RelativeLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.banner_container;
      LinearLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.clearAllFilter;
      Button clearAllFilter = rootView.findViewById(id);
      if (clearAllFilter == null) {
        break missingId;
      }

      id = R.id.filterImage;
      RelativeLayout filterImage = rootView.findViewById(id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filterSelectRecyclerView;
      RecyclerView filterSelectRecyclerView = rootView.findViewById(id);
      if (filterSelectRecyclerView == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      RelativeLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.gridViewImage;
      RelativeLayout gridViewImage = rootView.findViewById(id);
      if (gridViewImage == null) {
        break missingId;
      }

      id = R.id.listEmptyLayout;
      LinearLayout listEmptyLayout = rootView.findViewById(id);
      if (listEmptyLayout == null) {
        break missingId;
      }

      id = R.id.listViewImage;
      RelativeLayout listViewImage = rootView.findViewById(id);
      if (listViewImage == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.noFilterText;
      TextView noFilterText = rootView.findViewById(id);
      if (noFilterText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root needs no lookup or null check because it is the view passed in. id still holds
      // R.id.recyclerView at this point, which has no effect, since no break comes before id is
      // set again.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.scrollUpImage;
      RelativeLayout scrollUpImage = rootView.findViewById(id);
      if (scrollUpImage == null) {
        break missingId;
      }

      id = R.id.searchButton;
      RelativeLayout searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upperLayout;
      LinearLayout upperLayout = rootView.findViewById(id);
      if (upperLayout == null) {
        break missingId;
      }

      // This cast repeats the one for rootLayout. So a root that is not a CoordinatorLayout has
      // already thrown ClassCastException at that earlier line, after the first thirteen lookups
      // and before the last five. In that case, a missing ID among the last five is never
      // reported.
      return new ActivityFilterBinding((CoordinatorLayout) rootView, adverstimentLayout, backButton,
          bannerContainer, clearAllFilter, filterImage, filterSelectRecyclerView, firstLayout,
          gridViewImage, listEmptyLayout, listViewImage, loadingBar, noFilterText, recyclerView,
          rootLayout, scrollUpImage, searchButton, swipeRefreshLayout, title, upperLayout);
    }
    // The name comes from the resource table as package:type/entry, which makes the error readable
    // without decoding the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
