/*
 * Describes one selectable list item for data-bound layouts: an id, a title, an optional drawable,
 * optional layout and view ids, extra strings, a checked flag and an attribute code. It crosses
 * Android parcels field by field. It also supplies two static binding adapters that set an
 * ImageView image only for usable resource ids.
 */
package com.pelvolin.solutionbank.units;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

public class BSDItem extends BaseObservable implements Parcelable {

    @Bindable
    private long mItemId;

    @Bindable
    private String mTitle;
    @Bindable
    private int mDrawableId = 0;
    @Bindable
    private String[] mAdditionalData = null;
    /**
     * Layout and view ids stay 0 unless the seven-argument constructor sets them.
     */
    private int mItemLayoutId = 0;
    private int mTitleViewId = 0;
    private int mImageViewId = 0;
    private boolean mIsChecked = false;

    private String attributeCode;

    /**
     * Items built with this constructor, or with the attribute-code one, keep drawable 0, so
     * isShouldRemoveImageView reports true for them.
     */
    public BSDItem(long itemId, String caption) {
        mItemId = itemId;
        mTitle = caption;
    }

    public BSDItem(long itemId, String caption, String attributeCode) {
        this(itemId, caption);
        this.attributeCode = attributeCode;
    }

    public BSDItem(long itemId, String caption, int drawableId, String[] additionalData) {
        this(itemId, caption, drawableId, 0, 0, 0, additionalData);
    }

    public BSDItem(long itemId, String caption, int drawableId, int itemLayoutId, int captionViewId, int imageViewId, String[] additionalData) {
        mItemId = itemId;
        mTitle = caption;
        mDrawableId = drawableId;
        mItemLayoutId = itemLayoutId;
        mTitleViewId = captionViewId;
        mImageViewId = imageViewId;
        mAdditionalData = additionalData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly. The checked flag travels as 1
        // or 0, and attributeCode goes last.
        dest.writeLong(this.mItemId);
        dest.writeString(this.mTitle);
        dest.writeInt(this.mDrawableId);
        dest.writeInt(this.mItemLayoutId);
        dest.writeInt(this.mTitleViewId);
        // A null array is written as count 0 and comes back as null. Otherwise the count lets the
        // reader size the array before filling it.
        if (mAdditionalData != null) {
            dest.writeInt(mAdditionalData.length);
            dest.writeStringArray(mAdditionalData);
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(this.mImageViewId);
        dest.writeInt(this.mIsChecked ? 1 : 0);
        dest.writeString(attributeCode);
    }

    protected BSDItem(Parcel in) {
        this.mItemId = in.readLong();
        this.mTitle = in.readString();
        this.mDrawableId = in.readInt();
        this.mItemLayoutId = in.readInt();
        this.mTitleViewId = in.readInt();
        int itemAdditionalData = in.readInt();
        if (itemAdditionalData > 0) {
            // readStringArray fills an existing array, so the array is first allocated with the
            // written count.
            mAdditionalData = new String[itemAdditionalData];
            in.readStringArray(mAdditionalData);
        }
        this.mImageViewId = in.readInt();
        this.mIsChecked = in.readInt() == 1;
        this.attributeCode = in.readString();
    }

    public static final Parcelable.Creator<BSDItem> CREATOR = new Parcelable.Creator<BSDItem>() {
        @Override
        public BSDItem createFromParcel(Parcel source) {
            return new BSDItem(source);
        }

        @Override
        public BSDItem[] newArray(int size) {
            return new BSDItem[size];
        }
    };

    public long getItemId() {
        return mItemId;
    }

    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getDrawableId() {
        return mDrawableId;
    }

    public int getTitleViewId() {
        return mTitleViewId;
    }

    public int getImageViewId() {
        return mImageViewId;
    }

    public String[] getAdditionalData() {
        return mAdditionalData;
    }

    public String getAttributeCode() {
        return attributeCode;
    }

    @Bindable
    public boolean isShouldRemoveImageView() {
        // Any drawable id below 1, including the default 0, counts as no image.
        return getDrawableId() < 1;
    }

    @BindingAdapter("app:srcCompat")
    public static void bindSrcCompat(ImageView imageView, @DrawableRes int resourceId) {
        // Resource id 0 leaves the ImageView's current image untouched.
        if (resourceId != 0)
            imageView.setImageResource(resourceId);
    }

    @BindingAdapter("android:src")
    public static void setImageResource(ImageView imageView, int resource) {
        // Unlike srcCompat, negative ids are skipped too. For example, both -1 and 0 leave the
        // image as it was.
        if (resource > 0)
            imageView.setImageResource(resource);
    }

    public void setChecked(boolean checked) {
        mIsChecked = checked;
    }

    public boolean isChecked() {
        return mIsChecked;
    }
}
