/*
 * Stand-in for the AUTOSAR model that ARUnit would load (host side, not served by any registry),
 * built in code under /Example/Swcs: the atomic components Door and Seat and the composition type
 * Cabin, which is not atomic.
 */
package org.artop.arunit.launcher;

import org.artop.arunit.ArrayType;
import org.artop.arunit.AtomicComponentType;
import org.artop.arunit.ComponentType;
import org.artop.arunit.DataType;
import org.artop.arunit.InterRunnableVariable;
import org.artop.arunit.PPort;
import org.artop.arunit.ParamPortItem;
import org.artop.arunit.ParameterElement;
import org.artop.arunit.PrimitiveType;
import org.artop.arunit.RPort;
import org.artop.arunit.Runnable;
import org.artop.arunit.ServerPortItem;
import org.artop.arunit.SystemUnderTest;

public class ExampleSystem {

	public static final String PACKAGE_PATH = "/Example/Swcs";

	public static SystemUnderTest create() {
		PrimitiveType uint8 = new PrimitiveType("uint8", 8);
		PrimitiveType uint16 = new PrimitiveType("uint16", 16);

		AtomicComponentType door = new AtomicComponentType(PACKAGE_PATH, "Door");
		RPort doorCoding = new RPort(door, "DoorCoding");
		parameter(doorCoding, "cpSpeedLimit", uint8);
		parameter(doorCoding, "cpGain", uint16);
		parameter(doorCoding, "cpTable", new ArrayType("Table4U8", uint8, 4));
		parameter(doorCoding, "cpCurve", new ArrayType("Curve2U16", uint16, 2));
		PPort doorService = new PPort(door, "DoorService");
		doorService.getItems().add(new ServerPortItem(doorService));
		Runnable run = new Runnable("Door_Run10ms");
		run.getWrittenVariables().add(new InterRunnableVariable("IrvExplW", uint8, true));
		run.getReadVariables().add(new InterRunnableVariable("IrvExplR", uint8, true));
		run.getWrittenVariables().add(new InterRunnableVariable("IrvImplW", uint16, false));
		run.getReadVariables().add(new InterRunnableVariable("IrvImplR", uint16, false));
		door.getRunnables().add(run);

		AtomicComponentType seat = new AtomicComponentType(PACKAGE_PATH, "Seat");
		parameter(new RPort(seat, "SeatCoding"), "SeatHeight", uint8);

		SystemUnderTest system = new SystemUnderTest();
		system.getComponents().add(door);
		system.getComponents().add(seat);
		system.getComponents().add(new ComponentType(PACKAGE_PATH, "Cabin"));
		return system;
	}

	private static void parameter(RPort port, String name, DataType type) {
		port.getItems().add(new ParamPortItem(port, new ParameterElement(name, type)));
	}
}
