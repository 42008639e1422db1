/*
 * Holds typed references to the download manager screen's views, so callers read them as fields
 * instead of looking each one up. A caller gets an instance from inflate, which builds the view
 * tree from the activity_download_manager layout and passes it to bind, or from bind directly with
 * a tree that is already inflated. bind finds eleven views by ID under a RelativeLayout root and
 * stores them in final fields. If any ID cannot be found, it throws NullPointerException naming
 * the first missing one. Each field is set once in the constructor and never reassigned.
 */
package player.limitedtech.jazze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import player.limitedtech.jazze.R;

public final class ActivityDownloadManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adverstimentLayout;

  @NonNull
  public final RelativeLayout backButton;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final RelativeLayout downloadCompleteButton;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView tollbar;

  private ActivityDownloadManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adverstimentLayout, @NonNull RelativeLayout backButton,
      @NonNull LinearLayout bannerContainer, @NonNull TextView completeText,
      @NonNull RelativeLayout downloadCompleteButton, @NonNull RelativeLayout firstLayout,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull CardView tollbar) {
    this.rootView = rootView;
    this.adverstimentLayout = adverstimentLayout;
    this.backButton = backButton;
    this.bannerContainer = bannerContainer;
    this.completeText = completeText;
    this.downloadCompleteButton = downloadCompleteButton;
    this.firstLayout = firstLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tollbar = tollbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build layout params for the root.
    // Attachment is done separately below, which lets the parent be null when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_download_manager, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // holding the first ID that came back null, and later lookups are skipped. Views are checked
    // in alphabetical order of field name. For example, if backButton is absent, id ends as
    // R.id.backButton and tollbar is never searched.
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

      id = R.id.completeText;
      TextView completeText = rootView.findViewById(id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.downloadCompleteButton;
      RelativeLayout downloadCompleteButton = rootView.findViewById(id);
      if (downloadCompleteButton == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      RelativeLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tollbar;
      CardView tollbar = rootView.findViewById(id);
      if (tollbar == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups have found a view.
      return new ActivityDownloadManagerBinding((RelativeLayout) rootView, adverstimentLayout,
          backButton, bannerContainer, completeText, downloadCompleteButton, firstLayout, imageView,
          progressBar, recyclerView, title, tollbar);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // view in readable form rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
