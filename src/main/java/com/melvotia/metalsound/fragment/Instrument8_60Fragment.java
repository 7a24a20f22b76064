package com.melvotia.metalsound.fragment;

/**
 * Shares the 8-note layout of {@link Instrument8Fragment}.
 */
public class Instrument8_60Fragment extends Instrument8Fragment {
}
