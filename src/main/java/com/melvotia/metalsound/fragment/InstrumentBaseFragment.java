/*
 * Abstract fragment that turns an instrument's notes into playable sounds: it loads one sound per
 * note into a SoundPool and plays the matching sound when a note view is tapped. The instrument
 * must be set with setInstrument before setReferences, setSoundPool or switchImage run, because
 * each of them reads it. soundIds and playIds are rebuilt together on each setSoundPool call, so
 * position i in both lists is note i of the instrument. The pool is released when the view is
 * destroyed, so setSoundPool has to run again for a new view before taps make sound.
 */
package com.melvotia.metalsound.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.support.percent.PercentRelativeLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvotia.metalsound.R;
import com.melvotia.metalsound.models.Instrument;

import java.util.ArrayList;

public abstract class InstrumentBaseFragment extends Fragment {

	/**
	 * Sample ids returned by SoundPool.load, indexed by note position; the position is what a
	 * tapped view's tag resolves to.
	 */
	private ArrayList<Integer> soundIds;
	/**
	 * Stream id of the latest play of each note, starting at 0 until that note is played.
	 */
	private ArrayList<Integer> playIds;
	private SoundPool mSoundPool;
	private Instrument mInstrument;
	private ImageView mImageInstrumentView;

	protected void setTapListener(View rootView) {
		PercentRelativeLayout rootPercentRelativeLayout = rootView
				.findViewById(R.id.percent_layout);
		// for each notes (textview)
		for (int i = 0; i < rootPercentRelativeLayout.getChildCount(); i++) {
			View v = rootPercentRelativeLayout.getChildAt(i);
			if (v instanceof TextView) {
				v.setOnClickListener(new OnTapListener());
			}
		}
	}
	protected void setReferences(View v){
		mImageInstrumentView = v.findViewById(R.id.instrument_image);
		// Reads mInstrument, so setInstrument must have run first.
		mImageInstrumentView.setImageResource(mInstrument.getImage());
	}

	/**
	 * The old pool is released before a new one is built, so calling this again, for example with
	 * the other isHand value, replaces the sounds instead of stacking pools. isHand is unboxed
	 * when passed on, so a null Boolean throws NullPointerException. The instrument must have a
	 * notes list, since its size drives the loop.
	 */
	public void setSoundPool(Boolean isHand, Context pContext) {
		releaseSoundPool();
		createSoundPool();
		soundIds = new ArrayList<>();
		playIds = new ArrayList<>();

		for (int i = 0; i < mInstrument.getmNotes().size(); i++) {
			int ressourceId = mInstrument.getSoundId(i, isHand, pContext);

			// Each sample loads with priority 1, in note order, so soundIds.get(i) belongs to note
			// i.
			soundIds.add(mSoundPool.load(pContext,
					ressourceId, 1));
			playIds.add(0);
		}
	}

	public void setInstrument(Instrument instrument) {
		mInstrument = instrument;
	}

	public void switchImage(boolean displayImageDescription) {

		// The note button is looked up in the activity's views, not this fragment's, and its image
		// mirrors the state of the instrument image.
		ImageView noteButton = getActivity().findViewById(R.id.note_btn);
		if (displayImageDescription) {
			mImageInstrumentView.setImageResource(mInstrument.getImageDescription());
			noteButton.setImageResource(R.drawable.note_btn_active);
		} else {
			mImageInstrumentView.setImageResource(mInstrument.getImage());
			noteButton.setImageResource(R.drawable.note_btn_normal);
		}
	}

	private class OnTapListener implements View.OnClickListener {

		public void onClick(View v) {
			playNote(Integer.parseInt((String) v.getTag()));
		}
	}

	private void playNote(int noteIndex) {
		try {
			// Arguments are left and right volume 1, priority 1, loop 0 (play once) and rate 1
			// (normal speed). A tag outside the list range, or a pool already released and set to
			// null, throws here and is swallowed.
			playIds.set(noteIndex, mSoundPool.play(soundIds.get(noteIndex), 1, 1, 1, 0, 1));
		} catch (Exception e) {
			// failures while playing a note are ignored
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releasing here ties the pool's lifetime to the fragment's view rather than to the
		// fragment.
		releaseSoundPool();
		Log.i("BaseFragment", "onDestroyView");
	}

	public void releaseSoundPool() {
		if (mSoundPool != null) {
			mSoundPool.release();
			// Nulling the field makes a second release a no-op.
			mSoundPool = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("BaseFragment", "onDestroy");
	}

	private void createSoundPool() {
		// SoundPool.Builder exists only from Lollipop (API 21), so older devices use the
		// deprecated constructor.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			createNewSoundPool();
		} else {
			createOldSoundPool();
		}
	}

	@SuppressWarnings("deprecation")
	private void createOldSoundPool() {
		// Up to 30 simultaneous streams on the music stream; sample-rate quality 0 is the default.
		mSoundPool = new SoundPool(30, AudioManager.STREAM_MUSIC, 0);
	}

	@TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
	@SuppressLint("NewApi")
	private void createNewSoundPool() {

		// Usage game with music content, and the same 30-stream limit as on older versions.
		AudioAttributes audioAttr = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
				.build();
		mSoundPool = new SoundPool.Builder().setAudioAttributes(audioAttr)
				.setMaxStreams(30).build();
	}

}
