package unnamed;

import java.util.logging.Logger;

/**
 * Item contains context help information. This is used in both store and editor.
 */
public class HelpItem
{
    private static final Logger logger = Logger.getLogger(HelpItem.class.getName());

    private String header = "";
    private String text = "";

    /**
     * Arguments are stored as given, so a null replaces the empty-string defaults.
     */
    public HelpItem(String header, String text)
    {
        this.header = header;
        this.text = text;
    }

    public String getHeader()
    {
        return header;
    }

    public String getText()
    {
        return text;
    }

    /**
     * Complete means both header and text are non-empty according to StringUtils.isEmpty().
     */
    public boolean isComplete()
    {
        if (StringUtils.isEmpty(header))
            return false;
        if (StringUtils.isEmpty(text))
            return false;

        return true;
    }
}
