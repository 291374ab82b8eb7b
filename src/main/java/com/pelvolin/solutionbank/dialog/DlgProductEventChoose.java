/*
 * Shows a choice dialog that lists product items passed in through the fragment arguments and
 * reports the tapped item back to the host activity. newInstance packs the list, a request id and
 * an optional code into the arguments. createAdapter reads the list back to build the list
 * adapter, and onAttach captures the activity as the listener. onClick forwards the tapped row's
 * tag with the id and code, then dismisses the dialog.
 */
package com.pelvolin.solutionbank.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.DlgProductEventChooseAdapter;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.ClEventProductItem;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;

import java.util.ArrayList;

public class DlgProductEventChoose extends DlgChoice {
	DlgEventProductChooseListener listener;

	public static DlgProductEventChoose newInstance(ArrayList<ClProductItem> mData, int dlgId,String code) {
		DlgProductEventChoose pu = new DlgProductEventChoose();
        Bundle args = new Bundle();
        args.putParcelableArrayList("jArr", mData);
        args.putInt("_id", dlgId);
		// The code is stored only when non-null, so bundle.getString("code") in onClick yields
		// null when it was omitted.
		if (code!=null)
			args.putString("code", code);
		pu.setArguments(args);
		return pu;
	}

	@Override
	protected void createAdapter() {
		ArrayList<ClProductItem> mData = getArguments().getParcelableArrayList("jArr");
		DlgProductEventChooseAdapter adapter = new DlgProductEventChooseAdapter(mData, this,
				((BaseActivity) getActivity()).getMainSys());
		lstInfo.setAdapter(adapter);
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);		
		// The host activity must implement DlgEventProductChooseListener; otherwise this cast
		// throws ClassCastException when the dialog attaches.
		this.listener = (DlgEventProductChooseListener)activity;	
	}

	@Override
	public void onClick(View view) {
        Bundle bundle = getArguments();
		if(bundle == null)
			return;
		switch (view.getId()) {
			case R.id.linearLayout:
			{
				// Only rows carrying a tag are handled; a tap on an untagged row does nothing and
				// leaves the dialog open.
				if(view.getTag() == null)
					return;

				ArrayList<ClProductItem> mData = bundle.getParcelableArrayList("jArr");
				if(mData == null)
					return;
                // The listener takes a ClProductItem, so this compiles only because
                // ClEventProductItem is assignable to it.
                ClEventProductItem clProductItem = (ClEventProductItem)view.getTag();
				listener.onItemSelect(clProductItem,bundle.getInt("_id"),bundle.getString("code"));
				dismiss();
			}
			break;
		}
	}

	public interface DlgEventProductChooseListener {
		void onItemSelect(ClProductItem clPaymentRecipient,int requestCode, String AdditionalParam);
	}
}
