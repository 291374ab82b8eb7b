/*
 * Base class for the map fragments. On attach it casts the host context to MapActivityInterface
 * and keeps it in mMapInterface for subclasses, and it throws ClassCastException when the host
 * does not implement that interface.
 */
package com.pelvolin.solutionbank.fragments_map;

import android.content.Context;

import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.interfaces.MapActivityInterface;

public class FragmentMapBase extends FragmentBase {
    /**
     * Assigned in onAttach, so it is null before attach and ready in onCreateView and later
     * callbacks.
     */
    protected MapActivityInterface mMapInterface;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mMapInterface = (MapActivityInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnRegFragmentListener");
        }
    }
}
