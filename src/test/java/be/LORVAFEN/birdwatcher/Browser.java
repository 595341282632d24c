/*
 * Starts the whole program once and lets each test act as one user of it over HTTP. The first
 * Browser that is built starts the database server thread, points the connection properties at its
 * port and starts Jetty; later instances find base set and reuse it. Each instance has its own
 * HttpClient and cookie store, and so its own server session. open and post send single requests,
 * run pairs them and fails on any page message, and addSpecies, addSpot, spots and species build
 * on run; message, cell and count read the returned HTML as plain text.
 */
package be.LORVAFEN.birdwatcher;

import static org.junit.jupiter.api.Assertions.assertNull;

import be.LORVAFEN.client.DBConnectionProperties;
import dbmsserver.DbmsServer;

import java.io.IOException;
import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.servlet.MultipartConfigElement;
import javax.servlet.annotation.MultipartConfig;
import javax.servlet.annotation.WebServlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * Runs the program as it is joined (the DBMS server stand-in on a free port with a temporary data file,
 * DBConnectionProperties pointed at it, both servlets in an embedded Jetty) and drives its functions over
 * HTTP as one user, keeping the session cookie.
 */
final class Browser {

	/**
	 * Set only as the last step of startProgram, so a non-null value means both servers are up; if
	 * startup throws part way through it stays null and the next Browser tries again.
	 */
	private static String base;

	/**
	 * Per-instance CookieManager: the session cookie is kept across this Browser's requests only,
	 * so two Browsers never share server session state.
	 */
	private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

	Browser() throws Exception {
		startProgram();
	}

	/**
	 * Synchronized and checked against base, so tests built at the same time still start only one
	 * program.
	 */
	private static synchronized void startProgram() throws Exception {
		if (base != null) {
			return;
		}
		// Port 0 lets the system choose a free port; the socket is bound here, before the thread
		// starts, so its port can be read below at once.
		ServerSocket dbmsSocket = new ServerSocket(0);
		DbmsServer dbms = new DbmsServer(Path.of("src/main/db/birdwatcher.schema"),
				Files.createTempDirectory("birdwatcher").resolve("data"));
		Thread dbmsThread = new Thread(() -> {
			try {
				dbms.serve(dbmsSocket);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		});
		// A daemon thread does not keep the JVM alive once the tests end; an IOException from
		// serve is thrown in that thread only and never reaches a test.
		dbmsThread.setDaemon(true);
		dbmsThread.start();
		// Set before Jetty starts, so no request can reach the servlets before the port is known.
		DBConnectionProperties.getInstance().setProperty("PORT", String.valueOf(dbmsSocket.getLocalPort()));
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		// Each servlet is mounted at the first URL pattern of its own @WebServlet annotation, read
		// by hand, because the handler is given explicit mappings here rather than scanning
		// annotations.
		context.addServlet(BirdWatcherServlet.class, BirdWatcherServlet.class.getAnnotation(WebServlet.class).urlPatterns()[0]);
		Class<BirdWatcherServletMultiPartConfig> multiPart = BirdWatcherServletMultiPartConfig.class;
		ServletHolder holder = context.addServlet(multiPart, multiPart.getAnnotation(WebServlet.class).urlPatterns()[0]);
		// The @MultipartConfig is likewise copied onto the registration by hand; the multipart
		// posts to .wfu URLs rely on it.
		holder.getRegistration().setMultipartConfig(new MultipartConfigElement(multiPart.getAnnotation(MultipartConfig.class)));
		Server jetty = new Server(0);
		jetty.setHandler(context);
		jetty.start();
		// Server(0) also takes a free port, so the real one can only be read from the connector
		// after start.
		base = "http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/";
	}

	/** GET of a function, e.g. "WalksCreate.wfn" or "ExistingSpeciesManage.wfn?SPECIESNAME=Robin". */
	String open(String functionAndQuery) throws Exception {
		return send(HttpRequest.newBuilder(URI.create(base + functionAndQuery)).GET());
	}

	/** Posts the running function's form: field, value, field, value...; multipart for .wfu. */
	String post(String function, String... fieldsAndValues) throws Exception {
		StringBuilder body = new StringBuilder();
		// Fixed boundary: no value sent through post may contain it.
		String boundary = "----birdwatcher";
		// Field names and values alternate, so the array must have even length; an odd one throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fieldsAndValues.length; i += 2) {
			if (function.endsWith(".wfu")) {
				body.append("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fieldsAndValues[i] + "\"\r\n\r\n"
						+ fieldsAndValues[i + 1] + "\r\n");
			} else {
				// Only values are URL-encoded; for example GENDER " " becomes GENDER=+, which
				// decodes back to a space.
				body.append((i == 0 ? "" : "&") + fieldsAndValues[i] + "="
						+ URLEncoder.encode(fieldsAndValues[i + 1], StandardCharsets.UTF_8));
			}
		}
		String contentType = "application/x-www-form-urlencoded";
		if (function.endsWith(".wfu")) {
			// Closing delimiter; with no fields at all, the multipart body is only this line.
			body.append("--" + boundary + "--\r\n");
			contentType = "multipart/form-data; boundary=" + boundary;
		}
		return send(HttpRequest.newBuilder(URI.create(base + function)).header("Content-Type", contentType)
				.POST(HttpRequest.BodyPublishers.ofString(body.toString())));
	}

	private String send(HttpRequest.Builder request) throws Exception {
		// Every request asks for English, which is why the tests compare pages with English texts.
		// The status code is not checked, so an error page comes back like any other page.
		return client.send(request.header("Accept-Language", "en").build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	/** Opens the function (criteria in the query string select at once) and posts its form, expecting no message. */
	String run(String functionAndQuery, String... fieldsAndValues) throws Exception {
		open(functionAndQuery);
		// The query string is dropped for the post, e.g.
		// "ExistingSpeciesManage.wfn?SPECIESNAME=Robin" posts to "ExistingSpeciesManage.wfn", so
		// the criteria apply only to the opening GET.
		String page = post(functionAndQuery.replaceFirst("\\?.*", ""), fieldsAndValues);
		// The whole page is the failure text, so an unexpected message shows in context.
		assertNull(message(page), page);
		return page;
	}

	void addSpecies(String species, String language, String localName, boolean possible) throws Exception {
		// An unmarked species sends MARKASPOSSIBLE as an empty value instead of leaving the field
		// out.
		run("ExistingSpeciesCreate.wfn", "SPECIESNAME", species, "LANGUAGE", language, "NLSPECIESNAME", localName,
				"MARKASPOSSIBLE", possible ? "TRUE" : "");
	}

	void addSpot(String date, String species, int count, String gender) throws Exception {
		run("SpotsCreate.wfn", "WALKDATE", date, "FWALKDATE", "TRUE", "SPECIESNAME", species, "SPOTCOUNT",
				String.valueOf(count), "GENDER", gender);
	}

	/** The spots that SpotsOverview lists for the criteria, any gender unless the criteria say otherwise. */
	String spots(String... criteria) throws Exception {
		// A blank GENDER is sent ahead of the criteria, e.g. spots("SPECIESNAME", "Robin") posts
		// GENDER " " and then SPECIESNAME Robin.
		return run("SpotsOverview.wfn", Stream.concat(Stream.of("GENDER", " "), Arrays.stream(criteria)).toArray(String[]::new));
	}

	/** The species that ExistingSpeciesOverview lists for the criteria. */
	String species(String... criteria) throws Exception {
		return run("ExistingSpeciesOverview.wfn", criteria);
	}

	static String message(String page) {
		// The reluctant match gives the text of the first message paragraph only, still
		// HTML-escaped as it stands in the page; null when the page has none.
		Matcher matcher = Pattern.compile("<p class=\"message\">(.*?)</p>").matcher(page);
		return matcher.find() ? matcher.group(1) : null;
	}

	static String cell(String text) {
		return "<td>" + text + "</td>";
	}

	static int count(String page, String text) {
		// The limit -1 keeps trailing empty pieces, so a match at the very end still counts:
		// "a<td>x</td>" split on cell("x") gives two pieces, so a count of 1. Matches are counted
		// without overlap.
		return page.split(Pattern.quote(text), -1).length - 1;
	}

}
