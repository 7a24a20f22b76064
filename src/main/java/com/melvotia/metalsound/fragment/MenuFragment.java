/*
 * Builds the main menu list: seven entries, each pairing a label, an icon and an Intent, shown in
 * the order they are added. Two entries open InstrumentActivity with a "type" extra, three open
 * web addresses read from string resources through ACTION_VIEW, and two open local activities. The
 * list goes to MenuItemAdapter, which attaches the click handling that starts each entry's Intent,
 * so the ListView itself needs no item listener.
 */
package com.melvotia.metalsound.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melvotia.metalsound.R;
import com.melvotia.metalsound.activity.AproposActivity;
import com.melvotia.metalsound.activity.InfosTechActivity;
import com.melvotia.metalsound.activity.InstrumentActivity;
import com.melvotia.metalsound.helper.MenuItemAdapter;
import com.melvotia.metalsound.helper.RegisteredHelper;
import com.melvotia.metalsound.models.MenuItem;

import java.util.ArrayList;

/**
 * It handle the item list of the menu
 */
public class MenuFragment extends Fragment {

	/**
	 * Inflated root of the fragment, kept after onCreateView returns it.
	 */
	private ViewGroup mRootView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		//Initialisation of the view
		mRootView = (ViewGroup) inflater.inflate(R.layout.menu_fragment, container, false);
		//Initialisation of arraylist that hold the menu items.
		ArrayList<MenuItem> menuItems = new ArrayList<>();

		//Proper intent of each menu item
		Intent intentSpacedrum = new Intent(getActivity(), InstrumentActivity.class);
		// The extra's value is spelled like the "Spacedrum" type string that Instrument's
		// constructor compares against.
		intentSpacedrum.putExtra("type", "Spacedrum");
		// addRegisteredLogo returns a Spanned; toString keeps the text and the ® character but
		// drops the superscript and small-size styling.
		menuItems.add(new MenuItem(RegisteredHelper.addRegisteredLogo(getString(R.string.menu_jouer_du_spacedrum)).toString(), R.drawable.ic_menu_spacedrum, intentSpacedrum));


		Intent intentZenko = new Intent(getActivity(), InstrumentActivity.class);
		intentZenko.putExtra("type", "Zenko");
		menuItems.add(new MenuItem(RegisteredHelper.addRegisteredLogo(getString(R.string.menu_jouer_du_zenko)).toString(), R.drawable.ic_menu_zenko, intentZenko));


		// The address comes from resources, so changing it needs no code change.
		String youtube_link = getResources().getString(R.string.youtube_url);
		// An implicit ACTION_VIEW intent with a web URI lets the system pick an app able to open
		// it.
		Intent intentYoutube = new Intent(Intent.ACTION_VIEW);
		intentYoutube.setData(Uri.parse(youtube_link));
		menuItems.add(new MenuItem(getString(R.string.menu_demonstration), R.drawable.ic_menu_demonstration, intentYoutube));


		//Open the shop URL
		String boutique_url = getResources().getString(R.string.boutique_url);
		// Same implicit view pattern as the video link.
		Intent intentBoutique = new Intent(Intent.ACTION_VIEW);
		intentBoutique.setData(Uri.parse(boutique_url));
		menuItems.add(new MenuItem(getString(R.string.menu_la_boutique), R.drawable.ic_menu_boutique, intentBoutique));


		// Explicit intents target activities of this app directly.
		Intent intentApropos = new Intent(getActivity(), AproposActivity.class);
		menuItems.add(new MenuItem(getString(R.string.menu_a_propos), R.drawable.ic_menu_apropos, intentApropos));


		Intent intentInfosTech = new Intent(getActivity(), InfosTechActivity.class);
		menuItems.add(new MenuItem(getString(R.string.menu_informations_techiques), R.drawable.ic_menu_infos, intentInfosTech));


		//Open the FAQ URL
		String faq_url = getResources().getString(R.string.faq_url);
		Intent intentFaq = new Intent(Intent.ACTION_VIEW);
		intentFaq.setData(Uri.parse(faq_url));
		menuItems.add(new MenuItem(getString(R.string.menu_faq), R.drawable.ic_menu_faq, intentFaq));

		// The adapter receives the fragment's activity as its context, and that context is what
		// starts each entry's Intent on click.
		MenuItemAdapter adapter = new MenuItemAdapter(getActivity(), menuItems);

		ListView listView = mRootView.findViewById(R.id.menu);

		// Item clicks are wired per row inside the adapter's getView.
		listView.setAdapter(adapter);
		return mRootView;
	}


}
