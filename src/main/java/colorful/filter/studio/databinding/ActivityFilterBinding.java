/*
 * Gives typed, non-null handles on the views of the activity_filter layout: the mirror toolbar
 * buttons, the fragment and editor containers, the view flipper and the transparency seek bar.
 * Callers then need no lookups by id. The inflate overloads build a new view tree and the bind
 * overloads wrap a tree that already exists. Each overload without a binding component passes
 * DataBindingUtil's default one. Every path ends in the library, which creates the concrete
 * binding and hands the views it found to the protected constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import colorful.filter.studio.R;
import colorful.filter.studio.utils.CustomViewFlipper;

public abstract class ActivityFilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonMirror;

  @NonNull
  public final LinearLayout buttonMirror3d;

  @NonNull
  public final LinearLayout buttonMirrorAdj;

  @NonNull
  public final LinearLayout buttonMirrorEffect;

  @NonNull
  public final LinearLayout buttonMirrorFrame;

  @NonNull
  public final LinearLayout buttonMirrorText;

  @NonNull
  public final LinearLayout buttonSticker;

  @NonNull
  public final RelativeLayout flFull;

  @NonNull
  public final RelativeLayout layoutMirrorActivity;

  @NonNull
  public final LinearLayout linearAds;

  @NonNull
  public final RelativeLayout mirrorEffectFragmentContainer;

  @NonNull
  public final LinearLayout mirrorFooter;

  @NonNull
  public final View mirrorHeader;

  /**
   * CustomViewFlipper is the app's own class from its utils package, so its behaviour comes from
   * that class rather than the platform ViewFlipper.
   */
  @NonNull
  public final CustomViewFlipper mirrorViewFlipper;

  @NonNull
  public final SeekBar seekbarTransparent;

  @NonNull
  public final RelativeLayout textViewFragmentContainer;

  @NonNull
  public final RelativeLayout viewEditorContainer;

  @NonNull
  public final RelativeLayout viewStickerTools;

  /**
   * Only stores views that were already found and cast. Several parameters share a type, for
   * example seven LinearLayouts, so a caller that swaps two of them still compiles but wires the
   * wrong view to the field. localFieldCount sizes the parent's table of observed fields.
   */
  protected ActivityFilterBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout buttonMirror, LinearLayout buttonMirror3d,
      LinearLayout buttonMirrorAdj, LinearLayout buttonMirrorEffect, LinearLayout buttonMirrorFrame,
      LinearLayout buttonMirrorText, LinearLayout buttonSticker, RelativeLayout flFull,
      RelativeLayout layoutMirrorActivity, LinearLayout linearAds,
      RelativeLayout mirrorEffectFragmentContainer, LinearLayout mirrorFooter, View mirrorHeader,
      CustomViewFlipper mirrorViewFlipper, SeekBar seekbarTransparent,
      RelativeLayout textViewFragmentContainer, RelativeLayout viewEditorContainer,
      RelativeLayout viewStickerTools) {
    super(bindingComponent, root, localFieldCount);
    this.buttonMirror = buttonMirror;
    this.buttonMirror3d = buttonMirror3d;
    this.buttonMirrorAdj = buttonMirrorAdj;
    this.buttonMirrorEffect = buttonMirrorEffect;
    this.buttonMirrorFrame = buttonMirrorFrame;
    this.buttonMirrorText = buttonMirrorText;
    this.buttonSticker = buttonSticker;
    this.flFull = flFull;
    this.layoutMirrorActivity = layoutMirrorActivity;
    this.linearAds = linearAds;
    this.mirrorEffectFragmentContainer = mirrorEffectFragmentContainer;
    this.mirrorFooter = mirrorFooter;
    this.mirrorHeader = mirrorHeader;
    this.mirrorViewFlipper = mirrorViewFlipper;
    this.seekbarTransparent = seekbarTransparent;
    this.textViewFragmentContainer = textViewFragmentContainer;
    this.viewEditorContainer = viewEditorContainer;
    this.viewStickerTools = viewStickerTools;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root only supplies layout
   * parameters and the caller adds the view itself.
   */
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id decides which binding the library creates; any other id would return a
    // different binding class and the cast would fail.
    return (ActivityFilterBinding)DataBindingUtil.<ActivityFilterBinding>inflate(inflater, R.layout.activity_filter, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes no parent, so the inflated root is not attached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityFilterBinding)DataBindingUtil.<ActivityFilterBinding>inflate(inflater, R.layout.activity_filter, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from activity_filter, for example one set with setContentView. The
   * view must be that layout's root.
   */
  public static ActivityFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFilterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding's static bind creates the binding for the given layout id around the view.
    return (ActivityFilterBinding)bind(bindingComponent, view, R.layout.activity_filter);
  }
}
