/*
 * Maps each constant to a fixed display code; every code except KEP wraps the constant's name in
 * parentheses.
 */
package unnamed;

public enum ValueType3 {
	IK("(IK)"),
	V("(V)"),
	KG("(KG)"),
	Z("(Z)"),
	KEP("KEP"),
	B("(B)"),
	G("(G)"),
	H("(H)"),
	I("(I)"),
	L("(L)"),
	IM("(IM)"),
	P("(P)"),
	Q("(Q)");
	
	private String m_code;
	
	private ValueType3(String  m_code) {
		this.m_code = m_code;
	}
	
	public String getCode() {
		return m_code;
	}
	
}
