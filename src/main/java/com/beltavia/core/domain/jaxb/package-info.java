/**
 * JAXB binding of the domain-model schema /xmlns/domain-1.xsd.
 */
@XmlSchema(namespace = "http://www.vendor.example/xmlns/domain/1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
