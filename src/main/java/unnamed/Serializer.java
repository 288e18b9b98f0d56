/*
 * Turns an object into bytes in the context of a Document2.
 */
package unnamed;

public interface Serializer {

	public byte[] serialize(Document2 document, Object data);
}
