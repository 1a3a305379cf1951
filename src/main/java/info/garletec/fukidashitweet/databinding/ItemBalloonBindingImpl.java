/*
 * Keeps an item's image view in step with the byte-array LiveData named balloon on an
 * ItemBalloonViewModel. setViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind, and a LiveData change arrives through onFieldChange and sets its own bit.
 * executeBindings then takes the bits, re-reads the LiveData and passes its bytes to
 * SDGBindingAdapter.loadImage.
 */
package info.garletec.fukidashitweet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import info.garletec.fukidashitweet.BR;

public class ItemBalloonBindingImpl extends ItemBalloonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because both views, the card at slot 0 and the image at slot 1, are found by
        // binding tag, so mapBindings needs no id table and returns two slots.
        sViewsWithIds = null;
    }

    public ItemBalloonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBalloonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the balloon LiveData at slot 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the lookup tags on both views now that mapBindings has found them.
        this.cardView.setTag(null);
        this.imageView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full pass, and mask 0x7 in executeBindings includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false.
        if (info.garletec.fukidashitweet.BR.viewModel == variableId) {
            setViewModel((info.garletec.fukidashitweet.viewmodel.ItemBalloonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable info.garletec.fukidashitweet.viewmodel.ItemBalloonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read balloon from the new model, or unregister it
            // when the model is null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(info.garletec.fukidashitweet.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBalloon((androidx.lifecycle.LiveData<byte[]>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBalloon(androidx.lifecycle.LiveData<byte[]> viewModelBalloon, int fieldId) {
        // Only BR._all, the id a LiveData change reports, counts; it sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a change recorded during the pass
        // is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null ? viewModel.balloon : null
        androidx.lifecycle.LiveData<byte[]> viewModelBalloon = null;
        // viewModel
        info.garletec.fukidashitweet.viewmodel.ItemBalloonViewModel viewModel = mViewModel;
        // viewModel.balloon.getValue()
        byte[] viewModelBalloonGetValue = null;

        // 0x7 combines all three bits, so a LiveData change, a new view model or a full
        // invalidation each re-reads the value. For example, a balloon update gives 0x1, and 0x1 &
        // 0x7 is 0x1.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.balloon
                viewModelBalloon = viewModel.getBalloon();
            }

            // Passing null, when there is no view model or LiveData, removes the earlier
            // observation.
            updateLiveDataRegistration(0, viewModelBalloon);

            if (viewModelBalloon != null) {
                // read viewModel.balloon.getValue()
                viewModelBalloonGetValue = viewModelBalloon.getValue();
            }
        }
        // Uses the same mask again, so loadImage runs on every pass that read a value, including
        // null when nothing was found.
        if ((dirtyFlags & 0x7L) != 0) {

            info.garletec.fukidashitweet.adapter.SDGBindingAdapter.loadImage(this.imageView5, viewModelBalloonGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.balloon
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
