/*
 * Answers whether a GAST class implements a component by looking it up with equals in the list
 * given at construction.
 */
package org.ow2.dsrg.fm.qabstractor.extract;

import de.fzi.gast.core.GASTClass;

import java.util.List;

public class MetadataExtractor {

	/** GAST classes that implement components */
	private List<GASTClass> componentClasses;

	public MetadataExtractor(List<GASTClass> componentClasses) {
		this.componentClasses = componentClasses;
	}

	public boolean isComponent(GASTClass gastClass) {
		return componentClasses.contains(gastClass);
	}
}
