package com.tallarix.i18n.rice.prefs;

import com.tallarix.gear.dashlight.i18n.ILocaleInfo;
import com.tallarix.gear.dashlight.i18n.LocaleManager;
import com.tallarix.gear.dashlight.i18n.SimpleLocaleInfo;
import com.tallarix.i18n.rice.Activator;

import java.io.IOException;

import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LanguagePreferences {

	private static final Logger logger = LoggerFactory.getLogger(LanguagePreferences.class);

	public static final String PREFERRED_LANGUAGE = "language";

	private IPreferenceStore preferences;

	/**
	 * Create the preferences data.
	 */
	protected IPreferenceStore initPreferenceStore() {
		return Activator.getDefault().getPreferenceStore();
	}

	/**
	 * Get the preference store.
	 */
	protected IPreferenceStore getPreferenceStore() {
		return preferences;
	}

	/**
	 * Initialize the language preferences. This is called when the preference
	 * page is initialized.
	 */
	public void init() {
		preferences = initPreferenceStore();
	}

	/**
	 * Some or all options have changed. Save them if needed.
	 */
	public void save() {
		// Only persistent stores can be written out, and only when a value has changed.
		if (preferences.needsSaving() && preferences instanceof IPersistentPreferenceStore) {
			try {
				((IPersistentPreferenceStore)preferences).save();
			} catch (IOException e) {
				// A failed write is only logged; the caller is not told.
				logger.error("Failed to save language preferences", e);
			}
		}
	}

	/**
	 * Set the preferred language.
	 * 
	 * @param language
	 *            String designating the preferred language
	 */
	public void setPreferredLanguage(String language) {
		preferences.setValue(PREFERRED_LANGUAGE, language);

		// Save the preferred language to be used as the default locale
		ILocaleInfo localeInfo = new ILocaleInfo() {
			@Override
			public String getPreferredLanguage() {
				return language;
			}
		};
		// Besides storing it, the value becomes LocaleManager's default locale info right away.
		LocaleManager.getDefault().setDefaultLocaleInfo(localeInfo);
	}

	/**
	 * Get the preferred language. If a language preference has not been set,
	 * a default language is determined and stored.
	 * 
	 * @return String with the current language
	 */
	public String getPreferredLanguage() {
		String lang = preferences.getString(PREFERRED_LANGUAGE);
		if (lang == null || lang.isEmpty()) {
			// An empty or missing value picks a default and stores it, so later calls read it back
			// from the store.
			lang = new SimpleLocaleInfo().getPreferredLanguage();
			setPreferredLanguage(lang);
			// Returns what LocaleManager now reports, which was set from lang on the line above.
			return LocaleManager.getDefault().getDefaultLocaleInfo().getPreferredLanguage();
		}
		return lang;
	}

}
