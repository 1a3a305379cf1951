/*
 * Binds a view model to a scrolling screen layout: two byte-array LiveData values feed two image
 * views through SDGBindingAdapter.loadImage, and a String LiveData feeds both an edit text and a
 * text view. Changes are recorded as bits in mDirtyFlags by setViewModel, by invalidateAll, or by
 * LiveData callbacks routed through onFieldChange. Each of these requests a rebind, and
 * executeBindings then reads and clears the bits and updates only the views whose bits were set.
 * Typing in the edit text flows the other way: tweetEditTextandroidTextAttrChanged writes the text
 * into the tweet LiveData, whose change sets its bit and refreshes both text views.
 */
package info.garletec.fukidashitweet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import info.garletec.fukidashitweet.BR;
import info.garletec.fukidashitweet.R;

public class ContentMainBindingImpl extends ContentMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 through 43 of the bindings array, so mapBindings can place
        // views that have an id but no binding expression. Slots 0 to 4 are filled from the
        // binding tags of the root and the four bound views. Each index must agree with the cast
        // at the same index in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_view, 5);
        sViewsWithIds.put(R.id.first_text_view, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.textView4, 9);
        sViewsWithIds.put(R.id.textView, 10);
        sViewsWithIds.put(R.id.textView5, 11);
        sViewsWithIds.put(R.id.textView2, 12);
        sViewsWithIds.put(R.id.font_size_radio_group, 13);
        sViewsWithIds.put(R.id.very_small_radio_button, 14);
        sViewsWithIds.put(R.id.small_radio_button, 15);
        sViewsWithIds.put(R.id.medium_radio_button, 16);
        sViewsWithIds.put(R.id.big_radio_button, 17);
        sViewsWithIds.put(R.id.very_big_radio_button, 18);
        sViewsWithIds.put(R.id.huge_radio_button, 19);
        sViewsWithIds.put(R.id.textView12, 20);
        sViewsWithIds.put(R.id.textView13, 21);
        sViewsWithIds.put(R.id.font_type_radio_group, 22);
        sViewsWithIds.put(R.id.normal_radio_button, 23);
        sViewsWithIds.put(R.id.bold_radio_button, 24);
        sViewsWithIds.put(R.id.textView7, 25);
        sViewsWithIds.put(R.id.textView10, 26);
        sViewsWithIds.put(R.id.font_color_radio_group, 27);
        sViewsWithIds.put(R.id.black_radio_button, 28);
        sViewsWithIds.put(R.id.red_radio_button, 29);
        sViewsWithIds.put(R.id.blue_radio_button, 30);
        sViewsWithIds.put(R.id.green_radio_button, 31);
        sViewsWithIds.put(R.id.gray_radio_button, 32);
        sViewsWithIds.put(R.id.textView8, 33);
        sViewsWithIds.put(R.id.imageView3, 34);
        sViewsWithIds.put(R.id.textView14, 35);
        sViewsWithIds.put(R.id.balloon_layout, 36);
        sViewsWithIds.put(R.id.to_bitmap_button, 37);
        sViewsWithIds.put(R.id.imageView4, 38);
        sViewsWithIds.put(R.id.textView9, 39);
        sViewsWithIds.put(R.id.textView11, 40);
        sViewsWithIds.put(R.id.tweet_button, 41);
        sViewsWithIds.put(R.id.textView15, 42);
        sViewsWithIds.put(R.id.textView6, 43);
    }
    /**
     * The root view comes from slot 0 and is kept only so its binding tag can be cleared; it takes
     * no bound values.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // Writes the edited text back into viewModel.tweet
    private InverseBindingListener tweetEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the edit text's content changes, once the setTextWatcher call in
            // executeBindings has attached this listener.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tweetEditText);
            // localize variables for thread safety
            info.garletec.fukidashitweet.viewmodel.MainViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null ? viewModel.tweet : null
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTweet1 = null;
            // viewModel != null ? viewModel.tweet : null != null
            boolean viewModelTweetJavaLangObjectNull = false;

            // A missing view model or a missing tweet LiveData drops the edit without throwing, so
            // typing before setViewModel changes nothing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTweet1 = viewModel.getTweet();

                viewModelTweetJavaLangObjectNull = (viewModelTweet1) != (null);
                if (viewModelTweetJavaLangObjectNull) {

                    // The text watcher runs on the main thread, which setValue requires. The
                    // LiveData then reaches onChangeViewModelTweet and sets bit 0x4, so the next
                    // pass writes the same text back into both text views; the library's setText
                    // leaves equal text untouched.
                    viewModelTweet1.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and returns 44 slots: 0 for the root, 1 to 4 for
     * views found by binding tag, and 5 to 43 for the ids in sViewsWithIds.
     */
    public ContentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ContentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching LiveData slots 0 to 2 in
        // updateLiveDataRegistration. Each cast must match the view type at that slot, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 3
            , (com.google.android.gms.ads.AdView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RadioGroup) bindings[27]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioGroup) bindings[22]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[39]
            , (com.google.android.material.button.MaterialButton) bindings[37]
            , (com.google.android.material.button.MaterialButton) bindings[41]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[14]
            );
        // Clears the tags that mapBindings used to locate the views found by tag; views found by
        // id keep theirs.
        this.balloonImageView.setTag(null);
        this.imageView5.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tweetEditText.setTag(null);
        this.tweetTextView.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // Leaves only bit 0x10 set, so the first executeBindings reads every LiveData and attaches
        // the text listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 alone triggers every branch in
                // executeBindings, since each mask includes it, and it is the only bit that
                // reattaches the text watcher.
                mDirtyFlags = 0x10L;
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
        // Only BR.viewModel is handled. Any other id returns false so the caller can tell the
        // variable went unset, and a value of the wrong type fails the cast.
        if (info.garletec.fukidashitweet.BR.viewModel == variableId) {
            setViewModel((info.garletec.fukidashitweet.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable info.garletec.fukidashitweet.viewmodel.MainViewModel ViewModel) {
        // The field is written outside the lock, but executeBindings copies it into a local once
        // per pass, so each pass works with a single view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes all three LiveData branches run. They re-read and re-register the
            // LiveData from the new model, or unregister them when the model is null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(info.garletec.fukidashitweet.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration: 0 for balloon, 1
        // for tweetImage, 2 for tweet. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBalloon((androidx.lifecycle.MutableLiveData<byte[]>) object, fieldId);
            case 1 :
                return onChangeViewModelTweetImage((androidx.lifecycle.MutableLiveData<byte[]>) object, fieldId);
            case 2 :
                return onChangeViewModelTweet((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBalloon(androidx.lifecycle.MutableLiveData<byte[]> viewModelBalloon, int fieldId) {
        // Only BR._all, the id a LiveData change arrives with, sets bit 0x1; any other id returns
        // false and nothing is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTweetImage(androidx.lifecycle.MutableLiveData<byte[]> viewModelTweetImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTweet(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTweet, int fieldId) {
        // Same rule for tweet, setting bit 0x4 so only the 0x1c branch runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change recorded while this pass runs is
        // kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        info.garletec.fukidashitweet.viewmodel.MainViewModel viewModel = mViewModel;
        // viewModel != null ? viewModel.balloon : null
        androidx.lifecycle.MutableLiveData<byte[]> viewModelBalloon = null;
        // viewModel != null ? viewModel.tweetImage : null
        androidx.lifecycle.MutableLiveData<byte[]> viewModelTweetImage = null;
        // viewModel != null ? viewModel.tweet : null
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTweet = null;
        // viewModel.balloon.getValue()
        byte[] viewModelBalloonGetValue = null;
        // viewModel.tweetImage.getValue()
        byte[] viewModelTweetImageGetValue = null;
        // viewModel.tweet.getValue()
        java.lang.String viewModelTweetGetValue = null;

        // 0x1f covers all five bits. Each inner mask combines one LiveData bit with 0x8 and 0x10,
        // so a view model change or a full invalidation refreshes all three values. Example: when
        // only tweet changed, the flags are 0x4; 0x4 & 0x19 and 0x4 & 0x1a are 0, while 0x4 & 0x1c
        // is 0x4, so only the text branch runs.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balloon
                        viewModelBalloon = viewModel.getBalloon();
                    }
                    // Registering slot 0 with the current LiveData replaces the earlier
                    // registration. Registering null drops the observation, which is how a cleared
                    // view model stops sending changes.
                    updateLiveDataRegistration(0, viewModelBalloon);

                    if (viewModelBalloon != null) {
                        // read viewModel.balloon.getValue()
                        viewModelBalloonGetValue = viewModelBalloon.getValue();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tweetImage
                        viewModelTweetImage = viewModel.getTweetImage();
                    }
                    updateLiveDataRegistration(1, viewModelTweetImage);

                    if (viewModelTweetImage != null) {
                        // read viewModel.tweetImage.getValue()
                        viewModelTweetImageGetValue = viewModelTweetImage.getValue();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tweet
                        viewModelTweet = viewModel.getTweet();
                    }
                    updateLiveDataRegistration(2, viewModelTweet);

                    if (viewModelTweet != null) {
                        // read viewModel.tweet.getValue()
                        viewModelTweetGetValue = viewModelTweet.getValue();
                    }
                }
        }
        // Uses the same mask as the read above, so the image is set only in passes where
        // viewModelBalloonGetValue was actually read.
        if ((dirtyFlags & 0x19L) != 0) {

            info.garletec.fukidashitweet.adapter.SDGBindingAdapter.loadImage(this.balloonImageView, viewModelBalloonGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            info.garletec.fukidashitweet.adapter.SDGBindingAdapter.loadImage(this.imageView5, viewModelTweetImageGetValue);
        }
        // One value drives both views, so the text view mirrors the edit text after each change to
        // tweet.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tweetEditText, viewModelTweetGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tweetTextView, viewModelTweetGetValue);
        }
        // Only bit 0x10, set by invalidateAll, attaches the inverse listener. The three null
        // arguments add no other callbacks, so the watcher forwards changes only to
        // tweetEditTextandroidTextAttrChanged.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tweetEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tweetEditTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.balloon
        flag 1 (0x2L): viewModel.tweetImage
        flag 2 (0x4L): viewModel.tweet
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
