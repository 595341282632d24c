/*
 * Multipart-enabled servlet for request paths ending in .wfu, so uploaded form parts can be read.
 * After base initialization it injects only three property singletons: client-side type
 * implementations, monitor connection settings and database connection settings.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.HTTPArchitectureServlet;
import be.LORVAFEN.client.ClientSideTypeImplementationsManagerProperties;
import be.LORVAFEN.client.DBConnectionProperties;
import be.LORVAFEN.client.DBMonitorConnectionProperties;

import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.annotation.MultipartConfig;
import javax.servlet.annotation.WebServlet;

@MultipartConfig
@WebServlet(urlPatterns = { "*.wfu" })
public final class BirdWatcherServletMultiPartConfig extends HTTPArchitectureServlet {

	private static final long serialVersionUID = 2696533614948749605L;

	@Override
	public void init() throws ServletException {
		super.init();
		injectProperties(new Properties[] { ClientSideTypeImplementationsManagerProperties.getInstance(),
				DBMonitorConnectionProperties.getInstance(), DBConnectionProperties.getInstance() });
	}
}
