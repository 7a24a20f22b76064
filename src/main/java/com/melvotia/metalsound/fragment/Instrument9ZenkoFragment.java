package com.melvotia.metalsound.fragment;

/**
 * Shares the 9-note layout of {@link Instrument9Fragment}.
 */
public class Instrument9ZenkoFragment extends Instrument9Fragment {
}
