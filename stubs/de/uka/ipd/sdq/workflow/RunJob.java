// Stand-in for the workflow engine and the platform under it: registers the models and runs the job.
package de.uka.ipd.sdq.workflow;

import de.fzi.gast.core.GASTClass;
import de.fzi.gast.core.Method;
import de.fzi.gast.core.Root;

import eu.qimpress.sourcecodedecorator.SourceCodeDecoratorRepository;

import java.io.File;

import org.apache.log4j.BasicConfigurator;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.ow2.dsrg.fm.qabstractor.integration.GAST2TBPJob;

public class RunJob {

	private static final EcoreFactory ECORE = EcoreFactory.eINSTANCE;

	static {
		BasicConfigurator.configure();
		EPackage gast = createPackage("gast");
		EClass root = createClass(gast, "Root");
		EClass gastClass = createClass(gast, "GASTClass");
		EClass method = createClass(gast, "Method");
		addReference(root, "classes", gastClass, true);
		addName(gastClass);
		addReference(gastClass, "methods", method, true);
		addName(method);
		addReference(method, "calls", method, false);
		EClass repository = createClass(createPackage("sourcecodedecorator"), "SourceCodeDecoratorRepository");
		addReference(repository, "componentClasses", gastClass, false);
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
	}

	/** Runs the job on the .samm file that args[0] names. */
	public static void main(String[] args) throws Exception {
		new GAST2TBPJob(URI.createFileURI(new File(args[0]).getAbsolutePath())).execute(new NullProgressMonitor());
	}

	private static EPackage createPackage(String name) {
		EPackage ePackage = ECORE.createEPackage();
		ePackage.setName(name);
		ePackage.setNsPrefix(name);
		ePackage.setNsURI(name);
		ePackage.setEFactoryInstance(new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				return new ModelObject(eClass);
			}
		});
		EPackage.Registry.INSTANCE.put(name, ePackage);
		return ePackage;
	}

	private static EClass createClass(EPackage ePackage, String name) {
		EClass eClass = ECORE.createEClass();
		eClass.setName(name);
		ePackage.getEClassifiers().add(eClass);
		return eClass;
	}

	private static void addName(EClass eClass) {
		addFeature(eClass, ECORE.createEAttribute(), "name", EcorePackage.Literals.ESTRING);
	}

	private static void addReference(EClass eClass, String name, EClass type, boolean containment) {
		EReference reference = ECORE.createEReference();
		reference.setContainment(containment);
		reference.setUpperBound(-1);
		addFeature(eClass, reference, name, type);
	}

	private static void addFeature(EClass eClass, EStructuralFeature feature, String name, EClassifier type) {
		feature.setName(name);
		feature.setEType(type);
		eClass.getEStructuralFeatures().add(feature);
	}

	/** Every object of the two models; each getter reads the feature of its name. */
	private static class ModelObject extends DynamicEObjectImpl implements Root, GASTClass, Method, SourceCodeDecoratorRepository {

		ModelObject(EClass eClass) {
			super(eClass);
		}

		@SuppressWarnings("unchecked")
		private <T> T get(String name) {
			return (T) eGet(eClass().getEStructuralFeature(name));
		}

		public EList<GASTClass> getClasses() {
			return get("classes");
		}

		public String getName() {
			return get("name");
		}

		public EList<Method> getMethods() {
			return get("methods");
		}

		public EList<Method> getCalls() {
			return get("calls");
		}

		public EList<GASTClass> getComponentClasses() {
			return get("componentClasses");
		}
	}
}
