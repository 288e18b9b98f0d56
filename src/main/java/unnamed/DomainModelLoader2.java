package unnamed;

import java.net.URL;
import java.util.logging.Logger;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class DomainModelLoader2
{
	private static final Logger	logger	= Logger
												.getLogger(DomainModelLoader2.class
														.getName());

	private JAXBContext			context;

	/**
	 * Liefert den Java/XML-Context.
	 * 
	 * @return der Java/XML-Context
	 * @throws JAXBException
	 */
	private JAXBContext getContext() throws JAXBException
	{
		// Set on every call, before the context is created, so it is in effect when the JAXB
		// runtime first initializes.
		System.setProperty(
				"com.sun.xml.bind.v2.bytecode.ClassTailor.noOptimize", "true");

		// The context is built once for DomainModel and reused for later unmarshallers.
		if (null == this.context)
			this.context = JAXBContext
					.newInstance(DomainModel.class);
		return this.context;
	}

	/**
	 * Liest aus der übergebenen XML-Quelle ein DomainModel.
	 * 
	 * @param source
	 *            die XML-Quelle
	 * @param validate
	 *            false=kein xsd Validieren
	 * @return das DomainModel
	 * @throws JAXBException
	 * @throws SAXException
	 */
	public DomainModel parseSource(final Source source,
			final boolean validate) throws JAXBException,
			SAXException
	{
		Unmarshaller unmarshaller = this.getContext()
				.createUnmarshaller();
		// Domain-XSD laden
		if (validate)
		{
			// The schema is loaded from the classpath on every validating call; without validation
			// the XML is bound without checking it against the XSD.
			SchemaFactory schemaFactory = SchemaFactory
					.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			URL xsd = this.getClass()
					.getResource(
							"/xmlns/domain-1.xsd");
			Schema xsdSchema = schemaFactory.newSchema(xsd);

			// parser setup
			unmarshaller.setSchema(xsdSchema);
		}

		// parse
		JAXBElement<DomainModel> result = unmarshaller.unmarshal(
				source, DomainModel.class);
		// Unmarshalling with a declared type returns a JAXBElement wrapper, so the root element
		// name need not match; the wrapper is unwrapped here.
		return (DomainModel) JAXBIntrospector.getValue(result);
	}

	/**
	 * Liest aus der übergebenen Url-Ressource ein DomainModel.
	 * 
	 * @param source
	 *            die XML-Quelle
	 * @param validate
	 *            false=kein xsd Validieren
	 * @return das DomainModel
	 * @throws JAXBException
	 * @throws SAXException
	 */
	public DomainModel parseUrl(final URL source,
			final boolean validate) throws JAXBException,
			SAXException
	{
		// The URL's external form is passed as the system id, so relative references in the
		// document resolve against it.
		Source modelSource = new StreamSource(source.toExternalForm());
		return this.parseSource(modelSource, validate);
	}
}
