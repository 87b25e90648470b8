/*
 * Stand-in for ARUnit's Signature (host code, not served by any registry): an RTE function's return
 * type, name and parameters, rendered as text by its StringRepresentation.
 */
package org.artop.arunit.generator.rte.swc.function;

public class Signature {

	private final String returnType;
	private final String name;
	private final String parameters;

	public Signature(String returnType, String name, String parameters) {
		this.returnType = returnType;
		this.name = name;
		this.parameters = parameters;
	}

	public StringRepresentation getRepresentation() {
		return new StringRepresentation(false, false);
	}

	public class StringRepresentation {

		private final boolean retType;
		private final boolean forcedParams;

		StringRepresentation(boolean retType, boolean forcedParams) {
			this.retType = retType;
			this.forcedParams = forcedParams;
		}

		/** Puts the return type before the name. */
		public StringRepresentation withRetType() {
			return new StringRepresentation(true, forcedParams);
		}

		/** Writes "void" for an empty parameter list. */
		public StringRepresentation forceParams() {
			return new StringRepresentation(retType, true);
		}

		@Override
		public String toString() {
			String params = (parameters.isEmpty() && forcedParams) ? "void" : parameters;
			return (retType ? returnType + " " : "") + name + "(" + params + ")";
		}
	}
}
