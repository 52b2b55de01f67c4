/*
 * Fragment that applies the chosen language and then inflates the offers layout. When its state is
 * saved, it also marks itself as visible to the user.
 */
package com.selberio.android.hotels.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.internetpowerhotel.android.marina.R;
import com.selberio.android.hotels.hotels.util.LanguageHelper;

public class OffersFragment extends SherlockFragment
{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The language is applied before inflation so the layout's resources are resolved in that
		// locale.
		LanguageHelper.SetLanguage(getSherlockActivity());
		View rootView = inflater.inflate(R.layout.offers_fragment, container, false);
		rootView.findViewById(R.id.offerslistview);
		return rootView;
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		// This runs after the superclass has written its state, so the visibility hint set here is
		// not part of the bundle just saved.
		setUserVisibleHint(true);
	}
}
