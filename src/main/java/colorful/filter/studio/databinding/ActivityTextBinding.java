/*
 * Abstract binding for the activity_text layout. It holds each view of the text editor that has an
 * id as a final field, filled once by the constructor that the Impl calls. The static inflate
 * overloads inflate the layout through DataBindingUtil, and the bind overloads wrap a view that is
 * already inflated. The overloads that take no component use DataBindingUtil's default component.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import colorful.filter.studio.R;

public abstract class ActivityTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView AviaryAppCompatButtonDone;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivBold;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivItalic;

  @NonNull
  public final ImageView ivUnderline;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final SeekBar textSeekBar;

  @NonNull
  public final TextView tvCancel;

  /**
   * Parameter order must match what ActivityTextBindingImpl passes, since all the views are typed
   * positionally; localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityTextBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView AviaryAppCompatButtonDone, EditText editText, ImageView ivBold,
      ImageView ivColor, ImageView ivItalic, ImageView ivUnderline, Spinner spinner,
      SeekBar textSeekBar, TextView tvCancel) {
    super(bindingComponent, root, localFieldCount);
    this.AviaryAppCompatButtonDone = AviaryAppCompatButtonDone;
    this.editText = editText;
    this.ivBold = ivBold;
    this.ivColor = ivColor;
    this.ivItalic = ivItalic;
    this.ivUnderline = ivUnderline;
    this.spinner = spinner;
    this.textSeekBar = textSeekBar;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads end in the same
    // DataBindingUtil.inflate call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return (ActivityTextBinding)DataBindingUtil.<ActivityTextBinding>inflate(inflater, R.layout.activity_text, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return (ActivityTextBinding)DataBindingUtil.<ActivityTextBinding>inflate(inflater, R.layout.activity_text, null, false, bindingComponent);
  }

  public static ActivityTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTextBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Resolves through the layout id, which the mapper turns into a new ActivityTextBindingImpl
    // over the view.
    return (ActivityTextBinding)bind(bindingComponent, view, R.layout.activity_text);
  }
}
