/*
 * Displays search results from a ValueSearcher as a tree and lets the user refine the query. Each
 * search button trims the field text, turns an empty query into null, calls the searcher and hands
 * the list to showResults, which replaces the tree model. A result nests under an earlier result
 * whose name is a prefix of its own, and its matched items appear as leaves. Double-clicking a
 * node writes a path back into the search field for the next search.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class SearchFrame extends JFrame {

	private static final Logger logger = Logger.getLogger(SearchFrame.class
			.getName());

    ValueSearcher searcher;
    private JPanel contentPanel;
    private JPanel searchBar;
    private JPanel buttonPanel;
    JTree tree;
    JTextField searchField;
    private JButton searchByValueButton;
    private JButton searchByNodeButton;
    private JScrollPane treeScroll;

    private CachedModel repository;
    
    private BindingOwner settings;
    
public SearchFrame(ValueSearcher searcher, CachedModel repository, BindingOwner settings) {
    	
    	this.searcher = searcher;
    	add(buildContent());
        setPreferredSize(new Dimension(700, 500));
        pack();
        
        // Assigned after buildContent, which does not read repository or settings.
        this.repository = repository;
        this.settings = settings;
    }
 
 
    protected JComponent buildContent() {
    	 
    	// content
        contentPanel = new JPanel(new BorderLayout());
        contentPanel.setBorder(BorderFactory.createEmptyBorder(7, 7, 7, 7));
        
        // search bar, buttons panel
        buttonPanel = new JPanel(new GridLayout(1,2));
        searchBar = new JPanel(new BorderLayout());
        searchBar.add(buttonPanel,BorderLayout.EAST);
        contentPanel.add(searchBar,BorderLayout.SOUTH);
        
        // search bar, search field
        searchField = new JTextField();
        searchBar.add(searchField,BorderLayout.CENTER);
                
        // search bar, search by value button
        searchByValueButton = new JButton("search by Value");
        buttonPanel.add(searchByValueButton);
        searchByValueButton.addActionListener(new ActionListener() {
        	
        	public void actionPerformed(ActionEvent e) {
                
                String s = searchField.getText();
                if (s != null) s = s.trim();
                // Null tells the searcher to list every scope and every value.
                if (s.length() == 0) s = null;
                
                List res = searcher.searchByValue( s );
                
                showResults( res );
        	}
        });
        
        searchByNodeButton = new JButton("search by Node");
        buttonPanel.add(searchByNodeButton);
        // search bar, search by node button
        searchByNodeButton.addActionListener(new ActionListener() {
        	
        	public void actionPerformed(ActionEvent e) {
                
                String s = searchField.getText();
                if (s != null) s = s.trim();
                if (s.length() == 0) s = null;
                
                List res = searcher.searchByNode( s );                
                
                showResults( res );
                
        	}
        });


        
        // content tree
        tree = new JTree();
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setVisibleRowCount(12);
        tree.addMouseListener(new MouseListener() {
		    
			public void mouseReleased(MouseEvent e) {
				TreePath[] tps = tree.getSelectionPaths();
			}
			
			public void mousePressed(MouseEvent e) {
				
			}
			
			public void mouseExited(MouseEvent e) {
				
			}
			
			public void mouseEntered(MouseEvent e) {
				
			}
			
			public void mouseClicked(MouseEvent e) {
				
				// Only double clicks act. The node used is the first selected path, which under
				// single selection is the only one.
				if (e.getClickCount() == 2)
				{
					
					TreePath[] tp = tree.getSelectionPaths();
				    if(tp!=null && tp.length>0)
				    {
				    	DefaultMutableTreeNode o =(DefaultMutableTreeNode)tp[0].getLastPathComponent(); 
				    	 
				    	if (o.getUserObject() instanceof SearchItem) {
				    		SearchItem item = (SearchItem)o.getUserObject();
				    		// Leaf items join their parent result's name with the item key and
				    		// drop every '@'; for example "/r" + "/@id" gives "/r/id".
				    		String ref = (tp[0].getParentPath().getLastPathComponent().toString() + item.key).replaceAll("@", "");
				    		searchField.setText(ref);
				    	}
				    	else searchField.setText(o.getUserObject().toString());
				    	
				    }
				}
				
			}
		});
        treeScroll = new JScrollPane(tree);
        // Starts with an empty root, so the tree shows nothing until the first search.
        tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("")));
        contentPanel.add(treeScroll, BorderLayout.CENTER);

        return contentPanel;
    }
    
    final void showResults( List<SearchResult> results ) {
    
        // Each call builds a fresh model and discards earlier results. An empty list leaves just
        // the blank root.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("");
        DefaultTreeModel tm = new DefaultTreeModel(root);
        tree.setModel(tm);		
        DefaultMutableTreeNode n = root;

        Iterator i = results.iterator();
        while (i.hasNext()) {
            SearchResult r = (SearchResult)i.next();
            // addNodes works through all remaining results in a loop, so this loop body runs
            // once.
            if (addNodes(i, n, r) == null) break;
                    
        }
        // Under 100 results everything is expanded. getRowCount is re-read on each pass, so rows
        // revealed by an expansion are expanded too.
        if (results.size() < 100) {
            for (int j=0; j<tree.getRowCount(); j++) tree.expandRow(j);
        }
        else {
        	// For larger lists only paths of length 1 and 2 (the root and the top-level results)
        	// are expanded. Deeper rows, whether nested results or items, are collapsed.
        	for (int j=0; j<tree.getRowCount(); j++) {
        		int l = tree.getPathForRow(j).getPath().length;
        		if (l < 3) tree.expandRow(j);
        		else tree.collapseRow(j);
        	}
        }
        repaint();
        
    
    }    
    
    /**
     * Adds r and every remaining result from i, starting at node n, and returns null once i is
     * exhausted. For each result it climbs up from the previously added result until it reaches a
     * node whose text the result's name starts with. The blank root matches any name, so the climb
     * stops there at the latest.
     */
    private SearchResult addNodes(Iterator i, DefaultMutableTreeNode n, SearchResult r) {
    
      while (r != null) {
        String s = r.getName();
        // Example: after "/a" and "/a/b" have been added, the name "/a/c" climbs from "/a/b" to
        // "/a" and is added there.
        while (s.indexOf(n.toString()) != 0) {
            n = (DefaultMutableTreeNode)n.getParent();
        }
        
        DefaultMutableTreeNode n2 = new DefaultMutableTreeNode(r);
        n.add(n2);
        
	Iterator j = r.getItems().iterator();
	while (j.hasNext()) {
	    SearchItem i1 = (SearchItem)j.next();
	    DefaultMutableTreeNode n1 = new DefaultMutableTreeNode(i1);
	    n2.add(n1);
	}

        if (!i.hasNext()) return null;
        // The new result becomes the start of the next climb, so a following name that extends it
        // nests beneath it.
        n = n2;
        r = (SearchResult)i.next();
      }
        
	return null;

    }        
}
