/*
 * Adds no members; it behaves exactly like CallCommandType.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.CallCommandType;

public class CallCommand extends CallCommandType {
}
