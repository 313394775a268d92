// Stand-in for ksoap2's ServiceConnection (not served by any registry here): an open connection to the service.
package org.ksoap2.transport;

import java.io.IOException;

/**
 * Only disconnect, unlike ksoap2.
 */
public interface ServiceConnection {
	void disconnect() throws IOException;
}
