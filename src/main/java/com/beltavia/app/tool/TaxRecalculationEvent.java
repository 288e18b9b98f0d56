package com.beltavia.app.tool;

/**
 * Posted on the application's event bus when the tax of the declaration has been calculated again;
 * the tax amount field then shows the change against the amount before.
 */
public class TaxRecalculationEvent {
}
