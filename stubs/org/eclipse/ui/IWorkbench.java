// Stand-in for the Eclipse workbench's IWorkbench: the workbench is not run here, and the code uses none of its members.
package org.eclipse.ui;

public interface IWorkbench {
}
