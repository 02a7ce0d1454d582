import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Scrolls the item column, and knows the room that the column's items are added to.
 */
class ItemScrollPanel extends JScrollPane {

    public ItemScrollPanel(JLabel statusBar, Frame frame, MainPanel mainPanel){
	this.mainPanel = mainPanel;
	itemPanel = new ItemPanel(statusBar, frame, this);
	setViewportView(itemPanel);
	setPreferredSize(new Dimension(200, 450));
    }

    public ItemPanel getItemPanel(){
	return itemPanel;
    }

    public MainPanel getMainPanel(){
	return mainPanel;
    }

    private ItemPanel itemPanel;
    private MainPanel mainPanel;
}
