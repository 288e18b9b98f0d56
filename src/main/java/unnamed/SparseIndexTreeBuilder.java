package unnamed;

import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfIndirectReference;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfWriter;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

public class SparseIndexTreeBuilder {

	/**
	 * Builds a number tree from the given entries. Up to 64 entries go into a
	 * single names node; larger sets are split into leaves of 64 entries that
	 * are saved through the store and grouped, 64 per level, into kids nodes.
	 */
	public static <O extends PdfObject> PdfDictionary buildTree(
			HashMap<Integer, O> rawKids, PdfWriter store) throws IOException {
		// An empty map produces no tree at all.
		if (rawKids.isEmpty())
			return null;
		Integer[] itemsS = new Integer[rawKids.size()];
		Integer[] items = rawKids.keySet().toArray(itemsS);
		// Keys are sorted so that each node's Limits are simply its first and last key.
		Arrays.sort(items);
		if (items.length <= 64) {
			// This root is returned unsaved; only the lower nodes of larger trees go through the
			// store.
			PdfDictionary node1 = new PdfDictionary();
			PdfArray nodeObjs = new PdfArray();
			for (int i = 0; i < items.length; i++) {
				nodeObjs.add(new DecimalNumber(items[i].intValue()));
				nodeObjs.add(rawKids.get(items[i]));
			}
			node1.put(PdfName.NAMES, nodeObjs);

			return node1;
		}

		// number of entries covered by one node of the current level
		int span = 64;
		// Ceiling division: 130 entries give 3 leaves holding 64, 64 and 2.
		PdfIndirectReference[] nodes0 = new PdfIndirectReference[(items.length + 64 - 1) / 64];
		for (int aw = 0; aw < nodes0.length; aw++) {
			int first = aw * 64;
			int end = Math.min(first + 64, items.length);
			PdfDictionary node02 = new PdfDictionary();
			PdfArray nodeLimits = new PdfArray();
			nodeLimits.add(new DecimalNumber(items[first].intValue()));
			nodeLimits.add(new DecimalNumber(items[end - 1].intValue()));
			node02.put(PdfName.LIMITS, nodeLimits);

			PdfArray nodeObjs2 = new PdfArray();
			for (int i = first; i < end; i++) {
				nodeObjs2.add(new DecimalNumber(items[i].intValue()));
				nodeObjs2.add(rawKids.get(items[i]));
			}
			node02.put(PdfName.NAMES, nodeObjs2);

			nodes0[aw] = store.addToBody(node02).getIndirectReference();
		}

		int length = nodes0.length;
		while (true) {
			if (length <= 64) {
				PdfArray nodes0F = new PdfArray();
				for (int i = 0; i < length; i++)
					nodes0F.add(nodes0[i]);
				// The root holds only Kids and no Limits, and it is returned rather than saved.
				PdfDictionary node0 = new PdfDictionary();
				node0.put(PdfName.KIDS, nodes0F);
				return node0;
			}
			span *= 64;
			// The ceiling of entries over span equals the ceiling of the previous node count over
			// 64. Example: 5000 entries make 79 leaves, then 2 groups covering sorted positions
			// 0–4095 and 4096–4999.
			int groupCount = (items.length + span - 1) / span;
			// groups are written back into the front of the array, which is
			// already read by the time it is overwritten
			for (int group = 0; group < groupCount; group++) {
				int kid = group * 64;
				int end = Math.min(kid + 64, length);
				PdfDictionary groupNode = new PdfDictionary();
				PdfArray groupLimits = new PdfArray();
				groupLimits.add(new DecimalNumber(items[group * span].intValue()));
				groupLimits.add(new DecimalNumber(
						items[Math.min((group + 1) * span, items.length) - 1].intValue()));
				groupNode.put(PdfName.LIMITS, groupLimits);

				PdfArray groupKids = new PdfArray();
				for (; kid < end; kid++)
					groupKids.add(nodes0[kid]);
				groupNode.put(PdfName.KIDS, groupKids);

				nodes0[group] = store.addToBody(groupNode).getIndirectReference();
			}
			length = groupCount;
		}
	}

}
