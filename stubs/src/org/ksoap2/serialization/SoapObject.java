// Stand-in for ksoap2's SoapObject (not served by any registry here): a named node holding ordered properties.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * No addProperty here, unlike ksoap2, so every SoapObject stays empty and getProperty(String)
 * always throws.
 */
public class SoapObject {
	private final String name;
	private final List<String> names = new ArrayList<String>();
	private final List<Object> values = new ArrayList<Object>();

	public SoapObject(String name) {
		this.name = name;
	}

	public Object getProperty(int index) {
		return values.get(index);
	}

	public Object getProperty(String key) {
		int i = names.indexOf(key);
		if (i < 0) throw new RuntimeException("illegal property: " + key);
		return values.get(i);
	}

	public int getPropertyCount() {
		return values.size();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name).append("{");
		for (int i = 0; i < names.size(); i++) sb.append(names.get(i)).append("=").append(values.get(i)).append("; ");
		return sb.append("}").toString();
	}
}
