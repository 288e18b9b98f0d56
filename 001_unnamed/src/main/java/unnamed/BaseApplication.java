package unnamed;

import java.nio.charset.StandardCharsets;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainActions;

/**
 * Base of the application (startup) class of one instance: it knows the instance and makes the
 * services the instance asks the application for.
 */
public abstract class BaseApplication {
	/** Number of leading bytes looked at to recognise imported content. */
	private static final int SNIFF_LENGTH = 128;

	private InstanceContext context;

	protected BaseApplication() {
	}

	public InstanceContext getContext() {
		return context;
	}

	public void setContext(InstanceContext context) {
		this.context = context;
	}

	public MainActions getMainModule() {
		return context.getMainModule();
	}

	public StartWindow getMainFrame() {
		return context.getMainFrame();
	}

	/** The leading bytes of the data as UTF-8 text, to recognise markers at its start. */
	protected String getSniffSample(byte[] data) {
		if (data == null) {
			return "";
		}
		return new String(data, 0, Math.min(SNIFF_LENGTH, data.length), StandardCharsets.UTF_8);
	}

	/** Makes the attachments manager of the instance. */
	public abstract AttachmentPanel createAttachmentsManager(InstanceContext context);

	public void dispose() {
		context = null;
	}
}
