package org.ow2.dsrg.fm.qabstractor.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.uka.ipd.sdq.workflow.RunJob;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GAST2TBPJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File runOnExample(String... presentFolders) throws Exception {
		File dir = folder.getRoot();
		for (File file : new File("example").listFiles()) {
			if (!file.getName().endsWith(".tbp")) {
				Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
			}
		}
		for (String name : presentFolders) {
			new File(dir, name).mkdir();
		}
		RunJob.main(new String[] { new File(dir, "app.samm").getPath() });
		return dir;
	}

	@Test
	public void writesSpecificationOfEachComponent() throws Exception {
		File dir = runOnExample();
		assertEquals("component Shop {\n\treactions {\n\t\tbuy {\n\t\t\t!Store.take;\n\t\t\t!Bank.pay\n\t\t}\n"
				+ "\t\tlist {\n\t\t\tNULL\n\t\t}\n\t}\n}\n", Files.readString(new File(dir, "Shop.tbp").toPath()));
		assertTrue(new File(dir, "Store.tbp").exists());
		assertFalse(new File(dir, "Bank.tbp").exists());
	}

	@Test
	public void unwritableOutputEndsJobWithoutException() throws Exception {
		File dir = runOnExample("Shop.tbp");
		assertFalse(new File(dir, "Store.tbp").exists());
	}
}
