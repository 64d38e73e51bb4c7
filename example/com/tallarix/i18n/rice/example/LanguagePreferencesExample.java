package com.tallarix.i18n.rice.example;

import com.tallarix.gear.dashlight.i18n.LocaleManager;
import com.tallarix.i18n.rice.Activator;
import com.tallarix.i18n.rice.prefs.LanguagePreferencePage;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.swt.widgets.Display;

/**
 * Does the host's part: creates the plug-in's activator and its preference page, and opens the page in a dialog.
 */
public class LanguagePreferencesExample {

	public static void main(String[] args) {
		Display display = new Display();
		new Activator();
		LanguagePreferencePage page = new LanguagePreferencePage();
		page.init(null);
		PreferenceManager manager = new PreferenceManager();
		manager.addToRoot(new PreferenceNode("language", page));
		new PreferenceDialog(null, manager).open();
		System.out.println("Preferred language: " + LocaleManager.getDefault().getDefaultLocaleInfo().getPreferredLanguage());
		display.dispose();
	}

}
