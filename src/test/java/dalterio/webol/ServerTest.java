/*
 * Tests over HTTP on localhost port 18080 that the root path serves a page titled webol and an
 * unknown file gets 404.
 */
package dalterio.webol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import org.junit.Test;

public class ServerTest {
	private static HttpURLConnection get(String path) throws Exception {
		return (HttpURLConnection) new URL("http://localhost:18080" + path).openConnection();
	}

	@Test
	public void servesThePageAndAnswers404ForMissingFiles() throws Exception {
		// Passes the port that get targets; main must return for the requests below to run.
		server.main(new String[] { "18080" });
		HttpURLConnection page = get("/");
		assertEquals(200, page.getResponseCode());
		// The \A delimiter makes next() return the whole response body as one token.
		assertTrue(new Scanner(page.getInputStream()).useDelimiter("\\A").next().contains("<title>webol</title>"));
		assertEquals(404, get("/missing.html").getResponseCode());
	}
}
