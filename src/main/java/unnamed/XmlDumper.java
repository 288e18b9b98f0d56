/*
 * Renders any object as formatted XML through JAXB and can write the result to the log.
 */
package unnamed;

import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

public final class XmlDumper
{
	private static final Logger logger = Logger.getLogger(XmlDumper.class.getName());

	/**
	 * Gibt das Objekt als XML formatierten String aus.
	 * 
	 * @param builder
	 *            StringBuilder für den Text
	 * @param o
	 *            die Objekt-Instanz
	 * @param printToLog
	 *            XML ins Log ausgeben
	 */
	public static void dumpObject(StringBuilder builder, Object o, boolean printToLog)
	{
		// A null builder is replaced only inside this method. The caller then gets no text back,
		// and the XML is seen only if printToLog is set.
		if (null == builder)
			builder = new StringBuilder();
		appendXml(builder, o);

		if (printToLog)
		{
			// The object's toString is logged first, then the builder contents, which include any
			// text that was already in the builder.
			logger.info(String.valueOf(o));
			logger.info(builder.toString());
		}

	}

	private static String appendXml(StringBuilder builder, Object o)
	{
		if (null == builder)
			builder = new StringBuilder();
		String objectXml = toXml(o);
		builder.append(objectXml);
		return builder.toString();
	}

	/**
	 * Returns null for a null instance or a failed marshal. StringBuilder.append then adds the
	 * text "null".
	 */
	private static String toXml(Object instance)
	{
		String result = null;
		if (null != instance)
		{
			Class classType = instance.getClass();
			try
			{
				// A new context is created for the runtime class on every call.
				JAXBContext context = JAXBContext.newInstance(classType);
				StringWriter writer = new StringWriter();
				Marshaller marshaller = context.createMarshaller();
				marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
				marshaller.marshal(instance, writer);
				result = writer.toString();

				// Strips the ns2 prefix from opening tags, so "<ns2:item>" becomes "<item>".
				final String PATTERN = "\\<ns2\\:";
				result = result.replaceAll(PATTERN, "\\<");

				// Does the same for closing tags: "</ns2:item>" becomes "</item>".
				final String PATTERN2 = "\\<\\/ns2\\:";
				result = result.replaceAll(PATTERN2, "\\<\\/");
			}
			catch (Exception e)
			{
				// Errors are not rethrown. They are logged at SEVERE only, and result stays null.
				final Level level = Level.SEVERE;
				if (logger.isLoggable(level))
					logger.log(level, "Encoding of object class=<" + classType + "> failed", e);
			}
		}
		return result;
	}
}
