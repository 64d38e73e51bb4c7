// Replacement for the maker's library com.tallarix.gear.dashlight.i18n, which can't be had here.
package com.tallarix.gear.dashlight.i18n;

import com.ibm.icu.util.ULocale;

/**
 * The JVM's default locale, in ULocale.toString() form such as en_US.
 */
public class SimpleLocaleInfo implements ILocaleInfo {

	@Override
	public String getPreferredLanguage() {
		return ULocale.getDefault().toString();
	}

}
