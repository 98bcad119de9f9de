// Stand-in for the GAST model's class.
package de.fzi.gast.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface GASTClass extends EObject {

	String getName();

	EList<Method> getMethods();
}
