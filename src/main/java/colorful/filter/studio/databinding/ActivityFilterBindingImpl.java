/*
 * Concrete binding for activity_filter. mapBindings gathers the layout's views into an 18-slot
 * array, and the constructor passes them to the parent in field order. A dirty flag records
 * whether a rebind is pending. No variables or observed fields exist, so executeBindings only
 * clears that flag and changes no view.
 */
package colorful.filter.studio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import colorful.filter.studio.R;

public class ActivityFilterBindingImpl extends ActivityFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to its slot in the bindings array, so the view with R.id.fl_full lands
        // in bindings[13]. Slots 0 and 1 have no entry here: the root and the view flipper are
        // found by their data binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mirror_header, 2);
        sViewsWithIds.put(R.id.text_view_fragment_container, 3);
        sViewsWithIds.put(R.id.linearAds, 4);
        sViewsWithIds.put(R.id.mirror_footer, 5);
        sViewsWithIds.put(R.id.button_mirror_adj, 6);
        sViewsWithIds.put(R.id.buttonSticker, 7);
        sViewsWithIds.put(R.id.button_mirror_text, 8);
        sViewsWithIds.put(R.id.button_mirror_frame, 9);
        sViewsWithIds.put(R.id.button_mirror, 10);
        sViewsWithIds.put(R.id.button_mirror_3d, 11);
        sViewsWithIds.put(R.id.button_mirror_effect, 12);
        sViewsWithIds.put(R.id.fl_full, 13);
        sViewsWithIds.put(R.id.viewEditorContainer, 14);
        sViewsWithIds.put(R.id.view_sticker_tools, 15);
        sViewsWithIds.put(R.id.seekbar_transparent, 16);
        sViewsWithIds.put(R.id.mirror_effect_fragment_container, 17);
    }

    public ActivityFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 covers slots 0 through 17, one more than the highest index in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot recorded for its view; buttonMirror reads bindings[10]
        // because R.id.button_mirror maps to 10. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[5]
                , (android.view.View) bindings[2]
                , (colorful.filter.studio.utils.CustomViewFlipper) bindings[1]
                , (android.widget.SeekBar) bindings[16]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[15]
        );
        // Clears the tags on the two views that were found by tag, before setRootTag associates
        // this binding with the root.
        this.layoutMirrorActivity.setTag(null);
        this.mirrorViewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one bit; any nonzero value makes hasPendingBindings report true until
            // executeBindings runs.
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
        // Reports every variable id as set and stores nothing; this class has no variable fields.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flag under the same lock that invalidateAll and
            // hasPendingBindings use; the copy is not read further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
