package com.beltavia.app.tool;

/**
 * A form shown in the program, which knows the instance it belongs to.
 */
public interface ToolForm {

	InstanceContext getContext();
}
