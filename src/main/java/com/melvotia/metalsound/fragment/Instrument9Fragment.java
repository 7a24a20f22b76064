/*
 * Inflates the instrument_9_fragment layout and hands its root to the inherited setReferences and
 * setTapListener before returning it.
 */
package com.melvotia.metalsound.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvotia.metalsound.R;

public class Instrument9Fragment extends InstrumentBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// false, because the fragment manager attaches the returned view to the container itself.
		View rootView = inflater.inflate(R.layout.instrument_9_fragment, container, false);
		setReferences(rootView);
		setTapListener(rootView);
		return rootView;
	}
}
