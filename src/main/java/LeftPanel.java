/*
 * Stacks the item column's scroll pane under a "New Item" button that asks the column's ItemPanel
 * for a new item; the room's MainPanel is only passed through to the scroll pane.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The item column with its "New Item" button.
 */
class LeftPanel extends JPanel {

    public LeftPanel(JLabel statusBar, Frame frame, MainPanel mainPanel){
	super(new BorderLayout());
	itemScrollPanel = new ItemScrollPanel(statusBar, frame, mainPanel);
	add(itemScrollPanel, BorderLayout.CENTER);
	// Added after the scroll pane, so the button is child 1 of this panel, which ItemPanelTest
	// clicks by that index.
	JButton newButton = new JButton("New Item");
	newButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    LeftPanel.this.getItemPanel().addNewItem();
		}
	    });
	add(newButton, BorderLayout.NORTH);
    }

    public ItemPanel getItemPanel(){
	return itemScrollPanel.getItemPanel();
    }

    private ItemScrollPanel itemScrollPanel;
}
