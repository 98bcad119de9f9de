// Stand-in for the workflow engine's job interface.
package de.uka.ipd.sdq.workflow;

import de.uka.ipd.sdq.workflow.exceptions.JobFailedException;
import de.uka.ipd.sdq.workflow.exceptions.RollbackFailedException;
import de.uka.ipd.sdq.workflow.exceptions.UserCanceledException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IJob {

	void execute(IProgressMonitor monitor) throws JobFailedException, UserCanceledException;

	String getName();

	void rollback(IProgressMonitor monitor) throws RollbackFailedException;
}
