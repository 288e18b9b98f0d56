package com.beltavia.app.tool;

import java.util.Locale;

import unnamed.StringUtils;

/**
 * Key to uniquely identify a form or page in a 
 * form index.
 */
class FormKey {
    
    private String formId = "";
    private String formName = "";

    /**
     * Creates a new key instance from ID and name.
     * 
     * @param formId the form ID to use
     * @param formName the form name to use
     */
    public FormKey(String formId, String formName) {
        super();
        this.formId = formId;
        this.formName = formName;
        
        // An empty ID or name is rejected, so every key has both parts for equals and hashCode.
        if (StringUtils.isEmpty(formId)) {
            throw new IllegalArgumentException("Unable to build qualified form name. Form ID is empty."); 
        }
        if (StringUtils.isEmpty(formName)) {
            throw new IllegalArgumentException("Unable to build qualified form name. Form name is empty."); 
        }
    }
    
    /**
     * @return the form ID of the key
     */
    public String getFormId() {
        return formId;
    }
    
    /**
     * @return the form name of the key
     */
    public String getFormName() {
        return formName;
    }
    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Form ID: " + formId);
        buf.append("; ");
        buf.append("Form Name: " + formName);
        return buf.toString();
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        
        if (!(obj instanceof FormKey)) {
            return false;
        }
        
        FormKey key = (FormKey) obj;
        
        // Matching ignores case: ID "abc" with name "Tax" equals ID "ABC" with name "TAX".
        return getFormId().equalsIgnoreCase(key.getFormId()) 
            && getFormName().equalsIgnoreCase(key.getFormName());
    }
    
    @Override
    public int hashCode() {
        // ignores case like equals does
        return toString().toLowerCase(Locale.ROOT).hashCode();
    }
}
