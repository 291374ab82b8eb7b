/*
 * Provides a text field that acts like a spinner: it cannot be typed into, and a tap shows a
 * RecyclerView list either as a PopupWindow (dropped down from the view or centered on the screen)
 * or inside an AlertDialog when fade-screen mode is on. One RecyclerView is created in the
 * constructor and moved into a freshly built container each time the popup opens, because
 * togglePopUp calls resetPopup before creating the window, so most setters take effect on the next
 * open. The nested adapter is handed the open window or dialog by the view, dismisses it on an
 * item tap and reports the chosen item and position to a callback. Dismiss listeners clear the
 * view's popup fields, so the next tap opens instead of closing.
 */
package com.pelvolin.solutionbank.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.BaseBindableRVAdapter;
import com.pelvolin.solutionbank.adapters.BaseBindableViewHolder;

import java.util.List;

/**
 * Registers itself as its own click listener; taps do nothing until an adapter has been set.
 */
public class SpinnerLikeView<ItemType> extends AppCompatEditText implements View.OnClickListener{
	
	
	/**
	 * Passed to showAsDropDown to align an anchored popup to the view; centered popups and dialogs
	 * do not read it.
	 */
	private int mPopupGravity = Gravity.END;
	/**
	 * Read only when a PopupWindow is created, so a change applies at the next open;
	 * setPopupFadesScreen overwrites both sizes.
	 */
	private int mPopupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int mPopupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * -1 is MATCH_PARENT: the list fills an anchored FrameLayout container, and the same params
     * size the fade-mode backdrop.
     */
    private FrameLayout.LayoutParams mAnchoredListLP = new FrameLayout.LayoutParams(-1, -1);
	private LinearLayout.LayoutParams mFreeListLP = new LinearLayout.LayoutParams(-1, -1);
    /**
     * Full width and wrap-content height for the built-in title row above a free list.
     */
    private LinearLayout.LayoutParams mPopupTitleLP = new LinearLayout.LayoutParams(-1, -2);

	/**
	 * Non-null only while a popup window is open; its dismiss listener sets it back to null, which
	 * is how togglePopUp tells open from closed.
	 */
	private PopupWindow mPopup;
	/**
	 * Same role as mPopup for fade-screen mode, cleared by the dialog's dismiss listener.
	 */
	private Dialog mPopupDialog;
	/**
	 * Single list shared by every container that is built; initPopupList moves it into each new
	 * one.
	 */
	private RecyclerView mPopupLstView;
	private SpinnerLikeAdapter mPopupAdapter;

	private DividerItemDecoration mDivider;

	private boolean mCanOverlapAnchor = false;
	private boolean mIsAnchored = true;

	private PopupWindow.OnDismissListener mDismissListener;
    private CharSequence mPopupTitle;

    /**
     * Root view handed to the window or dialog; built lazily by getDropdownContainerView and
     * dropped by resetPopup.
     */
    private ViewGroup mContainerView;
	private int mPopupTitleResId = 0;

    /**
     * In dp; applied only to the card wrapper and only when above zero.
     */
    private float mPopupCornerRadius = 0;

	private boolean mIsPopupTransparent = false;
	private boolean mIsPopupFadesScreen = false;

	/**
	 * <p>Creates a new spinner-like view.</p>
	 *
	 * @param context The Context the view is running in, through which it can
	 *        access the current theme, resources, etc.
	 */
	public SpinnerLikeView(Context context) {
		this(context, null);
	}

	/**
	 * <p>Creates a new spinner-like view.</p>
	 *
	 * @param context The Context the view is running in, through which it can
	 *        access the current theme, resources, etc.
	 * @param attrs The attributes of the XML tag that is inflating the view.
	 */
	public SpinnerLikeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * <p>Creates a new spinner-like view.</p>
	 *
	 * @param context The Context the view is running in, through which it can
	 *        access the current theme, resources, etc.
	 * @param attrs The attributes of the XML tag that is inflating the view.
	 * @param defStyleAttr Default style passed to the parent view; 0 selects
	 *        the Holo light spinner style.
	 */
	public SpinnerLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr != 0? defStyleAttr: android.R.style.Widget_Holo_Light_Spinner);
		// init makes the text read-only and unfocusable so a tap reaches onClick, and builds a
		// first container so mPopupLstView exists before setAdapter uses it without a null check.
		init(context,0);
	}
	
	private void init(Context context, int layoutId){
		inflate(context, layoutId != 0? layoutId: android.R.layout.simple_spinner_item, null);
		this.setKeyListener(null);
		this.setFocusable(false);
		initPopupContainer();
		setOnClickListener(this);
	}

	/**
	 * Anchored or transparent popups get the bare list container; otherwise it is wrapped in a
	 * white CardView with 8 dp elevation, e.g. 16 px at density 2.0, and the corner radius is
	 * converted from dp the same way.
	 */
	private ViewGroup initPopupContainer() {
        ViewGroup container = initPopupListContainer();

        if(isAnchored() || isPopupTransparent()) {
            return initPopupListContainer();
        }
        CardView cardView = new CardView(getContext());
        cardView.setPreventCornerOverlap(true);
        cardView.setBackgroundColor(Color.WHITE);
        cardView.setCardBackgroundColor(Color.WHITE);

        if(getPopupCornerRadius() > 0)
            cardView.setRadius(getPopupCornerRadius() * getResources().getDisplayMetrics().density);

        cardView.setCardElevation(8 * getResources().getDisplayMetrics().density);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cardView.setElevation(8 * getResources().getDisplayMetrics().density);
        }

        cardView.addView(container);

        return cardView;
    }

	/**
	 * Anchored popups use a FrameLayout holding only the list; free ones use a vertical
	 * LinearLayout with the title, when set, above the list.
	 */
	private ViewGroup initPopupListContainer(){
        ViewGroup container;

        if(isAnchored()) {
            container = new FrameLayout(getContext());
        } else {
            container = new LinearLayout(getContext());
            ((LinearLayout)container).setOrientation(LinearLayout.VERTICAL);

            if(getPopupTitle() != null)
                initTitle(container);
        }

        if(!isPopupTransparent())
            container.setBackgroundColor(Color.WHITE);

        initPopupList(container);

		return container;
	}

    public void setPopupCornerRadius(float popupCornerRadius) {
        this.mPopupCornerRadius = popupCornerRadius;
        resetPopup();
    }

    private float getPopupCornerRadius() {
        return mPopupCornerRadius;
    }

    /**
     * A non-zero resource id must inflate a layout whose root is a TextView, or the cast fails;
     * otherwise a TextView is built with 20 dp padding and 60 dp minimum height, e.g. 60 px and
     * 180 px at density 3.0, on the primary color.
     */
    private void initTitle(ViewGroup container){
        if(getPopupTitleResId() != 0)
        {
            TextView titleView = (TextView) LayoutInflater.from(getContext())
                    .inflate(getPopupTitleResId(), container, false);
            titleView.setText(getPopupTitle());
            container.addView(titleView);
        }
        else {
            TextView titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            int padding = Math.round(20 * getResources().getDisplayMetrics().density);
            titleView.setPadding(padding,padding,padding,padding);
            titleView.setMinHeight(Math.round(60 * getResources().getDisplayMetrics().density));
            titleView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
            titleView.setText(getPopupTitle());

            container.addView(titleView, mPopupTitleLP);
        }
    }

	
	private void initPopupList(ViewGroup container){

        // The first call creates the list and attaches any adapter and divider already stored.
        if(mPopupLstView == null){
            WrapContentLinearLayoutManager popupLayoutManager = new WrapContentLinearLayoutManager(getContext());
            popupLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mPopupLstView = new RecyclerView(getContext());
            mPopupLstView.setLayoutManager(popupLayoutManager);
            mPopupLstView.setHasFixedSize(true);
            if (mPopupAdapter != null) {
                mPopupLstView.setAdapter(mPopupAdapter);
            }
            if (mDivider != null) {
                mPopupLstView.addItemDecoration(mDivider);
            }
        } else if(mPopupLstView.getParent() != null){
            ((ViewGroup)mPopupLstView.getParent()).removeAllViews();
        }

        // A view can have only one parent, so the branch above empties the list's old container
        // before this addView; that also removes any title in that container.
        container.addView(mPopupLstView,
                isAnchored() ? mAnchoredListLP: mFreeListLP);
	}

	@Override
	public void onClick(View v) {
		// Without an adapter the tap does nothing; otherwise the soft keyboard is hidden before
		// the popup toggles.
		if (mPopupAdapter != null) {
		    hideKeyboard();
            togglePopUp();
        }
	}

	private void togglePopUp() {
        // Each open first calls resetPopup, closing anything shown and discarding the old
        // container, so the new window or dialog reflects current settings; the adapter is then
        // given the window or dialog so an item tap can dismiss it.
        if (isPopupFadesScreen()) {
            if (mPopupDialog != null) {
                mPopupDialog.dismiss();
            } else {
                resetPopup();
                mPopupDialog = initPopupDialog();
                ((SpinnerLikeAdapter) mPopupLstView.getAdapter()).setPopupView(mPopupDialog);
                mPopupDialog.show();
            }
        } else {

            if (mPopup != null) {
                mPopup.dismiss();
            } else {
                resetPopup();

                mPopup = initPopupView();

                // Anchored popups drop down from this view aligned by mPopupGravity; free ones are
                // centered over the root view.
                if (isAnchored())
                    PopupWindowCompat.showAsDropDown(mPopup, this, 0, 0, mPopupGravity);
                else
                    mPopup.showAtLocation(this.getRootView(), Gravity.CENTER, 0, 0);

                ((SpinnerLikeAdapter) mPopupLstView.getAdapter()).setPopupView(mPopup);
            }

        }
    }
	
	/**
	 * Size comes from mPopupWidth and mPopupHeight at creation time; tapping outside dismisses it,
	 * and the dismiss listener notifies the user listener before clearing mPopup.
	 */
	public PopupWindow initPopupView(){
		PopupWindow popup = new PopupWindow(getDropdownContainerView(),
				this.mPopupWidth,
				this.mPopupHeight);
		popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
                mPopup = null;
			}
		});

        // Transparent popups get no background and no elevation; the elevation value of 2 is in
        // pixels.
        if(!isPopupTransparent()) {
            popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

            // elevation is only available on Android 5+ devices
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                popup.setElevation(2);
            }
        }

		// these lines allow the dropdown to be drawn on top of the anchor view,
    	// rather than being drawn below it
    	boolean overlapAnchor;
		// Free popups always overlap the anchor, since they are centered rather than dropped below
		// it.
		if (mCanOverlapAnchor || !this.mIsAnchored) 
			overlapAnchor = true;
		else
			overlapAnchor = false;

    	PopupWindowCompat.setOverlapAnchor(popup, overlapAnchor);
		return popup;
	}
	
	
	public void setPopupDismissListener(PopupWindow.OnDismissListener listener) {
		mDismissListener = listener;
	}
	
	public void setPopupGravity(int gravity){
		this.mPopupGravity = gravity;
	}
	
	/**
	 * Relies on the list created in the constructor; storing the adapter is also what lets onClick
	 * open the popup.
	 */
	public void setAdapter(SpinnerLikeAdapter adapter){
		mPopupAdapter = adapter;
		mPopupLstView.setAdapter(adapter);
	}

	/**
	 * Sets the field's displayed text, not the popup title.
	 */
	public void setTitle(CharSequence title){
		setText(title);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Dismissing before detach keeps a popup or dialog from staying attached after the view
		// has left its window.
		closePopup();
		super.onDetachedFromWindow();
	}
	
	/**
	 * Dismisses at most one: the PopupWindow if present, else the dialog; their dismiss listeners
	 * then clear the fields.
	 */
	public void closePopup() {
		if (mPopup != null) 
			mPopup.dismiss();
		 else if (mPopupDialog != null) 
			mPopupDialog.dismiss();
	}
	
	/**
	 * Static forwarders that take the view as first argument and call the matching instance
	 * setter.
	 */
	public static void setSLViewAdapter(SpinnerLikeView<String> view, SpinnerLikeAdapter value) {
		view.setAdapter(value);
	}

	public static void setSLViewTitle(SpinnerLikeView<String> view, String value) {
		view.setTitle(value);
	}

	/**
     * Default: WRAP_CONTENT
	 */
	public static void setSLViewPopupWidth(SpinnerLikeView<String> view, int value) {
		view.setPopupWidth(value);
	}
	
	/**
     * Default: WRAP_CONTENT
	 */
	public static void setSLViewPopupHeight(SpinnerLikeView<String> view, int value) {
		view.setPopupHeight(value);
	}
	
	/**
	 * Default: Gravity.END
	 */
	public static void setSLViewPopupGravity(SpinnerLikeView<String> view, int value) {
		view.setPopupGravity(value);
	}

	/**
     * Default: true
	 */
	public static void setSLViewPopupAnchored(SpinnerLikeView<String> view, boolean value) {
		view.setPopupAnchored(value);
	}

	/**
     * Default: null
	 */
	public static void setSLViewPopupTitle(SpinnerLikeView<String> view, String value) {
		view.setPopupTitle(value);
	}
	
	/**
     * Default: 0
	 */
	public static void setSLViewPopupTitleResId(SpinnerLikeView<String> view, int resId) {
		view.setPopupTitleResId(resId);
	}

    public static void setSLViewPopupCornerRadius(SpinnerLikeView<String> view, float popupCornerRadius) {
        view.setPopupCornerRadius(popupCornerRadius);
    }
	/**
     * Default: false
	 */
	public static void setSLViewPopupFadesScreen(SpinnerLikeView<String> view, boolean value) {
		view.setPopupFadesScreen(value);
	}



    /**
     * No reset here: the value is read when the next PopupWindow is created.
     */
    public void setPopupWidth(int width) {
		this.mPopupWidth = width;
	}
	
	/**
	 * Sets the height of the popup.
	 */
	public void setPopupHeight(int px) {
		this.mPopupHeight = px;
	}
	
	/**
	 * Sets whether the popup is anchored
	 */
	public void setPopupAnchored(boolean anchored) {
		// Anchoring changes the container type and the list's layout params, so any open popup is
		// closed and the container discarded.
		this.mIsAnchored = anchored;
		resetPopup();
	}


	/**
	 * In fade mode the card or list is nested in a full-size FrameLayout with a tinted color, so
	 * the area around the list is covered; otherwise the container itself is the root.
	 */
	private ViewGroup getDropdownContainerView(){
		if(mContainerView == null) {

            if (isPopupFadesScreen()) {
                mContainerView = new FrameLayout(getContext());
                mContainerView.setBackgroundColor(Color.parseColor("#F0FF0000"));
                mContainerView.setLayoutParams(mAnchoredListLP);
                mContainerView.addView(initPopupContainer());
            } else {
                mContainerView = initPopupContainer();
            }
        }
		
		return mContainerView;
	}

	private boolean isAnchored() {
        return mIsAnchored;
    }

    private CharSequence getPopupTitle() {
        return mPopupTitle;
    }

    public void setPopupTitle(CharSequence title){
		mPopupTitle = title;
		resetPopup();
	}
	
	/**
	 * removeAllViews detaches the shared list from the old container so a new container can adopt
	 * it.
	 */
	private void resetPopup(){
		closePopup();
		
		if(mContainerView != null) {
			mContainerView.removeAllViews();
			mContainerView = null;
		}
	}

	public void setPopupTitleResId(int resId) {
		// No reset; the title layout is used when the container is next built, which happens on
		// each open.
		mPopupTitleResId = resId;
	}

	private int getPopupTitleResId() {
		return mPopupTitleResId;
	}

    /**
     * Stored so it is attached if the list is created later, and applied to the existing list
     * straight away.
     */
    public void setListDivider(DividerItemDecoration dividerItemDecoration) {
		mDivider = dividerItemDecoration;
        if(mPopupLstView != null) {
            int itemDecorationCount = mPopupLstView.getItemDecorationCount();
            for (int i = 0; i < itemDecorationCount; i++)
                mPopupLstView.removeItemDecorationAt(i);
            if(mDivider != null)
                mPopupLstView.addItemDecoration(mDivider);
        }
    }

	public void setPopupTransparent(boolean transparent){
        // Read when containers are built; it skips the white backgrounds, the card wrapper and
        // popup elevation.
        mIsPopupTransparent = transparent;
    }

    private boolean isPopupTransparent() {
        return mIsPopupTransparent;
    }

    /**
     * Fade mode uses a dialog with MATCH_PARENT (-1) sizes; normal mode goes back to WRAP_CONTENT
     * (-2), overwriting earlier setPopupWidth or setPopupHeight values.
     */
    public void setPopupFadesScreen(boolean popupFadesScreen) {
        mIsPopupFadesScreen = popupFadesScreen;
        if (popupFadesScreen) {
            setPopupWidth(-1);
            setPopupHeight(-1);
        } else {
            setPopupWidth(-2);
            setPopupHeight(-2);
        }
        resetPopup();
    }

    public boolean isPopupFadesScreen() {
        return mIsPopupFadesScreen;
    }

    /**
     * The dialog holds the same container a PopupWindow would; its dismiss listener forwards to
     * the user listener and clears mPopupDialog so the next tap reopens.
     */
    private Dialog initPopupDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(getDropdownContainerView());
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
                mPopupDialog = null;
            }
        });

        return builder.create();
    }

    /**
     * Unwraps only one ContextWrapper level: an Activity wrapped once is found, while a wrapper
     * around a wrapper gives null.
     */
    public Activity getActivity() {
        if (getContext() == null)
            return null;
        else if (getContext() instanceof Activity)
            return (Activity)getContext();
        else if (getContext() instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) getContext()).getBaseContext();
            return baseContext instanceof Activity ? (Activity) baseContext : null;
        }

        return null;
    }


    /**
     * Without an Activity nothing happens; otherwise the focused view in this view's hierarchy is
     * deselected and the soft input for its window is hidden.
     */
    public void hideKeyboard(){
        Activity a = getActivity();

        if (a != null) {
            View currentFocus = getRootView().findFocus();

            if (currentFocus != null) {
                currentFocus.setSelected(false);
                InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }


	/**
	 * RecyclerView adapter for the popup list. Dismisses the popup on item
	 * click and reports the selection to a {@link SpinLikeAdapterInterface}.
	 *
	 * @param <T> - data item type
	 */
	public static abstract class SpinnerLikeAdapter<T, VH extends BaseBindableViewHolder> extends BaseBindableRVAdapter<T, VH> implements View.OnClickListener {
		private PopupWindow mDropdownView;
		private Dialog mPopupDialog;
		/**
		 * Callback told of each selection; when null, taps only dismiss the popup.
		 */
		private SpinLikeAdapterInterface<T> mInterface;

		public SpinnerLikeAdapter(List<T> dataItemList, SpinLikeAdapterInterface<T> inter){
            super(-1L, dataItemList, null);
			mInterface = inter;
		}

        @Override
        public void onBindViewHolder(VH holder, int position) {
            super.onBindViewHolder(holder, position);

			// Every bound item view shares this adapter as its click listener; rebinding just sets
			// it again.
			holder.itemView.setOnClickListener(this);
        }

		private void setPopupView(PopupWindow popup) {
			mDropdownView = popup;
		}

		private void setPopupView(Dialog popupDialog) {
			mPopupDialog = popupDialog;
		}

		@Override
		public void onClick(View view) {
			// The PopupWindow is dismissed in preference to the dialog when both references are
			// set.
			if(mDropdownView != null)
				mDropdownView.dismiss();
			else if(mPopupDialog != null){
				mPopupDialog.dismiss();
			}

			if (mInterface != null) {
                // The item view's tag must hold its Integer position; a missing tag throws a
                // NullPointerException on unboxing.
                int position = (Integer) view.getTag();
                mInterface.onItemSelected(getItems().get(position), position);
            }
		}
		
		/**
		 * Receives the chosen item and its position after the popup has been dismissed.
		 */
		public interface SpinLikeAdapterInterface<T> {

			void onItemSelected(T item, int position);
		}

	    /**
	     * Passes every click straight to the wrapped listener, which must not be null.
	     */
	    class DropdownItemClickListener implements AdapterView.OnItemClickListener {
	    	private AdapterView.OnItemClickListener mParentListener;
	    	
			DropdownItemClickListener(AdapterView.OnItemClickListener parentListener) {
				mParentListener = parentListener;
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				this.mParentListener.onItemClick(parent, view, position, rowId);
			}
		}


	}

	/**
	 * Layout manager for the popup list; an IndexOutOfBoundsException during layout cuts that pass
	 * short instead of crashing.
	 */
	private static class WrapContentLinearLayoutManager extends LinearLayoutManager {

        WrapContentLinearLayoutManager(Context context){
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException ignored) {
                // IndexOutOfBoundsException from RecyclerView layout is ignored
            }
        }
    }

	/**
	 * Fields are set only by the constructor and have no setters, so an item's values do not
	 * change after creation.
	 */
	public static class SpinLikeDataItem extends BaseObservable {
		@Bindable
		private int idx;

		@Bindable
		private String name;

		@Bindable
		private String value;

		@Bindable
		private long identifier;

		@Bindable
		private int contentId;

		public SpinLikeDataItem(int idx, String name, String value, int contentId, long identifier) {
			this.idx = idx;
			this.name = name;
			this.value = value;
			this.contentId = contentId;
			this.identifier = identifier;
		}

		public int getIdx() {
			return idx;
		}

		public String getName() {
			return name;
		}

		public long getIdentifier() {
			return identifier;
		}

		public String getValue() {
			return value;
		}

		public int getContentId() {
			return contentId;
		}
	}
}
