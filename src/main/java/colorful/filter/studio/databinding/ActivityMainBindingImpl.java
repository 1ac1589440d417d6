/*
 * Concrete binding for activity_main. mapBindings resolves the layout's views into a 23-slot
 * array, the constructor passes them to the parent in field order, and a dirty flag records
 * whether a rebind is pending. No variables or observed fields exist, so setVariable,
 * onFieldChange and executeBindings leave every view untouched. executeBindings only resets the
 * flag.
 */
package colorful.filter.studio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import colorful.filter.studio.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are their slots in the bindings array, 1 through 22. Slot
        // 0, the root, has no entry and is filled by mapBindings from the root view itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewContainerTopPromotion, 1);
        sViewsWithIds.put(R.id.ivTopPromotion, 2);
        sViewsWithIds.put(R.id.viewTopAd, 3);
        sViewsWithIds.put(R.id.containerNativeHomeAd, 4);
        sViewsWithIds.put(R.id.llWhatNew, 5);
        sViewsWithIds.put(R.id.textRateUs, 6);
        sViewsWithIds.put(R.id.checkBox, 7);
        sViewsWithIds.put(R.id.checkBoxEasyMode, 8);
        sViewsWithIds.put(R.id.viewSponsored, 9);
        sViewsWithIds.put(R.id.tvSponsored, 10);
        sViewsWithIds.put(R.id.viewSponsoredContainer, 11);
        sViewsWithIds.put(R.id.containerCustomAd, 12);
        sViewsWithIds.put(R.id.rlDetailCustom, 13);
        sViewsWithIds.put(R.id.ivLogo, 14);
        sViewsWithIds.put(R.id.tvHeadline, 15);
        sViewsWithIds.put(R.id.rlTopContent, 16);
        sViewsWithIds.put(R.id.containerNativeCustom, 17);
        sViewsWithIds.put(R.id.ivPromotion, 18);
        sViewsWithIds.put(R.id.ivWatermarkTopLeft, 19);
        sViewsWithIds.put(R.id.tvAdvertiser, 20);
        sViewsWithIds.put(R.id.tvActionCall, 21);
        sViewsWithIds.put(R.id.viewShop, 22);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root slot plus the 22 id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions follow the parent's parameter list. The first argument, checkBox, reads
        // bindings[7], the slot R.id.checkBox maps to. mainLayout reads bindings[0], the root.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[10]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[3]
        );
        // Clears the root's tag before setRootTag associates this binding with the root view.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and requests a rebind, so executeBindings runs once for it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is a single set bit; any nonzero value counts as pending in hasPendingBindings.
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
        // Returns true for every variable id and stores nothing, as this class has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change callback can mark the binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flag under the lock shared with invalidateAll and
            // hasPendingBindings. The copy is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
