/*
 * Stand-in for ARUnit's RunnablesUtil (host code, not served by any registry): the inter-runnable
 * variables that a runnable writes or reads, explicitly or implicitly.
 */
package org.artop.arunit.generator.util;

import java.util.List;
import java.util.stream.Collectors;

import org.artop.arunit.InterRunnableVariable;
import org.artop.arunit.Runnable;

public class RunnablesUtil {

	public Iterable<InterRunnableVariable> explicitWriteInterRunnableVariables(Runnable runnable) {
		return withAccess(runnable.getWrittenVariables(), true);
	}

	public Iterable<InterRunnableVariable> explicitReadInterRunnableVariables(Runnable runnable) {
		return withAccess(runnable.getReadVariables(), true);
	}

	public Iterable<InterRunnableVariable> implicitWriteInterRunnableVariables(Runnable runnable) {
		return withAccess(runnable.getWrittenVariables(), false);
	}

	public Iterable<InterRunnableVariable> implicitReadInterRunnableVariables(Runnable runnable) {
		return withAccess(runnable.getReadVariables(), false);
	}

	private List<InterRunnableVariable> withAccess(List<InterRunnableVariable> variables, boolean explicit) {
		return variables.stream().filter(irv -> irv.isExplicit() == explicit).collect(Collectors.toList());
	}
}
