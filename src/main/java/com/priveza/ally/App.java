/*
 * Holds the state the screens share and does the network requests to the ordering server. At
 * startup it reads the client name and server address from three preference files on external
 * storage. The client name goes into `client`, and the address becomes the `adress` prefix that
 * `createConnection` adds every request path to. If any of the three files is missing, the local
 * "ElectMenu" database is deleted and both values stay null. The connection methods check only the
 * client name before building a path, and they show failures as large custom toasts through
 * `MakeToast`.
 */
package com.priveza.ally;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class App extends Application {

	String adress;
	/**
	 * Client name with all spaces removed; while it is null the client, order and anket requests
	 * send nothing.
	 */
	String client;

	boolean ShowAnket;

	/**
	 * The setters replace the list references themselves, so callers holding a list from an
	 * earlier getter keep the old object.
	 */
	ArrayList<Task> tasks = new ArrayList<Task>();

	ArrayList<String> records = new ArrayList<String>();

	public ArrayList<String> getRecords() {
		return records;
	}

	public void setRecords(ArrayList<String> t) {
		records = t;
	}

	public ArrayList<Task> getTasks() {
		return tasks;
	}

	public void setTasks(ArrayList<Task> t) {
		tasks = t;
	}

	public void onCreate() {

		File fclient = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/ElectMenu/Preferences/clientpref.txt");
		File fip = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/ElectMenu/Preferences/ippref.txt");
		File fanket = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/ElectMenu/Preferences/anketpref.txt");

		// All three files are required; with any one absent no value is read and the database is
		// dropped instead.
		if (fclient.exists() && fip.exists() && fanket.exists()) {

			StringBuilder clienttext = new StringBuilder();
			StringBuilder iptext = new StringBuilder();
			StringBuilder anketshowtext = new StringBuilder();

			try {
				FileInputStream fisclient = new FileInputStream(fclient);
				BufferedReader buf = new BufferedReader(
						new InputStreamReader(fisclient));
				String readResultClient = new String();
				// Only the first line of each file counts: each reader is closed inside its own
				// loop, so its next `readLine` throws an `IOException` and control jumps to the
				// catch below once the values are set.
				while ((readResultClient = buf.readLine()) != null) {
					clienttext.append(readResultClient);
					// Trimming and removing spaces turns " Cafe 1 " into "Cafe1", the value later
					// sent as the client query parameter.
					String clien = clienttext.toString().trim()
							.replace(" ", "");
					setClientName(clien);
					buf.close();

					FileInputStream fis = new FileInputStream(fip);
					BufferedReader bufr = new BufferedReader(
							new InputStreamReader(fis));
					String readResult = new String();
					while ((readResult = bufr.readLine()) != null) {
						iptext.append(readResult);
						String ipadres = "http://" + iptext.toString().trim()
								+ "/";
						setServerAdress(ipadres);
						bufr.close();

						FileInputStream fisa = new FileInputStream(fanket);
						BufferedReader bufra = new BufferedReader(
								new InputStreamReader(fisa));
						String readResulta = new String();
						while ((readResulta = bufra.readLine()) != null) {
							anketshowtext.append(readResulta);

							bufra.close();

						}
						bufra.close();
					}
					bufr.close();
				}
				buf.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			this.deleteDatabase("ElectMenu");
		}

	}

	public void setServerAdress(String adress) {
		this.adress = adress;
	}

	public String getServerAdress() {
		return adress;
	}

	public void setClientName(String client) {
		this.client = client;
	}

	public String getClientName() {
		return client;
	}

	/**
	 * Returns an unopened connection to adress plus nameFile, or null after a toast if the URL is
	 * malformed or opening fails; the real network exchange starts at the caller's
	 * `getResponseCode`.
	 */
	public URLConnection createConnection(String nameFile) {
		URLConnection connection = null;
		URL url;
		try {
			url = new URL(getServerAdress().concat(nameFile));
			connection = url.openConnection();
			connection.setConnectTimeout(10000);

		} catch (MalformedURLException e) {
			MakeToast("Ошибка подключения!", 0);
			e.printStackTrace();
		} catch (IOException e) {
			MakeToast("Ошибка подключения!", 0);
		}

		return connection;
	}

	public void createClientConnection(String operation) {

		int responseCode = 0;
		String cl = getClientName();
		if (cl != null) {
			String path = "operation/" + operation + "?client=" + cl;
			URLConnection connection = createConnection(path);
			HttpURLConnection responseConnection = (HttpURLConnection) connection;

			try {
				if (responseConnection != null)
					responseCode = responseConnection.getResponseCode();
			} catch (IOException e) {
				MakeToast("Ошибка подключения!", 0);
				e.printStackTrace();
			}

			if (responseCode == HttpURLConnection.HTTP_OK) {
				if (operation.equals("calc")) {

				} else {

				}
			}
		} else {
			MakeToast("Приложение не авторизовано!", 0);
		}
	}

	public boolean createOrderConnection(String order) {

		// The result is true only for an HTTP 200 reply; a null client, a failed connection
		// (responseCode stays 0) or any other status gives false.
		boolean ok = false;
		int responseCode = 0;
		String cl = getClientName();
		if (cl != null) {
			String path = "operation/order" + "?client=" + cl + "&dishes="
					+ order;
			URLConnection connection = createConnection(path);
			HttpURLConnection responseConnection = (HttpURLConnection) connection;

			try {
				if (responseConnection != null)
					responseCode = responseConnection.getResponseCode();
			} catch (IOException e) {
				MakeToast("Ошибка подключения!", 0);
			}
			if (responseCode == HttpURLConnection.HTTP_OK) {
				ok = true;
			} else {
				ok = false;
			}
		}
		return ok;
	}

	public void createAnketConnection(String ankets) {

		String cl = getClientName();
		if (cl != null) {
			String path = "operation/anket" + "?client=" + cl + "&ankets="
					+ ankets;
			URLConnection connection = createConnection(path);
			HttpURLConnection responseConnection = (HttpURLConnection) connection;
			try {
				// The response code is read only to send the request; the reply is ignored.
				if (responseConnection != null)
					responseConnection.getResponseCode();
			} catch (IOException e) {
				MakeToast("Ошибка подключения!", 0);
			}
		}
	}

	public boolean wifiConnect() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return netInfo.isConnectedOrConnecting();
	}

	public boolean httpConnet() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// `requestRouteToHost` takes an IPv4 address packed into an int, which `lookupHost` builds
		// from the server's host name, or -1 if it can't be resolved.
		return cm.requestRouteToHost(ConnectivityManager.TYPE_WIFI,
				lookupHost(Uri.parse(getServerAdress()).getHost()));
	}

	public static int lookupHost(String hostname) {
		InetAddress inetAddress;
		try {
			inetAddress = InetAddress.getByName(hostname);
		} catch (UnknownHostException e) {
			return -1;
		}
		byte[] addrBytes;
		int addr;
		addrBytes = inetAddress.getAddress();
		addr = ((addrBytes[3] & 0xff) << 24) | ((addrBytes[2] & 0xff) << 16)
				| ((addrBytes[1] & 0xff) << 8) | (addrBytes[0] & 0xff);
		return addr;
	}

	/**
	 * With a null message, res is taken as a string resource id; otherwise res is ignored and
	 * callers pass 0. Either way a large white-on-dark `TextView` replaces the toast's default
	 * view.
	 */
	public void MakeToast(String message, int res) {
		if (message == null) {
			Toast toast = Toast.makeText(this, res, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
					toast.getXOffset() / 2, toast.getYOffset() / 2);
			TextView v = new TextView(this);
			v.setBackgroundColor(Color.DKGRAY);
			v.setTextColor(Color.WHITE);
			v.setTextSize(30);
			Typeface tf = Typeface.create("serif", Typeface.BOLD);
			v.setTypeface(tf);
			v.setPadding(10, 10, 10, 10);
			v.setText(res);
			toast.setView(v);
			toast.show();
		} else {
			Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
					toast.getXOffset() / 2, toast.getYOffset() / 2);
			TextView v = new TextView(this);
			v.setBackgroundColor(Color.BLACK);
			v.setTextColor(Color.WHITE);
			v.setTextSize(30);
			Typeface tf = Typeface.create("serif", Typeface.BOLD_ITALIC);
			v.setTypeface(tf);
			v.setPadding(10, 10, 10, 10);
			v.setText(message);
			toast.setView(v);
			toast.show();

		}

	}

}
