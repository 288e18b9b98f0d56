package unnamed;

public class StringUtil2 {

    /**
     * Checks if a string is blank or not.
     * 
     * @return <code>true</code> if the string is blank, <code>false</code> otherwise.
     */
    public static boolean isBlank(String self) {

	// Null and whitespace-only strings count as blank, because trim strips leading and trailing
	// whitespace.
	return (self == null) ? true : self.trim().length() < 1;

    }
}
