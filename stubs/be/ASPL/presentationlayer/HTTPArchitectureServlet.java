// Stand-in for the maker's presentation framework (not the real one): serves <Name>.wfn and <Name>.wfu, running the functions of a session and showing their pages.
package be.ASPL.presentationlayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public abstract class HTTPArchitectureServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/** The session attribute holding the running functions, the current one on top. */
	private static final String FUNCTIONS = HTTPArchitectureServlet.class.getName() + ".functions";

	private interface Step {
		void run() throws ASPLException;
	}

	/** Loads each from the classpath resource /<its simple class name>.properties when there is one. */
	protected void injectProperties(Properties[] properties) {
		for (Properties p : properties) {
			try (InputStream in = getClass().getResourceAsStream("/" + p.getClass().getSimpleName() + ".properties")) {
				if (in != null) {
					p.load(in);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		serve(req, resp, false);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		serve(req, resp, true);
	}

	private void serve(HttpServletRequest req, HttpServletResponse resp, boolean post) throws ServletException, IOException {
		String path = req.getServletPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		Class<? extends OnLinePresentationFunction> type = functionClass(name);
		if (type == null) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		boolean upload = name.endsWith(".wfu");
		if (req.getCharacterEncoding() == null) {
			req.setCharacterEncoding("UTF-8");
		}
		HttpSession session = req.getSession();
		String page;
		synchronized (session) {
			@SuppressWarnings("unchecked")
			Deque<OnLinePresentationFunction> functions = (Deque<OnLinePresentationFunction>) session.getAttribute(FUNCTIONS);
			if (functions == null) {
				functions = new ArrayDeque<>();
			}
			OnLinePresentationFunction f = functions.peek();
			OnLinePresentationFunction ended = null;
			String message;
			if (!post || f == null || f.getClass() != type) {
				if (f != null && f.getClass() == type) {
					functions.pop();
				}
				try {
					f = type.getDeclaredConstructor().newInstance();
					f.setRequest(req);
					f.setPresentation(type.getAnnotation(InitialPresentation.class).initialPresentationClass().getDeclaredConstructor().newInstance());
				} catch (ReflectiveOperationException e) {
					throw new ServletException(e);
				}
				functions.push(f);
				message = fill(f.getPresentation(), req, false);
				if (message == null) {
					message = run(f, f::doInitialLogic);
				}
			} else {
				f.setRequest(req);
				message = fill(f.getPresentation(), req, true);
				if (message == null) {
					message = run(f, f::doPresentationLogic);
					if (message == null && f.leaveFunctionOnExit()) {
						ended = functions.pop();
						f = functions.peek();
						if (f != null) {
							f.setRequest(req);
							message = run(f, f::doResumeLogic);
						}
					}
				}
			}
			session.setAttribute(FUNCTIONS, functions);
			page = f == null ? donePage(ended, upload) : page(f, message, upload);
		}
		resp.setContentType("text/html;charset=UTF-8");
		resp.getWriter().write(page);
	}

	/** The concrete function class of that name in this servlet's package, null when there is none. */
	private Class<? extends OnLinePresentationFunction> functionClass(String name) {
		if (!name.matches("[A-Za-z_][A-Za-z0-9_]*\\.wf[nu]")) {
			return null;
		}
		try {
			Class<?> c = Class.forName(getClass().getPackageName() + "." + name.substring(0, name.length() - 4), false, getClass().getClassLoader());
			if (OnLinePresentationFunction.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())
					&& c.isAnnotationPresent(InitialPresentation.class)) {
				return c.asSubclass(OnLinePresentationFunction.class);
			}
		} catch (ClassNotFoundException e) {
			// not a function
		}
		return null;
	}

	/** Sets the fields from the request: on a post every IN field, else the fields named by a parameter. The error messages, or null. */
	private static String fill(Presentation p, HttpServletRequest req, boolean post) {
		StringBuilder errors = new StringBuilder();
		for (PresentationField field : p.getPresentationFields()) {
			String text = req.getParameter(field.getName());
			if (post ? field.getIOMode() != PresentationFieldIOMode.IN : text == null) {
				continue;
			}
			try {
				PresentationValue value = field.read(text);
				p.setValue(field.getName(), value);
				if (value == null && post && field.isMandatory()) {
					throw new ASPLException(field.getName() + " is required");
				}
			} catch (ASPLException e) {
				errors.append(errors.length() == 0 ? "" : "; ").append(e.getMessage());
			}
		}
		return errors.length() == 0 ? null : errors.toString();
	}

	/** Runs the step; its failure as the message to show, or null. */
	private static String run(OnLinePresentationFunction f, Step step) {
		try {
			step.run();
			return null;
		} catch (ASPLException e) {
			return e.getText(f.getUserLocale());
		} catch (Exception e) {
			f.log(e);
			return e.toString();
		}
	}

	private static StringBuilder head(String title, String message) {
		StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>").append(PresentationType.escape(title))
				.append("</title></head>\n<body>\n<h1>").append(PresentationType.escape(title)).append("</h1>\n");
		if (message != null) {
			b.append("<p class=\"message\">").append(PresentationType.escape(message)).append("</p>\n");
		}
		return b;
	}

	/** The page saying that the function is done, with a link to start it again. */
	private static String donePage(OnLinePresentationFunction f, boolean upload) {
		return head(f.getPresentationFunctionDescription(), null).append("<p class=\"done\">Done.</p>\n<p><a href=\"")
				.append(f.getClass().getSimpleName()).append(upload ? ".wfu" : ".wfn").append("\">Start again</a></p>\n</body></html>\n").toString();
	}

	private static String page(OnLinePresentationFunction f, String message, boolean upload) {
		StringBuilder b = head(f.getPresentationFunctionDescription(), message);
		b.append("<form method=\"post\" action=\"").append(f.getClass().getSimpleName()).append(upload ? ".wfu\" enctype=\"multipart/form-data\">\n" : ".wfn\">\n");
		Presentation p = f.getPresentation();
		java.util.List<PresentationField> in = new ArrayList<>();
		java.util.List<PresentationField> out = new ArrayList<>();
		for (PresentationField field : p.getPresentationFields()) {
			(field.getIOMode() == PresentationFieldIOMode.IN ? in : out).add(field);
		}
		in.sort(Comparator.comparingInt(PresentationField::getSequence));
		for (PresentationField field : in) {
			b.append("<div><label>").append(PresentationType.escape(field.getName())).append(' ').append(field.input(p.getValue(field.getName()))).append("</label></div>\n");
		}
		for (PresentationField field : out) {
			b.append("<div>").append(PresentationType.escape(field.getName())).append(": ").append(field.display(p.getValue(field.getName()))).append("</div>\n");
		}
		return b.append("<button type=\"submit\">OK</button>\n</form>\n</body></html>\n").toString();
	}

}
