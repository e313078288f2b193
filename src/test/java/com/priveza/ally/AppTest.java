/*
 * Drives App against a local HTTP server that records each request URI and answers with a settable
 * status. The preference helper writes the clientpref, ippref and anketpref files that App reads
 * in onCreate, so onCreate is called again after every change. The tests check the query strings
 * App builds, its true or false result, its toasts on refusal or connection failure, and its Wi-Fi
 * and host lookup helpers.
 */
package com.priveza.ally;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** App's preference files, its calls to the server they name, and the network state. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	App app = (App) RuntimeEnvironment.getApplication();
	HttpServer server;
	/**
	 * Requests are appended as they arrive, and the assertions expect index order to match call
	 * order.
	 */
	List<String> requests = new ArrayList<String>();
	/**
	 * The status every later request receives; changing it mid-test affects only the requests made
	 * after the change.
	 */
	int status = 200;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through
		// getAddress().getPort() when writing ippref.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			// A length of -1 sends the status with no body, so App sees only the code.
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	void preference(String name, String text) throws Exception {
		// The same folder on the shadowed external storage that App reads its preferences from.
		File file = new File(Environment.getExternalStorageDirectory(), "ElectMenu/Preferences/" + name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void requestsReachTheServerInItsPreferences() throws Exception {
		// Spaces and the newline around and inside the client name are dropped: " table 7 \n"
		// reaches the server as client=table7.
		preference("clientpref.txt", " table 7 \n");
		preference("ippref.txt", "127.0.0.1:" + server.getAddress().getPort() + "\n");
		preference("anketpref.txt", "1\n");
		app.onCreate();

		assertTrue(app.createOrderConnection("3,5"));
		app.createClientConnection("calc");
		app.createAnketConnection("4");
		status = 500;
		// A 500 answer makes the call return false, but the request was still made. That is why
		// four requests are counted while only three are checked.
		assertFalse(app.createOrderConnection("1"));
		assertEquals("/operation/order?client=table7&dishes=3,5", requests.get(0));
		assertEquals("/operation/calc?client=table7", requests.get(1));
		assertEquals("/operation/anket?client=table7&ankets=4", requests.get(2));
		assertEquals(4, requests.size());

		// A port that is not a number leaves App unable to connect. The order call returns false,
		// and the latest toast is the connection-error text.
		preference("ippref.txt", "127.0.0.1:80a");
		app.onCreate();
		assertFalse(app.createOrderConnection("1"));
		app.createClientConnection("calc");
		app.createAnketConnection("4");
		assertEquals("Ошибка подключения!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAllPreferencesNothingIsSent() throws Exception {
		// The database file is created first, so the check below shows that onCreate deletes it
		// when anketpref.txt is missing.
		app.openOrCreateDatabase("ElectMenu", Context.MODE_PRIVATE, null).close();
		preference("clientpref.txt", "table7");
		preference("ippref.txt", "127.0.0.1:" + server.getAddress().getPort());
		app.onCreate();
		assertFalse(app.getDatabasePath("ElectMenu").exists());
		// Without all three files no server address is kept, so calls are refused with the
		// not-authorized toast and the server receives no request.
		assertNull(app.getServerAdress());

		assertFalse(app.createOrderConnection("3"));
		app.createClientConnection("calc");
		assertEquals("Приложение не авторизовано!", ShadowToast.getTextOfLatestToast());
		assertTrue(requests.isEmpty());

		// MakeToast accepts a null first argument and still shows the given string resource.
		app.MakeToast(null, R.string.Exit);
		assertEquals("Выход", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void networkState() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(app.wifiConnect());
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(app.wifiConnect());
		// lookupHost packs the address bytes with the first byte lowest. 127, 0, 0, 1 fill the int
		// from the low end as 0x7f, 0x00, 0x00, 0x01, giving 0x0100007f.
		assertEquals(0x0100007f, App.lookupHost("127.0.0.1"));
	}
}
