/*
 * Eclipse workbench preference page for choosing the preferred language; it hands widget building
 * and saving to a LanguagePreferenceUI held in a field. The workbench calls init first, which
 * gives the UI a fresh LanguagePreferences bound to the plugin's store. createContents then builds
 * the controls, and both Apply and OK write the chosen locale before the superclass handling runs.
 */
package com.tallarix.i18n.rice.prefs;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class LanguagePreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

   private LanguagePreferenceUI ui = new LanguagePreferenceUI();

   /**
    * Construct with a default title.
    */
   public LanguagePreferencePage() {
      this("Language Preferences");
   }

   public LanguagePreferencePage(String title) {
      super(title);
   }

   public LanguagePreferencePage(String title, ImageDescriptor image) {
      super(title, image);
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui. IWorkbench)
    */
   public void init(IWorkbench workbench) {
      // This must run before createContents, because addControls reads the stored language through
      // the preferences set here.
      ui.init(new LanguagePreferences());
   }

   @Override
   protected void performApply() {
      // Saving first means the store is written even though the page defines no values of its own.
      ui.savePrefs();

      super.performApply();
   }

   @Override
   public boolean performOk() {
      ui.savePrefs();

      return super.performOk();
   }

   @Override
   protected Control createContents(Composite parent) {
      return ui.createContents(parent);
   }

}
