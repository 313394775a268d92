// Stand-in for ksoap2's SoapPrimitive (not served by any registry here): a text value of a SOAP node.
package org.ksoap2.serialization;

public class SoapPrimitive {
	private final String value;

	/**
	 * Value only; ksoap2 adds namespace and name.
	 */
	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
