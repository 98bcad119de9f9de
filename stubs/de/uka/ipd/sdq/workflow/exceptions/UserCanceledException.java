// Stand-in for the workflow engine's exception.
package de.uka.ipd.sdq.workflow.exceptions;

public class UserCanceledException extends Exception {
}
