/*
 * Runs the job end to end on a copy of the example folder in a temporary directory. copyExample
 * skips existing .tbp files, so each test starts with no specifications, and run hands app.samm to
 * RunJob. The tests check the exact text written for one component, that a non-component gets no
 * file, and that a write error or an empty decorator model ends in JobFailedException.
 */
package org.ow2.dsrg.fm.qabstractor.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.uka.ipd.sdq.workflow.RunJob;
import de.uka.ipd.sdq.workflow.exceptions.JobFailedException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GAST2TBPJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File copyExample() throws Exception {
		File dir = folder.getRoot();
		for (File file : new File("example").listFiles()) {
			if (!file.getName().endsWith(".tbp")) {
				Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
			}
		}
		return dir;
	}

	private File run(File dir) throws Exception {
		RunJob.main(new String[] { new File(dir, "app.samm").getPath() });
		return dir;
	}

	@Test
	public void writesSpecificationOfEachComponent() throws Exception {
		File dir = run(copyExample());
		// buy calls two methods, giving two lines joined by a semicolon; list calls none, so its
		// body is NULL.
		assertEquals("component Shop {\n\treactions {\n\t\tbuy {\n\t\t\t!Store.take;\n\t\t\t!Bank.pay\n\t\t}\n"
				+ "\t\tlist {\n\t\t\tNULL\n\t\t}\n\t}\n}\n", Files.readString(new File(dir, "Shop.tbp").toPath()));
		assertTrue(new File(dir, "Store.tbp").exists());
		assertFalse(new File(dir, "Bank.tbp").exists());
	}

	@Test(expected = JobFailedException.class)
	public void unwritableOutputFailsJob() throws Exception {
		File dir = copyExample();
		// A directory named Shop.tbp makes writing Shop.tbp throw IOException, which must reach
		// the caller as JobFailedException.
		new File(dir, "Shop.tbp").mkdir();
		run(dir);
	}

	@Test(expected = JobFailedException.class)
	public void emptyDecoratorModelFailsJob() throws Exception {
		File dir = copyExample();
		// With an XMI root and no content, the decorator model has no repository to read component
		// classes from.
		Files.writeString(new File(dir, "app.sourcecodedecorator").toPath(), "<xmi:XMI xmlns:xmi=\"http://www.omg.org/XMI\"/>");
		run(dir);
	}
}
