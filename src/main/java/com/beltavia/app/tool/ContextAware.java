package com.beltavia.app.tool;

/**
 * A part of one application instance: it knows the instance's context and releases what it holds
 * when the instance closes.
 */
public interface ContextAware {

	InstanceContext getContext();

	void dispose();
}
