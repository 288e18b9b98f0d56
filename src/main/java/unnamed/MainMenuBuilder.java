/*
 * Builds the application's Swing menu bar from configuration flags and from named actions looked
 * up in the context's action registry, then keeps parts of it in step with application events.
 * createMenuBar assembles the menus in a fixed order and hands the forms, assistent and gross-up
 * menus to the MainFrame. It keeps the tree-position and tax-checker items in fields so that later
 * property-change and change events can swap their action and icon. The static build, refresh and
 * dispose helpers do their Swing work on the event dispatch thread, re-invoking themselves through
 * invokeAndWait when called from any other thread. dispose unregisters the three property
 * listeners and empties the menus this instance built.
 */
package unnamed;

import com.jgoodies.looks.BorderStyle;
import com.jgoodies.looks.HeaderStyle;
import com.jgoodies.swing.application.OSXApplicationMenu;
import com.jgoodies.uif.builder.MenuBuilder;
import com.jgoodies.uif.component.UIFMenuItem;
import com.jgoodies.uif.component.UIFRadioButtonMenuItem;
import com.jgoodies.util.Utilities;
import com.beltavia.app.tool.IconResources;
import com.beltavia.app.tool.MainFrame;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Registered on the MainFrame for three property names and, once a declaration is created or
 * opened, on the form tree's change notifier, so one instance reacts to both kinds of event.
 */
public final class MainMenuBuilder implements PropertyChangeListener, ChangeListener {

  private static final Logger logger = Logger.getLogger(MainMenuBuilder.class
.getName());

  /**
   * Set by the constructor and nulled by dispose; stateChanged checks it for null so that events
   * arriving after disposal are ignored.
   */
  MainFrame application = null;
  /**
   * Built by createMenuBar; propertyChange enables it on a new declaration, so createMenuBar must
   * have run before that event fires.
   */
  private JMenu assistentMenu = null;
  /**
   * Can be null when buildFormsMenu fails off the event thread, which is why dispose and
   * propertyChange test it before use.
   */
  private JMenu formsMenu = null;

  /**
   * Only assigned when documents are supported; propertyChange updates it under the same
   * condition, so the two checks must stay in step.
   */
  private UIFMenuItem treePositionItem;
  /**
   * Only assigned when isTaxCheckerStatusVisible holds; updateTaxCheckerStatusItem repeats that
   * test before touching it.
   */
  private UIFMenuItem taxCheckerStatusItem;

  /**
   * Each listener registered here has a matching removal in dispose; adding a property name here
   * needs the same name there.
   */
  public MainMenuBuilder(MainFrame application) {
    super();

    this.application = application;

    this.application.addPropertyChangeListener("new_tax_declaration", this);
    this.application.addPropertyChangeListener("open_tax_declaration", this);
    this.application.addPropertyChangeListener("toggle_tree_position", this);
  }

  /**
   * Listeners are removed first so that no property event can reach the fields that are cleared
   * below.
   */
  public void dispose() {
    this.application.removePropertyChangeListener("new_tax_declaration", this);
    this.application.removePropertyChangeListener("open_tax_declaration", this);
    this.application.removePropertyChangeListener("toggle_tree_position", this);

    // From here on actionManager and navigator cannot be used, because both go through this
    // reference.
    this.application = null;

    // disposeMenu tolerates null, so no guard is needed here even if createMenuBar never ran.
    disposeMenu(this.assistentMenu);
    this.assistentMenu = null;

    if (this.formsMenu != null) {
      disposeMenu(this.formsMenu);
      this.formsMenu = null;
    }

    this.treePositionItem = null;
    this.taxCheckerStatusItem = null;
  }

  /**
   * Resolved on every call rather than cached, so it always reflects the application's current
   * context.
   */
  private ActionRegistry actionManager() {
    return this.application.getContext().getActionManager();
  }

  /**
   * Menus are added in this order: File, View, optional master data, Forms (only when documents
   * are supported), Assistent, GrossUp, optional Wegleitung, Help, optional Debug. A null or empty
   * action array means no Wegleitung menu, and the help menu then carries the tax-instructions
   * item instead.
   */
  public JMenuBar createMenuBar(final Action[] wegleitungstexte) {
    JMenuBar menuBar;
    // The WindowsMenuBar subclass is used only when the config asks for a native menu bar and the
    // program runs on Windows.
    if (AppContext.getConfig().usesNativeMenuBar()
        && Utilities.IS_OS_WINDOWS) {
      menuBar = new WindowsMenuBar();
    } else {
      menuBar = new JMenuBar();
    }

    // A 5-pixel rigid area before the first menu pads the left edge; it is left out on Mac, where
    // the menu bar is drawn by the system.
    if (AppContext.getConfig().supportsDocuments()
        && !Utilities.IS_OS_MAC) {
      menuBar.add(Box.createRigidArea(new Dimension(5, 0)));
    }

    // Client properties read by the JGoodies look and feel to choose the header style and a
    // separator border for the bar.
    menuBar.putClientProperty("jgoodies.headerStyle",
        HeaderStyle.BOTH);
    menuBar.putClientProperty("jgoodies.windows.borderStyle",
        BorderStyle.SEPARATOR);
    menuBar.add(createFileMenu());
    menuBar.add(createViewMenu());
    if (AppContext.getConfig().hasStammdatenMenu()) {
      menuBar.add(createMasterDataMenu());
    }
    // The forms menu is built and passed to the application even when it is not placed on the bar,
    // so setFormsMenu receives it in every configuration.
    this.formsMenu = buildFormsMenu(this.application.getOutline());
    if (AppContext.getConfig().supportsDocuments()) {
      menuBar.add(this.formsMenu);
    }

    this.application.setFormsMenu(this.formsMenu);

    // Assistenten-Menu einlesen. Falls leer, dann nicht darstellen
    this.assistentMenu = buildAssistentMenu(this.application
        .getAssistentCollection());

    // Added unconditionally; buildAssistentMenu already hides the menu when it ends up with no
    // entries.
    menuBar.add(this.assistentMenu);
    this.application.setAssistentMenu(this.assistentMenu);

    // createGrossUpMenu also registers the menu and its status item with the application as a side
    // effect.
    menuBar.add(createGrossUpMenu());

    // True only for a non-null array with at least one action; for example, an empty array gives
    // false.
    final boolean wegleitungstexteVorhanden = (wegleitungstexte != null)
        && (wegleitungstexte.length > 0);
    if (wegleitungstexteVorhanden) {
      menuBar.add(createWegleitungMenu(wegleitungstexte));
    }

    // without a Wegleitung menu the tax instructions go into the help menu
    menuBar.add(createHelpMenu(!wegleitungstexteVorhanden));

    // The Debug menu appears only in debug mode and is the last menu on the bar.
    if (AppContext.getConfig().isDebugMode()) {
      menuBar.add(createDebugMenu());
    }

    return menuBar;
  }

  /**
   * Each top-level menu takes the first character of its translated label as its mnemonic, so a
   * translation must not be empty, or charAt(0) throws.
   */
  private JMenu createFileMenu() {
    String menuMnemonic = translate("MainMenu.word.File");
    // For example, a translation of "File" yields the mnemonic 'F'.
    MenuBuilder builder = new MenuBuilder(menuMnemonic, menuMnemonic
        .charAt(0));

    if (AppContext.getConfig().supportsDocuments()) {
      addMenuItem(builder, actionManager().getAction(
          "newDocument"));
    }

    if (AppContext.getConfig().isDeclarationConfigurable()) {
      addMenuItem(builder, actionManager().getAction(
          "configureDeclaration"));
    }

    addMenuItem(builder, actionManager().getAction(
        "closeDocument"));
    builder.addSeparator();

    addMenuItem(builder, actionManager().getAction("save"));
    builder.addSeparator();

    // Print and e-filing entries are appended inline; the e-filing block brings its own leading
    // separator.
    addPrintMenu(builder);
    addEFilingMenu(builder);

    // Password protection only applies to document-based configurations.
    if (AppContext.getConfig().supportsDocuments()
        && AppContext.getConfig()
            .supportsPasswordProtection()) {

      // Outside database storage the item is left out and a warning is logged; the wrapped
      // exception gives the log a stack trace to the menu setup.
      if (AppContext.getConfig().usesDatabaseStorage()) {
        builder.addSeparator();
        addMenuItem(builder, actionManager().getAction(
            "setPassword"));
      } else {
        logger.log(
            Level.WARNING,
            "Unexpected.",
            new Exception(
                "Password protectection is only applicable to database based storage."));
      }
    }

    if (AppContext.getConfig().hasStatusEditor()) {
      builder.addSeparator();
      addMenuItem(builder, actionManager().getAction(
          "showStatusEditorDialog"));
    }

    // Document-based configurations get a preferences item; the others get an Options submenu
    // holding only the reset-skipped-messages action.
    if (isPreferencesInFileMenu()) {
      builder.addSeparator();
      addMenuItem(builder, actionManager().getAction(
          "openPreferences"));
    } else {
      builder.addSeparator();
      MenuBuilder optionsBuilder = new MenuBuilder(new JMenu(
          translate("MainMenu.word.Options")));
      addMenuItem(optionsBuilder, actionManager().getAction(
          "resetSkipThisMessage"));
      builder.add(optionsBuilder.getMenu());
    }

    // When the OS X application menu has registered its own Quit handler, the exit item is left
    // out so that quit is not offered twice.
    if (!OSXApplicationMenu.isRegisteredQuit()) {
      builder.addSeparator();
      addMenuItem(builder, actionManager().getAction(
          "exitWithLabel"));
    }

    return builder.getMenu();
  }

  /**
   * Adds the blank-paper print commands, then the commands for printing on originals, directly
   * into the File menu builder.
   */
  private void addPrintMenu(final MenuBuilder builder) {
    // With a native menu bar the blank-paper submenu is always created and its items get blank
    // icons, whether or not the actions carry icons.
    if (AppContext.getConfig().usesNativeMenuBar()) {
      MenuBuilder printBuilder = new MenuBuilder(new JMenu(
          translate("MainMenu.PrintOnBlankPaper")));
      // printCurrentForm is offered only when the user settings allow blank-paper printing.
      if (AppSettings.getSettings().hasBlankPaperPrint()) {
        addMenuItem(printBuilder, actionManager().getAction(
            "printCurrentForm"), true);
      }
      addMenuItem(printBuilder, actionManager().getAction(
          "printAllForms"), true);
      printBuilder.addSeparator();
      addMenuItem(printBuilder, actionManager().getAction(
          "setupPrinterForPlainPaper"), true);
      builder.add(printBuilder.getMenu());
    } else {
      // Without a native menu bar a submenu is used only if blank-paper printing is on; otherwise
      // printAllForms goes straight into the File menu.
      if (AppSettings.getSettings().hasBlankPaperPrint()) {
        MenuBuilder printBuilder = new MenuBuilder(new JMenu(
            translate("MainMenu.PrintOnBlankPaper")));
        addMenuItem(printBuilder, actionManager().getAction(
            "printCurrentForm"));
        addMenuItem(printBuilder, actionManager().getAction(
            "printAllForms"));
        builder.add(printBuilder.getMenu());
      } else {
        addMenuItem(builder, actionManager().getAction(
            "printAllForms"));
      }
    }

    // Without duplex printing, the originals commands sit directly in the File menu, and only when
    // originals printing is configured; with duplex they are grouped in their own submenu.
    if (!AppContext.getConfig().hasDuplexPrinting()) {
      if (AppContext.getConfig().hasOriginalsPrinting()) {
        // Dann: Druckbefehle im Haupt-Menu
        if (AppSettings.getSettings().hasBlankPaperPrint()) {
          addMenuItem(builder, actionManager().getAction(
              "printFormOnOriginal"), true);
        }
        addMenuItem(builder, actionManager().getAction(
            "printOriginals"), true);
        // The printer setup for originals appears here only when documents are not supported.
        if (!AppContext.getConfig().supportsDocuments()) {
          addMenuItem(builder, actionManager().getAction(
              "setupPrinterForOriginals"), true);
        }
      }
    } else {
      // Dann: Druckbefehle im Untermenu
      MenuBuilder originalsBuilder = new MenuBuilder(new JMenu(
          translate("MainMenu.SubmenuPrintOnOriginals")));
      // Inside the submenu, printOriginals still depends on originals printing being configured,
      // while the printer setup entry after the separator is always present.
      if (AppContext.getConfig().hasOriginalsPrinting()) {
        addMenuItem(originalsBuilder, actionManager().getAction(
            "printOriginals"), true);
      }
      if (AppContext.getConfig().hasDuplexPrinting()) {
        addMenuItem(originalsBuilder, actionManager().getAction(
            "printOriginalsDuplexA3"), true);
      }
      originalsBuilder.addSeparator();
      addMenuItem(originalsBuilder, actionManager().getAction(
          "setupPrinterForOriginals"), true);
      if (AppContext.getConfig().hasDuplexPrinting()) {
        addMenuItem(originalsBuilder, actionManager().getAction(
            "configureDuplexPrinter"), true);
      }
      builder.add(originalsBuilder.getMenu());
    }
  }

  /**
   * Adds nothing unless e-filing is configured; otherwise a separator, the e-filing action, the
   * optional history, and then one item per declaration action from the application.
   */
  private void addEFilingMenu(final MenuBuilder builder) {
    if (AppContext.getConfig().hasEFiling()) {
      builder.addSeparator();
      addMenuItem(builder, actionManager().getAction(
          "eFiling"));
      if (AppContext.getConfig().hasEFilingHistory()) {
        addMenuItem(builder, actionManager().getAction(
            "eFilingHistory"));
      }
      // A null or empty array adds no declaration items; each one is otherwise appended in array
      // order.
      DeclarationAction[] declarations = this.application
          .getDeclarations();
      if ((declarations != null) && (declarations.length > 0)) {
        for (int i = 0; i < declarations.length; i++) {
          addMenuItem(builder, declarations[i]);
        }
      }
    }
  }

  /**
   * Preferences go into the File menu exactly when documents are supported.
   */
  private boolean isPreferencesInFileMenu() {
    return AppContext.getConfig().supportsDocuments();
  }

  /**
   * Configurations with a status editor always list About; the others list it only when the OS X
   * application menu has not registered its own About handler.
   */
  private boolean shouldShowAboutItem() {
    if (AppContext.getConfig().hasStatusEditor()) {
      return true;
    } else {
      return !OSXApplicationMenu.isRegisteredAbout();
    }
  }

  // addMenuItem

  public static UIFMenuItem addMenuItem(MenuBuilder builder,
      Action action) {
    // Delegates with the full name and the action's own icon, falling back to a blank icon.
    return addMenuItem(builder, action, false, false);
  }

  /**
   * Same as the two-argument form, except that a true blankIcon replaces any action icon with the
   * blank one.
   */
  public static UIFMenuItem addMenuItem(MenuBuilder builder,
      Action action, boolean blankIcon) {
    return addMenuItem(builder, action, false, blankIcon);
  }

  /**
   * Adds the action through the builder, then settles the item's icon: blankIcon forces the blank
   * icon, otherwise the action's smallMenuIcon is used, and the blank icon is the fallback. With
   * shortName true the item's text becomes the action's "shortName" value.
   */
  public static UIFMenuItem addMenuItem(final MenuBuilder builder,
      final Action action, final boolean shortName, boolean blankIcon) {

    // The value is cast to ImageIcon, so an action storing any other Icon type under this key
    // makes the call throw ClassCastException.
    ImageIcon icon = (ImageIcon) action.getValue("smallMenuIcon");

    UIFMenuItem item = builder.add(action);
    // blankIcon wins over an icon held by the action, which keeps the text of every item in a
    // submenu aligned.
    if (blankIcon) {
      item.setIcon(IconResources.BLANK_ICON);
    } else {
      // if there is an icon in the action then set icon in MenuItem
      if (icon != null) {
        item.setIcon(icon);
      }

      // if no icon in MenuItem then set a blank image, so that in each menu
      // the text is always shown in the same place
      if (item.getIcon() == null) {
        item.setIcon(IconResources.BLANK_ICON);
      }
    }

    // The short-name text overrides whatever label the builder took from the action.
    if (shortName) {
      item.setText((String) action.getValue("shortName"));
    }

    return item;
  }

  /**
   * Builds a radio item with the same icon rules as addMenuItem and adds it both to the caller's
   * group, which makes the choices mutually exclusive, and to the menu.
   */
  public static UIFRadioButtonMenuItem addRadioMenuItem(
      MenuBuilder builder, Action action, ButtonGroup group) {

    ImageIcon icon = (ImageIcon) action.getValue("smallMenuIcon");

    // Created directly rather than through the builder, so the item can be put in the button group
    // before it is added to the menu.
    UIFRadioButtonMenuItem item = new UIFRadioButtonMenuItem(action);
    // if there is an icon in the action then set icon in RadioButtonMenuItem
    if (icon != null) {
      item.setIcon(icon);
    }

    // if no icon in RadioButtonMenuItem then set a blank image, so that in
    // each menu the text is always shown in the same place
    if (item.getIcon() == null) {
      item.setIcon(IconResources.BLANK_ICON);
    }

    // Group membership must be set by the caller's group instance; items in different groups would
    // not deselect each other.
    group.add(item);
    builder.add(item);
    return item;
  }

  // Forms menu
  public static JMenu buildFormsMenu(final OutlineView outline) {

    // On the event thread the menu is built directly; from any other thread the method re-runs
    // itself there and blocks until it is done.
    if (EventQueue.isDispatchThread()) {
      String menuMnemonic = translate("MainMenu.word.Forms");
      MenuBuilder builder = new MenuBuilder(menuMnemonic, menuMnemonic
          .charAt(0));
      populateFormsMenu(outline, builder.getMenu());
      return builder.getMenu();
    } else {

      // The holder carries the result out of the Runnable, which cannot return a value; it stays
      // null if invokeAndWait throws, and in that case the method returns null after logging.
      final ValueAccessor holder = new ValueHolder(
          null);

      try {
        Runnable r = new Runnable() {
          public void run() {
            holder.setValue(buildFormsMenu(outline));
          }
        };

        // invokeAndWait blocks the calling thread until the menu has been built on the event
        // thread.
        EventQueue.invokeAndWait(r);
      } catch (Throwable e) {
        logger.log(Level.WARNING,
            "MainMenuBuilder.buildFormsMenu", e);
      }

      // Returns null when the build on the event thread failed.
      return (JMenu) holder.getValue();
    }
  }

  /**
   * Walks the outline's top-level bookmarks in index order and adds an entry for each visible one,
   * followed by a separator where a bookmark asks for it. When the config has a declaration item,
   * it then ends the menu with a configure-declaration item dressed as the add-more-forms button.
   */
  public static void populateFormsMenu(final OutlineView outline,
      final JMenu menu) {

    Bookmark item = null;
    // Hidden bookmarks are skipped together with their separators, so a hidden bookmark flagged
    // with a separator adds nothing.
    for (int i = 0; i < outline.getBookmarkCount(); i++) {
      item = outline.getBookmarkAt(i);
      // ich exkludiere die Formulare, die nicht angezeigt werden
      // sollen...
      if (FormList.isItemHidden(item)) {
        continue;
      }
      addFormMenuEntry(menu, item);
      if (item.hasSeparatorAfter()) {
        menu.addSeparator();
      }
    }

    // The declaration item is placed after a separator, unless the menu already ends with one.
    if (AppContext.getConfig().hasDeclarationItem()) {
      Component lastComp = null;
      // lastComp stays null for an empty menu, and a null fails the instanceof test below, so an
      // empty menu starts with a separator before the item.
      if (menu.getMenuComponentCount() > 0) {
        lastComp = menu.getMenuComponent(menu
            .getMenuComponentCount() - 1);
      }

      // Checking the last component avoids two separators in a row when the final bookmark already
      // added one.
      if (!(lastComp instanceof JPopupMenu.Separator)) {
        menu.addSeparator();
      }

      // The action comes from the outline's own context, because this static method has no access
      // to the application field.
      JMenuItem deklItem = new JMenuItem(outline.getContext()
          .getActionManager().getAction("configureDeclaration"));

      // The button is created only to borrow its icon and text, so the menu item looks like the
      // add-more-forms button.
      AddMoreFormsButton btn = new AddMoreFormsButton();

      deklItem.setIcon(btn.getIcon());
      deklItem.setText(btn.getText());
      menu.add(deklItem);

      // The item is still added when configuring is disabled; it is only greyed out.
      if (AppConfig.isConfigureDisabled()) {
        deklItem.setEnabled(false);
      }
    }
  }

  /**
   * Recursively turns a bookmark into either a single menu item or a submenu holding its children
   * and numbered item entries.
   */
  private static void addFormMenuEntry(JMenu menu, Bookmark item) {
    JMenu subMenu;

    // Repeated here because recursion reaches nested bookmarks that populateFormsMenu never
    // checks.
    if (FormList.isItemHidden(item)) {
      return;
    }

    // A non-group bookmark with exactly one item becomes a plain menu item; all other bookmarks
    // become submenus.
    if (!item.isGroup() && (item.getItemCount() == 1)) {
      menu.add(new JMenuItem(new FormsMenuAction(item)));
    } else {
      // Child bookmarks are added first, each through the same recursion, so hidden children are
      // dropped at any depth.
      subMenu = new JMenu(new FormsMenuAction(item));
      for (int i = 0; i < item.getChildCount(); i++) {
        addFormMenuEntry(subMenu, item.getSubItem(i));
      }
      // A non-group bookmark then gets one entry per item, numbered from 1; for example, three
      // items add actions numbered 1, 2 and 3. Groups only list their children.
      if (!item.isGroup()) {
        for (int i = 0; i < item.getItemCount(); i++) {
          subMenu.add(new FormsMenuAction(item, i + 1));
        }
      }
      menu.add(subMenu);
    }
  }

  // Assistent menu
  public static JMenu buildAssistentMenu(
      final AssistentCollection collection) {

    // Follows the same event-thread handling as buildFormsMenu, including a null result when
    // invokeAndWait fails.
    if (EventQueue.isDispatchThread()) {
      String menuMnemonic = translate("MainMenu.word.Assistent");
      MenuBuilder builder = new MenuBuilder(menuMnemonic, menuMnemonic
          .charAt(0));
      populateAssistentMenu(collection, builder.getMenu());
      // The menu is hidden when it has no entries, for example when the collection is empty or
      // every assistent is invisible.
      builder.getMenu().setVisible(
          builder.getMenu().getMenuComponentCount() > 0);
      return builder.getMenu();
    } else {

      final ValueAccessor holder = new ValueHolder(
          null);

      try {
        Runnable r = new Runnable() {
          public void run() {
            holder.setValue(buildAssistentMenu(collection));
          }
        };

        EventQueue.invokeAndWait(r);
      } catch (Throwable e) {
        logger.log(Level.WARNING,
            "MainMenuBuilder.buildAssistentMenu", e);
      }

      return (JMenu) holder.getValue();
    }
  }

  /**
   * Adds an entry for each visible assistent in collection order.
   */
  private static void populateAssistentMenu(AssistentCollection collection,
      JMenu menu) {
    // An exception while iterating ends the loop early and leaves the entries added so far in
    // place.
    try {

      Assistent assistent = null;
      for (int i = 0; i < collection.getCount(); i++) {
        assistent = collection.getAssistent(i);
        if (!assistent.isVisible()) {
          continue;
        }
        addAssistentMenuEntry(menu, assistent);
      }
    } catch (Exception e) {
    }
  }

  /**
   * Adds an assistent as a nested menu when it has more than one child, as an item for its only
   * child when it has one, and otherwise as an item for itself.
   */
  private static void addAssistentMenuEntry(JMenu menu, Assistent assistent) {
    // Only assistents with two or more children get their own submenu.
    if (assistent.hasChildren()
        && (assistent.getChildCount() > 1)) {

      JMenu recordsMenu = new JMenu(new ModuleAction(assistent));
      JMenu subMenu = null;
      // Children are split into nested submenus by group id; a new submenu, named after the child,
      // opens each time a child's group id differs from the previous one, starting from the
      // parent's id.
      int lastGroupId = assistent.getGroupId();
      for (int i = 0; i < assistent.getChildCount(); i++) {
        // Example: parent group 1 and children in groups 1, 1, 2, 2 give two direct entries, then
        // a submenu for the third child holding the third and fourth entries; groups 1, 2, 1 would
        // give one direct entry and two separate submenus.
        if (lastGroupId != assistent.getChild(i).getGroupId()) {
          lastGroupId = assistent.getChild(i).getGroupId();
          subMenu = new JMenu(new ModuleAction(assistent
              .getChild(i)));
          recordsMenu.add(subMenu);
        }
        // The child that opened a submenu is also added inside it, and the children before the
        // first change go straight into the records menu.
        addAssistentMenuEntry(subMenu != null ? subMenu : recordsMenu,
            assistent.getChild(i));
      }
      menu.add(recordsMenu);
    } else if (assistent.hasChildren()) {
      // A single child is shown directly in place of its parent; the true flag is passed to
      // ModuleAction for this case.
      menu.add(new ModuleAction(assistent.getChild(0), true));
    } else {
      menu.add(new ModuleAction(assistent));
    }
  }

  /**
   * Builds the zoom radio items, the navigator open and close items, and the optional
   * tree-position, tax-checker and missing-documents items.
   */
  private JMenu createViewMenu() {
    String menuMnemonic = translate("MainMenu.word.View");
    MenuBuilder builder = new MenuBuilder(menuMnemonic, menuMnemonic
        .charAt(0));
    // One group covers both visible zoom choices and the hidden third button, so selecting any one
    // of them clears the others.
    ButtonGroup g = new ButtonGroup();
    final UIFRadioButtonMenuItem rb1 = addRadioMenuItem(builder,
        actionManager().getAction("viewFitWindow"), g);
    final UIFRadioButtonMenuItem rb2 = addRadioMenuItem(builder,
        actionManager().getAction("viewFitWidth"), g);

    // invisible third button in the zoom group
    final UIFRadioButtonMenuItem rb3 = new UIFRadioButtonMenuItem();
    // The hidden button gives the group a member that can hold the selection while neither visible
    // zoom item is checked; ZoomStateListener receives all three buttons.
    rb3.setVisible(false);
    g.add(rb3);

    // The listener is registered on the shared zoom object, so the radio items follow zoom changes
    // made elsewhere, not only clicks in this menu.
    this.application.getContext().getZoom().addListener(
        new ZoomStateListener(this, rb1, rb2, rb3));

    builder.addSeparator();
    // These two actions come from the navigator rather than the action registry.
    addMenuItem(builder, navigator().getOpenAction());
    addMenuItem(builder, navigator().getCloseAction());

    // The tree-position item exists only in document-based configurations, matching the guard in
    // propertyChange.
    if (AppContext.getConfig().supportsDocuments()) {
      builder.addSeparator();
      // Kept in a field so that updateTreePositionItem can later swap the action without
      // rebuilding the menu.
      this.treePositionItem = createTreePositionItem();
      builder.add(this.treePositionItem);
    }

    // View Tax Checker
    if (isTaxCheckerStatusVisible()) {
      builder.addSeparator();
      // Kept in a field so that stateChanged can refresh its action and icon through
      // updateTaxCheckerStatusItem.
      this.taxCheckerStatusItem = addMenuItem(builder, actionManager()
          .getAction("taxCheckerStatus"));
    }

    // The missing-documents item needs both a status editor and missing-documents support.
    if (AppContext.getConfig().hasStatusEditor()
        && AppContext.getConfig().hasMissingDocuments()) {
      builder.addSeparator();
      addMenuItem(builder, actionManager().getAction(
          "showFehlendeUnterlagen"));
    }

    return builder.getMenu();
  }

  /**
   * True only with a tax checker in a document-based configuration; the same test decides whether
   * the item is created and whether it is updated.
   */
  private boolean isTaxCheckerStatusVisible() {
    return AppContext.getConfig().hasTaxChecker()
        && AppContext.getConfig().supportsDocuments();
  }

  /**
   * Picks the right- or left-position action from the application's current tree side, and adds no
   * item to a menu itself; the caller does that.
   */
  private UIFMenuItem createTreePositionItem() {
    Action action;
    // The action is chosen by the current side, so the item reflects the layout at the moment the
    // menu is built.
    if (this.application.isTreePositionRight()) {
      action = actionManager().getAction(
          "treePositionRight");
    } else {
      action = actionManager().getAction(
          "treePositionLeft");
    }

    ImageIcon icon = (ImageIcon) action.getValue("smallMenuIcon");

    // Uses the same icon rule as addMenuItem: the action's icon, otherwise the blank icon.
    UIFMenuItem item = new UIFMenuItem(action);
    // if there is an icon in the action
    // then set icon in MenuItem
    if (icon != null) {
      item.setIcon(icon);
    }

    // if no icon in MenuItem
    // then set a blank image, so that
    // in each menu the text is always shown in the same place
    if (item.getIcon() == null) {
      item.setIcon(IconResources.BLANK_ICON);
    }
    return item;
  }

  /**
   * Re-reads the tree side after a toggle and switches the item to the matching action.
   */
  private void updateTreePositionItem() {
    Action action;
    if (this.application.isTreePositionRight()) {
      action = actionManager().getAction(
          "treePositionRight");
    } else {
      action = actionManager().getAction(
          "treePositionLeft");
    }
    // setAction reloads the item's text and state from the new action; the icon is then set
    // explicitly from the same action, with no blank fallback this time.
    this.treePositionItem.setAction(action);
    this.treePositionItem.setIcon((Icon) action
        .getValue("smallMenuIcon"));
  }

  /**
   * Looks the tax-checker action up again and reapplies it with its icon; nothing happens when the
   * item was never created.
   */
  private void updateTaxCheckerStatusItem() {
    if (isTaxCheckerStatusVisible()) {
      Action action;
      action = actionManager().getAction("taxCheckerStatus");
      this.taxCheckerStatusItem.setAction(action);
      this.taxCheckerStatusItem.setIcon((Icon) action
          .getValue("smallMenuIcon"));
    }
  }

  /**
   * The menu starts with the tax-instructions item, followed by one item per supplied action in
   * array order.
   */
  private JMenu createWegleitungMenu(Action[] wegleitungstexte) {
    // Wegleitung
    String menuMnemonic = translate("MainMenu.word.Wegleitung");
    MenuBuilder builder = new MenuBuilder(menuMnemonic, menuMnemonic
        .charAt(0));

    addMenuItem(builder, actionManager().getAction(
        "helpTaxInstructions"));
    // A null array leaves only the tax-instructions item.
    if (wegleitungstexte != null) {
        for (int i = 0; i < wegleitungstexte.length; i++) {
            addMenuItem(builder, wegleitungstexte[i]);
        }
    }

    return builder.getMenu();
  }

  /**
   * The flag is true when there is no Wegleitung menu, so that the tax-instructions item appears
   * here instead.
   */
  private JMenu createHelpMenu(boolean openTaxInstructionsAction) {
    String menuMnemonic = translate("MainMenu.word.Help");
    MenuBuilder builder = new MenuBuilder(menuMnemonic, menuMnemonic
        .charAt(0));

    // When there is a Wegleitung menu, the instructions item appears only there.
    if (openTaxInstructionsAction) {
      addMenuItem(builder, actionManager().getAction(
              "helpTaxInstructions"));
    }

    // The tax-office item follows a separator only when something above it already exists.
    if (AppContext.getConfig().hasSteueramt()) {
      // For example, with no Wegleitung menu the instructions item is already present, so a
      // separator is added first.
      if (builder.getMenu().getItemCount() > 0) {
        builder.addSeparator();
      }
      addMenuItem(builder, actionManager().getAction(
              "helpSteueramt"));
    }

    // Added in every configuration, so it becomes the first entry when neither of the items above
    // was added.
    builder.addSeparator();

    if (AppContext.getConfig().hasOnlineSupport()) {
      addMenuItem(builder, actionManager().getAction(
              "helpOnlineSupport"));
    }
    addMenuItem(builder, actionManager().getAction(
            "helpRemoteSupport"));

    // A "ServicePrograms" submenu groups recalculation, administration and live updates.
    MenuBuilder helperBuilder = new MenuBuilder(new JMenu(
        translate("MainMenu.ServicePrograms")));
    addMenuItem(helperBuilder, actionManager().getAction(
        "recalculateDomainModel"));
    addMenuItem(helperBuilder, actionManager().getAction(
        "showAdministration"));
    addMenuItem(helperBuilder, actionManager().getAction(
        "helpLiveUpdates"));
    builder.add(helperBuilder.getMenu());

    // Feedback and Kursliste entries each come after their own separator, and only when
    // configured.
    if (AppContext.getConfig().hasFeedbackLink()) {
      builder.addSeparator();
      addMenuItem(builder, actionManager().getAction(
              "helpFeedback"));
    }

    if (AppContext.getConfig().hasKursliste()) {
      builder.addSeparator();
      addMenuItem(builder, actionManager().getAction(
              "helpKursliste"));
    }

    builder.addSeparator();
    addMenuItem(builder, actionManager().getAction(
            "showUsageHelp"));

    // The welcome-dialog item appears only when the context provides a welcome dialog.
    if (this.application.getContext().getWelcomeDialogProvider() != null) {
      builder.addSeparator();
      addMenuItem(builder, actionManager().getAction(
              "showWelcomeDialog"));
    }

    // About follows the usage or welcome item without its own separator.
    if (shouldShowAboutItem()) {
      addMenuItem(builder, actionManager().getAction("helpAboutDialog"));
    }

    return builder.getMenu();
  }

  /**
   * Lists development actions; the label and mnemonic are fixed and not translated.
   */
  private JMenu createDebugMenu() {

    // 'D' matches the first letter of the fixed label, following the rule used for the translated
    // menus.
    MenuBuilder builder = new MenuBuilder("Debug", 'D');
    addMenuItem(builder, actionManager().getAction(
            "runTests"));
    addMenuItem(builder, actionManager().getAction(
            "generateTestData"));
    addMenuItem(builder, actionManager()
            .getAction("generateSkipByPrintOnOriginalDefinitions"));
    addMenuItem(builder, actionManager().getAction(
            "viewData"));
    addMenuItem(builder, actionManager().getAction(
            "viewUtd"));

    addMenuItem(builder, actionManager().getAction(
            "helpKurslisteUpdate"));
    addMenuItem(builder, actionManager().getAction(
            "importXml"));
    addMenuItem(builder, actionManager().getAction(
            "exportOneTaxDeclaration"));
    addMenuItem(builder, actionManager().getAction(
            "exportEffectiveDomainModel"));
    // The tax-forms import info item is added only when that import is available.
    if (AppConfig.isTaxFormsImportAvailable()) {
      addMenuItem(builder, actionManager().getAction(
              "generateTaxFormsImportInfo"));
    }
    return builder.getMenu();
  }

  // Forms menu actions
  public static void refreshFormsMenu(final JMenu menu) {
    // Only submenus directly in the given menu are refreshed; a plain item at the top level keeps
    // its icon.
    if (EventQueue.isDispatchThread()) {
      // Each submenu is handled recursively by refreshFormsSubMenu on this same thread.
      Component[] comp = menu.getMenuComponents();
      for (int i = 0; i < comp.length; i++) {
        if (comp[i] instanceof JMenu) {
          refreshFormsSubMenu((JMenu) comp[i]);
        }
      }
      return;
    }

    try {
      Runnable r = new Runnable() {
        public void run() {
          refreshFormsMenu(menu);
        }
      };

      EventQueue.invokeAndWait(r);
    } catch (Throwable e) {
      logger.log(Level.WARNING,
          "error in refreshFormsMenu", e);
    }
  }

  /**
   * Subroutine for RefreshMenu.
   */
  static void refreshFormsSubMenu(final JMenu menu) {
    // Resets the icons of every item in the submenu, depth first, from their FormsMenuAction, then
    // resets the submenu's own icon.
    if (EventQueue.isDispatchThread()) {
      Component[] comp;
      FormsMenuAction a = null;
      Icon ic = null;

      // Nested submenus are refreshed before their own icon is reset in the same pass, because a
      // JMenu is also an AbstractButton.
      comp = menu.getMenuComponents();
      if (comp == null) {
        return;
      }

      // Any exception, such as an item whose action is not a FormsMenuAction, ends the refresh of
      // this submenu without logging.
      try {
        for (int i = 0; i < comp.length; i++) {
          if (comp[i] instanceof JMenu) {
            refreshFormsSubMenu((JMenu) comp[i]);
          }
          if (comp[i] instanceof AbstractButton) {
            a = (FormsMenuAction) ((AbstractButton) comp[i])
                .getAction();
            if (a != null) {
              ic = a.getMenuIcon();
              ((AbstractButton) comp[i]).setIcon(ic);
            }
          }
        }

        // The submenu's own icon comes from the FormsMenuAction it was built with in
        // addFormMenuEntry.
        a = (FormsMenuAction) menu.getAction();
        ic = a.getMenuIcon();
        menu.setIcon(ic);
        comp = null;
        ic = null;
        a = null;
      } catch (Throwable e) {
      }
    } else {
      try {
        Runnable r = new Runnable() {
          public void run() {
            refreshFormsSubMenu(menu);
          }
        };

        EventQueue.invokeAndWait(r);
      } catch (Throwable e) {
        logger.log(Level.WARNING,
            "error in refreshFormsSubMenu", e);
      }
    }
  }

  /**
   * Clears the actions of the menu items and removes all items.
   */
  static void disposeMenu(final JMenu menu) {
    // Empties a menu tree: items whose action is a FormsMenuAction or ModuleAction have it
    // cleared, submenus are handled recursively, and every level is then emptied with removeAll.
    if (EventQueue.isDispatchThread()) {
      // A null menu is ignored, which lets dispose and disposeMenuBar pass menus that were never
      // built.
      if (menu != null) {
        Component[] comp;
        Action a = null;

        comp = menu.getMenuComponents();
        if (comp == null) {
          return;
        }

        // Submenus are recursed into instead of having their own action cleared; only leaf items
        // have their actions cleared.
        for (int i = 0; i < comp.length; i++) {
          if (comp[i] instanceof JMenu) {
            disposeMenu((JMenu) comp[i]);
          } else if (comp[i] instanceof AbstractButton) {
            // Other action types are left untouched; only the item is removed by removeAll below.
            a = ((AbstractButton) comp[i]).getAction();
            if (a instanceof FormsMenuAction) {
              FormsMenuAction fa = (FormsMenuAction) a;
              fa.clear();
              fa = null;
            } else if (a instanceof ModuleAction) {
              ModuleAction ma = (ModuleAction) a;
              ma.clearCommand();
              ma = null;
            }

            a = null;
          }
        }
        // Empties the menu but leaves it attached to its parent or menu bar.
        menu.removeAll();
        comp = null;
      }
    } else {
      try {
        Runnable r = new Runnable() {
          public void run() {
            disposeMenu(menu);
          }
        };

        EventQueue.invokeAndWait(r);
      } catch (Throwable e) {
        logger.log(Level.WARNING, "error in disposeMenu",
            e);
      }
    }
  }

  /**
   * Handles the three property names registered in the constructor.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    String propName = evt.getPropertyName();

    // Tree-position toggles only matter in document-based configurations, the only case in which
    // treePositionItem was created.
    if (AppContext.getConfig().supportsDocuments()
        && ("toggle_tree_position".equals(propName))) {
      updateTreePositionItem();
      return;
    }

    // Declaration events are handled only when the tax-checker item exists.
    if (isTaxCheckerStatusVisible()) {

      // A new declaration enables the assistent menu, shows the forms menu when a declaration is
      // open, and starts listening to the form tree.
      if ("new_tax_declaration".equals(propName)) {
        this.assistentMenu.setEnabled(true);

        if (this.formsMenu != null) {
          this.formsMenu.setVisible(this.application
              .hasOpenDeclaration());
        }

        // Subscribing this instance means the form tree's changes reach stateChanged, which
        // refreshes the tax-checker item; the subscription is made on every new or opened
        // declaration.
        this.application.getFormTree().getChangeNotifier()
            .addListener(this);
        return;
      } else if ("open_tax_declaration".equals(propName)) {

        // An opened declaration gets the same visibility and subscription handling, without
        // re-enabling the assistent menu.
        if (this.formsMenu != null) {
          this.formsMenu.setVisible(this.application
              .hasOpenDeclaration());
        }

        this.application.getFormTree().getChangeNotifier()
            .addListener(this);
      }
    }
  }

  // Assistent menu actions
  public static void refreshAssistentsMenu(final JMenu menu) {
    // Like refreshFormsMenu, but a null menu is accepted, and only submenus directly in the menu
    // are refreshed.
    if (EventQueue.isDispatchThread()) {
      if (menu != null) {
        Component[] comp = menu.getMenuComponents();

        for (int i = 0; i < comp.length; i++) {
          if (comp[i] instanceof JMenu) {
            refreshAssistentsSubMenu((JMenu) comp[i]);
          }
        }
      }
      return;
    }

    try {
      Runnable r = new Runnable() {
        public void run() {
          refreshAssistentsMenu(menu);
        }
      };

      EventQueue.invokeAndWait(r);
    } catch (Throwable e) {
      logger.log(Level.WARNING,
          "error in refreshAssistentsMenu", e);
    }
  }

  /**
   * Subroutine for RefreshMenu.
   */
  static void refreshAssistentsSubMenu(final JMenu menu) {
    // Sets each item's icon and enabled state, depth first, from the Assistent held as its
    // ModuleAction's command, then does the same for the submenu itself.
    if (EventQueue.isDispatchThread()) {
      Component[] comp;
      Assistent a = null;
      Icon ic = null;

      comp = menu.getMenuComponents();
      if (comp == null) {
        return;
      }

      a = null;

      for (int i = 0; i < comp.length; i++) {

        if (comp[i] instanceof JMenu) {
          refreshAssistentsSubMenu((JMenu) comp[i]);
        }

        // On the event thread nothing here catches exceptions, so an item without a ModuleAction
        // throws to the caller; off the event thread invokeAndWait wraps the exception and it is
        // logged.
        if (comp[i] instanceof AbstractButton) {
          a = ((ModuleAction) ((AbstractButton) comp[i])
              .getAction()).getCommand();

          ic = a.getIcon();
          ((AbstractButton) comp[i]).setIcon(ic);
          ((AbstractButton) comp[i]).setEnabled(a.isEnabled());
        }
      }

      // The submenu's own action is the ModuleAction it was created with in addAssistentMenuEntry.
      ModuleAction ma = (ModuleAction) menu.getAction();
      a = ma.getCommand();
      ic = a.getIcon();

      menu.setIcon(ic);
      menu.setEnabled(a.isEnabled());

      comp = null;
      ic = null;
      a = null;
    } else {
      try {
        Runnable r = new Runnable() {
          public void run() {
            refreshAssistentsSubMenu(menu);
          }
        };

        EventQueue.invokeAndWait(r);
      } catch (Throwable e) {
        logger.log(Level.WARNING,
            "error in refreshAssistentsSubMenu", e);
      }
    }
  }

  /**
   * Detaches the actions from the direct children of a menu and from the menu itself; components
   * that are not a JMenu are ignored.
   */
  public static void resetAction(final Component menu) {
    if (EventQueue.isDispatchThread()) {
      if (menu instanceof JMenu) {
        // Only direct children are reset; items inside nested submenus keep their actions.
        for (int i = 0; i < ((JMenu) menu).getMenuComponentCount(); i++) {
          ((JMenuItem) ((JMenu) menu).getMenuComponent(i)).setAction(null);
        }
        ((JMenu) menu).setAction(null);
      }

      return;
    }

    try {
      Runnable r = new Runnable() {
        public void run() {
          resetAction(menu);
        }
      };

      EventQueue.invokeAndWait(r);
    } catch (Throwable e) {
      logger.log(Level.WARNING, "error in resetAction",
          e);
    }
  }

  /**
   * Fired by the form tree's change notifier after a declaration was created or opened.
   */
  public void stateChanged(ChangeEvent evt) {
    // Events after dispose, when application is null, and events from sources other than a
    // TaxCheckerView are ignored.
    if ((this.application != null)
        && (evt.getSource() instanceof TaxCheckerView)) {
      updateTaxCheckerStatusItem();
    }
  }

  /**
   * The navigator supplies the open and close actions used in the View menu.
   */
  private MainController navigator() {
    return this.application.getContext().getNavigator();
  }

  /**
   * Package-visible access to the same lookup that the menu labels use.
   */
  static String getString(String text) {
    return translate(text);
  }

  /**
   * The key gets a ".text" suffix and is looked up in the "Framework" bundle.
   */
  private static String translate(String text) {
    // For example, "MainMenu.word.File" is looked up as "MainMenu.word.File.text".
    return Messages2.getString("Framework", text + ".text");
  }

  /**
   * Lists the master-data action and, when the declaration is configurable, the
   * configure-declaration action, which is then also in the File menu.
   */
  private JMenu createMasterDataMenu() {
    String menuMnemonic = translate("MainMenu.word.Stammdaten");
    MenuBuilder builder = new MenuBuilder(menuMnemonic, menuMnemonic
        .charAt(0));
    addMenuItem(builder, actionManager().getAction(
        "showStammdaten"));
    if (AppContext.getConfig().isDeclarationConfigurable()) {
      addMenuItem(builder, actionManager().getAction(
          "configureDeclaration"));
    }
    return builder.getMenu();
  }

  /**
   * Empties every menu on the bar but leaves the bar itself and its menus attached; a null bar is
   * ignored.
   */
  public static void disposeMenuBar(JMenuBar menuBar) {
    if (menuBar != null) {
      // Walks from the last menu to the first; components that are not menus, such as the rigid
      // area, make getMenu return null, which disposeMenu ignores.
      for (int i = menuBar.getMenuCount() - 1; i >= 0; i--) {
        JMenu m = menuBar.getMenu(i);
        // disposeMenu moves the work to the event thread when needed.
        disposeMenu(m);
      }
    }
  }

  /**
   * Builds a two-item menu and registers its parts with the application so that they can be
   * updated later.
   */
  private JMenu createGrossUpMenu() {
    String menuMnemonic = translate("MainMenu.word.GrossUp");
    MenuBuilder builder = new MenuBuilder(menuMnemonic, menuMnemonic
        .charAt(0));
    addMenuItem(builder, actionManager().getAction(
        "grossUpCalculationForceOnce"));
    UIFMenuItem item = addMenuItem(builder, actionManager().getAction(
        "grossUpCalculationStatus"));
    JMenu menu = builder.getMenu();
    // The status item is handed to the gross-up object so that it can update this item itself.
    this.application.getGrossUp().setStatusItem(item);
    this.application.setGrossUpMenu(menu);
    return menu;
  }
}
