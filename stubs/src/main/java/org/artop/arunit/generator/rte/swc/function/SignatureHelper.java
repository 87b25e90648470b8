/*
 * Stand-in for ARUnit's SignatureHelper (host code, not served by any registry): the RTE access
 * functions of inter-runnable variables, e.g. void Rte_IrvWrite_<runnable>_<irv>(<type> data).
 */
package org.artop.arunit.generator.rte.swc.function;

import org.artop.arunit.InterRunnableVariable;
import org.artop.arunit.Runnable;

public class SignatureHelper {

	public PortFunctionAssistent generateIrvExplWritePFA(InterRunnableVariable irv, Runnable runnable) {
		return write("IrvWrite", irv, runnable);
	}

	public PortFunctionAssistent generateIrvExplReadPFA(InterRunnableVariable irv, Runnable runnable) {
		return read("IrvRead", irv, runnable);
	}

	public PortFunctionAssistent generateIrvImplWritePFA(InterRunnableVariable irv, Runnable runnable) {
		return write("IrvIWrite", irv, runnable);
	}

	public PortFunctionAssistent generateIrvImplReadPFA(InterRunnableVariable irv, Runnable runnable) {
		return read("IrvIRead", irv, runnable);
	}

	private PortFunctionAssistent write(String api, InterRunnableVariable irv, Runnable runnable) {
		return new PortFunctionAssistent(
				new Signature("void", name(api, irv, runnable), irv.getType().getName() + " data"));
	}

	private PortFunctionAssistent read(String api, InterRunnableVariable irv, Runnable runnable) {
		return new PortFunctionAssistent(new Signature(irv.getType().getName(), name(api, irv, runnable), ""));
	}

	private String name(String api, InterRunnableVariable irv, Runnable runnable) {
		return "Rte_" + api + "_" + runnable.getName() + "_" + irv.getName();
	}
}
