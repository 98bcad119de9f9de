// Stand-in for the workflow engine's exception.
package de.uka.ipd.sdq.workflow.exceptions;

public class JobFailedException extends Exception {

	public JobFailedException(String message, Throwable cause) {
		super(message, cause);
	}
}
