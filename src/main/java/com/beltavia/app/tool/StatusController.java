package com.beltavia.app.tool;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import unnamed.Messages2;

/**
 * Settings read from a configuration bundle, plus product
 * information supplied by subclasses.
 */
public abstract class StatusController {
    
    private static final Logger logger = Logger.getLogger(StatusController.class.getName());
    
    /** Name of the configuration bundle */           
    protected String configName = getConfigName();
    
    private String customerName = null;
    private String customerUrl = null;
    private String urlExtension;
    private ImageIcon splashImage = null;
    private ImageIcon startPanelTopImage = null;
    
    /** 
     * Setups the StatusController.
     */
    public StatusController() {
        // Called from the constructor, so it also runs before subclass fields are set. An override
        // must not depend on them.
        loadSettings();
    }
    
    /**
     * The relevant config name.
     * @return Config Name
     */
    protected abstract String getConfigName();

    /** read the attributes */
    protected void loadSettings() {
        // A missing key leaves the field null; nothing is defaulted.
        if (Messages2.containsKey(configName, "customer.name")) {
            customerName = Messages2.getString(configName, "customer.name");
        }
        if (Messages2.containsKey(configName, "customer.url")) {
            customerUrl = Messages2.getString(configName, "customer.url");
        }
        if (Messages2.containsKey(configName, "splash.image")) {
            splashImage = Messages2.getImageIcon(configName, "splash.image");
        }
        if (Messages2.containsKey(configName, "start_panel_top.image")) {
            startPanelTopImage = Messages2.getImageIcon(configName, "start_panel_top.image");
        }
        if (Messages2.containsKey(configName, "urlExtension.str")) {
            urlExtension = Messages2.getString(configName, "urlExtension.str");
        }
    }

    /**
     * Return the customer name 
     */
    public String getCustomerName() {
        return customerName;
    }
    
    /**
     * Return the customer URL 
     */
    public String getCustomerUrl() {
        return customerUrl;
    }
    
    /**
     * The image the start shows while the program loads, or null
     */
    public ImageIcon getSplashImage() {
        return splashImage;
    }

    /**
     * The top image for the Startpanel, or null
     */
    public ImageIcon getStartPanelTopImage() {
        return startPanelTopImage;
    }
   
    /**
     * Return true if and only if the feature is enabled
     */
    public abstract boolean isFeatureEnabled();
    
    /**
     * If the installed licence is a valid key. 
     * <p>
     * Returns <code>false</code> by default.
     */
    public boolean isLicensed() {
        // Subclasses override this to report a valid licence.
        return false;
    }
    
    /**
     * The product name for the GUI
     */
    public abstract String getProductName();
    
    /**
     * The product id.
     */
    public abstract String getProductId();
    
    /**
     * The vendor name for the GUI
     */
    public abstract String getVendorName();
    
    /**
     * The primary color for the GUI, or null
     */
    public Color getPrimaryColor() {
        return null;
    }
    
    /**
     * The secondary color for the GUI, or null
     */
    public Color getSecondaryColor() {
        return null;
    }

    /**
     * If there is an extension for URL links, it has to be specified here.
     */
    public String getUrlExtension() {
        return urlExtension;
    }
    
}
