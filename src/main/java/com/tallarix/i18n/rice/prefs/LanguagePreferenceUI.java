/*
 * Shows a label and a read-only combo listing every ICU available locale by its display name,
 * preselects the stored language, and writes back the selected locale's string form. allLocales
 * maps combo positions to locales: getLocaleStrings fills it while the controls are built, and
 * indexOf and savePrefs read it. So init must precede createContents, which must precede
 * savePrefs.
 */
package com.tallarix.i18n.rice.prefs;

import com.ibm.icu.util.ULocale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class LanguagePreferenceUI {

	/**
	 * Both events route to the empty dialogChanged hook, so subclasses can react to any selection.
	 */
	private final SelectionListener selectionListener = new SelectionListener() {
		@Override
		public void widgetSelected(SelectionEvent e) {
			dialogChanged();
		}

		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
			dialogChanged();
		}
	};

	private ULocale[] allLocales;

	private Combo selectedLanguage;

	private LanguagePreferences preferences;

	
	public void init(LanguagePreferences prefs) {
		preferences = prefs;
		preferences.init();
	}

	
	public Control createContents(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		layout.numColumns = 2;
		layout.verticalSpacing = 9;
		addControls(container);
		
		// Running the hook once lets a subclass check the initial selection before any user
		// change.
		dialogChanged();
		
		return container;
	}

	
	protected void addControls(Composite container) {
		Label label = new Label(container, SWT.NULL);
		label.setText("&Preferred Language:");

		selectedLanguage = new Combo(container, SWT.READ_ONLY);
		// This call fills allLocales, so it must come before indexOf on the next line.
		selectedLanguage.setItems(getLocaleStrings());
		// If nothing is stored, getPreferredLanguage stores a default and also sets it on
		// LocaleManager, so just opening the page can change the stored value.
		selectedLanguage.select(indexOf(preferences.getPreferredLanguage()));
		selectedLanguage.addSelectionListener(selectionListener);
	}

	/**
	 * Null, empty or unmatched values all fall back to index 0, the first locale.
	 */
	private int indexOf(String prefLang) {
		if (prefLang == null || prefLang.isEmpty()) {
			return 0;
		}
		for (int i = 0; i < allLocales.length; i++) {
			// The match uses ULocale.toString, such as "fr_FR", not the display name shown in the
			// combo.
			if (allLocales[i].toString().equals(prefLang)) {
				return i;
			}
		}
		return 0;
	}

	private String[] getLocaleStrings() {
		allLocales = ULocale.getAvailableLocales();
		String[] localeStrings = new String[allLocales.length];
		for (int i = 0; i < allLocales.length; i++) {
			localeStrings[i] = allLocales[i].getDisplayNameWithDialect();
		}
		return localeStrings;
	}

	protected void dialogChanged() {
	}

	public void savePrefs() {
		int selection = selectedLanguage.getSelectionIndex();
		// Every entry is written; -1 (nothing selected) keeps the stored value. save() still runs
		// either way.
		if (selection >= 0 && selection < allLocales.length) {
			// The value is stored in the same toString form that indexOf matches, so reopening the
			// page selects it again.
			preferences.setPreferredLanguage(allLocales[selection].toString());
		}
		preferences.save();
	}

}
