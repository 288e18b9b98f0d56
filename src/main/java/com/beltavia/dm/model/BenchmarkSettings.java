package com.beltavia.dm.model;

/**
 * Holds three independent on/off switches for UI-less, plain-UI and domain-model benchmark runs.
 * Each is false until it is set, so a new instance enables nothing. toString prints the switches
 * with readable labels rather than field names.
 */
public final class BenchmarkSettings {
    
    private boolean m_UilessEnabled    = false;
    private boolean m_plainUiEnabled   = false;
    private boolean m_domainModelEnabled = false;
    
    public boolean isUilessEnabled() {
        return m_UilessEnabled;
    }

    public void setUilessEnabled(boolean value) {
        this.m_UilessEnabled = value;
    }

    public boolean isPlainUiEnabled() {
        return m_plainUiEnabled;
    }

    public void setPlainUiEnabled(boolean value) {
        this.m_plainUiEnabled = value;
    }    
    
    public boolean isDomainModelEnabled() {
        return m_domainModelEnabled;
    }

    public void setDomainModelEnabled(boolean value) {
        this.m_domainModelEnabled = value;
    }
    
    @Override
    public String toString() {
        return "BenchmarkSettings [UI-less enabled=" + m_UilessEnabled
                + ", Plain UI enabled=" + m_plainUiEnabled
                + ", Domain Model enabled=" + m_domainModelEnabled
                + "]";
    }
}
