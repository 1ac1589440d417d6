/*
 * Gives typed access to the activity_gallery layout's views: a title, a recycler view, an
 * empty-state group with its text, and an ad banner container. The inflate overloads build a new
 * tree and the bind overloads wrap an existing one. Overloads without a component use
 * DataBindingUtil's default. Each path runs through the library, which calls the protected
 * constructor with the views it found.
 */
package colorful.filter.studio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import colorful.filter.studio.R;

public abstract class ActivityGalleryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerAdBanner;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the views it is given. The root view is kept by ViewDataBinding and has no field
   * here.
   */
  protected ActivityGalleryBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout containerAdBanner, RelativeLayout rlEmpty, RecyclerView rv,
      TextView tvNo, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.containerAdBanner = containerAdBanner;
    this.rlEmpty = rlEmpty;
    this.rv = rv;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the returned root is not added
   * to it.
   */
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityGalleryBinding)DataBindingUtil.<ActivityGalleryBinding>inflate(inflater, R.layout.activity_gallery, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is passed, so the root gets no parent layout parameters.
   */
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityGalleryBinding)DataBindingUtil.<ActivityGalleryBinding>inflate(inflater, R.layout.activity_gallery, null, false, bindingComponent);
  }

  public static ActivityGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_gallery tree; the layout id tells the library which
   * binding to build.
   */
  public static ActivityGalleryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityGalleryBinding)bind(bindingComponent, view, R.layout.activity_gallery);
  }
}
