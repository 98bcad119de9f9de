// Stand-in for the GAST model's method.
package de.fzi.gast.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Method extends EObject {

	String getName();

	/** The methods that this method's body calls, in order. */
	EList<Method> getCalls();
}
