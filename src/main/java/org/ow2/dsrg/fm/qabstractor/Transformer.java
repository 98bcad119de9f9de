/*
 * Writes one TBP text file per component class of a GAST model. The extractor decides which
 * classes count, and classes it rejects get no file. Each method of a component becomes a reaction
 * that lists, in order, the methods it calls, each named by the class that contains it.
 */
package org.ow2.dsrg.fm.qabstractor;

import de.fzi.gast.core.GASTClass;
import de.fzi.gast.core.Method;
import de.fzi.gast.core.Root;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.StringJoiner;

import org.ow2.dsrg.fm.qabstractor.extract.MetadataExtractor;

public class Transformer {

	/**
	 * Writes the TBP specification of each component class to outputPath/&lt;class name&gt;.tbp.
	 * 
	 * @throws IOException If a specification can't be written
	 */
	public static void transform(String outputPath, Root root, MetadataExtractor mde) throws IOException {
		for (GASTClass gastClass : root.getClasses()) {
			if (!mde.isComponent(gastClass)) {
				continue;
			}
			StringBuilder tbp = new StringBuilder("component " + gastClass.getName() + " {\n\treactions {\n");
			for (Method method : gastClass.getMethods()) {
				// A method that calls nothing gets the single line NULL. Calls are joined by a
				// semicolon and newline, so buy calling Store.take then Bank.pay yields
				// "!Store.take;" followed by "!Bank.pay".
				StringJoiner calls = new StringJoiner(";\n").setEmptyValue("\t\t\tNULL");
				for (Method called : method.getCalls()) {
					calls.add("\t\t\t!" + ((GASTClass) called.eContainer()).getName() + "." + called.getName());
				}
				tbp.append("\t\t" + method.getName() + " {\n" + calls + "\n\t\t}\n");
			}
			tbp.append("\t}\n}\n");
			// Any existing file is overwritten, and a failed write stops the loop, leaving the
			// files already written in place.
			Files.writeString(Paths.get(outputPath, gastClass.getName() + ".tbp"), tbp);
		}
	}
}
