/*
 * Converts service methods and service calls to pretty-printed XML strings with JDOM, and parses a
 * method string back into a ServiceMethodImpl. Both writers share buildMethodElement, so a method
 * fragment has the same shape whether it stands alone or is the last child of a call element. The
 * parser reads properties by position, so the child order built there is part of the format.
 */
package com.meltano.esb.tools;

import com.meltano.esb.media.ServiceCall;
import com.meltano.esb.media.ServiceMethod;
import com.meltano.esb.media.ServiceParams;
import com.meltano.esb.media.impl.ServiceMethodImpl;
import com.meltano.esb.media.impl.ServiceParamsImpl;

import java.io.StringReader;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class TransformUtil {
	public static String transformServiceMethodToXML( ServiceMethod servicemethod){
		return outputXML(new Document(buildMethodElement(servicemethod)));
	}
	/**
	 * Reads a method element in the form transformServiceMethodToXML writes: the method name in its
	 * "method" attribute, then a list of condition, orderby and the nested required items.
	 */
	public static ServiceMethod transformXMLToServiceMethod(String xmlmethod)
	
	{
		Element methodelement;
		// Malformed or empty input is rethrown as IllegalArgumentException with the parser's
		// message; the lookups below sit outside this try and fail with their own runtime
		// exceptions.
		try {
			methodelement = new SAXBuilder().build(new StringReader(xmlmethod)).getRootElement();
		} catch (Exception e) {
			throw new IllegalArgumentException("Not a service method: " + e.getMessage(), e);
		}
		// The method element must be the document root, so this reads the output of
		// transformServiceMethodToXML but not a call document, where the method sits under the
		// call element.
		String serviceMethod = methodelement.getAttributeValue("method");
		List<?> props = methodelement.getChild("list").getChildren("property");
		ServiceParamsImpl serviceParams = new ServiceParamsImpl();
		// A condition written without text because it was empty reads back here as an empty
		// string.
		serviceParams.setCondition(((Element) props.get(0)).getText());
		serviceParams.setOrderby(((Element) props.get(1)).getText());
		// Index 2 is the unnamed wrapper, and its inner property holds the items. With fewer than
		// three entries the get calls throw, and a method written with no items gives a
		// zero-length array, not null.
		List<?> items = ((Element) props.get(2)).getChild("property").getChildren("property");
		String[] requireditems = new String[items.size()];
		for (int i = 0; i < requireditems.length; i++) {
			requireditems[i] = ((Element) items.get(i)).getText();
		}
		serviceParams.setRequireditems(requireditems);
		ServiceMethod servicemethod = new ServiceMethodImpl( serviceMethod,  serviceParams, xmlmethod);
		return servicemethod;
	}
	public static String transformServiceCallToXML(ServiceCall servicecall)
	{
		ServiceMethod serviceMethod =   servicecall.getServiceMethod();
		String requestId = servicecall.getRequestId();
		String requestor = servicecall.getRequestor();
		String serviceId = servicecall.getServiceId();
		String algorithm = servicecall.getAlgorithm();
		String encrypt = servicecall.getEncrypt();
		String requestPassword= servicecall.getRequestPassword();
		boolean synchzonized = servicecall.isSynchzonized();
		// Each field becomes a property element with its value in one attribute, under the name
		// spelled here, so readers must use the same names. They are appended in the order below
		// rather than the order they are built, with the method element last.
		Element rootelement = new Element("call");
		Element requestorelement = new Element("property");
		requestorelement.setAttribute("requesttor", requestor);
		Element requestidelement = new Element("property");
		requestidelement.setAttribute("requestid", requestId);
		Element serviceidelement = new Element("property");
		serviceidelement.setAttribute("serviceid", serviceId);
		Element algorithmelement = new Element("property");
		algorithmelement.setAttribute("encyptalgorithem", algorithm);
		Element encryptelement = new Element("property");
		encryptelement.setAttribute("encypt", encrypt);
		Element passwordelement = new Element("property");
		passwordelement.setAttribute("password", requestPassword);
		Element synelement = new Element("property");
		synelement.setAttribute("synchronized", String.valueOf(synchzonized));
		rootelement.addContent(requestorelement);
		rootelement.addContent(requestidelement);
		rootelement.addContent(passwordelement);
		rootelement.addContent(encryptelement);
		rootelement.addContent(algorithmelement);
		rootelement.addContent(serviceidelement);
		rootelement.addContent(synelement);
		
		
		Element methodelement = buildMethodElement(serviceMethod);
		
		rootelement.addContent(methodelement);
		return outputXML(new Document(rootelement));
	}


	private static Element buildMethodElement(ServiceMethod serviceMethod)
	{
		ServiceParams serviceParams = serviceMethod.getServiceParams();
		String condition = serviceParams.getCondition();
		String orderby = 	serviceParams.getOrderby();
		String[] requireditems  = serviceParams.getRequireditems();
		Element methodelement = new Element("property");
		methodelement.setAttribute("method", serviceMethod.getServiceMethod());
		
		Element params = new Element("list");
		
		Element conditionProp = new Element("property");
		conditionProp.setAttribute("name", "condition");
		if (!"".equals(condition))
		{
			conditionProp.setText(condition);
		}
		Element orderbyProp = new Element("property");
		orderbyProp.setAttribute("name", "orderby");
		if (!"".equals(orderby))
		{
			orderbyProp.setText(orderby);
		}
		params.addContent(conditionProp);
		params.addContent(orderbyProp);
		
		
		// Items sit two levels down, so {"a","b"} gives property/property/{property a, property
		// b}. Both wrappers are added even when there are no items, so the parser still finds its
		// third entry.
		Element arrayProp = new Element("property");
		
		Element array = new Element("property");
		
		if (requireditems != null && requireditems.length > 0)
		{
			for (int i = 0; i < requireditems.length; i ++)
			{
				Element temp = new Element("property");
				temp.setText(requireditems[i]);
				array.addContent(temp);
			}
			
		}
		arrayProp.addContent(array);
		params.addContent(arrayProp);
		
		methodelement.addContent(params);
		return methodelement;
	}

	private static String outputXML(Document doc)
	{
		 Format      format = Format.getPrettyFormat();
	      // The encoding only goes into the XML declaration, and the result is still a Java
	      // String, so bytes written from it should use gbk to match.
	      format.setEncoding("gbk");
	      XMLOutputter XMLOut = new XMLOutputter(format);
	      String xmlgbk =  XMLOut.outputString(doc);
	      return xmlgbk;
	}
}
