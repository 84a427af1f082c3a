package com.meltano.esb;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Drives the running application over HTTP the way a browser does (GET links, POST forms).
 */
public class WebClient {

	public static final String BASE = System.getProperty("esb.url", "http://localhost:8080/esb");

	/** GET of path (below /esb) with name/value pairs as the query string. */
	public static String get(String path, String... params) throws Exception {
		String query = form(params);
		return read(open(path + (query.length() > 0 ? "?" + query : ""), "GET"));
	}

	/** POST of a form (name/value pairs; a name may repeat) to path below /esb. */
	public static String post(String path, String... params) throws Exception {
		HttpURLConnection con = open(path, "POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = con.getOutputStream();
		out.write(form(params).getBytes("UTF-8"));
		out.close();
		return read(con);
	}

	/** Decodes the URL-encoded data of a JSON answer, as the pages do. */
	public static String decode(String s) throws Exception {
		return URLDecoder.decode(s, "UTF-8");
	}

	private static HttpURLConnection open(String path, String method) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(BASE + path).openConnection();
		con.setRequestMethod(method);
		con.setConnectTimeout(10000);
		con.setReadTimeout(60000);
		return con;
	}

	private static String form(String... params) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(params[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
		}
		return sb.toString();
	}

	private static String read(HttpURLConnection con) throws Exception {
		int code = con.getResponseCode();
		InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		if (in != null) {
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
		}
		String body = buf.toString("UTF-8");
		if (code >= 400) {
			throw new AssertionError("HTTP " + code + " for " + con.getURL() + ": " + body);
		}
		return body;
	}
}
