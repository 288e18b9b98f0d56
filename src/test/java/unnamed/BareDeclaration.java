package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainActions;

import java.lang.reflect.Proxy;

/**
 * An NE declaration for the tests, without the common form values; its copy is the declaration itself.
 */
public class BareDeclaration extends Document2 {

	public BareDeclaration(InstanceContext context) {
		super(Canton.NE, context);
	}

	/** A bare declaration that the context's main module hands out as the declaration shown. */
	public static BareDeclaration shown(InstanceContext context) {
		BareDeclaration declaration = new BareDeclaration(context);
		context.setMainModule((MainActions) Proxy.newProxyInstance(MainActions.class.getClassLoader(),
				new Class<?>[] { MainActions.class },
				(proxy, method, args) -> method.getName().equals("getTaxData") ? declaration : null));
		return declaration;
	}

	@Override
	protected void prepareCommonFormValues() {
	}

	@Override
	public Document2 copyDocument() {
		return this;
	}
}
