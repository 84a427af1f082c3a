/*
 * Checks that TransformUtil turns the XML of a ServiceMethod back into an equal method, and that a
 * full service call's XML contains the same method element. The method helper builds the
 * ServiceMethodImpl that each test starts from. The round trip compares every field and also the
 * regenerated XML with the original.
 */
package com.meltano.esb.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltano.esb.media.ServiceMethod;
import com.meltano.esb.media.impl.ServiceCallImpl;
import com.meltano.esb.media.impl.ServiceMethodImpl;
import com.meltano.esb.media.impl.ServiceParamsImpl;

import org.junit.Test;

/**
 * A service method and its parameters survive the trip through XML, in the form the call XML holds.
 */
public class TransformUtilTest {

	/**
	 * Builds a querySeriveById method with the given condition, order and required items; passing
	 * no items gives an empty array.
	 */
	private static ServiceMethod method(String condition, String orderby, String... items) {
		ServiceParamsImpl params = new ServiceParamsImpl();
		params.setCondition(condition);
		params.setOrderby(orderby);
		params.setRequireditems(items);
		return new ServiceMethodImpl("querySeriveById", params);
	}

	@Test
	public void methodRoundTrip() {
		ServiceMethod sent = method("${AGE} > 3", "${NAME} desc", "NAME", "AGE");
		ServiceMethod back = TransformUtil.transformXMLToServiceMethod(sent.getXMLMethod());
		assertEquals("querySeriveById", back.getServiceMethod());
		assertEquals("${AGE} > 3", back.getServiceParams().getCondition());
		assertEquals("${NAME} desc", back.getServiceParams().getOrderby());
		assertArrayEquals(new String[] { "NAME", "AGE" }, back.getServiceParams().getRequireditems());
		// Regenerating XML from the parsed method must give the same text, so nothing is lost or
		// reordered.
		assertEquals(sent.getXMLMethod(), back.getXMLMethod());
	}

	@Test
	public void emptyConditionOrderAndItemsComeBackEmpty() {
		// An empty condition and order come back as empty strings, and no items as a zero-length
		// array.
		ServiceMethod back = TransformUtil.transformXMLToServiceMethod(method("", "").getXMLMethod());
		assertEquals("", back.getServiceParams().getCondition());
		assertEquals("", back.getServiceParams().getOrderby());
		assertEquals(0, back.getServiceParams().getRequireditems().length);
	}

	@Test
	public void callXmlEndsWithTheMethodElement() {
		ServiceMethod m = method("${AGE} > 3", "", "NAME");
		String xml = TransformUtil.transformServiceCallToXML(new ServiceCallImpl("user", "pwd", "alg", "enc", "sid", true,
				(ServiceMethodImpl) m, "1"));
		assertTrue(xml, xml.contains("requesttor=\"user\"") && xml.contains("serviceid=\"sid\""));
		String methodXml = m.getXMLMethod();
		// The method XML is cut from its first "<property method" and whitespace is stripped on
		// both sides, so the check does not depend on indentation or on what precedes the method
		// element.
		String body = methodXml.substring(methodXml.indexOf("<property method"));
		assertTrue(xml, xml.replaceAll("\\s+", "").contains(body.replaceAll("\\s+", "")));
	}
}
