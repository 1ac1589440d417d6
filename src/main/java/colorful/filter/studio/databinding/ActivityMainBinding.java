/*
 * Typed, non-null handles on the views of the activity_main layout. They include two check boxes,
 * a rate-us text, promotion images, and several ad and sponsored-content containers with their
 * headline, advertiser and action texts. Callers get an instance from an inflate overload, which
 * builds a new tree, or a bind overload, which wraps an existing one. Overloads without a binding
 * component use DataBindingUtil's default. The library then looks up every view and passes them to
 * the protected constructor, which stores each one in its field.
 */
package colorful.filter.studio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import colorful.filter.studio.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox checkBoxEasyMode;

  @NonNull
  public final LinearLayout containerCustomAd;

  @NonNull
  public final RelativeLayout containerNativeCustom;

  @NonNull
  public final RelativeLayout containerNativeHomeAd;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPromotion;

  @NonNull
  public final ImageView ivTopPromotion;

  @NonNull
  public final ImageView ivWatermarkTopLeft;

  @NonNull
  public final LinearLayout llWhatNew;

  /**
   * The root of the layout: the concrete binding fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout rlDetailCustom;

  @NonNull
  public final RelativeLayout rlTopContent;

  @NonNull
  public final TextView textRateUs;

  @NonNull
  public final TextView tvActionCall;

  @NonNull
  public final TextView tvAdvertiser;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvSponsored;

  @NonNull
  public final RelativeLayout viewContainerTopPromotion;

  @NonNull
  public final ImageView viewShop;

  @NonNull
  public final LinearLayout viewSponsored;

  @NonNull
  public final LinearLayout viewSponsoredContainer;

  @NonNull
  public final RelativeLayout viewTopAd;

  /**
   * Parameters follow field-name order, not layout order. Two CheckBoxes, five ImageViews and five
   * TextViews share types, so a swapped argument still compiles but wires the wrong view.
   */
  protected ActivityMainBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, CheckBox checkBox, CheckBox checkBoxEasyMode,
      LinearLayout containerCustomAd, RelativeLayout containerNativeCustom,
      RelativeLayout containerNativeHomeAd, ImageView ivLogo, ImageView ivPromotion,
      ImageView ivTopPromotion, ImageView ivWatermarkTopLeft, LinearLayout llWhatNew,
      RelativeLayout mainLayout, RelativeLayout rlDetailCustom, RelativeLayout rlTopContent,
      TextView textRateUs, TextView tvActionCall, TextView tvAdvertiser, TextView tvHeadline,
      TextView tvSponsored, RelativeLayout viewContainerTopPromotion, ImageView viewShop,
      LinearLayout viewSponsored, LinearLayout viewSponsoredContainer, RelativeLayout viewTopAd) {
    // localFieldCount sizes the parent's table of observed-field listeners; the concrete binding
    // passes 0.
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
    this.checkBoxEasyMode = checkBoxEasyMode;
    this.containerCustomAd = containerCustomAd;
    this.containerNativeCustom = containerNativeCustom;
    this.containerNativeHomeAd = containerNativeHomeAd;
    this.ivLogo = ivLogo;
    this.ivPromotion = ivPromotion;
    this.ivTopPromotion = ivTopPromotion;
    this.ivWatermarkTopLeft = ivWatermarkTopLeft;
    this.llWhatNew = llWhatNew;
    this.mainLayout = mainLayout;
    this.rlDetailCustom = rlDetailCustom;
    this.rlTopContent = rlTopContent;
    this.textRateUs = textRateUs;
    this.tvActionCall = tvActionCall;
    this.tvAdvertiser = tvAdvertiser;
    this.tvHeadline = tvHeadline;
    this.tvSponsored = tvSponsored;
    this.viewContainerTopPromotion = viewContainerTopPromotion;
    this.viewShop = viewShop;
    this.viewSponsored = viewSponsored;
    this.viewSponsoredContainer = viewSponsoredContainer;
    this.viewTopAd = viewTopAd;
  }

  /**
   * attachToRoot true adds the tree to root; false only borrows root's layout parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects which binding the library creates; any other id would return a
    // different class and the cast would fail.
    return (ActivityMainBinding)DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityMainBinding)DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from activity_main, for example by setContentView.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding's static bind builds the binding for this layout id around the view.
    return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
  }
}
