// Replacement for the maker's library com.tallarix.gear.dashlight.i18n, which can't be had here.
package com.tallarix.gear.dashlight.i18n;

/**
 * Holds the locale info that the program takes as its default.
 */
public class LocaleManager {

	private static final LocaleManager instance = new LocaleManager();

	private ILocaleInfo defaultLocaleInfo = new SimpleLocaleInfo();

	public static LocaleManager getDefault() {
		return instance;
	}

	public void setDefaultLocaleInfo(ILocaleInfo localeInfo) {
		defaultLocaleInfo = localeInfo;
	}

	public ILocaleInfo getDefaultLocaleInfo() {
		return defaultLocaleInfo;
	}

}
