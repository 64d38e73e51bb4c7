/*
 * Drives the language preference page as a host would and checks what reaches the Combo, the
 * plug-in's preference store and LocaleManager. Each open points osgi.instance.area at a folder,
 * creates a fresh Activator, optionally seeds a stored language, then inits the page, builds it on
 * a shell and finds its Combo. Because every open replaces the shared Activator, a second open in
 * the same folder reloads the store from its file, which is how persistence across a restart is
 * checked. The Display is created once per class, and LocaleManager is a singleton whose state
 * carries between tests.
 */
package com.tallarix.i18n.rice.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.icu.util.ULocale;
import com.tallarix.gear.dashlight.i18n.LocaleManager;
import com.tallarix.i18n.rice.Activator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.Locale;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class LanguagePreferencePageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static Display display;

	private LanguagePreferencePage page;

	@BeforeClass
	public static void createDisplay() {
		display = new Display();
	}

	/** Starts the plug-in as the example does, with its store in area, and opens the page. */
	private Combo open(File area, String stored) {
		// The stub AbstractUIPlugin reads this property only when it first builds the store, so it
		// must be set before store() runs on the new Activator.
		System.setProperty("osgi.instance.area", area.getPath());
		new Activator();
		if (stored != null) {
			store().setValue(LanguagePreferences.PREFERRED_LANGUAGE, stored);
		}
		page = new LanguagePreferencePage();
		page.init(null);
		page.createControl(new Shell(display));
		return find(page.getControl());
	}

	/**
	 * Depth-first search in child order that returns the first Combo found, or null if there is
	 * none.
	 */
	private static Combo find(Control control) {
		if (control instanceof Combo) {
			return (Combo) control;
		}
		// Controls that are not Composites have no children, so they are walked as an empty array.
		for (Control child : control instanceof Composite ? ((Composite) control).getChildren() : new Control[0]) {
			Combo combo = find(child);
			if (combo != null) {
				return combo;
			}
		}
		return null;
	}

	private static IPreferenceStore store() {
		return Activator.getDefault().getPreferenceStore();
	}

	private static String localeManagerLanguage() {
		return LocaleManager.getDefault().getDefaultLocaleInfo().getPreferredLanguage();
	}

	@Test
	public void hostFindsActivatorAndPage() throws Exception {
		Manifest manifest = new Manifest(new FileInputStream("src/main/resources/META-INF/MANIFEST.MF"));
		String activator = manifest.getMainAttributes().getValue("Bundle-Activator");
		// The constructor sets the shared instance, so this equality shows that the manifest names
		// this Activator class.
		Object plugin = Class.forName(activator).getConstructor().newInstance();
		assertEquals(plugin, Activator.getDefault());

		Element page = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/resources/plugin.xml")).getElementsByTagName("page").item(0);
		assertEquals("org.eclipse.ui.preferencePages", ((Element) page.getParentNode()).getAttribute("point"));
		assertEquals("Language Preferences", page.getAttribute("name"));
		assertTrue(Class.forName(page.getAttribute("class")).getConstructor().newInstance() instanceof IWorkbenchPreferencePage);
	}

	@Test
	public void openingWithNothingStoredPicksTheDefault() throws Exception {
		Locale.setDefault(Locale.GERMANY);
		// LocaleManager is set to report "xx", so the de_DE asserted below must come from the JVM
		// default set just above.
		LocaleManager.getDefault().setDefaultLocaleInfo(() -> "xx");
		Combo combo = open(folder.getRoot(), null);
		assertEquals(new ULocale("de_DE").getDisplayNameWithDialect(), combo.getText());
		assertEquals("de_DE", store().getString(LanguagePreferences.PREFERRED_LANGUAGE));
		assertEquals("de_DE", localeManagerLanguage());
	}

	@Test
	public void okStoresTheChoiceAcrossARestart() throws Exception {
		// The test expects the first ICU locale, in toString form, to be the Combo's index 0.
		String first = ULocale.getAvailableLocales()[0].toString();
		open(folder.getRoot(), "de_DE").select(0);
		assertTrue(page.performOk());
		assertEquals(first, localeManagerLanguage());

		// Nothing is seeded this time, so the selection can come only from what performOk wrote to
		// the store file.
		assertEquals(0, open(folder.getRoot(), null).getSelectionIndex());
		assertEquals(first, store().getString(LanguagePreferences.PREFERRED_LANGUAGE));
	}

	@Test
	public void unknownLanguageSelectsFirstAndNoSelectionKeepsStored() throws Exception {
		Combo combo = open(folder.getRoot(), "xx_YY");
		assertEquals(0, combo.getSelectionIndex());
		combo.deselectAll();
		page.performOk();
		assertEquals("xx_YY", store().getString(LanguagePreferences.PREFERRED_LANGUAGE));
	}

	@Test
	public void unwritableStoreIsLoggedAndOkCompletes() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			// This folder is never created, so the store starts empty and the save is expected to
			// fail and be logged.
			open(new File(folder.getRoot(), "missing"), null);
			assertTrue(page.performOk());
		} finally {
			// Restoring System.err in finally stops a failed assertion from leaving later output
			// captured in the buffer.
			System.setErr(err);
		}
		assertTrue(log.toString().contains("Failed to save language preferences"));
	}

}
