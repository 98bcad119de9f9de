/*
 * Builds a MetadataExtractor from the component classes listed by the source code decorator
 * repository; the list is read only when load runs.
 */
package org.ow2.dsrg.fm.qabstractor.extract;

import eu.qimpress.sourcecodedecorator.SourceCodeDecoratorRepository;

public class GastServiceExtractorLoader {

	private SourceCodeDecoratorRepository repository;

	public GastServiceExtractorLoader(SourceCodeDecoratorRepository repository) {
		this.repository = repository;
	}

	public MetadataExtractor load() {
		return new MetadataExtractor(repository.getComponentClasses());
	}
}
