/*
 * Gives the feedback screen typed access to fifteen views under a ScrollView root. These include a
 * text field, a send button, a progress bar with its text, an androidx Toolbar, a Google Mobile
 * Ads AdView and a Facebook ads NativeAdLayout. inflate builds the tree from the activity_feedback
 * layout and hands it to bind. bind resolves each ID and throws NullPointerException naming the
 * first one absent. Otherwise it passes all views to the private constructor, which sets final
 * fields that callers read directly.
 */
package player.limitedtech.jazze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;

import player.limitedtech.jazze.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Because this field is typed as the Google Mobile Ads AdView, the view under R.id.ad1 must be
   * that class or a subclass. findViewById's generic result is cast on assignment, so any other
   * type throws ClassCastException in bind.
   */
  @NonNull
  public final AdView ad1;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final RelativeLayout adverstimentLayout;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final EditText enterText;

  @NonNull
  public final LinearLayout innerLayout;

  /**
   * The field name is the camel-case form of the ID native_banner_ad_container. In the same way,
   * bannerContainer comes from banner_container and toolBar from tool_bar.
   */
  @NonNull
  public final NativeAdLayout nativeBannerAdContainer;

  @NonNull
  public final RelativeLayout nativeadverstimentLayout;

  @NonNull
  public final ProgressBar pleaseWaitBar;

  @NonNull
  public final TextView pleaseWaitText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout rottLayout;

  @NonNull
  public final Button send;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar, so the layout must use the
   * androidx class for the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar toolBar;

  private ActivityFeedbackBinding(@NonNull ScrollView rootView, @NonNull AdView ad1,
      @NonNull ImageView addImage, @NonNull RelativeLayout adverstimentLayout,
      @NonNull LinearLayout bannerContainer, @NonNull RelativeLayout buttonLayout,
      @NonNull EditText enterText, @NonNull LinearLayout innerLayout,
      @NonNull NativeAdLayout nativeBannerAdContainer,
      @NonNull RelativeLayout nativeadverstimentLayout, @NonNull ProgressBar pleaseWaitBar,
      @NonNull TextView pleaseWaitText, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout rottLayout, @NonNull Button send, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.ad1 = ad1;
    this.addImage = addImage;
    this.adverstimentLayout = adverstimentLayout;
    this.bannerContainer = bannerContainer;
    this.buttonLayout = buttonLayout;
    this.enterText = enterText;
    this.innerLayout = innerLayout;
    this.nativeBannerAdContainer = nativeBannerAdContainer;
    this.nativeadverstimentLayout = nativeadverstimentLayout;
    this.pleaseWaitBar = pleaseWaitBar;
    this.pleaseWaitText = pleaseWaitText;
    this.relativeLayout = relativeLayout;
    this.rottLayout = rottLayout;
    this.send = send;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // This form uses no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attachment happens below. A null parent is
    // allowed only when attachToParent is false; otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fifteen lookups run in alphabetical field order, each setting id first, so breaking out
    // leaves id as the ID that failed. The first missing view stops the search. For example, a
    // layout lacking both ad1 and send reports only ad1, because ad1 is checked first.
    missingId: {
      id = R.id.ad1;
      AdView ad1 = rootView.findViewById(id);
      if (ad1 == null) {
        break missingId;
      }

      id = R.id.addImage;
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.adverstimentLayout;
      RelativeLayout adverstimentLayout = rootView.findViewById(id);
      if (adverstimentLayout == null) {
        break missingId;
      }

      id = R.id.banner_container;
      LinearLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      RelativeLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.enterText;
      EditText enterText = rootView.findViewById(id);
      if (enterText == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      LinearLayout innerLayout = rootView.findViewById(id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.native_banner_ad_container;
      NativeAdLayout nativeBannerAdContainer = rootView.findViewById(id);
      if (nativeBannerAdContainer == null) {
        break missingId;
      }

      id = R.id.nativeadverstimentLayout;
      RelativeLayout nativeadverstimentLayout = rootView.findViewById(id);
      if (nativeadverstimentLayout == null) {
        break missingId;
      }

      id = R.id.pleaseWaitBar;
      ProgressBar pleaseWaitBar = rootView.findViewById(id);
      if (pleaseWaitBar == null) {
        break missingId;
      }

      id = R.id.pleaseWaitText;
      TextView pleaseWaitText = rootView.findViewById(id);
      if (pleaseWaitText == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rottLayout;
      LinearLayout rottLayout = rootView.findViewById(id);
      if (rottLayout == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // All fifteen views were found, so the ScrollView cast is the only step left that can fail.
      return new ActivityFeedbackBinding((ScrollView) rootView, ad1, addImage, adverstimentLayout,
          bannerContainer, buttonLayout, enterText, innerLayout, nativeBannerAdContainer,
          nativeadverstimentLayout, pleaseWaitBar, pleaseWaitText, relativeLayout, rottLayout, send,
          toolBar);
    }
    // Turns the failing numeric ID into its package:type/entry resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
