/*
 * Servlet mapped to every request path ending in .wfn. After the base servlet initializes, it
 * hands five property singletons to injectProperties: client-side type implementations, type
 * implementations, operator implementations, monitor connection settings and database connection
 * settings.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.HTTPArchitectureServlet;
import be.LORVAFEN.client.ClientSideTypeImplementationsManagerProperties;
import be.LORVAFEN.client.DBConnectionProperties;
import be.LORVAFEN.client.DBMonitorConnectionProperties;
import be.LORVAFEN.typeimplementations.OperatorImplementationsManagerProperties;
import be.LORVAFEN.typeimplementations.TypeImplementationsManagerProperties;

import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;

@WebServlet(urlPatterns = { "*.wfn" })
public final class BirdWatcherServlet extends HTTPArchitectureServlet {

	private static final long serialVersionUID = 2696533614948749605L;

	@Override
	public void init() throws ServletException {
		// Runs first so the base servlet is set up before any properties are injected.
		super.init();
		injectProperties(new Properties[] { ClientSideTypeImplementationsManagerProperties.getInstance(),
				TypeImplementationsManagerProperties.getInstance(),
				OperatorImplementationsManagerProperties.getInstance(),
				DBMonitorConnectionProperties.getInstance(),
				DBConnectionProperties.getInstance() });
	}

}
