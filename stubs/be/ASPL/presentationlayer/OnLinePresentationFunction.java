// Stand-in for the maker's presentation framework (not the real one): a function run by the servlet, its presentation and contexts.
package be.ASPL.presentationlayer;

import be.LORVAFEN.util.Localizer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public abstract class OnLinePresentationFunction implements Serializable {

	private static final long serialVersionUID = 1L;

	private Presentation presentation;
	private final Map<String, Object> functionContext = new HashMap<>();
	private transient HttpServletRequest request;

	public void doInitialLogic() throws ASPLException {
	}

	public abstract void doPresentationLogic() throws ASPLException;

	public void doResumeLogic() throws ASPLException {
	}

	public boolean leaveFunctionOnExit() {
		OnLinePresentationFunctionCharacteristics c = getClass().getAnnotation(OnLinePresentationFunctionCharacteristics.class);
		return c != null && c.leaveFunctionOnExit();
	}

	public String getPresentationFunctionDescription() {
		OnLinePresentationFunctionCharacteristics c = getClass().getAnnotation(OnLinePresentationFunctionCharacteristics.class);
		return c == null || c.descriptionLocalizationKey().isEmpty() ? getClass().getSimpleName()
				: getApplicationLocalizer().getText(getUserLocale(), c.descriptionLocalizationKey());
	}

	protected abstract Localizer getApplicationLocalizer();

	public Presentation getPresentation() {
		return presentation;
	}

	public void setPresentation(Presentation presentation) {
		this.presentation = presentation;
	}

	/** The value of the field, null when it is empty or the presentation has no such field. */
	public PresentationValue getPresentationValue(String name) {
		return presentation.getValue(name);
	}

	public void setPresentationValue(String name, PresentationValue value) throws ASPLException {
		presentation.setValue(name, value);
	}

	/** The text read by the field's type; "" empties the field. */
	public void setPresentationValue(String name, String text) throws ASPLException {
		PresentationField field = presentation.getPresentationField(name);
		if (field == null) {
			throw new ASPLException(name + ": no such field in " + presentation.getName());
		}
		presentation.setValue(name, field.read(text));
	}

	public void setPresentationValue(String name, int value) throws ASPLException {
		setPresentationValue(name, String.valueOf(value));
	}

	public void setPresentationValue(String name, char value) throws ASPLException {
		setPresentationValue(name, String.valueOf(value));
	}

	public void saveInFunctionContext(String key, Object value) {
		functionContext.put(key, value);
	}

	public Object getFromFunctionContextMandatory(String key) throws ASPLException {
		if (!functionContext.containsKey(key)) {
			throw new ASPLException(key + ": not in the function context");
		}
		return functionContext.get(key);
	}

	public void saveInSessionContext(String key, Object value) {
		request.getSession().setAttribute(key, value);
	}

	public Object getFromSessionContext(String key) {
		return request.getSession().getAttribute(key);
	}

	/** The signed-in user, or "anonymous". */
	public UserData getUserData() {
		return new UserData(request.getRemoteUser() != null ? request.getRemoteUser() : "anonymous");
	}

	public Locale getUserLocale() {
		return request.getLocale();
	}

	public void log(Throwable t) {
		Logger.getLogger(getClass().getName()).log(Level.WARNING, t.toString(), t);
	}

	void setRequest(HttpServletRequest request) {
		this.request = request;
	}

}
