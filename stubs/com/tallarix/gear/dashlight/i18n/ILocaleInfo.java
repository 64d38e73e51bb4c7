// Replacement for the maker's library com.tallarix.gear.dashlight.i18n, which can't be had here.
package com.tallarix.gear.dashlight.i18n;

public interface ILocaleInfo {

	String getPreferredLanguage();

}
