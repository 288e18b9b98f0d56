/**
 * The report markup (DSP): which values of the model a report shows, section by section, as
 * records and groups of records, with titles and resources. Each type is created as its node or
 * value class of the program (see {@link ObjectFactory}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
