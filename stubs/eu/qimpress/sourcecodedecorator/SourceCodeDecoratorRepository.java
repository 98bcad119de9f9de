// Stand-in for the source code decorator's repository.
package eu.qimpress.sourcecodedecorator;

import de.fzi.gast.core.GASTClass;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SourceCodeDecoratorRepository extends EObject {

	/** The GAST classes that implement components. */
	EList<GASTClass> getComponentClasses();
}
