// Stand-in for the GAST model's root.
package de.fzi.gast.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Root extends EObject {

	EList<GASTClass> getClasses();
}
