package com.beltavia.tax.components.impl;

import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;

import java.util.List;

/**
 * The municipalities of AI, where the list a provider hands out is extended beyond the political
 * municipalities themselves; {@link #getRawVGemeinden()} gives the political municipalities only.
 */
public abstract class VGemeindenExtendedAI implements IVGemeindeProvider {

	public abstract List<IVGemeinde> getRawVGemeinden();
}
