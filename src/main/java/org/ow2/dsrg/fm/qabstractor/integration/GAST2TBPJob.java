package org.ow2.dsrg.fm.qabstractor.integration;

import de.fzi.gast.core.Root;
import de.uka.ipd.sdq.workflow.IJob;
import de.uka.ipd.sdq.workflow.exceptions.JobFailedException;
import de.uka.ipd.sdq.workflow.exceptions.RollbackFailedException;
import de.uka.ipd.sdq.workflow.exceptions.UserCanceledException;

import eu.qimpress.sourcecodedecorator.SourceCodeDecoratorRepository;

import java.io.IOException;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.ow2.dsrg.fm.qabstractor.Transformer;
import org.ow2.dsrg.fm.qabstractor.extract.GastServiceExtractorLoader;
import org.ow2.dsrg.fm.qabstractor.extract.MetadataExtractor;

public class GAST2TBPJob implements IJob {
	
	private Logger logger = Logger.getLogger(GAST2TBPJob.class);

	/** Gives URI to SAMM instance resource of type {@link DeploymentModel}*/
	private URI sammInstanceURI;
	/** Gives URI to {@link ResourceDemandRepository} instance with gast behaviour repositories*/
	private URI gastBehaviourURI;
	/** Gives URI to instance of {@link SourceCodeDecoratorRepository}*/
	private URI sourcecodeDecoratorURI;
	/** Provides URI to GAST model*/
	private URI gastURI;

	/** Filename extensions for the corresponding models and repositories*/
	private static final String GAST_STUB_BEHAVIOUR_EXTENSION = "samm_gastbehaviour";
	private static final String SOURCECODE_DECORATOR_EXTENSION = "sourcecodedecorator";

	// Path to Tbp folder within project
	private static final String TBP_FOLDER = "Tbp";
	// Gast file name without path
	private static final String GAST_FILE = "gastmodel.gast";
	
	private Resource gastConnection;						// GAST behaviour repository
	private Resource sammInstance;							// SAMM instance, deployment model
	private Resource sourceCodeDecoratorInstance;			// SourceCodeDecoratorRepository instance
	private Resource gast; 									// GAST model for current application
	
	private String outputPath;
	
	/** Resource set for loading and saving intermediate and result model resources*/
	private ResourceSet resourceSet = new ResourceSetImpl();
	
	/**
	 * Convenience constructor, that guesses the correct URIs for the other resources, given the SAMM instance URI.
	 * @param sammInstanceURI The URI to the SAMM instance.
	 */ 
	public GAST2TBPJob(URI sammInstanceURI) {
		// Derives the other URIs from the SAMM URI, e.g. /p/app.samm gives
		// /p/app.samm_gastbehaviour, /p/app.sourcecodedecorator and /p/gastmodel.gast.
		this(sammInstanceURI, 
			sammInstanceURI.trimFileExtension().appendFileExtension(GAST_STUB_BEHAVIOUR_EXTENSION),
			sammInstanceURI.trimFileExtension().appendFileExtension(SOURCECODE_DECORATOR_EXTENSION),
			sammInstanceURI.trimSegments(1).appendSegment(GAST_FILE));
	}
	/**
	 * Constructor that takes the four URIs as parameters.
	 * 
	 * @param sammInstanceURI URI to SAMM instance of {@link DeploymentModel}  
	 * @param gastBehaviourRepositoryURI URI to instance of {@link ResourceDemandRepository}
	 * @param sourcecodeDecoratorURI URI to instance of {@link SourceCodeDecoratorRepository}
	 * @param gastURI URI to the GAST model; its folder is used as output path
	 */
	public GAST2TBPJob(
			URI sammInstanceURI,
			URI gastBehaviourRepositoryURI,
			URI sourcecodeDecoratorURI,
			URI gastURI) {
		
		this.sammInstanceURI = sammInstanceURI;
		this.gastBehaviourURI = gastBehaviourRepositoryURI;
		this.sourcecodeDecoratorURI = sourcecodeDecoratorURI;
		this.gastURI = gastURI;
		// Output goes to the folder holding the GAST model; EMF's toFileString returns null unless
		// gastURI is a file URI.
		this.outputPath = gastURI.trimSegments(1).toFileString();
	}
	
	@Override
	public void execute(IProgressMonitor monitor) throws JobFailedException,
			UserCanceledException {

		logger.debug("GAST2TBP started...");
		
		// All four models load into one resource set, so cross-references between them resolve
		// within that set.
		sammInstance = loadResource(sammInstanceURI);
		gastConnection = loadResource(gastBehaviourURI);
		gast = loadResource(gastURI);
		sourceCodeDecoratorInstance = loadResource(sourcecodeDecoratorURI);
		// Only the first content object is used, and it must be a SourceCodeDecoratorRepository or
		// the cast throws ClassCastException.
		SourceCodeDecoratorRepository scdrep = (SourceCodeDecoratorRepository) sourceCodeDecoratorInstance.getContents().stream().findFirst().orElse(null);
		if (scdrep == null) {
			throw new JobFailedException("Failed to load sourcecode decorator repository, exiting.", null);
		}
		Root r = (Root) gast.getContents().stream().findFirst().orElse(null);
		if (r == null) {
			throw new JobFailedException("Failed to load gast model, exiting.", null);
		}
		
		GastServiceExtractorLoader gse = new GastServiceExtractorLoader(scdrep);
		MetadataExtractor mde = gse.load();
		
		// Trigger transformation!
		try {
			Transformer.transform(outputPath, r, mde);
		} catch (IOException e) {
			throw new JobFailedException("Transformation failed", e);
		}
		logger.debug("GAST2TBP finished.");
	}

	@Override
	public String getName() {
		return "GAST2TBP Transformation Job";
	}

	@Override
	public void rollback(IProgressMonitor monitor)
			throws RollbackFailedException {
		// always works without effect
		
	}
	
	/**
	 * Helper method that loads a resource into its associate resource set.
	 * 
	 * @param uri Relative or absolute URI to resource
	 * @return The loaded resource
	 * @throws JobFailedException
	 */
	private Resource loadResource(URI uri) throws JobFailedException {
		// Loads on demand; a resource already in the set is returned without loading again.
		return resourceSet.getResource(uri, true);
	}
	
	/**
	 * Helper method that creates a new resource in a resourceSet given by its uri.
	 */
	private Resource createResource(URI uri) {
		// Registers an empty resource in the set without loading anything from the URI.
		return resourceSet.createResource(uri);
	}
	
	/**
	 * Helper method that saves a resource into the filesystem, using its URI
	 * 
	 * @param resource The resource
	 * @throws JobFailedException If saving fails
	 */
	private void saveResource(Resource resource) throws JobFailedException {
		try {
			// An empty options map makes EMF save with its default settings.
			resource.save(new HashMap<String, Boolean>());
		} catch (IOException e) {
			throw new JobFailedException("Saving model output failed", e);
		}
	}

}
