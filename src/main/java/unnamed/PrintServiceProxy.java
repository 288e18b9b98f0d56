/*
 * Swaps a PrinterJob's print service, by reflection, for a proxy that forwards every call to the
 * original service. The one exception is the PrinterIsAcceptingJobs query. There the proxy answers
 * that the printer accepts jobs, whatever the real state, and in the same call writes the original
 * service back into the job's field, so later calls reach the real service directly. If the job's
 * class declares no field of type PrintService, the job is left as it was.
 */
package unnamed;

import java.awt.print.PrinterJob;
import java.lang.reflect.Field;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.event.PrintServiceAttributeListener;

public class PrintServiceProxy implements PrintService {
	
	/**
	 * The proxy is not returned; its only reference is the one stored in the job's field.
	 */
	public static void wrap(PrinterJob job) {
		new PrintServiceProxy(job);
	}
	
	private final PrinterJob job;
	private final PrintService service;
	
	private Field serviceField = null;
	
	private PrintServiceProxy(PrinterJob job) {
		this.job = job;
		this.service = job.getPrintService();
		try {
			// Only fields declared on the job's own class are searched, not inherited ones, and
			// the first field typed exactly PrintService is replaced.
			Field[] fields = this.job.getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				if (fields[i].getType().equals(PrintService.class)) {
					this.serviceField = fields[i];
					serviceField.setAccessible(true);
					serviceField.set(this.job, this);
					return;
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing when no field was replaced.
	 */
	private void restoreService() {
		try {
			if (serviceField != null)
				serviceField.set(this.job, this.service);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public PrintServiceAttribute getAttribute(
			@SuppressWarnings("rawtypes") Class category) {
		// After this call the job's field holds the original service again.
		if(category.equals(PrinterIsAcceptingJobs.class)) {
			restoreService();
			return PrinterIsAcceptingJobs.ACCEPTING_JOBS;
		}
		return service.getAttribute(category);
	}

	/**
	 * This method and the remaining ones delegate unchanged to the original service.
	 */
	@Override
	public DocPrintJob createPrintJob() {
		return service.createPrintJob();
	}

	@Override
	public void addPrintServiceAttributeListener(
			PrintServiceAttributeListener listener) {
		service.addPrintServiceAttributeListener(listener);		
	}

	@Override
	public PrintServiceAttributeSet getAttributes() {
		return service.getAttributes();
	}

	@Override
	public Object getDefaultAttributeValue(
			@SuppressWarnings("rawtypes") Class category) {
		return service.getDefaultAttributeValue(category);
	}

	@Override
	public String getName() {
		return service.getName();
	}

	@Override
	public ServiceUIFactory getServiceUIFactory() {
		return service.getServiceUIFactory();
	}

	@Override
	public Class<?>[] getSupportedAttributeCategories() {
		return service.getSupportedAttributeCategories();
	}

	@Override
	public Object getSupportedAttributeValues(
			@SuppressWarnings("rawtypes") Class category, DocFlavor flavor,
			AttributeSet attributes) {
		return service.getSupportedAttributeValues(category, flavor, attributes);
	}

	@Override
	public DocFlavor[] getSupportedDocFlavors() {
		return service.getSupportedDocFlavors();
	}

	@Override
	public AttributeSet getUnsupportedAttributes(DocFlavor flavor,
			AttributeSet attributes) {
		return service.getUnsupportedAttributes(flavor, attributes);
	}

	@Override
	public boolean isAttributeCategorySupported(
			@SuppressWarnings("rawtypes") Class category) {
		return service.isAttributeCategorySupported(category);
	}

	@Override
	public boolean isAttributeValueSupported(Attribute attrval,
			DocFlavor flavor, AttributeSet attributes) {
		return service.isAttributeValueSupported(attrval, flavor, attributes);
	}

	@Override
	public boolean isDocFlavorSupported(DocFlavor flavor) {
		return service.isDocFlavorSupported(flavor);
	}

	@Override
	public void removePrintServiceAttributeListener(
			PrintServiceAttributeListener listener) {
		service.removePrintServiceAttributeListener(listener);
	}
}
