// Stand-in for the Eclipse workbench's AbstractUIPlugin: only the preference store, a JFace PreferenceStore kept in
// a file named after the plug-in in the folder that osgi.instance.area names (the working folder when it is unset).
package org.eclipse.ui.plugin;

import java.io.File;
import java.io.IOException;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

public abstract class AbstractUIPlugin {

	private PreferenceStore preferenceStore;

	public IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			File folder = new File(System.getProperty("osgi.instance.area", "."));
			preferenceStore = new PreferenceStore(new File(folder, getClass().getPackageName() + ".prefs").getPath());
			try {
				preferenceStore.load();
			} catch (IOException e) {
				// Nothing stored yet: start empty.
			}
		}
		return preferenceStore;
	}

}
