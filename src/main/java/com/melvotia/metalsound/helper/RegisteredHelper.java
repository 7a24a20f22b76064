package com.melvotia.metalsound.helper;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Quick helper class that add the symbole '®' to provided string.
 */
public class RegisteredHelper {


	/**
	 * Quick helper class, that add the '®' symbole at any string when called
	 *
	 * @param text - An given string that need '®' to be added
	 * @return A spanned '®' symbole close to the given  string.
	 */
	public static Spanned addRegisteredLogo(String text) {
		Spanned result;

		//add registered symbole to string depending on android version
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// The text is parsed as HTML, so markup characters in it are interpreted. For example,
			// "Zenko" becomes "Zenko" followed by a small superscript ®. FROM_HTML_MODE_LEGACY
			// matches the behaviour of the one-argument form used below N.
			result = Html.fromHtml(text + "<sup><small>\u00ae</small></sup>", Html.FROM_HTML_MODE_LEGACY);
		} else {
			result = Html.fromHtml(text + "<sup><small>\u00ae</small></sup>");
		}

		return result;
	}
}
