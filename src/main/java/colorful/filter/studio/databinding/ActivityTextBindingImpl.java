/*
 * Concrete binding for activity_text. A static table maps each view id to a slot in the array that
 * mapBindings fills from the root's view tree. Slot 0 is the root LinearLayout and slots 1-9 are
 * the named views, which the constructor hands to the parent in its parameter order. The layout
 * has no variables or observed fields, so the dirty flag only records that an initial pass is
 * pending, and executeBindings just clears it.
 */
package colorful.filter.studio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import colorful.filter.studio.R;

public class ActivityTextBindingImpl extends ActivityTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array; the 10 passed to mapBindings is its length (slots
        // 0-9), so a new id needs a new slot and a larger count.
        sViewsWithIds.put(R.id.tvCancel, 1);
        sViewsWithIds.put(R.id.AviaryAppCompatButtonDone, 2);
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.ivBold, 4);
        sViewsWithIds.put(R.id.ivItalic, 5);
        sViewsWithIds.put(R.id.ivUnderline, 6);
        sViewsWithIds.put(R.id.ivColor, 7);
        sViewsWithIds.put(R.id.textSeekBar, 8);
        sViewsWithIds.put(R.id.spinner, 9);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots into the parent's parameter order, e.g. ivColor in slot 7 goes
        // fourth, right after ivBold in slot 4.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.Spinner) bindings[9]
                , (android.widget.SeekBar) bindings[8]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one flag bit and schedules a rebind; the lock matches the one used by
            // hasPendingBindings and executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever needs a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock; there are no expressions to evaluate
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
