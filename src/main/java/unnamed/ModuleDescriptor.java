package unnamed;

import java.util.Arrays;

/**
 * Describes the modules of one kind of declaration: which module codes a tax type supports and
 * the title of each, read from the texts.
 */
public abstract class ModuleDescriptor {

	/** The kind of declaration the modules belong to: of natural or of legal persons. */
	public enum FormType {
		TYPE_NP,
		TYPE_JP
	}

	/** Whether the modules are those of the tax declaration itself. */
	protected final boolean steModule;

	protected ModuleDescriptor(boolean isSteModule) {
		this.steModule = isSteModule;
	}

	public abstract FormType getType();

	public abstract byte[] getSupportedCodes(SteType steType);

	public abstract String getModuleTitle(byte code);

	/** The codes followed by the further ones, as a new array. */
	protected static byte[] appendCodes(byte[] codes, byte[] further) {
		byte[] all = Arrays.copyOf(codes, codes.length + further.length);
		System.arraycopy(further, 0, all, codes.length, further.length);
		return all;
	}

	protected String getText(String key) {
		return Messages2.getString("Framework", key);
	}
}
