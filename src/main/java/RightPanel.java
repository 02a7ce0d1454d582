/*
 * Puts the room's MainPanel in a scroll pane and hands it out, so the main window can link it with
 * the item column.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The room, in a scroll pane.
 */
class RightPanel extends JPanel {

    public RightPanel(){
	super(new BorderLayout());
	mainPanel = new MainPanel();
	JScrollPane scrollPane = new JScrollPane(mainPanel);
	// The same height as the item column's scroll pane.
	scrollPane.setPreferredSize(new Dimension(550, 450));
	add(scrollPane, BorderLayout.CENTER);
    }

    public MainPanel getMainPanel(){
	return mainPanel;
    }

    private MainPanel mainPanel;
}
