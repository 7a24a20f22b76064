/*
 * Instrument model built from the JSON asset "instrument.json", plus a static registry of every
 * parsed instrument. load reads the asset and appends one Instrument per array element to
 * sInstrumentList, so it must run before getInstrumentList, getInstrumentByName,
 * getFirstInstrument or getAll return anything. Each constructor resolves image and string
 * resource names from the JSON into resource ids through the given Context. getFragment maps the
 * JSON "xib" key to a concrete note-playing fragment, and getSoundId maps a note index plus a hand
 * or mallet choice to a raw sound resource that the fragment loads.
 */
package com.melvotia.metalsound.models;

import android.content.Context;

import com.melvotia.metalsound.R;
import com.melvotia.metalsound.fragment.Instrument13Fragment;
import com.melvotia.metalsound.fragment.Instrument6Fragment;
import com.melvotia.metalsound.fragment.Instrument8Fragment;
import com.melvotia.metalsound.fragment.Instrument8_60Fragment;
import com.melvotia.metalsound.fragment.Instrument9Fragment;
import com.melvotia.metalsound.fragment.Instrument9ZenkoFragment;
import com.melvotia.metalsound.fragment.InstrumentBaseFragment;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manage all data relating to the drum or Zenko object from the app
 */
public class Instrument implements Serializable {

	private String mName;
	private String mFragmentName;
	private String mBoutiqueUrl;
	private String mTranslatedName;
	private int mImageDescription;
	private int mImage;
	/**
	 * Base names of the note sounds in array order. Null when the JSON object has no "notes" key.
	 */
	private List<String> mNotes;

	/**
	 * Shared by the whole process; load only appends, so calling it twice lists every instrument
	 * twice.
	 */
	private static ArrayList<Instrument> sInstrumentList = new ArrayList<>();
	private Types mType;


	public static List<Instrument> getInstrumentList() {
		return sInstrumentList;
	}

	public Instrument(JSONObject o, Context pContext) throws JSONException {
		// Any type string other than exactly "Spacedrum" becomes Zenko.
		mType = o.getString("type").equals("Spacedrum") ? Types.Spacedrum : Types.Zenko;
		mName = o.getString("name");
		mFragmentName = o.getString("xib");
		mBoutiqueUrl = o.getString("shopURL");

		// getIdentifier returns 0 when no drawable has that name.
		mImage = pContext.getResources().getIdentifier(o.getString("image"), "drawable", pContext.getPackageName());
		// The same "imageDescription" key names both the translated string here and the
		// description drawable below.
		mTranslatedName = pContext.getString(pContext.getResources().getIdentifier(o.getString("imageDescription"), "string", pContext.getPackageName()));
		mImageDescription = pContext.getResources().getIdentifier(o.getString("imageDescription"), "drawable", pContext.getPackageName());

		// Without a "notes" key, mNotes stays null and getSoundId falls back to the placeholder
		// sound.
		if (o.has("notes")) {
			JSONArray noteArray = o.getJSONArray("notes");

			ArrayList<String> noteBuilder = new ArrayList<>();
			for (int i = 0; i < noteArray.length(); i++) {
				String fileName = noteArray.getString(i);
				noteBuilder.add(fileName);
			}

			mNotes = noteBuilder;
		}

	}

	public String getName() {
		return mName;
	}

	public String getTranslatedName() {
		return mTranslatedName;
	}

	public Types getType() {
		return mType;
	}

	public int getImageDescription() {
		return mImageDescription;
	}

	public int getImage() {
		return mImage;
	}

	public String getShopURL() {
		// An empty shop URL in the JSON is replaced by a fixed store address.
		return !mBoutiqueUrl.isEmpty() ? mBoutiqueUrl : "https://store.example/fr/";
	}

	/**
	 * Compares against the translated name, not mName. The first match in load order wins, and
	 * null is returned when nothing matches.
	 */
	public static Instrument getInstrumentByName(String name) {
		for (Instrument instrument : sInstrumentList) {
			if (instrument.mTranslatedName.equals(name))
				return instrument;
		}
		return null;
	}

	/**
	 * Returns the earliest loaded instrument of that type, or null if there is none.
	 */
	public static Instrument getFirstInstrument(Types type) {
		for (Instrument instrument : sInstrumentList) {
			if (instrument.mType == type)
				return instrument;
		}
		return null;
	}

	/**
	 * An unrecognized "xib" value leaves the result null.
	 */
	public InstrumentBaseFragment getFragment() {
		InstrumentBaseFragment fragment = null;
		switch (mFragmentName) {
			case "SpaceDrum_6":
				fragment = new Instrument6Fragment();
				break;
			case "SpaceDrum_8":
				fragment = new Instrument8Fragment();
				break;
			case "SpaceDrum_8_60":
				fragment = new Instrument8_60Fragment();
				break;
			case "SpaceDrum_9":
				fragment = new Instrument9Fragment();
				break;
			case "SpaceDrum_13":
				fragment = new Instrument13Fragment();
				break;
			case "Zenko_9":
				fragment = new Instrument9ZenkoFragment();
				break;
		}
		return fragment;
	}

	public static List<Instrument> getAll(Types type) {

		// A new list, so callers may change it without touching the registry; load order is
		// preserved.
		ArrayList<Instrument> allInstrument = new ArrayList<>();
		for (Instrument instrument : sInstrumentList) {
			if (instrument.mType == type)
				allInstrument.add(instrument);
		}


		return allInstrument;
	}

	public int getSoundId(int tag, boolean isHand, Context pContext) {
		int identifier;
		// For example, a note "a3" with isHand true resolves the raw resource "a3_hand". A missing
		// notes list, an index past the end or a null entry gives slap_placeholder instead.
		if (mNotes != null && tag < mNotes.size() && mNotes.get(tag) != null) {
			String s = isHand ? "_hand" : "_mallet";
			String note = mNotes.get(tag);
			// Returns 0 when no raw resource has that name.
			identifier = pContext.getResources().getIdentifier(note + s, "raw", pContext.getPackageName());
		} else {
			identifier = R.raw.slap_placeholder;
		}
		return identifier;
	}

	/**
	 * Returns the internal list itself, possibly null.
	 */
	public List<String> getmNotes() {
		return mNotes;
	}

	public enum Types {
		Spacedrum,
		Zenko
	}

	public static void load(Context pContext) {
		try {
			InputStream is = pContext.getAssets().open("instrument.json");
			// available() is used as the full length of the asset, and readFully then fills
			// exactly that many bytes.
			int size = is.available();
			byte[] buffer = new byte[size];
			new DataInputStream(is).readFully(buffer);
			is.close();
			String json = new String(buffer, "UTF-8");

			JSONArray jsonArray = new JSONArray(json);

			for (int i = 0; i < jsonArray.length(); i++) {
				// A JSONException thrown by one element stops the loop, but instruments already
				// added stay in the list.
				Instrument instrument = new Instrument(jsonArray.getJSONObject(i), pContext);
				sInstrumentList.add(instrument);
			}

		} catch (IOException ex) {
			// Read and parse errors are only printed, leaving the registry empty or partly filled.
			ex.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
